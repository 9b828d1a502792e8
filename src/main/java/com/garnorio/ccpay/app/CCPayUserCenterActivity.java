/*
 * Extends the base user center with entries for wallet, coupons, gifts, rebates, welfare cards,
 * subsidiary balance and authentication, inflated into a placeholder container.
 * initViews_BaseLoadingFragmentActivity wires the click handlers and registers the activity as a
 * subsidiary listener, and onDestroy removes that listener. loadData adds a user-center config
 * request, whose result shows or hides grid items and badges, and a subsidiary-message request
 * that toggles the pending notice. onReceive reruns only the subsidiary request, and
 * onActivityResult reruns loadData. When the parent delivers user data, setEntityUserCenterBean
 * fills in the balance, coupon count, user info and auth status.
 */
package com.garnorio.ccpay.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.bean.EntityCustomerServiceBean;
import com.garnorio.ccpay.bean.EntityUserCenterBean;
import com.garnorio.ccpay.bean.EntityUserCenterConfigBean;
import com.garnorio.ccpay.dialog.DlgBindPhone;
import com.garnorio.ccpay.dialog.DlgFwHide;
import com.garnorio.ccpay.interfaces.OnBindPhoneAction;
import com.garnorio.ccpay.interfaces.OnMultiClickListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolGetMsgCount;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolConfigLoadImpl;
import com.garnorio.ccpay.network.protocols.ProtocolSubsidiaryMsg;
import com.garnorio.ccpay.network.protocols.ProtocolUpdatePhone;
import com.garnorio.ccpay.network.protocols.user.wallet.ProtocolUserCenterConfig;
import com.garnorio.ccpay.observers.FWIconBadgeObserver;
import com.garnorio.ccpay.observers.OnReceivceSubsidiaryObserver;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.HttpConstants;
import com.garnorio.ccpay.utils.IdCardPhoneController;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.ccpay.utils.startactivity.ActivityUtils;
import com.garnorio.ccpay.utils.startactivity.CCUserModuleUtils;
import com.garnorio.ccpay.view.item.UserCenterItemGridLayout;
import com.garnorio.ccpay.view.item.UserInfoView;
import com.garnorio.ccpay.view.item.UserItemView;
import com.garnorio.pay.sdk.user.R;

public class CCPayUserCenterActivity extends UserCenterActivity implements OnReceivceSubsidiaryObserver.OnReceiveListener {


    /**
     * Filled from the user bean in setEntityUserCenterBean and set to null in
     * release_BaseLoadingFragmentActivity, together with mCouponView.
     */
    private UserItemView mBalanceView;
    /**
     * Filled from the config response in loadData, not from the user bean.
     */
    private UserItemView mWelfareCoinView;
    private UserItemView mCouponView;
    private UserInfoView mUserInfoView;

    /**
     * Found on the activity root rather than the inflated view, and shown only when the config
     * carries a non-empty change-game URL.
     */
    private View mChangeView;
    /**
     * Its visibility is set once at init from the stored customer-service bean and is not
     * refreshed by loadData.
     */
    private View mServiceView;

    /**
     * Found on the activity root; setCouponBadge shows it, and both setCouponBadge and onResume
     * hide it once the coupon page has been entered today.
     */
    private TextView mCouponBadge;

    /**
     * The grid from which requestLayoutUserCenterItemGridLayout removes hidden children.
     */
    private UserCenterItemGridLayout mCustomGridLayout;
    private View mGiftView;
    private View mActivityView;

    /**
     * Hidden as soon as the gift entry is tapped, and the preference flag saved there keeps it
     * hidden when setGiftView runs again.
     */
    private TextView mGiftBadgeView;// 礼包服务端下发的剩余本日领取次数
    private TextView mUnreadMsg;
    private View mWelfareCenterView;
    private View mWelfareView;
    private TextView mWelfarePending;//福利卡领取提醒TextView
    /**
     * Its visibility is changed only by onSubsidiaryMsgRequestFinish, after each subsidiary
     * request.
     */
    private TextView mSubsidiaryPendingMsgTv;
    private View mAuthLayout;//认证layout
    private TextView mAuthResultTv;//认证结果

