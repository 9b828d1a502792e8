/*
 * Creates a sub-account with the given name. On success it returns the new account, built from the
 * reply's results object, as an EntitySubsidiary. The name is fixed at construction and sent as
 * accountName. A failure carries -1 and the server message, and a malformed reply gives ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntitySubsidiary;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 *
 *
 * 添加副账号接口
 *
 *
 *
 */
public class ProtocolSubsidiaryAdd extends ProtocolBase {

    private String name;

    /**
     * 构造方法
     *
     * @param context
     *            Context
     * @param name
     *            账号名称
     * @param listener
     *            IProtocolListener
     */
    public ProtocolSubsidiaryAdd(Context context, String name, IProtocolListener listener) {
        super(context, listener);

        this.name = name;
        mActionName = "v3.sub.account.add";
    }

    @Override
    public Object parseResult(JSONObject jsonObj) {
        KeyValuePair<Integer, Object> result = null;
        try {
            JSONObject actionObj = jsonObj.getJSONObject(mActionName);

            // 成功与否
            boolean isSuccess = actionObj.getBoolean("isSuccess");

            // getJSONObject throws if results is missing or not an object, and any exception from
            // the EntitySubsidiary constructor also lands in the catch. So a success without
            // usable results returns ERROR rather than 200. msg is read only on failure, so a
            // successful reply need not include it.
            if (isSuccess) {
                // 成功
                EntitySubsidiary bean = new EntitySubsidiary(actionObj.getJSONObject("results"));
                result = new KeyValuePair<Integer, Object>(200, bean);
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

        params.put("accountName", name);
    }
}
