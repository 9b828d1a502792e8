/*
 * Reads the pre-registration bind-phone sign from JSON. Constructing the bean also hands that sign
 * to the BindPhoneSwitchManager singleton, so parsing alone updates that stored setting.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.BindPhoneSwitchManager;
import com.garnorio.ccpay.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 功能描述：绑定手机号配置
 */
public class EntityBindPhoneConfig {
    /**
     * 注册前置绑定手机号开关的标识
     */
    public String bindPhoneSign;

    public EntityBindPhoneConfig(JSONObject jsonObject) {
        bindPhoneSign = JsonUtils.optString(jsonObject, "bindPhoneSign");

        // 写入本地
        // 登录前的绑定手机号手机号
        BindPhoneSwitchManager.getInstance().writeLoginBindPhoneType(bindPhoneSign);
    }
}
