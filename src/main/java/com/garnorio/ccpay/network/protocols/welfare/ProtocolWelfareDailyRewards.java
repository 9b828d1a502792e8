/*
 * Asks which welfare-card rewards can be claimed today and builds a WelfareCardDailyRewardsBean
 * from the results object. When a coin amount is offered, it appends a coin entry to that bean's
 * reward items. A failed reply returns the server's code and message, and any parse exception
 * falls back to ERROR.
 */
package com.garnorio.ccpay.network.protocols.welfare;

import android.content.Context;

import com.garnorio.ccpay.bean.WelfareCardDailyRewardItemBean;
import com.garnorio.ccpay.bean.WelfareCardDailyRewardsBean;
import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

public class ProtocolWelfareDailyRewards extends ProtocolBase {

    public ProtocolWelfareDailyRewards(Context context, IProtocolListener listener) {
        super(context, listener);
        mActionName = "user.welfareCard.canReceiveByToday";
    }

    @Override
    public Object parseResult(JSONObject resultObj) {
        KeyValuePair kv = ERROR;
        try {
            JSONObject tmpObj = resultObj.getJSONObject(mActionName);
            String msg = tmpObj.getString("msg");
            // optInt yields 0 when code is absent, so a failed reply without a code is reported
            // with code 0.
            int code = tmpObj.optInt("code");
            boolean boolSuccess = tmpObj.getBoolean("isSuccess");
            if (boolSuccess) {
                JSONObject results = tmpObj.getJSONObject("results");
                WelfareCardDailyRewardsBean rewardsBean = new WelfareCardDailyRewardsBean(results);
                // The coin amount is turned into one more reward item, with rewardType 0, placed
                // after the items parsed from the results.
                if (rewardsBean.receiveWelfareCoin > 0){
                    WelfareCardDailyRewardItemBean rewardCoin = new WelfareCardDailyRewardItemBean();
                    rewardCoin.rewardType = 0;
                    rewardCoin.value = String.valueOf(rewardsBean.receiveWelfareCoin);
                    rewardCoin.isRadio = rewardsBean.isRadio;
                    // Before the add, rewardItems.size() is the index the coin item will take, so
                    // it is checked when selectPosition points there; e.g. with 2 parsed items, a
                    // selectPosition of 2 selects the coin.
                    rewardCoin.checked = rewardsBean.selectPosition == rewardsBean.rewardItems.size();
                    rewardsBean.rewardItems.add(rewardCoin);
                }
                kv = new KeyValuePair<>(200, rewardsBean);
            }
            else {
                kv = new KeyValuePair<>(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return kv;
    }

    /**
     * Adds no request parameters of its own.
     */
    @Override
    public void setupKeyValues(TreeMap<String, Object> kvMap) {

    }
}
