/*
 * Runs the flash-status check without sending any parameters of its own. On success it wraps the
 * results object in an EntityUserCheckFlashStatusBean and returns it with code 200. Nothing is
 * stored locally. A failed reply yields -1 with the server msg, and a JSON error keeps ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityUserCheckFlashStatusBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 使用闪验登录前的预验证接口
 */

public class ProtocolLoginCheckFlashStatus extends ProtocolBase {

    public ProtocolLoginCheckFlashStatus(Context context, IProtocolListener protocolLisener) {
        super(context, protocolLisener);
        // 接口名
        mActionName = "v3.user.sdk.checkFlashStatus";
    }

    /**
     * Adds no parameters to kv.
     */
    @Override
    public void setupKeyValues(TreeMap<String, Object> kv) {
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = ERROR;
        try {
            JSONObject jsonObj = jsonObject.getJSONObject(mActionName);
            if (jsonObj.getBoolean("isSuccess")) {
                // 成功
                JSONObject jObj = jsonObj.getJSONObject("results");
                if (jObj != null) {
                    EntityUserCheckFlashStatusBean bean = new EntityUserCheckFlashStatusBean(jObj);
                    // The bean is handed back as built; unlike the login protocols, nothing is
                    // saved here.
                    result = new KeyValuePair<Integer, EntityUserCheckFlashStatusBean>(200, bean);
                }
            } else {
                // 失败
                String msg = jsonObj.getString("msg");
                result = new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
