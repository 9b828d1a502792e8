/*
 * Holds a payment order: the game service info, the payment channels, the transaction details,
 * discount data and welfare-coin balances. The JSON constructor reads required parts with get*
 * calls and throws if any is missing. Optional parts are read with opt* calls or has checks. The
 * object is passed on as a Parcelable, whose write and read code must list the fields in the same
 * order.
 */
package com.garnorio.ccpay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单信息
 */
public class EntityOrderInfoBean implements Parcelable {
    /** 折扣类型-CC折扣 */
    public static final String TYPE_DISCOUNT_CC = "ccplay_discount";
    /** 折扣类型-联合折扣 */
    public static final String TYPE_DISCOUNT_SHARE = "together_discount";
    /** 折扣类型-CP折扣 */
    public static final String TYPE_DISCOUNT_CP = "cp_discount";

    /** 交易号。 */
    public String tn;
    /** 订单价格。 */
    public String orderPrice;
    /**  商品id */
    public String productId;
    /** 商品说明。 */
    public String remark;
    /** 充值数量。 */
    public String num;
    /** 是否有优惠券。 */
    public boolean isCoupon;

    /** 支持渠道列表。 */
    public List<EntityRechargeChannelBean> channelBeans = new ArrayList<>();

    /** 网游相关信息。 */
    public EntityServiceBean entityServiceBean;
    /**
     * 用于显示的名字
     */
    public String displayUserName;
    /**
     * 返利金额
     */
    public String rebateCoupon;

    /**
     * 打折金额
     */
    public double discountPrice;

    /** 打几折 */
    public int discountRate;

    /** 该订单是否有打折信息 */
    public boolean hasDiscount;

    /** 该订单是否有优惠券 */
    public boolean hasCoupon;

    /**
     * 福利币专用
     */
    public boolean hasWelfareCoin;
    public double welfareCoinBalance;
    public double welfareCoinLock;
    public String discountType;

    /**
     * True only for the CC discount type; an empty or unknown discount_type makes both this and
     * isAllowUseCCCoinPay false.
     */
    public boolean isNotAllowUseCCCoinPay() {
        return TYPE_DISCOUNT_CC.equals(discountType);
    }

    public boolean isAllowUseCCCoinPay() {
        return TYPE_DISCOUNT_SHARE.equals(discountType) || TYPE_DISCOUNT_CP.equals(discountType);
    }


    public EntityOrderInfoBean() {
    }

    public EntityOrderInfoBean(JSONObject item) throws JSONException {
        // has_coupon feeds hasCoupon; isCoupon is not set from JSON and stays false here, though
        // it is still written to the parcel.
        this.hasCoupon = item.optBoolean("has_coupon");
        // 网游信息
        JSONObject ccplayObject = item.getJSONObject("service_info").getJSONObject("ccplay");
        entityServiceBean = new EntityServiceBean(ccplayObject);

        // 处理充值渠道信息
        JSONArray rechargeChannels;
        // pay_channels wins when present; otherwise recharge_channels is required, and its absence
        // throws.
        if (item.has("pay_channels")) {
            rechargeChannels = item.getJSONArray("pay_channels");
        } else {
            rechargeChannels = item.getJSONArray("recharge_channels");
        }
        for (int i = 0; i < rechargeChannels.length(); i++) {
            EntityRechargeChannelBean channelBean = new EntityRechargeChannelBean(rechargeChannels.getJSONObject(i));
            channelBeans.add(channelBean);
        }

        // 交易信息
        JSONObject orderObject = item.getJSONObject("order_info");
        // These six keys are read with getString and throw when missing, while productId below is
        // optional and becomes an empty string.
        tn = orderObject.getString("transactionNo");
        orderPrice = orderObject.getString("payPrice");
        remark = orderObject.getString("remark");
        num = orderObject.getString("quantity");
        displayUserName = orderObject.getString("displayUserName");
        rebateCoupon = orderObject.getString("rebateCoupon");
        productId = orderObject.optString("productId");

        discountRate = orderObject.optInt("discountRate");
        discountPrice = orderObject.optDouble("discountPrice");
        // A missing discountPrice gives NaN, and NaN > 0 is false, so hasDiscount is false; 3.5
        // gives true and 0 gives false.
        this.hasDiscount = (discountPrice > 0);

        // 福利币
        if (item.has("welfareCoinFit")) {
            hasWelfareCoin = item.optBoolean("welfareCoinFit", false);
        }
        if (item.has("welfareCoinBalance")) {
            welfareCoinBalance = item.optDouble("welfareCoinBalance", 0);
        }
        if (item.has("welfareCoinLock")) {
            welfareCoinLock = item.optDouble("welfareCoinLock", 0);
        }
        // Read from the top-level object, not from order_info.
        discountType = item.optString("discount_type");
    }

