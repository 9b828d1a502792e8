/*
 * Requests the user configuration for a package id under action v4.sdkUser.getConfig and wraps the
 * results in an EntityUserConfig.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityUserConfig;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 用户配置
 *
 */
public class ProtocolUserConfig extends ProtocolBase {

    // 主体id
    private int mPackageId;

    public ProtocolUserConfig(Context context, int packageId, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v4.sdkUser.getConfig";
        mPackageId = packageId;
    }

    /**
     * Returns 200 with the config on success and -1 with msg on failure. A missing results or msg
     * field, or any other parsing error, falls through to the final ERROR.
     */
    @Override
    public Object parseResult(JSONObject object) {

        try {
            JSONObject tmpObj = object.getJSONObject(mActionName);
            boolean isSuccess = tmpObj.getBoolean("isSuccess");
            if (isSuccess) {
                JSONObject item = tmpObj.getJSONObject("results");
                if (item != null) {
                    EntityUserConfig userConfig = new EntityUserConfig(item);
                    return new KeyValuePair<Integer, Object>(200, userConfig);
                }
            } else {
                String tip = tmpObj.getString("msg");
                return new KeyValuePair<Integer, Object>(-1, tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ERROR;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kvs) {
        // The package id is the only request field.
        kvs.put("packageId", mPackageId);
    }
}
