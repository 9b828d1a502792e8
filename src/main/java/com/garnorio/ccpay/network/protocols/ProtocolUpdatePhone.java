/*
 * Sends a phone-number change under action v3.user.updatePhone and turns the reply into a
 * KeyValuePair. The constructor stores the old and new numbers with their codes. setupKeyValues
 * copies them into the request map, and parseResult reads the reply object found under
 * mActionName.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 变更手机号接口
 *
 */
public class ProtocolUpdatePhone extends ProtocolBase {

    private String mOldPhone;
    private String mOldCode;
    private String mNewPhone;
    private String mNewCode;

    public ProtocolUpdatePhone(Context context, String oldPhone, String oldCode, String newPhone, String newCode, IProtocolListener listener) {
        super(context, listener);
        mOldPhone = oldPhone;
        mOldCode = oldCode;
        mNewPhone = newPhone;
        mNewCode = newCode;
        mActionName = "v3.user.updatePhone";
    }

    /**
     * On success the result is 200 with msg. On failure it is the numeric code with msg, except
     * code 1009, whose value is the results object as a JSON string. The code is read before
     * isSuccess is checked, so a reply without code, or a failure whose code is not numeric, ends
     * in the catch and returns ERROR.
     */
    @Override
    public Object parseResult(JSONObject object) {
        KeyValuePair pair;
        try {
            JSONObject tmpObj = object.getJSONObject(mActionName);
            String msg = tmpObj.getString("msg");
            String code = tmpObj.getString("code");
            boolean isSuccess = tmpObj.getBoolean("isSuccess");
            if (isSuccess) {
                pair = new KeyValuePair<Integer, Object>(200, msg);
            } else {
                int intCode = Integer.valueOf(code);
                if (intCode == 1009) {
                    JSONObject item = tmpObj.getJSONObject("results");
                    pair = new KeyValuePair<Integer, Object>(intCode, item.toString());
                } else {
                    pair = new KeyValuePair<Integer, Object>(intCode, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            pair = ERROR;
        }
        return pair;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kvs) {
        // The old number and its code are sent only when an old number was given; the new pair is
        // sent every time.
        if (mOldPhone != null) {
            kvs.put("old_phone", mOldPhone);
            kvs.put("old_validate_code", mOldCode);
        }
        kvs.put("new_phone", mNewPhone);
        kvs.put("new_validate_code", mNewCode);
    }
}