    //绑定手机
    private DlgBindPhone mDlgBindPhone;

    /**
     * Registers the listener first; the matching removal in onDestroy stops the observer from
     * calling back into a destroyed activity.
     */
    @Override
    protected void initViews_BaseLoadingFragmentActivity() {
        super.initViews_BaseLoadingFragmentActivity();
        OnReceivceSubsidiaryObserver.getInst().addListener(this);
        // The extra layout is appended to the placeholder container, and most lookups below go
        // through this inflated view.
        ViewGroup vg = (ViewGroup) findViewById(R.id.lion_activity_ccpay_my_center_other);
        View view = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_activity_ccpay_my_center_other_layout);
        vg.addView(view);
        mAuthResultTv = (TextView) view.findViewById(R.id.lion_activity_ccpay_my_center_auth_info);
        mSubsidiaryPendingMsgTv = (TextView) view.findViewById(R.id.lion_activity_ccpay_my_center_user_subsidiary_info);

        mServiceView = view.findViewById(R.id.lion_activity_ccpay_my_center_service);
        mBalanceView = (UserItemView) view.findViewById(R.id.lion_activity_ccpay_my_center_balance);
        mWelfareCoinView = (UserItemView) view.findViewById(R.id.lion_activity_ccpay_my_center_welfare_balance);
        mCouponView = (UserItemView) view.findViewById(R.id.lion_activity_ccpay_my_center_coupon);
        mUserInfoView = (UserInfoView) view.findViewById(R.id.lion_activity_ccpay_my_center_user_info);
        mUnreadMsg = (TextView) view.findViewById(R.id.lion_activity_ccpay_my_center_new_msg_count);
        mWelfarePending = (TextView) view.findViewById(R.id.lion_activity_ccpay_my_center_user_welfare_pending);
        mActivityView = view.findViewById(R.id.lion_activity_ccpay_my_center_activity);
        mCustomGridLayout = (UserCenterItemGridLayout) view.findViewById(R.id.lion_activity_ccpay_my_center_item_layout);
        mWelfareCenterView = view.findViewById(R.id.lion_activity_ccpay_my_center_welfare_center);
        // The click handler captures this same bean, so it contacts customer service using the
        // configuration read here, and a closed entry is never shown.
        final EntityCustomerServiceBean serviceBean = ZFPreferences.getInstance().getCustomerService("SDK_悬浮球");
        mServiceView.setVisibility(serviceBean.isClose() ? View.GONE : View.VISIBLE);
        mServiceView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        serviceBean.contactCustomerService(mContext);
                    }
                }
        );
        view.findViewById(R.id.lion_activity_ccpay_my_center_charge).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                CCUserModuleUtils.startMyWalletRechargeCCActivity(mContext);
            }
        });
        view.findViewById(R.id.lion_activity_ccpay_my_center_coupon_layout).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                CCUserModuleUtils.startMyWalletCouponActivity(mContext);
            }
        });
        view.findViewById(R.id.lion_activity_ccpay_my_center_get_coupon_layout).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                CCUserModuleUtils.startGameCouponActivity(mContext);
            }
        });
        // The notice text is an HTML string resource, so it is rendered through Html.fromHtml
        // instead of being set as plain text.
        mSubsidiaryPendingMsgTv.setText(Html.fromHtml(getString(R.string.lion_text_user_center_subsidiary_notice)));
        mSubsidiaryPendingMsgTv.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Nothing happens unless the SDK allows a transfer; a user with a bound phone then
                // opens the pending-balance web page, and anyone else is first shown the
                // bind-phone dialog.
                if (SDK.getInstance().canTransferSubsidiary(CCPayUserCenterActivity.this)) {
                    if (IdCardPhoneController.getInstance().isHadPhone()) {
                        ActivityUtils.startWebViewActivity(CCPayUserCenterActivity.this, ProtocolConfigLoadImpl.getSubsidiaryPendingMsgUrl(CCPayUserCenterActivity.this));
                    } else {
                        bindPhone();
                    }
                }
            }
        });
        view.findViewById(R.id.lion_activity_ccpay_my_center_user_subsidiary).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ActivityUtils.startWebViewActivity(CCPayUserCenterActivity.this, ProtocolConfigLoadImpl.getUserSubsidiaryUrl(CCPayUserCenterActivity.this));
            }
        });
        mGiftView = view.findViewById(R.id.lion_activity_ccpay_my_center_gift);
        mGiftView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The badge is hidden at once and the flag is saved, so later config loads through
                // setGiftView do not show it again.
                SDK.getInstance().gotoWelfareGift(mContext);
                mGiftBadgeView.setVisibility(View.GONE);
                ZFPreferences.getInstance().saveHasEnterUserGiftPageTodayFromUsercenter();
            }
        });
        view.findViewById(R.id.lion_activity_ccpay_my_center_hide_floating).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding needs confirmation in DlgFwHide; on confirm it hides the floating
                // content, shows a toast and finishes this screen, since it was reached from that
                // content.
                DlgFwHide dlgFwHide = new DlgFwHide(mContext, new DlgFwHide.OnFWHideAction() {
                    @Override
                    public void onFWHide() {
                        CCPaySdk.getInstance().hideFloatingContentView();
                        ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.lion_toast_floating_hide));
                        finish();
                    }
                });
                dlgFwHide.show();
            }
        });
        mActivityView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                SDK.getInstance().startActivityAndRebateActivity(mContext);
            }
        });
        view.findViewById(R.id.lion_activity_ccpay_my_center_new_msg_layout).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                SDK.getInstance().gotoSystemMsgActivity(mContext);
            }
        });
        // These two are looked up on the activity root, not on the inflated view, unlike the views
        // above.
        mCouponBadge = (TextView) findViewById(R.id.lion_activity_ccpay_my_center_coupon_badger);

        mChangeView = findViewById(R.id.lion_activity_ccpay_my_center_change);

        // 未读消息数量
        mUnreadMsg.setText(String.valueOf(ProtocolGetMsgCount.mActivityMsgCount + ProtocolGetMsgCount.mFeedbackCount));
        // 保存标记
        ZFPreferences.getInstance().saveHasEnterUserCenterPageToday();
        // 本日福利卡领取的事件
        mWelfarePending.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                CCUserModuleUtils.startWelfareCardBuyActivity(CCPayUserCenterActivity.this);
            }
        });
        // 福利卡的点击事件
        mWelfareView = view.findViewById(R.id.lion_activity_ccpay_my_center_welfare);
        // The pending notice, this icon and the welfare center all open the same welfare-card
        // purchase screen; only the welfare center uses a plain OnClickListener.
        mWelfareView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                CCUserModuleUtils.startWelfareCardBuyActivity(CCPayUserCenterActivity.this);
            }
        });
        mWelfareCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CCUserModuleUtils.startWelfareCardBuyActivity(CCPayUserCenterActivity.this);
            }
        });
        // Assigned after the gift click listener is created, which works because that listener
        // reads the field only on a click, after initialisation has finished.
        mGiftBadgeView = (TextView) view.findViewById(R.id.lion_activity_ccpay_my_center_gift_badge);
        // 隐私政策
        TextView privacy = (TextView) view.findViewById(R.id.lion_ccpay_my_center_privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The privacy page uses a literal title, while the two entries below take their
                // titles from string resources.
                ActivityUtils.startWebViewActivity(mContext, "隐私政策", HttpConstants.USER_PRIVACY_URL);
            }
        });
        // 获得用户的信息列表
        TextView infoList = (TextView) view.findViewById(R.id.lion_ccpay_my_center_info_list);
        infoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startWebViewActivity(mContext,
                        mContext.getResources().getString(R.string.lion_text_privacy_user_info_list),
                        HttpConstants.USER_PRIVACY_INFO_URL);
            }
        });
        // 隐私政策SDK共享
        TextView shareList = (TextView) view.findViewById(R.id.lion_ccpay_my_center_share_list);
        shareList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startWebViewActivity(mContext,
                        mContext.getResources().getString(R.string.lion_text_privacy_share_list),
                        HttpConstants.USER_PRIVACY_SHARE_URL);
            }
        });
        //认证
        view.findViewById(R.id.lion_activity_ccpay_my_center_auth_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label next to this entry is filled separately by setAuthResult whenever user
                // data arrives.
                reviewAuthResult();
            }
        });
    }

    /**
     * Any earlier dialog is torn down first, so only one bind dialog and one action listener exist
     * at a time; the submitted phone and code go to updatePhone with null for the old phone and
     * code.
     */
    private void bindPhone() {
        destroyDlgBindPhone();
        mDlgBindPhone = new DlgBindPhone(mContext);
        mDlgBindPhone.setOnBindPhoneAction(new OnBindPhoneAction() {
            @Override
            public void OnBindPhone(String phone, String code) {
                // 下发检测验证码的请求
                updatePhone(mContext, null, null, phone, code);
            }
        });
        mDlgBindPhone.show();
    }

    /**
     * Clears the action listener before dismissing so the dialog keeps no callback into this
     * activity; the null check and reset let it be called repeatedly, as bindPhone, the update
     * success path and onDestroy all do.
     */
    private void destroyDlgBindPhone() {
        if (mDlgBindPhone != null) {
            // 销毁绑定手机窗口
            mDlgBindPhone.setOnBindPhoneAction(null);
            mDlgBindPhone.dismiss();
            mDlgBindPhone = null;
        }
    }

    /**
     * Shows a loading dialog that is closed from onFinish; on success it updates the shown phone
     * and removes the bind dialog, and on failure the dialog is left open and only the error
     * message is toasted.
     */
    private void updatePhone(Context context, String oldPhone, String oldCode, final String newPhone, String newCode) {
        // 显示加载进度条
        showDlgLoading(getResources().getString(R.string.sdk_half_loading_text));
        ProtocolUpdatePhone protocolUpdatePhone = new ProtocolUpdatePhone(context, oldPhone, oldCode, newPhone, newCode, new SimpleIProtocolListener() {

            @Override
            public void onSuccess(Object resultData) {
                ToastUtils.showLongToast(mContext, R.string.sdk_half_bind_phone_up_success);
                // Passes true here, whereas onResume passes false when it refreshes the phone from
                // the SDK.
                updateUserPhone(newPhone, true);
                destroyDlgBindPhone();
            }

            @Override
            public void onFailure(int state, String errMsg) {
                // Uses the context parameter for this toast, while the success toast uses
                // mContext.
                ToastUtils.showLongToast(context, errMsg);
            }

            @Override
            public void onFinish() {
                closeDlgLoading();
            }
        });
        protocolUpdatePhone.postRequest();
    }

    //认证
    private void setAuthResult() {
        // Maps the status string, for example "auth_ing" to in progress and either success value
        // to authenticated; any other value, including null, falls to not authenticated, because
        // equals is called on the literal.
        EntityAuthBean authBean = SDK.getInstance().getEntityAuthBean();
        if ("auth_ing".equals(authBean.userAuthStatus)) {
            mAuthResultTv.setText("认证中");
        } else if ("auth_sucess_adult".equals(authBean.userAuthStatus)
                || "auth_sucess_teenage".equals(authBean.userAuthStatus)) {
            mAuthResultTv.setText("已认证");
        } else {
            mAuthResultTv.setText("未认证");
        }
    }

    @Override
    protected void setEntityUserCenterBean(EntityUserCenterBean resultData) {
        super.setEntityUserCenterBean(resultData);
        mBalanceView.setText(String.valueOf(resultData.ccplay_money));
        mCouponView.setText(String.valueOf(resultData.coupon_count));
        mUserInfoView.setUserBean(resultData);
        setAuthResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 今天进入过优惠券页面则隐藏角标
        if (ZFPreferences.getInstance().getUserHasEnterCouponPageToday()) {
            mCouponBadge.setVisibility(View.GONE);
        }
        // 更新电话号码显示
        updateUserPhone(SDK.getInstance().getPhone(), false);
    }

    @Override
    protected void release_BaseLoadingFragmentActivity() {
        // Only these two item views are set to null, after the parent release has run.
        super.release_BaseLoadingFragmentActivity();
        mBalanceView = null;
        mCouponView = null;
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        ProtocolUserCenterConfig protocol = new ProtocolUserCenterConfig(mContext,
                new SimpleIProtocolListener() {
                    @Override
                    public void onSuccess(Object resultData) {
                        super.onSuccess(resultData);
                        // The config bean is carried in the pair's second slot, and the first slot
                        // is not used here.
                        KeyValuePair<Integer, EntityUserCenterConfigBean> resultData2 = (KeyValuePair<Integer, EntityUserCenterConfigBean>) resultData;
                        EntityUserCenterConfigBean userCenterConfigBean = resultData2.second;
                        // The welfare center is always made visible on success, and a grid
                        // relayout pass is scheduled as well.
                        if (mWelfareCenterView != null) {
                            mWelfareCenterView.setVisibility(View.VISIBLE);
                            requestLayoutUserCenterItemGridLayout();
                        }
                        // 显示视图
                        setCouponBadge(userCenterConfigBean.couponTodayCount);
                        // Each of these setters hides its item when the count is zero or the flag
                        // is false, and schedules a grid relayout pass when it hides something.
                        setGiftView(userCenterConfigBean.giftBagCount, userCenterConfigBean.todayGiftbagCount);
                        setActivityView(userCenterConfigBean.hasRebate);
                        setChangeGameView(userCenterConfigBean.changeGameUrl);
                        // 设置福利币(显示)
                        mWelfareCoinView.setText(String.valueOf(userCenterConfigBean.welfareCoin));
                        // 福利卡领取提示显示
                        mWelfarePending.setVisibility(userCenterConfigBean.hasPendingWelfareCardRewards() ? View.VISIBLE : View.GONE);
                        // 福利卡最左边的图标显示
                        if (mWelfareView != null) {
                            // The welfare icon is shown only after a successful config response.
                            mWelfareView.setVisibility(View.VISIBLE);
                        }
                    }
                });
        protocol.postRequest();
        // 获取子账号是否有余额未领取
        requestSubsidiaryMsg();
    }

    /**
     * The pending-balance flag comes in the pair's second slot; a failed request is treated as
     * false, so the notice is hidden rather than left in its earlier state.
     */
    private void requestSubsidiaryMsg() {
        ProtocolSubsidiaryMsg protocolSubsidiaryMsg = new ProtocolSubsidiaryMsg(mContext, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                KeyValuePair<Integer, Boolean> resultData2 = (KeyValuePair<Integer, Boolean>) resultData;
                onSubsidiaryMsgRequestFinish(resultData2.second);
            }

            @Override
            public void onFailure(int state, String errMsg) {
                onSubsidiaryMsgRequestFinish(false);
            }
        });
        protocolSubsidiaryMsg.postRequest();
    }

    /**
     * The null check covers a response that arrives when the notice view is not present.
     */
    private void onSubsidiaryMsgRequestFinish(boolean show) {
        if (mSubsidiaryPendingMsgTv != null) {
            mSubsidiaryPendingMsgTv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 重建GridView布局
     */
    private void requestLayoutUserCenterItemGridLayout() {
        // Posting to the grid runs the pass on the UI thread after the current visibility changes.
        // Each pass removes only the first INVISIBLE or GONE child it finds, and a removed child
        // is not re-added. For example, a config with a coupon badge still showing, giftBagCount 0
        // and hasRebate false queues three passes, from the welfare center, gift and activity, so
        // up to three hidden children are removed, one per pass.
        try {
            mCustomGridLayout.post(new Runnable() {
                @Override
                public void run() {
                    // 重新布局
                    for (int i = 0; i < mCustomGridLayout.getChildCount(); i++) {
                        View view = mCustomGridLayout.getChildAt(i);
                        // The loop stops after one removal, which also avoids the index shift that
                        // removing inside the loop would otherwise cause.
                        if (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE) {
                            mCustomGridLayout.removeView(view);
                            break;
                        }
                    }
                    mCustomGridLayout.requestLayout();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 设置畅换游
     *
     */
    private void setChangeGameView(final String url) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the change view; a
        // non-empty URL shows the view and opens the URL in a web view on click.
        if (!TextUtils.isEmpty(url)) {
            if (mChangeView != null) {
                mChangeView.setVisibility(View.VISIBLE);
                mChangeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startWebViewActivity(mContext, url);
                    }
                });
            }
        } else {
            mChangeView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置优惠券视图
     *
     */
    private void setCouponBadge(int couponResivceCount) {
        // For example, a count of 3 with the coupon page not yet entered today shows the badge
        // with "3"; a count of 0, or a page already entered, hides the badge and schedules a grid
        // relayout.
        if (mCouponBadge != null) {
            // 有可领取优惠券
            // 并且没有进入过优惠券页面，就显示出提示数量，否则隐藏
            if (couponResivceCount > 0
                    && !ZFPreferences.getInstance().getUserHasEnterCouponPageToday()) {
                mCouponBadge.setText(String.valueOf(couponResivceCount));
                mCouponBadge.setVisibility(View.VISIBLE);
            } else {
                mCouponBadge.setVisibility(View.GONE);
                requestLayoutUserCenterItemGridLayout();
            }
        }
    }

    /**
     * The gift item is shown when totalCount is above 0. For example, total 5 and today 2 shows
     * the item with badge "2" if the gift page has not been entered from here today, and total 0
     * hides the item and schedules a relayout.
     */
    private void setGiftView(int totalCount, int todayCount) {
        if (mGiftView != null) {
            boolean show = totalCount > 0;
            mGiftView.setVisibility(show ? View.VISIBLE : View.GONE);
            // 没有显示要进行GridView重建布局
            if (!show) {
                requestLayoutUserCenterItemGridLayout();
            }
            // The badge text is set even when the badge is hidden, so it always holds the latest
            // todayCount.
            mGiftBadgeView.setVisibility(todayCount > 0
                    && !ZFPreferences.getInstance().getHasEnterUserGiftPageTodayFromUsercenter()
                    ? View.VISIBLE
                    : View.GONE);
            mGiftBadgeView.setText(String.valueOf(todayCount));
        }
    }

    /**
     * Shows the rebate entry only when the config reports a rebate; hiding it schedules a grid
     * relayout pass.
     */
    private void setActivityView(boolean show) {
        if (mActivityView != null) {
            mActivityView.setVisibility(show ? View.VISIBLE : View.GONE);
            // 没有显示要进行GridView重建布局
            if (!show) {
                requestLayoutUserCenterItemGridLayout();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyDlgBindPhone();
        OnReceivceSubsidiaryObserver.getInst().removeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FWIconBadgeObserver.getInst().onFwIconBadge();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6263 returning RESULT_OK reloads both requests; any other result gets
        // only the parent's handling.
        if (requestCode == 6263 && Activity.RESULT_OK == resultCode) {
            // 重新加载数据
            loadData(mContext);
        }
    }

    @Override
    public void onReceive() {
        requestSubsidiaryMsg();
    }
}
