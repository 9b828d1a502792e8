/*
 * Describes a game or app in a listing: download, version, category, speed-download, release, gift
 * and rebate data, filled from a JSON object in which many fields pass several alternative key
 * names to JsonUtils. The JSON constructor derives some fields instead of copying them: status
 * falls back to TYPE_NEW based on openServiceTime, propertyFlag is a Chinese label picked from
 * status, isCrack comes from coop_flag, and a non-empty gfTitle replaces title at the very end.
 * The boolean helpers read these fields, and isSubscribe combines release time, download URL and
 * subscribe state. buildDefault gives an empty placeholder and clone gives a shallow copy.
 */
package com.garnorio.ccpay.bean;

import android.text.TextUtils;

import com.garnorio.ccpay.utils.JsonUtils;
import com.garnorio.ccpay.utils.StrUtils;
import com.garnorio.ccpay.utils.TimeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EntitySimpleAppInfoBean extends BaseBean implements Serializable,Cloneable{

    /**
     * Fixed so that serialized copies stay readable while the set of fields is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 默认的bean,即没有数据的bean
     */
    public boolean isDefault;
    /**
     * 概括
     */
    public String summary;
    /**
     * 版本名
     */
    public String versionName;
    /**
     * 版本号
     */
    public int versionId;
    /**
     * 版本号
     */
    public int versionCode;
    /**
     * 大小
     */
    public long downloadSize;
    /**
     * 下载地址
     */
    public String downloadUrl;
    /**
     * 图标地址
     */
    public String icon;
    /**
     * 作者名
     */
    public String author_name;
    /**
     * 标题
     */
    public String title;
    /**
     * 包名
     */
    public String pkg;
    /**
     * 分类名
     */
    public String categoryName;
    /**
     * 版本Id
     */
    public int latestVersionId;//最新版本
    /**
     * 下载次数
     */
    public int downCount;
    /**
     * 本地地址
     */
    public String mFilePath;
    /**
     * UC 地址
     */
    public String mFilePathUC;
    public String mApkPath;

    /**
     * 下载类型
     */
    public int downloadType;

    /**
     * 安装包标记
     */
    public String downloadFlag;

    /**
     * 小图
     */
    public String smallCover;

    /**
     * 状态
     */
    public String status;

    /**
     * 官网对应的应用调整后名称
     */
    public String gfTitle;
    //游戏用
    public String fileType;//安装包

    public String confirm_publish_time_flag;
    public long released_datetime;
    public String gameSubscribeStatus;//游戏预约状态
    public int foreshow_amout;//预下载人数

    public int btGameFlag;

    public String desc;//游戏简介
    public String reminder;//开测前，温馨提示；测试后，开测时间

    public String speed_version_name;//飞速版本名称

    /**
     * Starts true and is never set by either constructor.
     */
    public boolean clickable = true;
    public String standardCategoryName;//一级标签
    public String secStandardCategoryName;//二级标签
    public int secStandardCategoryId;//二级标签ID
    public String appType;
    public String speedUrl;    //飞速下载结构

    public String cover;//封面视频-图片
    public String videoUrl;//封面视频-视频地址
    public String grade;//年龄分级 classificationAge
    /**
     * Filled from the string "star" key in the JSON constructor.
     */
    public float rating;
    public int speed_version_code;
    public long speed_download_size;
    public String speed_download_md5;
    public String speed_download_sign;

    public String propertyFlag;

    public String releasedDatetime;//公测时间
    public int hasGift;//是否有礼包 1-有礼包 2-有预约礼包
    //开服时间
    public long openServiceTime;
    /**
     * 游戏联运标签
     */
    public String coop_flag;

    /**
     * 是否是修改版软件
     */
    public boolean isCrack;

    public String game_channel;

    //热度
    public int hotRate;

    //游戏语言
    public String language;

    //真实包名
    public String realPkg;

    //真实安装包名
    public String realInstallPkg;

    //获得积分
    public int awardPoint;

    public boolean subscribe;


    /**
     * The three SCORE_ values are the states of scoreStatus, which neither constructor sets.
     */
    public static final int SCORE_IDE = 0x00;
    public static final int SCORE_INSTALL = 0x01;
    public static final int SCORE_GET = 0x02;
    public int scoreStatus;

    public List<EntityGameBetaBean> mBetaBeans = new ArrayList<EntityGameBetaBean>();

    public String source;

    public String sourceObject;

    public boolean isOnlineTimeUnkown() {
        // The flag "0" means the release time is not confirmed; any other value, including null,
        // returns false.
        return "0".equals(confirm_publish_time_flag);
    }

    public String getTitle() {
        return title;
    }

    public boolean isUnAllowDownload() {
        // Download is blocked only when banDownloadFlag is exactly 1.
        return banDownloadFlag == 1;
    }

    public boolean isBtGame(){
        return true;
    }
    public boolean hasGift() {
        // hasGift 1 means an ordinary gift pack, and hasSubscribeGift checks for 2, so at most one
        // of the two is true.
        return hasGift == 1;
    }

    public boolean hasSubscribeGift() {
        return hasGift == 2;
    }

    public boolean isSubscribe() {
        // released_datetime may be in seconds or in milliseconds. A value with 10 digits or fewer
        // is taken as seconds and scaled, so 1500000000 becomes 1500000000000 before it is
        // compared with the current time.
        long preTime = released_datetime;
        // 秒级时间戳换算成毫秒
        if (String.valueOf(preTime).length() <= 10) {
            preTime = preTime * 1000;
        }

        // b is true only when downloadUrl is non-empty and at least one of these holds: the
        // release time is positive and already passed, the status is "published", or the status is
        // not "foreshow" while the confirm flag is empty. The method returns the opposite of b, so
        // a game with no download URL always counts as subscribe.
        boolean b = !TextUtils.isEmpty(downloadUrl) && (preTime > 0 && System.currentTimeMillis() - preTime > 0 || "published".equals(gameSubscribeStatus) || !("foreshow".equals(gameSubscribeStatus)) && TextUtils.isEmpty(confirm_publish_time_flag));
        if(b){
            return false;
        }else{
            return true;
        }
    }

    public static final String TYPE_HOT = "hot";
    public static final String TYPE_FIRST = "first";
    public static final String TYPE_NEW = "news";
    public static final String TYPE_GIFT = "giftbag";
    public static final String TYPE_SUPERB = "superb";
    public static final String TYPE_RECOMMEND = "recommend";
    public static final String TYPE_EXCLUSIVE = "exclusive";
    public static final String TYPE_ACTIVITY = "activity";
    public static final String TYPE_TEST = "test";

    public static final String SEARCH_TYPE_SUBSCRIBE = "foreshow";
    public static final String SEARCH_TYPE_PUBLISHED = "published";

    public String downFrom;
    public int banDownloadFlag;

    public boolean mHasSpeed;

    public String shareUrl;


    //返利活动标识
    public int btl_rebate_flag;

    //是否需要填写游戏角色
    public int need_role_id;


    public EntitySimpleAppInfoBean(JSONObject item) {
        this.appType = JsonUtils.optString(item, "app_type");
        this.author_name = JsonUtils.optString(item, "author_name");
        this.categoryName = JsonUtils.optString(item, "categoryName");
        // JsonUtils receives several key names for one field; the "version_name", "appVersionName"
        // and "versionName" forms all map to versionName.
        this.versionName = JsonUtils.optString(item, "version_name", "appVersionName", "versionName");
        this.summary = JsonUtils.optString(item, "summary");
        this.icon = JsonUtils.optString(item, "icon");
        this.title = JsonUtils.optString(item, "title", "appTitle");
        this.gfTitle = JsonUtils.optString(item, "gfTitle");
        this.downloadUrl = JsonUtils.optString(item, "download_url", "downloadUrl");
        this.pkg = JsonUtils.optString(item, "package_name", "packageName");
        this.realPkg = JsonUtils.optString(item, "realPackageName");
        this.realInstallPkg = JsonUtils.optString(item, "realInstallPackageName");
        this.latestVersionId = item.optInt("latest_version_id");
        this.appId = JsonUtils.optInt(item, "app_id", "appId", "packageId", "package_id");
        this.versionCode = JsonUtils.optInt(item, "version_code", "versionId");
        this.versionId = JsonUtils.optInt(item, "versionId");
        // versionCode is set twice. A nonzero value under "verionCode" or "versionCode" overrides
        // the value read first from "version_code" or "versionId", while 0 leaves that earlier
        // value in place.
        int vc = JsonUtils.optInt(item, "verionCode", "versionCode");
        if (vc != 0) this.versionCode = vc;
        this.downCount = JsonUtils.optInt(item, "download_count", "downloadCount");
        this.hotRate = JsonUtils.optInt(item, "hotRate");
        this.downloadSize = JsonUtils.optLong(item, "download_size", "downloadSize");

        this.smallCover = StrUtils.changeNullStr(item.optString("small_cover"));
        this.status = StrUtils.changeNullStr(item.optString("property_flag"));
        // openServiceTime must be read before the next line, which uses it to choose the fallback
        // status.
        this.openServiceTime = item.optLong("openServiceTime");
        // status comes from "property_flag". When that is empty, it becomes TYPE_NEW if
        // openServiceTime falls on today according to TimeHelper, and an empty string otherwise.
        this.status = TextUtils.isEmpty(this.status) ? (TimeHelper.getInstance().isToday(this.openServiceTime) ? EntitySimpleAppInfoBean.TYPE_NEW : "") : (this.status);
        this.fileType = StrUtils.changeNullStr(item.optString("download_type"));
        this.coop_flag = item.optString("coop_flag");//标记类型为联运
        // isCrack is true when coop_flag is either "crack" or "modSoftware".
        this.isCrack = this.coop_flag.equals("crack");
        if (!isCrack) {
            isCrack = this.coop_flag.equals("modSoftware");
        }
        this.speed_version_name = JsonUtils.optString(item, "speed_version_name");

        this.standardCategoryName = JsonUtils.optString(item, "standard_category_name", "standardCategoryName");
        this.secStandardCategoryName = JsonUtils.optString(item, "sec_standard_category_name");
        this.secStandardCategoryId = JsonUtils.optInt(item, "sec_standard_category_id");

        this.speedUrl = JsonUtils.optString(item, "speed_download_url");//标记为飞速版结构
        this.cover = JsonUtils.optString(item, "cover");
        this.videoUrl = JsonUtils.optString(item, "video");
        this.speed_download_size = item.optLong("speed_download_size");
        this.speed_download_md5 = JsonUtils.optString(item, "speed_download_md5");
        this.speed_download_sign = JsonUtils.optString(item, "speed_download_sign");
        this.releasedDatetime = item.optString("releasedDatetime");
        this.hasGift = JsonUtils.optInt(item, "has_gift_bag_flag");

        this.btGameFlag = JsonUtils.optInt(item, "btGameFlag");

        this.grade = JsonUtils.optString(item, "grade");
        // A "star" value that Float.parseFloat cannot read throws, and the empty catch leaves
        // rating at its field default of 0.0f.
        try {
            String ratingStar = JsonUtils.optString(item, "star");
            if (!TextUtils.isEmpty(ratingStar)) {
                rating = Float.parseFloat(ratingStar);
            } else {
                rating = 0.0f;
            }
        } catch (Exception e) {
        }

        this.speed_version_code = item.optInt("speed_version_code");
        this.awardPoint = item.optInt("awardPoint");
        this.banDownloadFlag = item.optInt("banDownloadFlag");


        //游戏语言
        this.language = JsonUtils.optString(item, "supported_languages", "supportLanguage");

        //游戏简介
        this.desc = StrUtils.changeNullStr(item.optString("description"));
        // Runs after status is final. Each known status constant maps to a Chinese display label,
        // and an unmatched or empty status leaves propertyFlag null.
        if (TYPE_ACTIVITY.equals(status)) {
            propertyFlag = "活动";
        } else if (TYPE_EXCLUSIVE.equals(status)) {
            propertyFlag = "独家";
        } else if (TYPE_FIRST.equals(status)) {
            propertyFlag = "首发";
        } else if (TYPE_GIFT.equals(status)) {
            propertyFlag = "礼包";
        } else if (TYPE_HOT.equals(status)) {
            propertyFlag = "热门";
        } else if (TYPE_RECOMMEND.equals(status)) {
            propertyFlag = "推荐";
        } else if (TYPE_TEST.equals(status)) {
            propertyFlag = "封测";
        } else if (TYPE_SUPERB.equals(status)) {
            propertyFlag = "变态";
        }

        this.game_channel = item.optString("game_channel");

        this.confirm_publish_time_flag = JsonUtils.optString(item, "confirm_publish_time_flag");
        this.released_datetime = item.optLong("released_datetime");

        this.foreshow_amout = item.optInt("foreshow_amout");
        // gameSubscribeStatus takes the JSON "status" key, while the status field above comes from
        // "property_flag"; isSubscribe reads this one.
        this.gameSubscribeStatus = item.optString("status");
        this.reminder = StrUtils.changeNullStr(item.optString("reminder"));

        this.shareUrl = JsonUtils.optString(item, "share_url", "shareUrl");
        this.btl_rebate_flag = item.optInt("btl_rebate_flag");
        this.need_role_id = item.optInt("need_role_id");

        // Only object entries of "opentesting_list" become EntityGameBetaBean items. Non-object
        // entries give null and are skipped, and a missing array leaves mBetaBeans empty.
        JSONArray openTestingList = item.optJSONArray("opentesting_list");
        if (openTestingList != null) {
            for (int i = 0; i < openTestingList.length(); i++) {
                JSONObject json = openTestingList.optJSONObject(i);
                if(json == null){
                    continue;
                }
                EntityGameBetaBean temp = new EntityGameBetaBean(json);
                mBetaBeans.add(temp);
            }
        }

        // Placed last so that a non-empty gfTitle wins over any "title" or "appTitle" value read
        // earlier.
        if (!TextUtils.isEmpty(gfTitle)) {
            title = gfTitle;
        }
    }

    /**
     * 游戏id
     */
    public int appId;//游戏ID

    public static EntitySimpleAppInfoBean buildDefault() {
        // The placeholder keeps every field at its default (mBetaBeans empty, clickable true) and
        // is marked only by isDefault.
        EntitySimpleAppInfoBean bean = new EntitySimpleAppInfoBean();
        bean.isDefault = true;
        return bean;
    }

    public EntitySimpleAppInfoBean() {
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            // The class implements Cloneable, so Object.clone succeeds. The copy is shallow, so
            // the original and the clone share the same mBetaBeans list.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
