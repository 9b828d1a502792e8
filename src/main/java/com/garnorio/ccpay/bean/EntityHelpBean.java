/*
 * Holds one FAQ category and the list of help items under it.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 帮助列表
 */
public class EntityHelpBean {

    public EntityHelpBean(JSONObject item) {
        this.faq_type = StrUtils.changeNullStr(item.optString("faq_type"));
        this.faq_type_name = StrUtils.changeNullStr(item.optString("faq_type_name"));
    }

    public String faq_type;

    public String faq_type_name;

    /**
     * Starts empty, and the constructor does not fill it, so items must be added after the bean is
     * built.
     */
    public List<EntityHelpItemBean> helpItemBeans = new ArrayList<EntityHelpItemBean>();
}
