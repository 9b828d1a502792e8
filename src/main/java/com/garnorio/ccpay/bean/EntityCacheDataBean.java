package com.garnorio.ccpay.bean;

/**
 * One cached key/value entry.
 */
public class EntityCacheDataBean {

    public String key;
    public String value;

    public EntityCacheDataBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
