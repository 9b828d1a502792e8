package com.garnorio.ccpay.interfaces;

import com.garnorio.ccpay.bean.EntityGiftBean;

/**
 * 领取礼包执行接口
 */
public interface OnGiftActionCallBack {

    /**
     * 回调
     * @param entityGiftBean
     */
    public void callBack(EntityGiftBean entityGiftBean);
}
