/*
 * Represents one rebate application record read from a server JSON object: the game role and
 * server it was filed for, when it was applied, its audit status and remark, the contact accounts,
 * and the recharge date and amount range. Every string field except icon goes through
 * StrUtils.changeNullStr after optString, and the numeric fields are 0 when their key is absent.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.utils.StrUtils;

import org.json.JSONObject;

public class EntityRebateBean extends BaseBean{

    /**
     * The three constants are the values the status field can take, as listed in the comment above
     * status.
     */
    public final static String STATUS_REJECTED = "rejected"; // 已拒绝
    public final static String STATUS_WAIT_AUDIT = "waitAudit";// 待审核
    public final static String STATUS_AUDITED = "audited"; // 已经审核


    /**
     * Record id; 0 when the "id" key is absent.
     */
    public int id;

    //游戏角色
    public String roleName;
    //游戏角色ID
    public String roleId;
    //游戏区服名
    public String serverName;
    //返利申请时间
    public long applyDatetime;
    //审核状态
    //waitAudit 待审核//audited 已审核//rejected 已拒绝
    public String status;
    //审核理由
    public String auditRemark;
    //返利标题
    public String title;
    //	返利图标
    public String icon;
    // CC账号
    public String ccplayAccount;
    //联系号
    public String contactAccount;
    //返利日期
    public long rechargeDate;
    //返利金额-起
    public long rechargeBegin;
    //返利金额-至
    public long rechargeEnd;

    public EntityRebateBean(JSONObject item){
        this.id = item.optInt("id");
        this.roleName = StrUtils.changeNullStr(item.optString("roleName"));
        this.roleId = StrUtils.changeNullStr(item.optString("roleId"));
        this.serverName = StrUtils.changeNullStr(item.optString("serverName"));
        this.applyDatetime = item.optLong("applyDatetime");
        this.status = StrUtils.changeNullStr(item.optString("status"));
        this.auditRemark = StrUtils.changeNullStr(item.optString("auditRemark"));
        // title is read from the "gfTitle" key.
        this.title = StrUtils.changeNullStr(item.optString("gfTitle"));
        // icon is the one string field here that is not passed through StrUtils.changeNullStr.
        this.icon = item.optString("icon");
        this.ccplayAccount = StrUtils.changeNullStr(item.optString("ccplayAccount"));
        this.contactAccount = StrUtils.changeNullStr(item.optString("contactAccount"));
        this.rechargeDate = item.optLong("rechargeDate");
        // rechargeBegin and rechargeEnd are the lower and upper ends of the rebate amount range,
        // read as longs.
        this.rechargeBegin = item.optLong("rechargeBegin");
        this.rechargeEnd = item.optLong("rechargeEnd");
    }
}
