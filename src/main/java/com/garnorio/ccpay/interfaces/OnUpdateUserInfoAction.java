/*
 * Callback that receives the nickname after a user-info update succeeds.
 */
package com.garnorio.ccpay.interfaces;

public interface OnUpdateUserInfoAction {

    public void onSuccess(String nickName);
}
