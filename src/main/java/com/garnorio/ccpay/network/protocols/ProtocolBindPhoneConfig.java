/*
 * Requests the bind-phone configuration under v4.sdk.getBindPhoneConfig, adding no request fields
 * of its own, and parses the reply into a KeyValuePair. Success yields 200 with an
 * EntityBindPhoneConfig built from "results", or 200 with null when "results" is absent. A failure
 * flag yields -1 with the message, and any parse error yields ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityBindPhoneConfig;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.Logger;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取绑定手机配置接口
 */
public class ProtocolBindPhoneConfig extends ProtocolBase {


    public ProtocolBindPhoneConfig(Context context, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v4.sdk.getBindPhoneConfig";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        Object result = null;

        try {
            if (jsonObject != null) {

                Logger.d("获取主动登录是否绑定手机号===============获取到结果===> " + jsonObject);
            }
            // msg is read with getString before the success flag is checked. A reply without "msg"
            // therefore becomes ERROR even when isSuccess is true.
            JSONObject jObj = jsonObject.getJSONObject(mActionName);
            String msg = jObj.getString("msg");
            boolean isSuccess =jObj.getBoolean("isSuccess");


            if (isSuccess) {
                // optJSONObject returns null instead of throwing, so listeners must handle a 200
                // pair whose value is null.
                JSONObject jsonObject1 = jObj.optJSONObject("results");
                if(jsonObject1 != null)
                {
                    EntityBindPhoneConfig entityUserBindPhone = new EntityBindPhoneConfig(jsonObject1);
                    result = new KeyValuePair<Integer, EntityBindPhoneConfig>(200, entityUserBindPhone);
                }
                else
                {
                    result = new KeyValuePair<Integer, EntityBindPhoneConfig>(200, null);
                }



            } else {


                result = new KeyValuePair<Integer, String>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }

        return result;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> treeMap) {

    }
}
