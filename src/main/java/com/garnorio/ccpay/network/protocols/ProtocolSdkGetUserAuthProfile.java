/*
 * Fetches the current user's identity verification profile and writes it into the shared
 * EntityAuthBean held by the SDK singleton instead of returning it. The request adds no parameters
 * of its own. On success the result is code 200 with an empty string, so callers read the updated
 * bean from SDK.getInstance() afterwards.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.sdk.SDK;

import java.util.TreeMap;

import org.json.JSONObject;

public class ProtocolSdkGetUserAuthProfile extends ProtocolBase {
    public ProtocolSdkGetUserAuthProfile(Context context, IProtocolListener listener) {
        super(context, listener);

        mActionName = "v3.sdk.getUserAuthProfile";
    }

    @Override
    public Object parseResult(JSONObject jsonObj) {
        KeyValuePair<Integer, Object> result = null;
        try {
            JSONObject actionObj = jsonObj.getJSONObject(mActionName);
            // code is read before the success check, so a reply without an integer code throws and
            // returns ERROR even when isSuccess is true. On failure this server code, not -1,
            // becomes the result key.
            int code = actionObj.getInt("code");
            // 成功与否
            boolean isSuccess = actionObj.getBoolean("isSuccess");

            if (isSuccess) {
                // 成功
                JSONObject items = actionObj.getJSONObject("results");

                // Fields are written into the existing bean one by one. The opt getters substitute
                // empty strings, 0 or false for missing values, so absent fields overwrite earlier
                // data with those defaults.
                EntityAuthBean bean = SDK.getInstance().getEntityAuthBean();
                bean.userName = items.optString("realName");
                bean.userCard = items.optString("idCardNumber");
                // uploadIcon is true only when uploadPhotoFlag is exactly 1. A flag of 0 or 2, or
                // a missing flag (read as 0), gives false.
                bean.uploadIcon = items.optInt("uploadPhotoFlag")==1;
                bean.overseas = items.optBoolean("overseas");
                bean.photoUrl = items.optString("idPhotoUrl");
                bean.withSelfPhotoUrl = items.optString("idWithSelfPhotoUrl");
                bean.userAuthStatus = items.optString("status");
                result = new KeyValuePair<>(200, "");
            } else {
                // 失败
                String msg = actionObj.optString("msg");
                result = new KeyValuePair<>(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }

        return result;
    }

    /**
     * No request-specific parameters are added for this action.
     */
    @Override
    public void setupKeyValues(TreeMap<String, Object> params) {
    }
}
