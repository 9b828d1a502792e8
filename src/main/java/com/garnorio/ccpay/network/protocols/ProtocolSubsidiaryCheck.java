/*
 * Asks the server to check one sub-account by its ID and reduces the reply to pass or fail.
 * Success yields 200 with Boolean true and uses nothing from results. Failure yields -1 with the
 * server message, and a malformed reply yields ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 *
 *
 * 获取校验副账号接口
 *
 *
 *
 */
public class ProtocolSubsidiaryCheck extends ProtocolBase {

    /**
     * The ID is kept as a string and sent unchanged under accountId.
     */
    private String mSubsidiaryId;

    /**
     * 构造方法
     *
     * @param context
     *            Context
     * @param subsidiaryId
     *            副账号ID
     * @param listener
     *            IProtocolListener
     */
    public ProtocolSubsidiaryCheck(Context context, String subsidiaryId, IProtocolListener listener) {
        super(context, listener);

        mSubsidiaryId = subsidiaryId;
        mActionName = "v3.sub.account.check";
    }

    @Override
    public Object parseResult(JSONObject jsonObj) {
        KeyValuePair<Integer, Object> result = null;
        try {
            JSONObject actionObj = jsonObj.getJSONObject(mActionName);

            // 成功与否
            boolean isSuccess = actionObj.getBoolean("isSuccess");

            // msg is read only when isSuccess is false. If it is missing there, getString throws
            // and the result becomes ERROR instead of -1.
            if (isSuccess) {
                // 成功
                result = new KeyValuePair<Integer, Object>(200, true);
            } else {
                // 失败
                String msg = actionObj.getString("msg");
                result = new KeyValuePair<Integer, Object>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }
        return result;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> params) {

        params.put("accountId", mSubsidiaryId);
    }
}
