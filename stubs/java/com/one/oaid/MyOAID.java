// Stand-in for the outside OAID library. The real one asks the phone maker's identifier service;
// the host here has none, so the callback always gets an empty OAID.
package com.one.oaid;

import android.content.Context;

public class MyOAID {
    public static void getOAID(Context context, ResultCallBack callBack) {
        callBack.onResult("");
    }
}
