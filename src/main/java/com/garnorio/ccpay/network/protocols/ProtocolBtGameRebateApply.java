/*
 * Submits a BT game rebate application under v3.content.userRebateGameApply. Callers build it with
 * only a context and listener, then fill the public fields through the setters. Whatever values
 * nine of those fields hold when setupKeyValues runs are what goes into the request map. The reply
 * is reduced to 200 or -1 with the server message, or to ERROR when it can't be parsed.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * BT游戏返利申请
 */
public class ProtocolBtGameRebateApply extends ProtocolBase {

    /**
     * Constants meant for accountType. This class does not check that accountType is one of them.
     */
    public static final String ACCOUNT_TYPE_USER_NAME = "username";
    public static final String ACCOUNT_TYPE_USER_PHONE = "phone";

    /**
     * Fields start as null, and a field never set is put into the request map as a null value.
     */
    public String packageId;
    public String roleName;
    public String roleId;
    public String serverName;
    public String accountType;
    public String ccplayAccount;
    public String contactAccount;
    public String rechargeDate;
    public String rechargeBegin;
    public String rechargeEnd;


    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCcplayAccount(String ccplayAccount) {
        this.ccplayAccount = ccplayAccount;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setContactAccount(String contactAccount) {
        this.contactAccount = contactAccount;
    }

    public void setRechargeDate(String rechargeDate) {
        this.rechargeDate = rechargeDate;
    }

    /**
     * Stores into rechargeBegin even though the setter name differs; setRechargeEndDate likewise
     * fills rechargeEnd.
     */
    public void setRechargeBeginDate(String rechargeBeginDate) {
        this.rechargeBegin = rechargeBeginDate;
    }

    public void setRechargeEndDate(String rechargeEndDate) {
        this.rechargeEnd = rechargeEndDate;
    }

    public ProtocolBtGameRebateApply(Context context, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v3.content.userRebateGameApply";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = null;

        try {
            // Both branches read "msg" with getString, so a reply without it becomes ERROR. Unlike
            // most protocols here, the caught exception is not printed.
            JSONObject jObj = jsonObject.getJSONObject(mActionName);
            boolean isSuccess = jObj.getBoolean("isSuccess");
            if (isSuccess) {
                String msg = jObj.getString("msg");
                result = new KeyValuePair<Integer, String>(200, msg);
            } else {
                String msg = jObj.getString("msg");
                result = new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            result = ERROR;
        }

        return result;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> treeMap) {
        // The order of these puts does not matter, because TreeMap keeps its keys sorted itself.
        treeMap.put("packageId", packageId);
        treeMap.put("roleName", roleName);
        treeMap.put("roleId", roleId);
        treeMap.put("serverName", serverName);
        treeMap.put("accountType", accountType);
        treeMap.put("ccplayAccount", ccplayAccount);
        treeMap.put("contactAccount", contactAccount);
        treeMap.put("rechargeBegin", rechargeBegin);
        treeMap.put("rechargeEnd", rechargeEnd);
    }

    @Override
    protected boolean needSubsidiary() {
        return true;
    }

}
