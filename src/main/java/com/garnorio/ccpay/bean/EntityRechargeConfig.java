/*
 * Wraps two recharge popup configurations read from one JSON object: "rechargeZeroPopConfig"
 * becomes zero and "rechargePopConfig" becomes little. Either field stays null when its key is
 * absent or is not an object, so callers must check it before use.
 */
package com.garnorio.ccpay.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class EntityRechargeConfig implements Serializable{

    //充值弹窗
    public EntityLittleRecharge little;
    //充值0元弹窗
    public EntityZeroRecharge  zero;

    public EntityRechargeConfig(JSONObject item){
        JSONObject zeroItem = item.optJSONObject("rechargeZeroPopConfig");
        if (zeroItem!=null){
            this.zero = new EntityZeroRecharge(zeroItem);
        }
        JSONObject littleItem = item.optJSONObject("rechargePopConfig");
        if (littleItem!=null){
           this.little = new EntityLittleRecharge(littleItem);
        }
    }
}
