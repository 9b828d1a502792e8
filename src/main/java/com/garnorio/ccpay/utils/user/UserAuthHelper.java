/*
 * Refreshes the user-center profile through a network request and then tells the optional listener
 * the outcome. On success it first triggers a game-time sync when a countdown is running or the
 * current auth record is not adult.
 */
package com.garnorio.ccpay.utils.user;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolUserCenterProfile;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.gametime.SyncGameTimeHelper;

public class UserAuthHelper {

    /**
     * volatile lets the double-checked getInstance publish one fully built instance across
     * threads.
     */
    private static volatile UserAuthHelper sInstance;

    public static UserAuthHelper getInstance() {
        if (sInstance == null) {
            synchronized (UserAuthHelper.class) {
                if (sInstance == null) {
                    sInstance = new UserAuthHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 刷新用户中心资料
     */
    public void loadUserCenterProfile() {
        loadUserCenterProfile(null);
    }

    /**
     * 刷新用户中心资料，成功后按需同步游戏时长
     */
    public void loadUserCenterProfile(LoadUserCenterProfileListener listener) {
        // The request uses the Application from SDK, so it does not depend on a caller's context.
        ProtocolUserCenterProfile userCenterProfile = new ProtocolUserCenterProfile(SDK.getInstance().getApplication(), new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                // A running countdown always triggers a sync; otherwise the auth record decides,
                // so an adult with no countdown skips the sync.
                if (SyncGameTimeHelper.getInstance().isGameCountDownTimerRunning()) {
                    SyncGameTimeHelper.getInstance().syncGameTime();
                } else {
                    EntityAuthBean authBean = SDK.getInstance().getEntityAuthBean();
                    if (!authBean.isAdult()) {
                        SyncGameTimeHelper.getInstance().syncGameTime();
                    }
                }

                // The listener is told of success only after the sync call returns; it is
                // optional, and with a null listener the refresh runs silently.
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                if (listener != null) {
                    listener.onFailure(errMsg);
                }
            }
        });
        userCenterProfile.postRequest();
    }

    public interface LoadUserCenterProfileListener {
        void onSuccess();

        void onFailure(String errMsg);
    }
}
