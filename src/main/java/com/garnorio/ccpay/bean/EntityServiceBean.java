package com.garnorio.ccpay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The order's "service_info.ccplay" object, kept as it came so that it passes with the order.
 */
public class EntityServiceBean implements Parcelable {
    private final String mJson;

    public EntityServiceBean(JSONObject item) {
        mJson = item.toString();
    }

    protected EntityServiceBean(Parcel in) {
        mJson = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mJson);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EntityServiceBean> CREATOR = new Creator<EntityServiceBean>() {
        @Override
        public EntityServiceBean createFromParcel(Parcel in) {
            return new EntityServiceBean(in);
        }

        @Override
        public EntityServiceBean[] newArray(int size) {
            return new EntityServiceBean[size];
        }
    };
}
