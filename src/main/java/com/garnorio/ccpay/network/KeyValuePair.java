package com.garnorio.ccpay.network;

/**
 * A parsed answer: first is the code (200 for success), second the data or message.
 */
public class KeyValuePair<F, S> {

    public final F first;
    public final S second;

    public KeyValuePair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
