/*
 * Holds the server's answer to whether a recharge may go ahead: the canRecharge flag, the
 * real-name authentication mode, a message to show and the user's type. The helper methods compare
 * authType and userType with fixed strings, so callers can tell whether to go on, ask for
 * authentication, or treat the user as a visitor, an underage user or an adult.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class EntityRechargeCheckBean implements Serializable {

    //本次充值是否可以继续(如果不能继续，请根据msg做好提示，如果能继续，调用创建订单接口)
    public boolean canRecharge;
    //		"no_need_auth(不需要验证)/must_auth(必须验证，如果未验证，流程就走不下去)/need_auth(可以跳过)"
    public String authType;
    //文案提示
    public String msg;
    //限时活动的活动标题，有值的话就是限时享受自定义购买数量
    public String packageRechargeType;
    //        用户类型，如果是visitor则是游客。
    public String userType;


    public EntityRechargeCheckBean(JSONObject item) {
        this.canRecharge = item.optBoolean("canRecharge");
        this.authType = StrUtils.changeNullStr(item.optString("authType"));
        this.msg = StrUtils.changeNullStr(item.optString("msg"));
        this.packageRechargeType = StrUtils.changeNullStr(item.optString("packageRechargeType"));
        this.userType = StrUtils.changeNullStr(item.optString("userType"));
    }

    /**
     * True when the server allows the recharge. If it does not, the recharge may still go on only
     * when authType is "need_auth", because that authentication can be skipped. For example,
     * canRecharge false with "must_auth" returns false.
     */
    public boolean checkCanRecharge() {
        if (canRecharge) {
            return true;
        }
        return authType.equals("need_auth");
    }

    public boolean isVisitor(){
        return userType.contentEquals("visitor");
    }

    public boolean isNoAdult(){
        // Both underage levels count here, so for a "visitor" userType isNoAdult and isAdult both
        // return false.
        return userType.contentEquals("underage_level1") || userType.contentEquals("underage_level2");
    }
    public boolean isAdult(){
        return userType.contentEquals("adult");
    }

    public boolean mustAuth(){
        // The call is made on the literal, so a null authType returns false instead of throwing;
        // the same holds in needAuth and noAuth.
        return "must_auth".equals(authType);
    }

    public boolean needAuth(){
        return "need_auth".equals(authType);
    }

    public boolean noAuth(){
        return "no_need_auth".equals(authType);
    }

}
