/*
 * Carries the one-tap phone login check result: a status code, phone, token and the carrier
 * agreement texts, parsed from JSON and passed between Android components as a Parcelable.
 * isValidData accepts only status 1, 2 or 3, while isUseShanyanLogin and isUserLocalShanyanLogin
 * pick out 3 and 1. writeToParcel and the Parcel constructor must handle the seven fields in the
 * same order.
 */
package com.garnorio.ccpay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

 public class EntityUserCheckFlashStatusBean  implements Parcelable {

    public EntityUserCheckFlashStatusBean() {
    }

    /**
     * 0 标识判断用户需要绑定手机号-弹框-并到用户中心
     */
    public int flashStatus;

    // 电话号
    public String phone;

    /**
     * Filled from the authorization_token key.
     */
    public String token;

    /**
     * 运营商协议名称
     */
    public String protocolName;
    /**
     * 运营商名称
     */
    public String phoneOperator;
    /**
     * 用户协议描述文案
     */
    public String protocolDesc;
    /**
     * 用户协议文案跳转链接
     */
    public String protocolurl;

    public EntityUserCheckFlashStatusBean(JSONObject item) {

        flashStatus = item.optInt("flashStatus");
        phone = StrUtils.changeNullStr(item.optString("phone"));
        token = item.optString("authorization_token");

        // When operatorInfo is absent or not an object, the four agreement fields stay null;
        // Parcel writes and reads null strings, so they come back as null after parceling.
        JSONObject operatorInfoDictionary = item.optJSONObject("operatorInfo");
        if (operatorInfoDictionary != null) {
            protocolName = StrUtils.changeNullStr(operatorInfoDictionary.optString("protocolName"));
            phoneOperator = StrUtils.changeNullStr(operatorInfoDictionary.optString("phoneOperator"));
            protocolDesc = StrUtils.changeNullStr(operatorInfoDictionary.optString("protocolDesc"));
            protocolurl = StrUtils.changeNullStr(operatorInfoDictionary.optString("protocolurl"));
        }

    }

    public boolean isValidData() {
        // Any other value, including 0 when flashStatus is missing, makes the data invalid.
        return flashStatus == 1 || flashStatus == 2 || flashStatus == 3;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later value into the wrong field.
     */
    protected EntityUserCheckFlashStatusBean(Parcel in) {
        flashStatus = in.readInt();
        phone = in.readString();
        token = in.readString();
        protocolName = in.readString();
        phoneOperator = in.readString();
        protocolDesc = in.readString();
        protocolurl = in.readString();
    }

    /**
     * Required by Parcelable so the framework can rebuild instances; newArray only allocates the
     * array.
     */
    public static final Creator<EntityUserCheckFlashStatusBean> CREATOR = new Creator<EntityUserCheckFlashStatusBean>() {
        @Override
        public EntityUserCheckFlashStatusBean createFromParcel(Parcel in) {
            return new EntityUserCheckFlashStatusBean(in);
        }

        @Override
        public EntityUserCheckFlashStatusBean[] newArray(int size) {
            return new EntityUserCheckFlashStatusBean[size];
        }
    };

    public boolean isUseShanyanLogin() {
        return flashStatus == 3;
    }

    public boolean isUserLocalShanyanLogin() {
        return flashStatus == 1;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flashStatus);
        dest.writeString(phone);
        dest.writeString(token);
        dest.writeString(protocolName);
        dest.writeString(phoneOperator);
        dest.writeString(protocolDesc);
        dest.writeString(protocolurl);
    }
}
