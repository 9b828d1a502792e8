/*
 * Syncs the remaining game time for a package under action v4.sdkUser.syncGameTime and parses the
 * reply into an EntityUserSyncGameTime. mFlag decides which time value, if any, is sent.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityUserSyncGameTime;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 同步游戏时长
 *
 */
public class ProtocolUserSyncGameTime extends ProtocolBase {

    /**
     * Values for the flag argument; setupKeyValues treats any other value like
     * FLAG_SYNC_GAME_TIME.
     */
    public static final int FLAG_INIT_GAME_TIME = 0;
    public static final int FLAG_SYNC_GAME_TIME = 1;
    public static final int FLAG_GAME_TIME_OVER = 2;

    // 主体id
    private int mPackageId;
    // 游戏时长
    private int mSurplusTime;
    // 请求标记。0:初始化游戏 1:同步游戏时长 2:游戏时间已时
    private int mFlag;

    public ProtocolUserSyncGameTime(Context context, int packageId, int surplusTime, int flag, IProtocolListener listener) {
        super(context, listener);
        mActionName = "v4.sdkUser.syncGameTime";
        mFlag = flag;
        mPackageId = packageId;
        mSurplusTime = surplusTime;
    }

    @Override
    public Object parseResult(JSONObject object) {

        try {
            JSONObject tmpObj = object.getJSONObject(mActionName);
            // msg is read before isSuccess, so a reply lacking it returns ERROR even on success;
            // an ordinary failure returns -1 with msg.
            String msg = tmpObj.getString("msg");
            boolean isSuccess = tmpObj.getBoolean("isSuccess");
            if (isSuccess) {
                JSONObject item = tmpObj.getJSONObject("results");
                if (item != null) {
                    EntityUserSyncGameTime syncGameTime = new EntityUserSyncGameTime(item);
                    return new KeyValuePair<Integer, Object>(200, syncGameTime);
                }
            } else {
                return new KeyValuePair<Integer, Object>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ERROR;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> kvs) {
        kvs.put("packageId", mPackageId);
        // FLAG_INIT_GAME_TIME sends only packageId. FLAG_GAME_TIME_OVER overwrites the stored time
        // with 0 before sending it, so flag 2 with surplusTime 300 sends 0, and the field keeps 0
        // for later calls. Any other flag sends surplusTime unchanged.
        if (mFlag == FLAG_GAME_TIME_OVER) {
            mSurplusTime = 0;
        }
        if (mFlag != FLAG_INIT_GAME_TIME) {
            kvs.put("surplusTime", mSurplusTime);
        }
    }
}
