/*
 * Sends the request that claims today's welfare-card reward, optionally of one type, and turns the
 * reply into a code and message pair.
 */
package com.garnorio.ccpay.network.protocols.welfare;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

public class ProtocolWelfareDailyRewardTake extends ProtocolBase {

    /** 账号币 */
    public static final String TYPE_COIN = "coin";
    /** 代金券 */
    public static final String TYPE_COUPON = "coupon";

    /**
     * TYPE_COIN and TYPE_COUPON are the values defined here; a null or empty type leaves the
     * "type" parameter out of the request entirely.
     */
    private String type;

    public ProtocolWelfareDailyRewardTake(Context context, String type, IProtocolListener listener) {
        super(context, listener);
        mActionName = "user.welfareCard.receiveByToday";
        this.type = type;
    }

    @Override
    public Object parseResult(JSONObject resultObj) {
        // Starts as ERROR, so a reply missing the action object, msg or isSuccess throws and still
        // returns ERROR; otherwise the code is 200 on success or -1 on failure, and both carry the
        // server's msg.
        KeyValuePair kv = ERROR;
        try {
            JSONObject tmpObj = resultObj.getJSONObject(mActionName);
            String msg = tmpObj.getString("msg");
            boolean boolSuccess = tmpObj.getBoolean("isSuccess");
            if (boolSuccess) {
                kv = new KeyValuePair<>(200, msg);
            }
            else {
                kv = new KeyValuePair<>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kv;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kvMap) {
        if (!TextUtils.isEmpty(type)){
            kvMap.put("type", type);
        }
    }
}
