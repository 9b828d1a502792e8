/*
 * Requests the recharge pop-up config with no parameters and turns the reply into an
 * EntityRechargeConfig. A successful reply that carries a results object gives 200 with the
 * config. A failed reply, or a successful one without that object, gives -1 with the server msg. A
 * JSON error keeps ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityRechargeConfig;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 小额充值弹窗配置接口
 */
public class ProtocolLittleRechargeConfig extends ProtocolBase {

    public ProtocolLittleRechargeConfig(Context context, IProtocolListener protocolLisener) {
        super(context, protocolLisener);
        // 接口名
        mActionName = "v3.rechargePop.config";
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kv) {
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = ERROR;
        try {
            JSONObject jsonObj = jsonObject.getJSONObject(mActionName);
            // msg is read before isSuccess, so a reply lacking msg ends as ERROR even when it
            // succeeded.
            String mess = jsonObj.getString("msg");
            if (jsonObj.getBoolean("isSuccess")) {
                // 成功
                JSONObject jObj = jsonObj.optJSONObject("results");
                if (jObj != null) {
                    EntityRechargeConfig config = new EntityRechargeConfig(jObj);
                    return new KeyValuePair<>(200, config);
                }
            }
            // 失败或没有配置数据
            result = new KeyValuePair<>(-1, mess);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
