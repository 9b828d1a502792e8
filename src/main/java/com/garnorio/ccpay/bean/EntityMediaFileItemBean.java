/*
 * Holds three variants of one screenshot or video item (the file, a large version and a preview)
 * parsed from JSON.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * 游戏中截图视频图片内容子项实体
 */
public class EntityMediaFileItemBean {

    /**
     * Each missing key gives an empty string from optString before changeNullStr.
     */
    public EntityMediaFileItemBean(JSONObject item) {
        this.mediaFile = StrUtils.changeNullStr(item.optString("media_file"));
        this.mediaFileLarge = StrUtils
                .changeNullStr(item.optString("media_file_large"));
        this.mediaFilePreview = StrUtils.changeNullStr(item.optString("media_file_preview"));
    }

    public String mediaFile;
    public String mediaFileLarge;
    public String mediaFilePreview;

}
