/*
 * Claims a coupon tied to a transaction number and its original transaction number, and builds an
 * EntityInspireCouponBean from the reply. Both numbers are fixed at construction and sent as
 * parameters. A success with a results object also calls saveIntradayInspireCouponTimeSaved on
 * ZSUserPreferences. needSubsidiary is overridden to return true for this request, and its effect
 * is decided in ProtocolBase.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityInspireCouponBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.cache.ZSUserPreferences;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 *
 *
 * 领取激励优惠券
 *
 *
 *
 */
public class ProtocolTakeInspireCoupon extends ProtocolBase {

    /** 交易流水号 */
    private String mTransactionNo;
    /** 原交易流水号 */
    private String mOriginalTransactionNo;

    /**
     * 构造方法
     *
     * @param context
     *            Context
     * @param transactionNo
     *            交易流水号
     * @param originalTransactionNo
     *            原交易流水号
     * @param listener
     *            IProtocolListener
     */
    public ProtocolTakeInspireCoupon(Context context, String transactionNo, String originalTransactionNo,IProtocolListener listener) {
        super(context, listener);

        mTransactionNo = transactionNo;
        mOriginalTransactionNo = originalTransactionNo;

        mActionName = "v4.activity.takeInspireCoupon.new";
    }

    @Override
    public Object parseResult(JSONObject jsonObj) {
        KeyValuePair<Integer, Object> result = null;
        try {
            JSONObject actionObj = jsonObj.getJSONObject(mActionName);

            // 成功与否
            boolean isSuccess = actionObj.getBoolean("isSuccess");

            // The preference write happens only when results is an object. A success without one
            // returns 200 with a null value and saves nothing, so callers must null-check the
            // value.
            if (isSuccess) {
                JSONObject items = actionObj.optJSONObject("results");
                if (items != null) {
                    // The bean is built before the preference save. If its constructor throws, the
                    // catch returns ERROR and nothing is saved.
                    EntityInspireCouponBean bean = new EntityInspireCouponBean(items);
                    ZSUserPreferences.getInstance().saveIntradayInspireCouponTimeSaved();
                    result = new KeyValuePair<>(200, bean);
                } else {
                    result = new KeyValuePair<>(200, null);
                }
            } else {
                // On failure msg is required. Without it getString throws and the result is ERROR
                // instead of -1.
                String msg = actionObj.getString("msg");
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
        params.put("transactionNo", mTransactionNo);
        params.put("originalTransactionNo", mOriginalTransactionNo);
    }

    /**
     * Among the protocols in this package, only this one overrides needSubsidiary, making it
     * return true.
     */
    @Override
    protected boolean needSubsidiary() {
        return true;
    }
}
