/*
 * Fetches the user's sub-accounts with no extra parameters and returns them as a list of
 * EntitySubsidiary, flagging at most one as the recent login. A success reply with no results
 * array still returns 200 with an empty list. Any item that cannot be parsed discards the whole
 * list and returns ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.EntitySubsidiary;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 *
 * 游戏子账号
 *
 *
 *
 */
public class ProtocolSubsidiaryList extends ProtocolBase {

    public ProtocolSubsidiaryList(Context context, IProtocolListener listener) {
        super(context, listener);

        mActionName = "v3.sub.account.accountList";
    }

    @Override
    public Object parseResult(JSONObject jsonObj) {
        KeyValuePair<Integer, Object> result = null;
        try {
            JSONObject actionObj = jsonObj.getJSONObject(mActionName);
            // 成功与否
            boolean isSuccess = actionObj.getBoolean("isSuccess");

            if (isSuccess) {
                // 成功
                List<EntitySubsidiary> beanList = new ArrayList<>();
                JSONArray items = actionObj.optJSONArray("results");
                // optJSONArray returns null when results is missing or not an array, which leaves
                // beanList empty.
                if (items != null) {
                    // 仅标记第一个有最近登录时间的账号
                    boolean isRecentItem = false;
                    for (int i = 0; i < items.length(); i++) {
                        // getJSONObject(i) throws if an element is not an object, discarding the
                        // accounts already parsed and returning ERROR.
                        EntitySubsidiary bean = new EntitySubsidiary(items.getJSONObject(i));
                        // isRecentItem latches on the first account whose recentLoginTime is
                        // non-empty, so later accounts with times are not flagged here. For
                        // example, with times empty, A and B in that order, only the second item
                        // is marked.
                        if (!isRecentItem && !TextUtils.isEmpty(bean.recentLoginTime)) {
                            bean.recentLogin = true;
                            isRecentItem = true;
                        }
                        beanList.add(bean);
                    }
                }
                result = new KeyValuePair<Integer, Object>(200, beanList);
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
    }
}
