/*
 * Describes one recharge channel, with its id, name, code and icon and whether coupons or welfare
 * coins may be used with it. It is built from a server JSON object and passed between components
 * as a Parcelable. The two boolean flags arrive as int flags in JSON and travel as single bytes in
 * the Parcel. The order of the writes in writeToParcel must match the order of the reads in
 * CREATOR.createFromParcel.
 */
package com.garnorio.ccpay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class EntityRechargeChannelBean implements Parcelable {

    // 充值渠道id
    public String id;
    // 充值渠道名字
    public String name;
    // 充值渠道代码
    public String code;
    //充值渠道图标
    public String icon;
    //是否可以使用代金卷
    public boolean canUseCoupon;
    //是否可以使用福利币
    public boolean canUseWelfareCoin;


    /**
     * Empty constructor that CREATOR uses before it assigns each field from the Parcel.
     */
    public EntityRechargeChannelBean(){}

    public EntityRechargeChannelBean(JSONObject item) {
        this.id = item.optString("id");
        this.name = item.optString("name");
        this.code = item.optString("code");
        this.icon = item.optString("icon");
        // Only the value 1 turns a flag on. A missing key falls back to the default 0, so both
        // flags are false unless the server sends 1.
        this.canUseCoupon = item.optInt("useCouponFlag",0) == 1;
        this.canUseWelfareCoin = item.optInt("useWelfareCoinFlag",0) == 1;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(icon);
        // Each boolean is stored as one byte, 1 or 0; createFromParcel treats any nonzero byte as
        // true.
        dest.writeByte((byte) (canUseCoupon ? 1 : 0));
        dest.writeByte((byte) (canUseWelfareCoin ? 1 : 0));
    }

    public static final Creator<EntityRechargeChannelBean> CREATOR = new Creator<EntityRechargeChannelBean>() {

        @Override
        public EntityRechargeChannelBean createFromParcel(Parcel source) {
            // Reads the four strings and then the two flag bytes, in the same order writeToParcel
            // writes them.
            EntityRechargeChannelBean entityRechargeChannelBean = new EntityRechargeChannelBean();
            entityRechargeChannelBean.id = source.readString();
            entityRechargeChannelBean.name = source.readString();
            entityRechargeChannelBean.code = source.readString();
            entityRechargeChannelBean.icon = source.readString();
            entityRechargeChannelBean.canUseCoupon = source.readByte() != 0;
            entityRechargeChannelBean.canUseWelfareCoin = source.readByte() != 0;
            return entityRechargeChannelBean;
        }

        @Override
        public EntityRechargeChannelBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new EntityRechargeChannelBean[size];
        }
    };
}
