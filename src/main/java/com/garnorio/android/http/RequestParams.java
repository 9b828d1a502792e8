package com.garnorio.android.http;

/**
 * This SDK's name for the loopj request parameters.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
