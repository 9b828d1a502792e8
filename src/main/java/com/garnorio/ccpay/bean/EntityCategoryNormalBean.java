/*
 * Parses an app category, possibly nested, from JSON. Ids and names are read through JsonUtils
 * with several alternative key names, and children are parsed recursively. A present child list is
 * padded with blank categories up to six entries. A static helper maps a category slug to a fixed
 * display text colour.
 */
package com.garnorio.ccpay.bean;

import android.graphics.Color;

import com.garnorio.ccpay.utils.JsonUtils;
import com.garnorio.ccpay.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * className : com.garnorio.ccpay.bean.EntityCategoryNormalBean
 * description : 普通列表中 - 分类信息实体类
 */
public class EntityCategoryNormalBean {

    /**
     * <中文功能描述> 分类的id
     */
    public int categoryId;

    /**
     * <中文功能描述> 分类标签
     */
    public String categorySlug;

    /**
     * <中文功能描述> 分类名称
     */
    public String name;

    /**
     * <中文功能描述> 合作名称
     */
    public String coopName;

    /**
     * <中文功能描述> 分类图标
     */
    public String icon;

    /**
     * <中文功能描述> 子类
     */
    public List<EntityCategoryNormalBean> mNormalTypeBeans = new ArrayList<>();

    /**
     * Creates a blank category with id 0, null names and an empty child list. The padding step
     * uses it as filler.
     */
    public EntityCategoryNormalBean() {

    }

    public EntityCategoryNormalBean(JSONObject jsonObject) {
        categoryId = JsonUtils.optInt(jsonObject, "category_id",  "id",  "activityFlag","categoryId");
        categorySlug = JsonUtils.optString(jsonObject, "category_slug",  "slug");
        name = JsonUtils.optString(jsonObject, "category_name",  "name","activityName","categoryName");
        // coopName always starts out equal to name.
        coopName = name;
        icon = StrUtils.changeNullStr(jsonObject.optString("icon"));

        // 解析子类数据
        JSONArray jsonArray = jsonObject.optJSONArray("children");
        // When "children" is absent, no child parsing or padding happens and the list stays empty.
        // Entries that are not JSON objects are skipped.
        if (jsonArray != null) {
            // 填充数据
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject typeItem = jsonArray.optJSONObject(i);
                if (typeItem != null) {
                    EntityCategoryNormalBean normalTypeBean = new EntityCategoryNormalBean(typeItem);
                    mNormalTypeBeans.add(normalTypeBean);
                }
            }

            // 有的分类不足6个,用空分类补足6个
            int size = mNormalTypeBeans.size();
            // size is fixed before the loop, so 6 - size stays constant while blanks are added.
            // Four parsed children get 2 blanks, for 6 entries in all, while 7 or more children
            // get none.
            if (size < 6) {
                for (int i = 0; i < 6 - size; i++) {
                    EntityCategoryNormalBean normalTypeBean = new EntityCategoryNormalBean();
                    mNormalTypeBeans.add(normalTypeBean);
                }
            }
        }
    }

    /**
     * <中文功能描述> 通过分类标签获取分类文字颜色
     */
    public static int getTextColor(String slug) {
        String color = "" ;
        // Each slug is compared using equals on the literal, so a null slug causes no exception. A
        // null slug, like any unlisted slug, falls to the default #2a2a2a. Each branch picks one
        // hex colour, which Color.parseColor turns into an ARGB int.
        if( "standard-wangluoyouxi".equals( slug ) || "standard-jingyingcelve".equals( slug )
                || "standard-jiaotongdaohang".equals( slug ) || "standard-bianjieshenghuo".equals( slug ) ){
            color = "#ff7b7b";
        }else if( "standard-xiuxianyule".equals( slug ) || "standard-erciyuan".equals( slug )
                || "standard-yingyinshiting".equals( slug ) || "standard-xinwenyuedu".equals( slug ) ){
            color = "#fdbc26";
        }else if( "standard-qipaitiandi".equals( slug ) || "standard-quanmintiyu".equals( slug )
                || "standard-tongxunshejiao".equals( slug ) ){
            color = "#2eb0f5";
        }else if( "standard-feixingsheji".equals( slug ) || "standard-xitonggongju".equals( slug ) ){
            color = "#9ee037";
        }else if( "standard-monijingying".equals( slug ) || "standard-gouwuyouhui".equals( slug ) ){
            color = "#ff76ac";
        }else if( "standard-jiaosebanyan".equals( slug ) ){
            color = "#11d3c5";
        }else{
            color = "#2a2a2a";
        }
        return Color.parseColor(color);
    }
}
