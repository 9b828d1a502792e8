/*
 * Fetches the user-center profile under action v3.sdk.profile with no extra request fields and
 * parses it into an EntityUserCenterBean. On success, parseResult also sets the user id from SDK,
 * optionally forwards the bean to UserCenterProfileObserver, and may stop the game-time countdown.
 * The result is 200 with the bean, -1 with msg on failure, or ERROR if parsing throws.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.bean.EntityUserCenterBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.observers.UserCenterProfileObserver;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.gametime.SyncGameTimeHelper;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * <p>
 * 用户中心信息
 */
public class ProtocolUserCenterProfile extends ProtocolBase {
    /**
     * Set only through the three-argument constructor; while false, the observer is not told of
     * new profiles.
     */
    private boolean mNeedNotify = false;

    public ProtocolUserCenterProfile(Context context, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v3.sdk.profile";
    }

    public ProtocolUserCenterProfile(Context context, boolean needNotify, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v3.sdk.profile";
        mNeedNotify = needNotify;
    }

    @Override
    public Object parseResult(JSONObject object) {
        KeyValuePair pair = null;

        try {
            JSONObject tmpObj = object.getJSONObject(mActionName);
            boolean isSuccess = tmpObj.getBoolean("isSuccess");
            if (isSuccess) {
                JSONObject item = tmpObj.getJSONObject("results");
                EntityUserCenterBean entityUserCenterBean = new EntityUserCenterBean(item);
                // Set from the SDK's current user id after the bean is built, replacing whatever
                // the bean's constructor put there.
                entityUserCenterBean.user_id = SDK.getInstance().getUserId();

                if(mNeedNotify) {
                    UserCenterProfileObserver.getInst().onUserCenterProfile(entityUserCenterBean);
                }

                EntityAuthBean bean = SDK.getInstance().getEntityAuthBean();
                // The condition groups as isAdult() or (overseas and not showUserAuth()). For
                // example, an overseas non-adult with showUserAuth false cancels the countdown,
                // while a null auth bean leaves it running.
                if (bean != null && (bean.isAdult() || bean.overseas && !bean.showUserAuth())) {
                    SyncGameTimeHelper.getInstance().cancelCountDown();
                }

                pair = new KeyValuePair<Integer, Object>(200, entityUserCenterBean);
            } else {
                String tip = tmpObj.getString("msg");
                pair = new KeyValuePair<Integer, Object>(-1, tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
            pair = ERROR;
        }
        return pair;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kvs) {
    }

    @Override
    protected boolean needSubsidiary() {
        return true;
    }
}
