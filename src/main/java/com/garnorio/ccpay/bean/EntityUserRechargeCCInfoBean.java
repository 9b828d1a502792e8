/*
 * Parses recharge page data: the rate description, the recharging user name, the rebate rule and a
 * list of selectable amounts built as inner EntityAmountBean items.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: EntityUserRechargeCCInfoBean
 * @Description: 充值信息属性类
 */
public class EntityUserRechargeCCInfoBean {

    /**
     * Rate text from recharge_rate.desc; stays null when recharge_rate is missing or not an
     * object.
     */
    public String desc;

    /**
     * 充值用户名
     */
    public String userName;
    /**
     * 返利描述
     */
    public String rule;
    /**
     * 充值列表
     */
    public List<EntityAmountBean> amountBeans = new ArrayList<>();

    public EntityUserRechargeCCInfoBean(JSONObject item) {
        JSONObject reCharge = item.optJSONObject("recharge_rate");
        if (reCharge != null) {
            desc = reCharge.optString("desc");
        }
        JSONArray amountArr = item.optJSONArray("amount_list");
        if (amountArr != null) {
            // Entries that are not JSON objects are skipped, so amountBeans can be shorter than
            // amount_list; a missing array leaves the list empty.
            for (int i = 0; i < amountArr.length(); i++) {
                JSONObject tmp = amountArr.optJSONObject(i);
                if (tmp != null) {
                    EntityAmountBean entity = new EntityAmountBean(tmp);
                    amountBeans.add(entity);
                }
            }
        }
        userName = StrUtils.changeNullStr(item.optString("recharge_username"));
        rule = StrUtils.changeNullStr(item.optString("rebate_rule"));
    }

    /**
     * 充值金额属性类
     */
    public class EntityAmountBean {
        public String code;
        public String name;

        /**
         * Inner non-static class, so new instances need an enclosing EntityUserRechargeCCInfoBean,
         * as in the loop above. Missing code or name keys give empty strings.
         */
        public EntityAmountBean(JSONObject item) {
            code = item.optString("code");
            name = item.optString("name");
        }
    }
}
