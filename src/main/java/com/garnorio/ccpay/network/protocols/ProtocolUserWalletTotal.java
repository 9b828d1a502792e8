/*
 * Fetches the user's wallet total and adds no request arguments. parseResult returns the
 * ccplay_money string from the results object with code 200, -1 with the server message on
 * failure, or ERROR when parsing throws.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 用户钱包
 *
 */
public class ProtocolUserWalletTotal extends ProtocolBase {

    public ProtocolUserWalletTotal(Context context, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v3.userWallet.total";
    }

    @Override
    public Object parseResult(JSONObject result) {
        KeyValuePair mapResult = null;
        try {
            JSONObject tmpObj = result.getJSONObject(mActionName);
            // msg is read before the success check, so a reply without msg falls to ERROR even
            // when isSuccess is true.
            String msg = tmpObj.getString("msg");

            if (tmpObj.getBoolean("isSuccess")) {
                JSONObject results = tmpObj.getJSONObject("results");
                // The total is kept as the raw string the server sent, and no numeric conversion
                // happens here.
                String walletTotal = results.getString("ccplay_money");
                mapResult = new KeyValuePair(200, walletTotal);
            } else {
                mapResult = new KeyValuePair(-1, msg);
            }

        } catch (Exception e) {
            // json解析异常
            e.printStackTrace();
            mapResult = ERROR;
        }
        return mapResult;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> argsMap) {

    }
}
