/*
 * Sends a password change under action v3.user.updatePassword with the old and new passwords given
 * to the constructor. The reply becomes a KeyValuePair: 200 with msg on success, -1 with msg on
 * failure, and ERROR when the reply cannot be read.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.cache.ZFPreferences;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 变更密码接口
 *
 */
public class ProtocolUpdatePwd extends ProtocolBase {

    private String mOldPwd;
    private String mNewPwd;

    public ProtocolUpdatePwd(Context context, String oldPwd, String newPwd, IProtocolListener listener) {
        super(context, listener);
        mOldPwd = oldPwd;
        mNewPwd = newPwd;
        mActionName = "v3.user.updatePassword";
    }

    @Override
    public Object parseResult(JSONObject object) {
        KeyValuePair pair;
        try {
            JSONObject tmpObj = object.getJSONObject(mActionName);
            // msg is required even on success; a reply without it falls to the catch and yields
            // ERROR.
            String msg = tmpObj.getString("msg");
            boolean isSuccess = tmpObj.getBoolean("isSuccess");

            if (isSuccess) {
                // Only on success, the value kept through saveLoginByShanyanToken is overwritten
                // with an empty string before the result is built.
                ZFPreferences.getInstance().saveLoginByShanyanToken("");
                pair = new KeyValuePair<Integer, Object>(200, msg);
            } else {
                pair = new KeyValuePair<Integer, Object>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pair = ERROR;
        }
        return pair;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kvs) {
        kvs.put("old_password", mOldPwd);
        kvs.put("new_password", mNewPwd);
    }
}