    /**
     * Needs both the server flag and a positive usable balance. Balance 12.5 with lock 2.5 leaves
     * 10 and gives true; balance 10 with lock 10 leaves 0 and gives false.
     */
    public boolean hasWelfareCoin() {
        return hasWelfareCoin && actualWelfareCoinBalance() > 0;
    }

    /**
     * Subtracts the locked part from the full balance; the result is negative when the lock
     * exceeds the balance.
     */
    public double actualWelfareCoinBalance() {
        return welfareCoinBalance - welfareCoinLock;
    }

    /** Parcelable relevant codes(读取顺序须与writeToParcel一致) */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the reading constructor field for field; a new field has to be written and
        // read at the same position in both.
        dest.writeParcelable(this.entityServiceBean, flags);
        dest.writeTypedList(this.channelBeans);
        dest.writeString(this.tn);
        dest.writeString(this.orderPrice);
        dest.writeString(this.productId);
        dest.writeString(this.remark);
        dest.writeString(this.num);
        // Booleans travel as one byte, 1 for true and 0 for false, and are read back as != 0.
        dest.writeByte(isCoupon ? (byte) 1 : (byte) 0);
        dest.writeString(this.displayUserName);
        dest.writeString(this.rebateCoupon);
        dest.writeDouble(this.discountPrice);
        dest.writeInt(this.discountRate);
        dest.writeByte(hasCoupon ? (byte) 1 : (byte) 0);
        dest.writeByte(hasDiscount ? (byte) 1 : (byte) 0);
        dest.writeByte(hasWelfareCoin ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.welfareCoinBalance);
        dest.writeDouble(this.welfareCoinLock);
        dest.writeString(this.discountType);
    }

    protected EntityOrderInfoBean(Parcel in) {
        this.entityServiceBean = in.readParcelable(EntityServiceBean.class.getClassLoader());
        // Rebuilds the list with the channel bean's own CREATOR, matching writeTypedList above.
        this.channelBeans = in.createTypedArrayList(EntityRechargeChannelBean.CREATOR);
        this.tn = in.readString();
        this.orderPrice = in.readString();
        this.productId = in.readString();
        this.remark = in.readString();
        this.num = in.readString();
        this.isCoupon = in.readByte() != 0;
        this.displayUserName = in.readString();
        this.rebateCoupon = in.readString();
        this.discountPrice = in.readDouble();
        this.discountRate = in.readInt();
        this.hasCoupon = in.readByte() != 0;
        this.hasDiscount = in.readByte() != 0;
        this.hasWelfareCoin = in.readByte() != 0;
        this.welfareCoinBalance = in.readDouble();
        this.welfareCoinLock = in.readDouble();
        this.discountType = in.readString();
    }

    public static final Parcelable.Creator<EntityOrderInfoBean> CREATOR = new Parcelable.Creator<EntityOrderInfoBean>() {
        @Override
        public EntityOrderInfoBean createFromParcel(Parcel source) {
            return new EntityOrderInfoBean(source);
        }

        @Override
        public EntityOrderInfoBean[] newArray(int size) {
            return new EntityOrderInfoBean[size];
        }
    };
}
