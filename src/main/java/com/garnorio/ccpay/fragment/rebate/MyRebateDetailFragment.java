/*
 * Shows one rebate application, identified by the id passed to setId before loading. loadData
 * posts ProtocolGameRebateDetail for that id. On success fillData stores the bean, fills the
 * fields and picks a notice, status label and icon for the statuses "audited", "waitAudit" and
 * "rejected". The fragment registers with RebateObservers in initData and unregisters in
 * onDestroyView. While registered, onApplySuccess reloads the detail through refresh. The modify
 * button hands the current bean to WelfareModuleUtils.startGameBtRebateActivity.
 */
package com.garnorio.ccpay.fragment.rebate;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCustomerServiceBean;
import com.garnorio.ccpay.bean.EntityRebateBean;
import com.garnorio.ccpay.fragment.base.BaseLoadingFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.network.protocols.ProtocolGameRebateDetail;
import com.garnorio.ccpay.observer.RebateObservers;
import com.garnorio.ccpay.utils.AppManager;
import com.garnorio.ccpay.utils.ClipBoardUtil;
import com.garnorio.ccpay.utils.DateUtil;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.WelfareModuleUtils;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.pay.sdk.welfare.R;

/**
 * 我的返利详情
 */
public class MyRebateDetailFragment extends BaseLoadingFragment implements RebateObservers.OnRebateApplyAction {

    /**
     * Id sent with the detail request; it stays 0 if setId is never called.
     */
    private int mId;
    /**
     * Last bean received, null until the first success. The modify click and getRebateBean read
     * it.
     */
    private EntityRebateBean mRebateBean;

    private ImageView mIconView;// 游戏图标
    private TextView mNoticeTV;// 提示
    private TextView mNameTV;// 游戏名
    private TextView mStatusTV;// 审核状态
    private TextView mRoleNameTV;// 角色名
    private TextView mRoleIdTV;// 角色ID
    private TextView mServerTV;// 游戏服
    private TextView mAccountTV;// 账号
    private TextView mTimeTV;// 充值时间
    private TextView mContactTV; // 联系方式
    private TextView mAppleTimeTV;// 申请时间
    private TextView mTipTV;// 拒绝原因提示
    private Button mModifyBtn;// 修改按钮

    private View mRoleIdLayout;

    /**
     * Returns this so it can be chained at creation. mId is read only when loadData builds the
     * request, so it must be set before that.
     */
    public MyRebateDetailFragment setId(int id) {
        this.mId = id;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_rebate_detail;
    }

