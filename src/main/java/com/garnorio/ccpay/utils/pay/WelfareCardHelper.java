/*
 * Starts the welfare card pay activity named by the SDK base, passing the game id and pay amount
 * through to ActivityUtils unchanged.
 */
package com.garnorio.ccpay.utils.pay;

import android.content.Context;

import com.garnorio.ccpay.sdk.CCPaySdkBase;
import com.garnorio.ccpay.utils.startactivity.ActivityUtils;

public class WelfareCardHelper {

    public static void getOrderInfo(Context context, String gameId, String payMoney) {
        String welfareCarPayActivityName = CCPaySdkBase.getInstance().getWelfareCardPayActivityName();
        ActivityUtils.startMyWalletOrderInfoPActivity(context, welfareCarPayActivityName, gameId, payMoney);
    }
}
