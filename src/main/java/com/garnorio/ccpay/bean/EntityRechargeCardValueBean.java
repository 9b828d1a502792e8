/*
 * Holds one face value of a recharge card, its code and name, read with optString from a JSON
 * object.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

public class EntityRechargeCardValueBean {

    //面值
    public String code;
    //面值名称
    public String name;

    public EntityRechargeCardValueBean(JSONObject object) {
        this.code = object.optString("code");
        this.name = object.optString("name");
    }
}
