/*
 * Creates a custom in-app purchase order through "v3.sdk.createCustomBuyOrder" and links each
 * order to the one before it. The constructor reads the transaction number saved by the last
 * successful order, setupKeyValues sends it as previousTransactionNo, and parseResult saves the
 * new order's tn for the next instance. The result is 200 with an EntityOrderInfoBean, -1 with the
 * server's msg, or ERROR on any exception.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.ActivityDataUtils;
import com.garnorio.ccsdk.SdkOrderInfo;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 创建内购订单
 */
public class ProtocolCreateBuyOrder extends ProtocolBase {

    private SdkOrderInfo mOrderInfo;
    // 上一次购买的tn
    private String mPreTn;

    public ProtocolCreateBuyOrder(Context context, SdkOrderInfo sdkOrderInfo, IProtocolListener protocolListener) {
        super(context, protocolListener);
        mOrderInfo = sdkOrderInfo;
        mActionName = "v3.sdk.createCustomBuyOrder";
        // The previous tn is read only once, here; a tn saved later by another order does not
        // change what this instance sends.
        mPreTn = ActivityDataUtils.getPayTn(context);
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        KeyValuePair<Integer, Object> result;

        try {
            // 解析results
            jsonObject = jsonObject.getJSONObject(mActionName);
            // 解析数据
            if (jsonObject.getBoolean("isSuccess")) {
                // 获取results下数据
                jsonObject = jsonObject.getJSONObject("results");
                // 解析数据
                EntityOrderInfoBean orderInfoBeanInfo = new EntityOrderInfoBean(jsonObject);
                // 记录本次购买的tn，购买下一件商品使用
                ActivityDataUtils.writePayTn(mContext, orderInfoBeanInfo.tn);
                // 构建result
                result = new KeyValuePair<Integer, Object>(200, orderInfoBeanInfo);
            } else {
                String info = jsonObject.getString("msg");
                result = new KeyValuePair<Integer, Object>(-1, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }

        return result;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> map) {
        map.put("partnerTransactionNo", mOrderInfo.transactionNo);
        // Quantity is fixed at 1 for every order.
        map.put("quantity", 1);
        // TextUtils.isEmpty covers both null and "", so an order with no saved previous tn omits
        // previousTransactionNo.
        if (!TextUtils.isEmpty(mPreTn)) {
            map.put("previousTransactionNo", mPreTn);
        }
        map.put("productId", mOrderInfo.productId);
        map.put("partner_ext", mOrderInfo.ext);
        map.put("productName", mOrderInfo.productTitle);
        map.put("custom_amount", mOrderInfo.orderAmount);

    }

    @Override
    protected boolean needSubsidiary() {
        return true;
    }
}
