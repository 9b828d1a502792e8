package com.garnorio.ccpay.bean;

import java.io.Serializable;

/**
 * A login record as older SDK versions wrote it to the "login_info" file; it is read once and
 * copied into the present records.
 */
public class OldUserInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userName;

    public String getUserName() {
        return userName;
    }
}
