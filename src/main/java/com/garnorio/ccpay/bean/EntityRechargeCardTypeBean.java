/*
 * Builds one recharge card type, its name and code, plus the list of its face values taken from
 * the "numberList" array, with one EntityRechargeCardValueBean per array entry in array order.
 */
package com.garnorio.ccpay.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EntityRechargeCardTypeBean{

    //卡种名称
    public String name;
    //卡种编码
    public String code;
    //面值列表
    public List<EntityRechargeCardValueBean> cardValueBeans = new ArrayList<>();

    public EntityRechargeCardTypeBean(JSONObject item){
        this.name = item.optString("name");
        this.code = item.optString("code");
        JSONArray numberList = item.optJSONArray("numberList");
        // optJSONArray gives null when the key is absent or is not an array; the list then stays
        // empty.
        if (numberList != null) {
            for (int i = 0; i < numberList.length(); i++) {
                EntityRechargeCardValueBean cardValue = new EntityRechargeCardValueBean(numberList.optJSONObject(i));
                this.cardValueBeans.add(cardValue);
            }
        }

    }
}
