/*
 * Holds one gift-pack record read from JSON, on top of the fields its superclass fills from the
 * same object. The constructor lets the superclass parse first, then reads the gift keys. It fills
 * inherited fields only where the superclass left them empty or zero, and at the end lets a
 * non-empty gfTitle replace title. allowTao, isNeedInstallGame and hadExchangePoint derive states
 * from the parsed counts and times.
 */
package com.garnorio.ccpay.bean;

import android.text.TextUtils;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * 礼包内容
 *
 */
public class EntityGiftBean extends EntitySimpleAppInfoBean {

    private static final long serialVersionUID = 1L;
    public boolean useDefault;
    public String giftId;
    public String code;
    public String url;
    public String versionId;
    public long publish_datetime;
    public long expiry_datetime;
    /** 交易倒计时 */
    public long allowTaoDatetime;

    public String icon;
    public String summary;

    /** 使用说明 */
    public String usageDescription;

    /** 发放说明 */
    public String issueDescription;

    /** 剩余礼包码数量 */
    public int surplusCount;

    /** 礼包码总数 */
    public int totalCount;

    public String take;

    /** 淘号数量 */
    public int amoyNumber;

    /** 礼包数 */
    public int gitBagCount;
    /** 按钮文字（针对一键领取） */
    public String btn_status_cn;
    /** 按钮状态(针对一键领取) */
    public String btn_status;

    /** 游戏关联的礼包与临时或者常规 */
    public int package_temp_flag;

    public String packageTitle;
    public String gameSummary;

    /** 礼包标题 */
    public String giftTitle;

    /**
     * 是否需要安装游戏
     */
    public int needInstallGame;


    /**
     * 兑换点
     */
    public int exchangePoint;

    @Override
    public String toString() {
        // Lists only some fields; allowTaoDatetime, needInstallGame, exchangePoint, giftTitle,
        // amoyNumber and gitBagCount are left out.
        return "EntityGiftBean [giftId=" + giftId + ", code=" + code + ", url="
                + url + ", title=" + title + ", versionId=" + versionId
                + ", summary=" + summary + ", publish_datetime="
                + publish_datetime + ", expiry_datetime=" + expiry_datetime
                + ", icon=" + icon + ", take=" + take + ", btn_status_cn="
                + btn_status_cn + ", btn_status=" + btn_status
                + ", package_temp_flag=" + package_temp_flag
                + ", usageDescription=" + usageDescription
                + ", issueDescription=" + issueDescription + ", surplusCount="
                + surplusCount + ", totalCount=" + totalCount + "]";
    }

    public EntityGiftBean(JSONObject item) {
        // Must run first so the empty and zero checks below see what the superclass set for title,
        // gameSubscribeStatus and released_datetime.
        super(item);
        this.usageDescription = StrUtils.changeNullStr(item
                .optString("usage_description"));
        this.issueDescription = StrUtils.changeNullStr(item
                .optString("issue_description"));
        this.giftId = StrUtils.changeNullStr(item.optString("id"));
        this.code = StrUtils.changeNullStr(item.optString("code"));
        this.btn_status = StrUtils.changeNullStr(item.optString("btn_status"));
        this.btn_status_cn = StrUtils.changeNullStr(item.optString("btn_status_cn"));
        this.take = StrUtils.changeNullStr(item.optString("take"));
        this.package_temp_flag = item.optInt("package_temp_flag");
        if (TextUtils.isEmpty(title)) {
            title = item.optString("package_title");
        }
        // Unlike the fallbacks around it, pkg is always overwritten with package_name, even with
        // an empty string when the key is missing.
        pkg = item.optString("package_name");
        this.url = StrUtils.changeNullStr(item.optString("url"));
        // The gift's own "title" key goes to giftTitle, apart from the inherited title, which
        // holds the package title or gfTitle.
        this.giftTitle = StrUtils.changeNullStr(item.optString("title"));
        this.versionId = StrUtils.changeNullStr(item.optString("version_id"));
        this.summary = StrUtils.changeNullStr(item.optString("summary"));
        this.packageTitle = StrUtils.changeNullStr(item
                .optString("package_title"));
        this.gameSummary = StrUtils.changeNullStr(item
                .optString("game_summary"));
        this.publish_datetime = item.optLong("publish_datetime");
        this.expiry_datetime = item.optLong("expiry_datetime");
        this.icon = StrUtils.changeNullStr(item.optString("icon"));
        // JSON keys differ from field names here: remaining_count feeds surplusCount, amoy_count
        // feeds amoyNumber and giftbagCount feeds gitBagCount.
        this.surplusCount = item.optInt("remaining_count");
        this.totalCount = item.optInt("total_count");
        this.amoyNumber = item.optInt("amoy_count");
        this.gitBagCount = item.optInt("giftbagCount");
        if (TextUtils.isEmpty(gameSubscribeStatus)) {
            gameSubscribeStatus = item.optString("package_status");
        }

        if (released_datetime == 0) {
            released_datetime = item.optLong("package_released_datetime");
        }

        this.allowTaoDatetime = item.optLong("allowTaoDatetime");
        this.needInstallGame = item.optInt("needInstallGame");
        exchangePoint = item.optInt("exchangePoint");
        // Runs last, so a non-empty gfTitle beats both the superclass title and the package_title
        // fallback.
        if (!TextUtils.isEmpty(gfTitle)) {
            title = gfTitle;
        }
    }

    /**
     * 是否需要安装游戏
     */
    public boolean isNeedInstallGame() {
        // Only the exact value 1 counts; 0 from a missing key, or any other number, means false.
        return 1 == needInstallGame;
    }

    /** 是否允许申请礼包兑换*/
    public boolean allowTao() {
        // All three must hold: no codes left, a positive deadline, and the current time before it.
        // For example, surplusCount 0 with allowTaoDatetime ten minutes ahead gives true, while
        // surplusCount 3 or a deadline of 0 gives false.
        return surplusCount <= 0 && allowTaoDatetime > 0 && System.currentTimeMillis() < allowTaoDatetime;
    }

    /** 是否有兑换点*/
    public boolean hadExchangePoint() {
        return exchangePoint > 0;
    }
}
