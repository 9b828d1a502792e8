/*
 * Holds the location the server reports for the client IP: country, province, city and a China
 * flag.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

/**
 * className : com.garnorio.ccpay.bean.EntityCCIPInfoBean
 * description :获取IP所在地接口的实体类
 */
public class EntityCCIPInfoBean {

    //是否是中国用户
    public boolean fromChina;
    //国家
    public String country;
    //省
    public String province;
    //市
    public String city;

    public EntityCCIPInfoBean(JSONObject item) {
        // The flag is true only for the integer 1; a missing key reads as 0 and gives false.
        fromChina = item.optInt("fromChina") == 1 ? true : false;
        country = StrUtils.changeNullStr(item.optString("country"));
        province = StrUtils.changeNullStr(item.optString("province"));
        city = StrUtils.changeNullStr(item.optString("city"));
    }
}
