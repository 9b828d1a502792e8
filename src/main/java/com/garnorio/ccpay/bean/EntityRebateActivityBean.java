/*
 * Holds one rebate activity read from a server JSON object and lets it pass between Android
 * components as a Parcelable. The JSON constructor fills each field with optInt, optLong or
 * optString, so an absent key gives 0 or an empty string instead of throwing. The Parcel
 * constructor and writeToParcel move the same nineteen fields in one fixed order, and the two
 * lists must stay in step. The four int constants name the activityWay values listed in the
 * comment above them.
 */
package com.garnorio.ccpay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class EntityRebateActivityBean implements Parcelable {

    //--活动方式--0：自动返利，1:申请返利2：畅玩币返利3:客服返利

    // 申请返利
    public static final int APPLY_REBATE = 1;
    // 自动返利
    public static final int AUTOMATIC_REBATE = 0;
    // 畅玩币返利
    public static final int CC_ONLY_REBATE = 2;
    // 客服返利
    public static final int CUSTOMER_SERVICE_REBATE = 3;


    /**
     * Server id of the activity; stays 0 when the JSON has no "id" key.
     */
    public int id;
    public int packageId;
    // 返利活动标签
    public String flagName;
    // 返利图标
    public String icon;
    // 返利标题
    public String title;
    //游戏名称
    public String packageName;

    // 活动描述
    public String content;
    // 活动参与充值下限
    public int rechargeMin;
    // 活动开始时间
    public long startTime;
    // 活动结束时间
    public long endTime;
    // 活动方式
    public int activityWay;
    // 活动方式名称
    public String wayName;
    //受理方式
    public int activityType;
    /**
     * Display name that goes with activityType, sent by the server rather than derived here.
     */
    public String typeName;
    // 活动创建时间
    public long createTime;

    // 活动标识
    public int activityFlag;

    // 排期修改的游戏标签名
    public String scheduleName;

    // 排期修改的类型
    public int scheduleStatu;

    // 时间状态 : 0:非长期返利 , 1:长期返利
    public int timeState;



    public EntityRebateActivityBean(JSONObject object) {

        id = object.optInt("id");
        // packageId is read from the "warehousePackageId" key, not from a key named packageId.
        packageId = object.optInt("warehousePackageId");
        // The JSON key names are crossed here: title takes "activityTitle", while packageName
        // takes the server's "title" key.
        title = object.optString("activityTitle");
        icon = object.optString("icon");
        packageName = object.optString("title");
        flagName = object.optString("flagName");
        activityFlag = object.optInt("activityFlag");
        content = object.optString("activityContent");
        rechargeMin = object.optInt("rechargeMin");
        // The three time fields come from the "...Millis" keys, so they hold millisecond values
        // exactly as sent.
        startTime = object.optLong("beginTimeMillis");
        endTime = object.optLong("endTimeMillis");
        // Expected to be one of the four rebate mode constants above; the value is stored without
        // any check.
        activityWay = object.optInt("activityWay");
        wayName = object.optString("wayName");
        activityType = object.optInt("activityType");
        typeName = object.optString("typeName");
        createTime = object.optLong("createTimeMillis");
        scheduleName = object.optString("scheduleName");
        scheduleStatu = object.optInt("scheduleStatu");
        // 1 marks a long-term rebate; isForeverRebate reads this field.
        timeState = object.optInt("timeState");
    }

    public boolean isForeverRebate(){
        // Only the value 1 counts as long-term, so 0, a missing key or any other number returns
        // false.
        return timeState == 1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; icon comes before title here,
     * unlike in the JSON constructor, and changing either list alone would shift every later
     * value.
     */
    protected EntityRebateActivityBean(Parcel in) {

        id = in.readInt();
        packageId = in.readInt();
        icon = in.readString();
        title = in.readString();
        packageName = in.readString();
        activityFlag = in.readInt();
        flagName = in.readString();
        content = in.readString();
        rechargeMin = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        activityWay = in.readInt();
        wayName = in.readString();
        activityType = in.readInt();
        typeName = in.readString();
        createTime = in.readLong();
        scheduleName = in.readString();
        scheduleStatu = in.readInt();
        timeState = in.readInt();

    }

    /**
     * Any field added to the class must be written here and read back at the same position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(packageId);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(packageName);
        dest.writeInt(activityFlag);
        dest.writeString(flagName);
        dest.writeString(content);
        dest.writeInt(rechargeMin);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(activityWay);
        dest.writeString(wayName);
        dest.writeInt(activityType);
        dest.writeString(typeName);
        dest.writeLong(createTime);
        dest.writeString(scheduleName);
        dest.writeInt(scheduleStatu);
        dest.writeInt(timeState);
    }

    @Override
    public int describeContents() {
    // Returns 0 because the Parcel holds only ints, longs and strings and no file descriptors.
    return 0;
}

    /**
     * Android needs this static CREATOR to rebuild the object from a Parcel; it hands the Parcel
     * to the protected constructor.
     */
    public static final Creator<EntityRebateActivityBean> CREATOR = new Creator<EntityRebateActivityBean>() {
        @Override
        public EntityRebateActivityBean createFromParcel(Parcel in) {
            return new EntityRebateActivityBean(in);
        }

        @Override
        public EntityRebateActivityBean[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new EntityRebateActivityBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field, with the string fields wrapped in single quotes.
        return "EntityRebateActivityBean{" +
                "id=" + id +
                ", packageId=" + packageId +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", packageName='" + packageName + '\'' +
                ", activityFlag=" + activityFlag +
                ", flagName='" + flagName + '\'' +
                ", content='" + content + '\'' +
                ", rechargeMin=" + rechargeMin +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", activityWay=" + activityWay +
                ", wayName='" + wayName + '\'' +
                ", activityType=" + activityType +
                ", typeName='" + typeName + '\'' +
                ", createTime=" + createTime +
                ", scheduleName='" + scheduleName + '\'' +
                ", scheduleStatu=" + scheduleStatu +
                ", timeState=" + timeState +
                '}';
    }
}
