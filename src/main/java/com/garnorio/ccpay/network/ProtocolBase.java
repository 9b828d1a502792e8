package com.garnorio.ccpay.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.garnorio.android.http.RequestParams;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.AsyncRun;
import com.garnorio.ccpay.utils.HttpConstants;
import com.garnorio.ccpay.utils.Logger;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * One call to the platform server. A request posts "data" = {"action": mActionName, "params": {...}}
 * to HttpConstants.BUS_API; the answer is {mActionName: {isSuccess, msg, results}}, which
 * parseResult turns into ERROR or a KeyValuePair (first 200 for success).
 */
public abstract class ProtocolBase extends IRequest {

    public static final KeyValuePair ERROR = new KeyValuePair<Integer, String>(-1, "网络请求错误");

    protected Context mContext;
    protected IProtocolListener mListener;
    protected String mActionName;
    /** Message of the last answer. */
    public String msg;

    public ProtocolBase(Context context, IProtocolListener listener) {
        mContext = context;
        mListener = listener;
    }

    public abstract void setupKeyValues(TreeMap<String, Object> kv);

    public abstract Object parseResult(JSONObject jsonObject);

    protected boolean needUserInfo() {
        return true;
    }

    protected boolean needSubsidiary() {
        return false;
    }

    public boolean isUseSynchronousMode() {
        return false;
    }

    public boolean isNeedHeader() {
        return true;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    public JSONObject generateParams() {
        TreeMap<String, Object> kv = new TreeMap<>();
        SDK sdk = SDK.getInstance();
        kv.put("packageId", sdk.getAppId());
        if (needUserInfo() && sdk.isLogin()) {
            kv.put("user_id", sdk.getUserId());
        }
        if (needSubsidiary() && sdk.isLogin()) {
            kv.put("subsidiary_id", sdk.getSubsidiaryId());
        }
        setupKeyValues(kv);
        JSONObject data = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            for (Map.Entry<String, Object> entry : kv.entrySet()) {
                params.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            data.put("action", mActionName);
            data.put("params", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public void postRequest() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("data", generateParams().toString());
        HttpClientInst.getIns().post(mContext, HttpConstants.BUS_API, requestParams, isUseSynchronousMode(), isNeedHeader(), new OnRequestAction<String>() {
            @Override
            public void onStart() {
                if (mListener != null) {
                    mListener.onStart();
                }
            }

            @Override
            public void onSuccess(EntityRequestBean entityRequestBean, String data) {
                Object result = ERROR;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    msg = jsonObject.getJSONObject(mActionName).optString("msg");
                    result = parseResult(jsonObject);
                } catch (Exception e) {
                    Logger.i("ProtocolBase", mActionName, e.toString());
                }
                if (mListener == null) {
                    return;
                }
                if (result instanceof KeyValuePair && Integer.valueOf(200).equals(((KeyValuePair) result).first)) {
                    mListener.onSuccess(result);
                } else {
                    KeyValuePair pair = result instanceof KeyValuePair ? (KeyValuePair) result : ERROR;
                    String errMsg = pair == ERROR && !TextUtils.isEmpty(msg) ? msg : String.valueOf(pair.second);
                    mListener.onFailure(pair.first instanceof Integer ? (Integer) pair.first : -1, errMsg);
                }
            }

            @Override
            public void onFailure(int statusCode, String resMsg) {
                if (mListener != null) {
                    mListener.onFailure(statusCode, resMsg);
                }
            }

            @Override
            public void onFinish() {
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        });
    }

    @Override
    public boolean execute() throws Exception {
        postRequest();
        return true;
    }

    /** Base64 of the UTF-8 bytes, as the X-Client-Event header and stored values carry them. */
    public static String encode(String text) throws Exception {
        return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
    }

    /** Reverse of encode; null when the text is not what encode writes. */
    public static String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
