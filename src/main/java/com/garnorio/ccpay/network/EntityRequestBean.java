package com.garnorio.ccpay.network;

/**
 * Describes the request an OnRequestAction answer belongs to; HttpClientInst hands on null.
 */
public class EntityRequestBean {
}
