/*
 * Holds settings for two payment popups parsed from JSON: a reminder after repeated payment
 * cancels, and the zero-recharge popup with its own cancel limit, interval and display type. Each
 * switch is on only when its string value is "1"; every other field uses opt defaults of 0 or
 * empty strings.
 */
package com.garnorio.ccpay.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @ClassName: EntityZeroRecharge
 * @Description: 0充弹窗实体类
 */
public class EntityZeroRecharge implements Serializable {

    /**首次启动时显示0充弹窗的类型**/
    public static int TYPE_FIRST_START = 1;
    /**启动游戏时显示0充弹窗的类型**/
    public static int TYPE_START = 2;
    /**间隔一段时间显示0充弹窗的类型**/
    public static int TYPE_INTERVAL = 3;

    /**提醒弹框开关**/
    public boolean cancelPayPopOpen;
    /**连续点击取消支付次数**/
    public int cancelPayCount;
    /**弹窗标题**/
    public String cancelTitle;
    /**弹窗内容**/
    public String cancelContent;
    /**弹窗图片地址**/
    public String cancelPic;

    /**0充弹框开关*/
    public boolean advocacyOpen;

    /**连续点击疲劳度**/
    public int advocacyCancelTotal;
    /**间隔时间**/
    public long timeTotal;
    /**弹框类型(请看类中定义)**/
    public int popType;
    /**弹框类型的值**/
    public long popValue;
    /**弹窗标题**/
    public String popTitle;
    /**弹窗内容**/
    public String popContent;
    /**弹框图片地址**/
    public String popPic;

    /**
     * Leaves both switches off, every number zero and every string null.
     */
    public EntityZeroRecharge(){
    }

    public EntityZeroRecharge(JSONObject jsonObject) {
        // TextUtils.equals compares the string form; "1" enables the reminder, while "0", "true"
        // or a missing key leave it off.
        cancelPayPopOpen = TextUtils.equals(jsonObject.optString("cancelPayPopSwitch"),"1");
        cancelPayCount = jsonObject.optInt("cancelPayCount");
        cancelTitle = jsonObject.optString("cancelTitle");
        cancelContent = jsonObject.optString("cancelContent");
        cancelPic = jsonObject.optString("cancelPic");

        advocacyOpen = TextUtils.equals(jsonObject.optString("popSwitch"),"1");
        // The zero-recharge cancel limit is read from cancelPayTotal, a separate key from
        // cancelPayCount above.
        advocacyCancelTotal = jsonObject.optInt("cancelPayTotal");
        timeTotal = jsonObject.optLong("timeTotal");
        // Expected to match one of the TYPE_ constants, but no check is made, so any integer is
        // stored.
        popType = jsonObject.optInt("popType");
        popValue = jsonObject.optLong("popValue");
        popTitle = jsonObject.optString("popTitle");
        popContent = jsonObject.optString("popContent");
        popPic = jsonObject.optString("popPic");
    }
}
