/*
 * Builds and caches one AdStrategy per process. The first call finds the first implementation
 * registered with ServiceLoader through the application's class loader. It then builds a fresh
 * instance of that class by reflection, using its (Application, String) constructor. Later calls
 * return the cached instance and ignore their arguments.
 */
package com.garnorio.ad;

import android.app.Application;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.ServiceLoader;

public class AdStrategyFactory {
    private static AdStrategy instance;

    public static AdStrategy create(Application application, String pkgName) {
        if (instance != null) {
            return instance;
        }

        ServiceLoader<AdStrategy> serviceLoader = ServiceLoader.load(AdStrategy.class, application.getClassLoader());

        Iterator<AdStrategy> iterator = serviceLoader.iterator();
        if (!iterator.hasNext()) {
            // Thrown on every call while no provider is registered, because instance stays null
            // and the lookup runs again.
            throw new RuntimeException("No AdStrategy implementation found");
        }
        AdStrategy strategy = iterator.next();
        Constructor<?> constructor = null;
        try {
            Class<? extends AdStrategy> aClass = strategy.getClass();
            constructor = aClass.getConstructor(Application.class, String.class);
            instance = (AdStrategy) constructor.newInstance(application, pkgName);
            Log.i("ccpay", "ad create" + instance.toString());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("No suitable constructor found in " + strategy.getClass().getName(), e);
        } catch (Exception e) {
            throw new RuntimeException("Failed to instantiate " + strategy.getClass().getName(), e);
        }

        return instance;
    }
}
