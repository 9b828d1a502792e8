/*
 * Edits an existing rebate record, identified by id, under v4.content.modifyRebate. All values
 * come through the constructor. setupKeyValues then sends either a single recharge date or a begin
 * and end range, chosen by whether rechargeDate is zero. The reply becomes 200 or -1 with the
 * server message, or ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * BT游戏返利修改
 */
public class ProtocolBtGameRebateModify extends ProtocolBase {

    public int id;
    public String roleName;
    public String roleId;
    public String serverName;
    /**
     * Zero means no single date and switches the request to the begin/end range.
     */
    public long rechargeDate;
    public String rechargeBegin;
    public String rechargeEnd;

    public ProtocolBtGameRebateModify(Context context, int id, String roleName, String roleId, String serverName, long rechargeDate, String rechargeBegin, String rechargeEnd, IProtocolListener listener) {
        super(context, listener);
        this.id = id;
        this.roleName = roleName;
        this.roleId = roleId;
        this.serverName = serverName;
        this.rechargeDate = rechargeDate;
        this.rechargeBegin = rechargeBegin;
        this.rechargeEnd = rechargeEnd;
        mActionName = "v4.content.modifyRebate";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = null;

        try {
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
        treeMap.put("id", id);
        treeMap.put("roleName", roleName);
        treeMap.put("roleId", roleId);
        treeMap.put("serverName", serverName);
        // For example, rechargeDate 0 with begin "B" and end "E" sends rechargeBegin "B 00:00:00"
        // and rechargeEnd "E 23:59:59", which covers both whole days. Any non-zero value sends
        // only rechargeDate: its decimal digits followed by " 00:00:00".
        if (rechargeDate != 0) {
            treeMap.put("rechargeDate", rechargeDate + " 00:00:00");
        } else {
            // A null begin or end is concatenated as the text "null" rather than left out.
            treeMap.put("rechargeBegin", rechargeBegin + " 00:00:00");
            treeMap.put("rechargeEnd", rechargeEnd + " 23:59:59");
        }
    }

    @Override
    protected boolean needSubsidiary() {
        return true;
    }

}
