// Stand-in for the outside OAID library: the callback that receives the device's OAID.
package com.one.oaid;

public interface ResultCallBack {
    void onResult(String oaId);
}