    @Override
    protected void initViews(View convertView) {
        mNoticeTV = (TextView) convertView.findViewById(R.id.layout_notice_text);

        mIconView = (ImageView) convertView.findViewById(R.id.fragment_rebate_detail_icon);
        mNameTV = (TextView) convertView.findViewById(R.id.fragment_rebate_detail_title);
        mStatusTV = (TextView) convertView.findViewById(R.id.fragment_rebate_detail_status);
        mRoleNameTV = (TextView) convertView.findViewById(R.id.fragment_rebate_detail_role_name);
        mRoleIdTV = (TextView) convertView.findViewById(R.id.fragment_rebate_detail_role_id);
        mServerTV = (TextView) convertView.findViewById(R.id.fragment_rebate_detail_server);
        mAccountTV = (TextView) convertView.findViewById(R.id.fragment_rebate_detail_account);
        mTimeTV = (TextView) convertView.findViewById(R.id.fragment_rebate_detail_time);
        mContactTV = (TextView) convertView.findViewById(R.id.fragment_rebate_detail_contact);
        mAppleTimeTV = (TextView) convertView.findViewById(R.id.fragment_rebate_detail_apply_time);

        mTipTV = (TextView) convertView.findViewById(R.id.fragment_rebate_detail_tip);
        mModifyBtn = (Button) convertView.findViewById(R.id.fragment_rebate_detail_modify);

        mRoleIdLayout = convertView.findViewById(R.id.fragment_rebate_detail_role_id_layout);

        mModifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改
                if (mRebateBean != null) {
                    WelfareModuleUtils.startGameBtRebateActivity(mParent, mRebateBean);
                }
            }
        });
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // 获取详情需要联网
        ProtocolGameRebateDetail protocol = new ProtocolGameRebateDetail(mParent, mId, new SimpleIProtocolListener() {

            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                // Unchecked cast to the pair the detail protocol is expected to deliver; any other
                // type throws ClassCastException.
                KeyValuePair<Integer, EntityRebateBean> pair = (KeyValuePair<Integer, EntityRebateBean>) resultData;
                // The views are filled before the loading layout is hidden, so they appear already
                // populated.
                fillData(pair.second);
                hideLoadingLayout();
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                showLoadFail();
            }
        });
        protocol.postRequest();
    }

    /**
     * A null bean only clears mRebateBean; the views keep whatever they showed before.
     */
    private void fillData(EntityRebateBean bean) {
        mRebateBean = bean;
        if (bean != null) {
            // 基础数据
            DisplayImageOptionsUtils.displayImage(bean.icon, mIconView, DisplayImageOptionsUtils.getGameIcon());
            mNameTV.setText(bean.title);
            mRoleNameTV.setText(bean.roleName);
            mRoleIdTV.setText(bean.roleId);
            mServerTV.setText(bean.serverName);
            mAccountTV.setText(bean.ccplayAccount);
            mContactTV.setText(bean.contactAccount);
            // A non-zero rechargeDate is shown as one day. A zero value switches to the range
            // "begin - end", with both ends formatted to the day.
            if (bean.rechargeDate != 0) {
                mTimeTV.setText(DateUtil.formatTimeToDay(bean.rechargeDate));
            } else {
                String begin = DateUtil.formatTimeToDay(bean.rechargeBegin);
                String end = DateUtil.formatTimeToDay(bean.rechargeEnd);
                mTimeTV.setText(begin + " - " + end);
            }
            mAppleTimeTV.setText(DateUtil.formatTimeToMinute(bean.applyDatetime));
            // TextUtils.isEmpty treats null as empty, so a missing or blank roleId hides the whole
            // role id row.
            mRoleIdLayout.setVisibility(TextUtils.isEmpty(bean.roleId) ? View.GONE : View.VISIBLE);

            // 提示
            mTipTV.setVisibility(View.GONE);
            // The tip, the modify button and the notice click are reset on every fill. This way a
            // refresh after a status change does not keep widgets from the previous status; only
            // the matching branch turns them back on.
            mModifyBtn.setVisibility(View.GONE);

            mNoticeTV.setEnabled(false);

            // Status is compared as exact strings, with the literal first, so a null status
            // matches no branch. An unknown status leaves the status label and icon as they were.
            if ("audited".equals(bean.status)) {
                // 默认添加QQ
                final StringBuilder builder = new StringBuilder(ProtocolConfigLoad.readQQ(mParent));
                // A non-empty getQqGzhKey value replaces the readQQ value. The final builder is
                // read later by the click listener.
                if (!TextUtils.isEmpty(ProtocolConfigLoad.getQqGzhKey(mParent))) {
                    builder.delete(0, builder.length());
                    builder.append(ProtocolConfigLoad.getQqGzhKey(mParent));
                }

                // 确定当前客服信息
                final EntityCustomerServiceBean service = ZFPreferences.getInstance().getCustomerService("SDK_"+"返利");
                if (!service.isClose()) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // Formats the audited string with an empty argument and strips every "~". The
                    // service-name span and one closing "~" are then appended after it.
                    ssb.append(Html.fromHtml(getString(R.string.lion_text_game_bt_rebate_detail_tip_audited, "").replace("~", "")));
                    // 联系在线客服
                    SpannableString ss = new SpannableString(service.name);
                    ss.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Logger.i("GameBtMyRebateFragment", "url:" + service.url);
                            // 联系客服
                            service.contactCustomerService(mParent);
                        }
                    }, 0, ss.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(mParent.getResources().getColor(R.color.lion_common_basic_red)), 0, ss.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.append(ss);
                    ssb.append("~");
                    mNoticeTV.setText(ssb);
                    mNoticeTV.setTextColor(mParent.getResources().getColor(R.color.lion_common_text_gray));
                    // Needed so the ClickableSpan on the service name receives taps.
                    mNoticeTV.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // With the customer-service entry closed, the chosen contact value is inserted
                    // into the same audited string instead.
                    mNoticeTV.setText(Html.fromHtml(getString(R.string.lion_text_game_bt_rebate_detail_tip_audited, builder.toString())));
                }
                // Each status branch sets its own text colour, label and top icon for the status
                // view.
                mStatusTV.setTextColor(Color.parseColor("#2EE09F"));
                mStatusTV.setText(R.string.lion_text_status_published);
                mStatusTV.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lion_ic_status_published, 0, 0);

                // A tap copies the builder value to the clipboard and shows a toast. If that value
                // equals getQqGzhKey, it also opens getQqGzhUrl. For example, key "B" makes the
                // builder "B", so the URL opens; with an empty key the builder holds the readQQ
                // value and the URL opens only if that value is also empty.
                mNoticeTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipBoardUtil.setClipBoardContent(mParent, builder.toString());
                        ToastUtils.showShortToast(mParent, "QQ已复制");
                        if (builder.toString().contentEquals(ProtocolConfigLoad.getQqGzhKey(mParent))) {
                            AppManager.openUrl(mParent, ProtocolConfigLoad.getQqGzhUrl(mParent));
                        }
                    }
                });
                // Only this branch enables the notice, so the copy listener reacts only for
                // audited applications.
                mNoticeTV.setEnabled(true);
            } else if ("waitAudit".equals(bean.status)) {
                mNoticeTV.setText(R.string.lion_text_game_bt_rebate_detail_tip_audit);
                mStatusTV.setTextColor(Color.parseColor("#F7BC43"));
                mStatusTV.setText(R.string.lion_text_status_draft);
                mStatusTV.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lion_ic_status_draft, 0, 0);
            } else if ("rejected".equals(bean.status)) {
                mNoticeTV.setText(R.string.lion_text_game_bt_rebate_detail_tip_rejected);
                mStatusTV.setTextColor(Color.parseColor("#A1AFB8"));
                mStatusTV.setText(R.string.lion_text_status_rejected);
                mStatusTV.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lion_ic_status_rejected, 0, 0);
                // The rejection reason and the modify button appear only here, letting the user
                // correct the application and submit it again.
                mTipTV.setText(bean.auditRemark);
                mTipTV.setVisibility(View.VISIBLE);
                mModifyBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void releaseBaseLoadingFragment() {
    }

    @Override
    public void onApplySuccess() {
        // Reloads the detail after an application is submitted elsewhere, so the status shown is
        // current.
        refresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and removed in onDestroyView, so the observer list stops calling this
        // fragment once its views are gone.
        RebateObservers.getInst().addListener(this);
    }

    public EntityRebateBean getRebateBean() {
        return mRebateBean;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RebateObservers.getInst().removeListener(this);
    }

}
