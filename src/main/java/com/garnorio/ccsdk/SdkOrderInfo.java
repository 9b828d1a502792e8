package com.garnorio.ccsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The game's order that the user pays: the game's transaction number, its product and amount,
 * and an extra value that the game gets back.
 */
public class SdkOrderInfo implements Parcelable {
    public String transactionNo;
    public String productId;
    public String productTitle;
    public String orderAmount;
    public String ext;

    public SdkOrderInfo() {
    }

    protected SdkOrderInfo(Parcel in) {
        transactionNo = in.readString();
        productId = in.readString();
        productTitle = in.readString();
        orderAmount = in.readString();
        ext = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionNo);
        dest.writeString(productId);
        dest.writeString(productTitle);
        dest.writeString(orderAmount);
        dest.writeString(ext);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SdkOrderInfo> CREATOR = new Creator<SdkOrderInfo>() {
        @Override
        public SdkOrderInfo createFromParcel(Parcel in) {
            return new SdkOrderInfo(in);
        }

        @Override
        public SdkOrderInfo[] newArray(int size) {
            return new SdkOrderInfo[size];
        }
    };
}
