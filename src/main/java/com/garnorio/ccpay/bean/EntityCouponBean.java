/*
 * Holds a purchasable voucher on top of EntityUserCouponBean. It parses the goods id, name,
 * threshold, face value, price, purchase limits, validity details, remaining stock and sell type
 * from JSON. Two helpers read the receive state, stock and sell type.
 */
package com.garnorio.ccpay.bean;

import android.text.TextUtils;
import android.widget.TextView;

import com.garnorio.ccpay.utils.StrUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * @brief 代金券实体类
 */
public class EntityCouponBean extends EntityUserCouponBean {

    public long limitTime;
    /**
     * A WeakReference lets the bean point at a TextView without keeping that view alive. Neither
     * this field nor limitTime is set by the constructor.
     */
    public WeakReference<TextView> mWeakReference;

    public String goodsId;//商品(代金券）id
    public String couponName;//代金券名称
    public int limitAmount;//满xx元可用
    public int couponValue;//代金券面值(金额）
    public double sellPrice;//代金券售价（金额）
    public int limitBuyCount;//单个用户最多购买数量
    public boolean isSplitUse;//是否可以部分使用
    public int receiveState;//是否已领取 0 未领取 1 已领取


    public String validTimeType;//有效期类型
    public String couponValidDays;//有效期
    public String validDescription;//有效期描述 xxxx年xx月xx日-xxxx年xx月xxx日
    public long limitEndTime;//结束领取时间戳

    public int remainNum;//剩余售卖数量（-1表示不限量）
    public String packageTitle;//代金券所属游戏包名

    //代金券售卖类型 不限时sell， 限时有限数量 limitsell
    public String sellType;

    public boolean alreadyReceived() {
        // Requires both a receive state of 1 and remaining stock below 1: receiveState 1 with
        // remainNum 0 gives true, and with remainNum 3 gives false.
        return receiveState == 1 && remainNum < 1;
    }

    /**
     * 是否是限时销售
     */
    public boolean isLimit() {
        // TextUtils.equals accepts null, so a missing sellType gives false.
        return TextUtils.equals(sellType, "limitsell");
    }

    public EntityCouponBean(JSONObject item) {
        goodsId = StrUtils.changeNullStr(item.optString("goodsId"));
        couponName = StrUtils.changeNullStr(item.optString("couponName"));
        limitAmount = item.optInt("limitAmount");
        couponValue = item.optInt("couponValue");
        sellPrice = item.optDouble("sellPrice");
        limitBuyCount = item.optInt("limitBuyCount");
        // Only an explicit 1 enables split use; a missing key defaults to 0.
        isSplitUse = item.optInt("isSplitUse", 0) == 1 ? true : false;
        receiveState = item.optInt("receiveState");

        validTimeType = item.optString("receiveState");
        couponValidDays = item.optString("couponValidDays");
        validTimeType = item.optString("validTimeType");
        validDescription = item.optString("validDescription");

        limitEndTime = item.optLong("validEndTimeStamp");

        remainNum = item.optInt("remainNum");
        packageTitle = StrUtils.changeNullStr(item.optString("packageTitle"));
        sellType = item.optString("sellType");
    }
}
