/*
 * Web page for buying welfare cards that reports native payment results to the page by calling its
 * JavaScript functions. initConfig registers the fragment with OnCouponPayObserver and records
 * that the welfare page was entered today. releaseBaseLoadingFragment unregisters it. A success
 * code is queued through post before buyWelfareCardSucceed is called, while failure or cancel
 * calls buyWelfareCardFail at once. A daily-rewards request opens a reward dialog, and the
 * dialog's take-success callback posts a call that refreshes the card information in the page.
 */
package com.garnorio.ccpay.fragment.welfare;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.bean.WelfareCardDailyRewardsBean;
import com.garnorio.ccpay.dialog.DlgWelfareCardDailyRewards;
import com.garnorio.ccpay.fragment.WebViewFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.welfare.ProtocolWelfareDailyRewards;
import com.garnorio.ccpay.observers.OnCouponPayObserver;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.ccpay.utils.pay.OnPayAction;

/**
 * 购买福利卡的WebFragment
 *
 */
public class WelfareCardBuyFragment extends WebViewFragment implements OnPayAction, DlgWelfareCardDailyRewards.OnDailyRewardsTakeAction {


    private static final String TAG = WelfareCardBuyFragment.class.getSimpleName();

    @Override
    protected void initConfig() {
        super.initConfig();
        // This registration is undone only by removeListener in releaseBaseLoadingFragment; keep
        // the two paired.
        OnCouponPayObserver.getInst().addListener(this);
        // 进入福利界面那就当做已经进入过了 根据这个属性再控制是否显示福利
        ZFPreferences.getInstance().saveHasEnterUserWelfarePageToday();
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
    }

    @Override
    public void onPayResult(int resultCode) {
        switch (resultCode) {
            case 200://购买成功
                // Only the success path waits for the queued runnable; the failure path calls into
                // the page immediately.
                post(new Runnable() {
                    @Override
                    public void run() {
                        paySucceed();
                    }
                });
                break;
            case 201:
            case 203://购买失败或取消
                payFailed();
                break;
            // Any other result code is ignored, so the page gets no call.
            default:
                break;
        }
    }

    /**
     * 领取每日福利
     */
    private void getWelfareDailyRewards() {
        // On success the second value of the result pair becomes the dialog data; the first value
        // is not read.
        ProtocolWelfareDailyRewards mProtocolWelfareDailyRewards = new ProtocolWelfareDailyRewards(mParent,
                new SimpleIProtocolListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Object resultData) {
                        super.onSuccess(resultData);
                        KeyValuePair<Integer, WelfareCardDailyRewardsBean> keyValuePair = (KeyValuePair<Integer, WelfareCardDailyRewardsBean>) resultData;
                        WelfareCardDailyRewardsBean entityWelfareBean = keyValuePair.second;
                        // 拿到数据弹出奖励对话框
                        showDlgWelfareDailyRewards(mParent, entityWelfareBean);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
        mProtocolWelfareDailyRewards.postRequest();
    }

    /**
     * 显示福利奖励对话框
     *
     * @param context
     * @param entityWelfareBean
     */
    private void showDlgWelfareDailyRewards(Context context, WelfareCardDailyRewardsBean entityWelfareBean) {
        DlgWelfareCardDailyRewards mDlgWelfareCardDailyRewards = new DlgWelfareCardDailyRewards(context);
        mDlgWelfareCardDailyRewards.setData(entityWelfareBean);
        // Passing this fragment as the take callback is what routes onDailyRewardsTakeSucceed back
        // here.
        mDlgWelfareCardDailyRewards.setOnDailyRewardsTake(WelfareCardBuyFragment.this);
        mDlgWelfareCardDailyRewards.show();
    }

    /**
     * 刷新界面上的福利卡是否失效等属性
     */
    private void refreshWelfareInfo() {
        // Each JavaScript call is skipped while mWebView is null, so a callback arriving then does
        // nothing.
        if (mWebView != null) {
            Logger.i(TAG, "refreshWelfareInfo");
            // Runs the page's global welfareCardInformationChange function through a javascript:
            // URL in the currently loaded page.
            mWebView.loadUrl("javascript:welfareCardInformationChange()");
        }
    }

    /**
     * 购买成功后通知前端代码
     */
    private void paySucceed() {
        if (mWebView != null) {
            Logger.i(TAG, "paySucceed");
            mWebView.loadUrl("javascript:buyWelfareCardSucceed()");
        }
    }

    /**
     * 购买失败或取消后通知前端代码
     */
    private void payFailed() {
        if (mWebView != null) {
            Logger.i(TAG, "payFailed");
            mWebView.loadUrl("javascript:buyWelfareCardFail()");
        }
    }

    @Override
    public void onDailyRewardsTakeSucceed() {
        // Queued through post, like the pay-success path, before the page's card info is
        // refreshed.
        post(new Runnable() {
            @Override
            public void run() {
                refreshWelfareInfo();
            }
        });
    }

    @Override
    protected void releaseBaseLoadingFragment() {
        super.releaseBaseLoadingFragment();
        // Removes the pay listener added in initConfig after the base release has run.
        OnCouponPayObserver.getInst().removeListener(this);
    }
}
