/*
 * Shows the signed-in user's profile: account name, nickname, phone, and whether QQ and WeChat are
 * bound. The data comes from an EntityUserCenterBean that the caller puts in the launching intent
 * under DATA, and it is rendered once when the views are set up. The activity listens for logout
 * from initData until onDestroy, and closes itself when a logout is reported. The nickname, phone
 * and change-password rows use this activity as their loading-dialog callback until release clears
 * it. The account-deletion button passes the same bean on to UserModuleUtils.
 */
package com.garnorio.ccpay.app;

import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.app.base.BaseLoadingFragmentActivity;
import com.garnorio.ccpay.bean.EntityBind;
import com.garnorio.ccpay.bean.EntityUserCenterBean;
import com.garnorio.ccpay.interfaces.OnDlgLoadingAction;
import com.garnorio.ccpay.observers.OnLogoutObserver;
import com.garnorio.ccpay.utils.startactivity.UserModuleUtils;
import com.garnorio.ccpay.view.item.NoticeView;
import com.garnorio.ccpay.view.item.UserInfoBindView;
import com.garnorio.ccpay.view.item.UserItemView;
import com.garnorio.pay.sdk.user.R;

/**
 * 个人资料页面
 */
public class CCPayUserInformationActivity extends BaseLoadingFragmentActivity implements OnDlgLoadingAction, OnLogoutObserver.OnLogoutAction {
    /**
     * Intent extra key under which the caller must put a serializable EntityUserCenterBean;
     * initViews reads it back with the same key.
     */
    public static final String DATA = "data";

    private EntityUserCenterBean mUserBean;

    private NoticeView mCcName;
    private UserItemView mNikeName;
    private UserItemView mPhoneNum;
    private UserItemView mUpdatePwd;

    private UserInfoBindView mQQ;
    private UserInfoBindView mWechat;

    @Override
    protected void initData() {
        super.initData();
        // 对登出事件进行监听
        OnLogoutObserver.getInst().addListener(this);
        setTitle(R.string.lion_text_user_information);
    }

    @Override
    protected void initViews_BaseLoadingFragmentActivity() {
        mCcName = (NoticeView) findViewById(R.id.lion_activity_ccpay_user_info_account);
        mNikeName = (UserItemView) findViewById(R.id.lion_activity_ccpay_user_info_nick_name);
        mPhoneNum = (UserItemView) findViewById(R.id.lion_activity_ccpay_user_info_phone);
        mUpdatePwd = (UserItemView) findViewById(R.id.lion_activity_ccpay_user_info_update_pwd);
        mQQ = (UserInfoBindView) findViewById(R.id.lion_activity_ccpay_user_info_qq);
        mWechat = (UserInfoBindView) findViewById(R.id.lion_activity_ccpay_user_info_wechat);
        mQQ.setType(3);
        mWechat.setType(2);

        // These three rows report loading-dialog actions back to this activity;
        // release_BaseLoadingFragmentActivity unhooks them again.
        mNikeName.setOnDlgLoadingAction(this);
        mPhoneNum.setOnDlgLoadingAction(this);
        mUpdatePwd.setOnDlgLoadingAction(this);

        // Must be read before setEntityUserCenterBean below and before any tap on the delete
        // button, since both use this field.
        mUserBean = (EntityUserCenterBean) getIntent().getSerializableExtra(DATA);

        findViewById(R.id.lion_activity_ccpay_user_info_apply_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 账户注销
                UserModuleUtils.startApplyDeleteActivity(CCPayUserInformationActivity.this, mUserBean);
            }
        });

        // Fills every row from the bean received in the intent.
        setEntityUserCenterBean(mUserBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消对登出事件的监听
        OnLogoutObserver.getInst().removeListener(this);
    }

    /**
     * 设置个人资料
     *
     * @param entityUserCenterBean
     */
    protected void setEntityUserCenterBean(EntityUserCenterBean entityUserCenterBean) {
        // An empty or null nickname leaves whatever text the row already shows.
        if (!TextUtils.isEmpty(entityUserCenterBean.nick_name)) {
            mNikeName.setDesc(entityUserCenterBean.nick_name);
        }
        // An empty or null phone shows the localized "unbind" text instead of a number.
        if (!TextUtils.isEmpty(entityUserCenterBean.phone)) {
            mPhoneNum.setDesc(entityUserCenterBean.phone);
        } else {
            mPhoneNum.setDesc(getResources().getString(R.string.lion_text_unbind));
        }
        // The loop keeps overwriting the description, so if bindList holds several QQ entries, the
        // last one's name is shown.
        if (entityUserCenterBean.isBindQQ()) {
            for (EntityBind entityBind : entityUserCenterBean.bindList) {
                if (entityBind.isQQ()) {
                    mQQ.setDesc(entityBind.getName());
                }
            }
        } else {
            mQQ.setDesc(getResources().getString(R.string.lion_text_unbind));
        }
        // Same rule as for QQ: with several WeChat entries in bindList, the last matching name
        // wins.
        if (entityUserCenterBean.isBindWX()) {
            for (EntityBind entityBind : entityUserCenterBean.bindList) {
                if (entityBind.isWX()) {
                    mWechat.setDesc(entityBind.getName());
                }
            }
        } else {
            mWechat.setDesc(getResources().getString(R.string.lion_text_unbind));
        }
        // Set without an emptiness check, so the bean's username is passed to the view as it is,
        // even if it is null.
        mCcName.setDesc(entityUserCenterBean.username);
    }

    @Override
    protected void release_BaseLoadingFragmentActivity() {
        // Each row is checked for null first, so this does nothing for rows that were never looked
        // up or were already released.
        if (mNikeName != null) {
            mNikeName.setOnDlgLoadingAction(null);
            mNikeName = null;
        }
        if (mPhoneNum != null) {
            mPhoneNum.setOnDlgLoadingAction(null);
            mPhoneNum = null;
        }
        if (mUpdatePwd != null) {
            mUpdatePwd.setOnDlgLoadingAction(null);
            mUpdatePwd = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_ccpay_user_info;
    }

    @Override
    public void onLogout() {
        // Any logout reported through OnLogoutObserver closes the profile page, because its data
        // belongs to the account that was signed out.
        finish();
    }
}
