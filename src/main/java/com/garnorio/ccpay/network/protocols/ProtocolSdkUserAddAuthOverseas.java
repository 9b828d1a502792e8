/*
 * Submits an overseas identity record made of a real name, an ID card number and two photo URLs.
 * The four fields are filled through chainable setters after construction and copied into the
 * parameters by setupKeyValues. Any setter that is not called leaves its key mapped to null.
 * parseResult returns 200 with the server message on success, and the server's own code with the
 * message on failure.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

public class ProtocolSdkUserAddAuthOverseas extends ProtocolBase {

    /**
     * These fields are package-private and start as null. Each maps one-to-one to a request key in
     * setupKeyValues.
     */
    String realName,id_card_number,id_photo_url,id_with_self_photo_url;

    public ProtocolSdkUserAddAuthOverseas(Context context, IProtocolListener listener) {
        super(context, listener);

        mActionName = "v3.sdkUser.addAuthOverseas";
    }

    public ProtocolSdkUserAddAuthOverseas setId_card_number(String id_card_number) {
        this.id_card_number = id_card_number;
        return this;
    }

    public ProtocolSdkUserAddAuthOverseas setId_photo_url(String id_photo_url) {
        this.id_photo_url = id_photo_url;
        return this;
    }

    public ProtocolSdkUserAddAuthOverseas setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public ProtocolSdkUserAddAuthOverseas setId_with_self_photo_url(String id_with_self_photo_url) {
        this.id_with_self_photo_url = id_with_self_photo_url;
        return this;
    }

    @Override
    public Object parseResult(JSONObject jsonObj) {
        KeyValuePair<Integer, Object> result = null;
        try {
            JSONObject actionObj = jsonObj.getJSONObject(mActionName);
            // code and msg are both required. If either is missing, parsing throws before
            // isSuccess is checked and yields ERROR.
            int code = actionObj.getInt("code");
            String msg = actionObj.getString("msg");
            // 成功与否
            boolean isSuccess = actionObj.getBoolean("isSuccess");

            if (isSuccess) {
                result = new KeyValuePair<>(200, msg);
            } else {
                // 失败
                result = new KeyValuePair<>(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }

        return result;
    }


    @Override
    public void setupKeyValues(TreeMap<String, Object> params) {
        // realName is sent as real_name; the other three fields use their own names as keys.
        params.put("real_name", realName);
        params.put("id_card_number", id_card_number);
        params.put("id_photo_url", id_photo_url);
        params.put("id_with_self_photo_url", id_with_self_photo_url);
    }
}
