/*
 * Requests the detail of one rebate by its id, sent under the key id. parseResult wraps the
 * results object in an EntityRebateBean and returns 200 with it, or -1 with the server message
 * when isSuccess is false.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityRebateBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

public class ProtocolGameRebateDetail extends ProtocolBase {
    private int id;

    public ProtocolGameRebateDetail(Context context, int id, IProtocolListener l) {
        super(context, l);
        this.id = id;
        mActionName = "v4.content.rebateDetail";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> keyValues) {
        keyValues.put("id", id);
    }

    @Override
    public Object parseResult(JSONObject result) {
        try {
            JSONObject tmpObj = result.getJSONObject(mActionName);
            if (tmpObj.getBoolean("isSuccess")) {
                EntityRebateBean entityRebateActivityBean = null;
                // When results is absent or not an object, the success pair carries null, so
                // callers must check the value as well as the code.
                if (tmpObj.optJSONObject("results")!=null){
                    entityRebateActivityBean = new EntityRebateBean(tmpObj.optJSONObject("results"));
                }
                return new KeyValuePair<Integer, Object>(200, entityRebateActivityBean);
            } else {
                // msg is read only on the failure path, so a failed reply with no msg becomes
                // ERROR.
                String msg = tmpObj.getString("msg");
                return new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR;
        }
    }
}
