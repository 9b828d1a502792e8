/*
 * Resets a password using a phone number and the verification code sent to it, then clears a
 * stored login token on success. All three inputs are fixed at construction and copied unchanged
 * into the parameter map. Unlike ProtocolResetPassword, the new password is put in as given rather
 * than passed through encode.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.cache.ZFPreferences;

import java.util.TreeMap;

import org.json.JSONObject;

public class ProtocolResetPasswordByPhone extends ProtocolBase {

    private String mCode;
    private String mPhone;
    private String mNewPwd;

    public ProtocolResetPasswordByPhone(Context context, String phone, String code, String newPwd, IProtocolListener listener) {
        super(context, listener);
        mPhone = phone;
        mCode = code;
        mNewPwd = newPwd;

        mActionName = "v3.user.resetPasswordByPhone";
    }

    @Override
    public Object parseResult(JSONObject jsonObj) {
        KeyValuePair<Integer, Object> result = null;
        try {
            JSONObject actionObj = jsonObj.getJSONObject(mActionName);

            // 成功与否
            String msg = actionObj.getString("msg");
            // msg is read before isSuccess, so a reply with no msg returns ERROR even when the
            // call succeeded.
            boolean isSuccess = actionObj.getBoolean("isSuccess");

            if (isSuccess) {
                // Only the success branch touches the token, replacing it with an empty string.
                ZFPreferences.getInstance().saveLoginByShanyanToken("");
                // 成功
                result = new KeyValuePair<>(200, msg);
            } else {
                // 失败
                result = new KeyValuePair<>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }
        return result;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> params) {
        // A null constructor argument is stored in the TreeMap as a null value under its key,
        // since TreeMap accepts null values.
        params.put("phone", mPhone);
        params.put("validate_code", mCode);
        params.put("new_password", mNewPwd);
    }
}
