package com.garnorio.ccpay.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background tasks off the main thread.
 */
public class PriorityThreadPool {

    private static final PriorityThreadPool sInstance = new PriorityThreadPool();

    private final ExecutorService mBkgExecutor = Executors.newFixedThreadPool(2);

    public static PriorityThreadPool getInstance() {
        return sInstance;
    }

    public void executeBkgTask(Runnable runnable) {
        mBkgExecutor.execute(runnable);
    }
}
