/*
 * Holds a third-party account binding: the platform code from "app" and a raw extraText JSON
 * string. The display nickname is parsed from extraText on demand and cached. toJSONObject writes
 * back the same two keys that the JSON constructor reads.
 */
package com.garnorio.ccpay.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * className : com.garnorio.ccpay.bean.EntityBind
 * description : 绑定的信息
 */
public class EntityBind implements Serializable {

    /**
     * 微信平台
     */
    public static final int TYPE_WX = 2;

    /**
     * QQ平台
     */
    public static final int TYPE_QQ = 3;

    /**
     * 平台标识
     */
    public int type;
    
    /**
     * 解析出来的名字
     */
    public String name;

    /**
     * 返回的扩展字段
     */
    public String extraText;


    public EntityBind() {

    }

    public EntityBind(JSONObject jsonObject) {
        type = jsonObject.optInt("app");
        extraText = jsonObject.optString("extraText");
    }

    public boolean isWX() {
        return type == TYPE_WX;
    }

    public boolean isQQ() {
        return type == TYPE_QQ;
    }

    /**
     * 返回绑定的名字
     */
    public String getName() {
        // A cached non-empty name wins. Otherwise extraText is parsed for "nickname", and a parse
        // failure or empty input yields the empty string. Because name stays empty in those cases,
        // a later call parses again.
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else if (!TextUtils.isEmpty(extraText)) {
            try {
                name = new JSONObject(extraText).optString("nickname");
                return name;
            } catch (Exception e) {

            }
        }
        return "";
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app", type);
            jsonObject.put("extraText", extraText);
        } catch (Exception e) {
        }
        return jsonObject;
    }
}
