/*
 * Lets a logged-in user pick one of their subsidiary accounts, add a new one, read an explanation,
 * switch account or close. The constructor copies the given list into mData, which backs the list
 * adapter. Picking an item first asks the server through ProtocolSubsidiaryCheck, and only on
 * success reports the account through the listener's onChoice. Adding goes through
 * DlgAddSubsidiary and ProtocolSubsidiaryAdd, and a created account is appended to mData before
 * the list is refreshed. mDismissLogout, set from the constructor, decides whether closing and
 * switching report onCancel to the listener.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.SubsidiaryListAdapter;
import com.garnorio.ccpay.bean.EntitySubsidiary;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolSubsidiaryAdd;
import com.garnorio.ccpay.network.protocols.ProtocolSubsidiaryCheck;
import com.garnorio.ccpay.observers.OnChoiceSubsidiaryObserver;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.DisplayImageOptionsUtils;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.view.CircleShaderImageView;
import com.garnorio.ccsdk.SdkUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择当前的子帐号的弹框
 */
public class DlgChoiceSubsidiary extends BaseAlertDialog {

    /**
     * 子帐号列表的数据列表
     */
    private List<EntitySubsidiary> mData;
    /**
     * user信息
     */
    private SdkUser mSdkUser;
    /**
     * 用户数据列表
     */
    private ListView mListView;
    /**
     * 用户数据列表的适配器
     */
    private SubsidiaryListAdapter mAdapter;

    /**
     * 关闭弹框时是否通知取消整个流程
     */
    private boolean mDismissLogout;

    /**
     * 子帐号选择监听
     */
    private OnChoiceSubsidiaryObserver.OnChoiceSubsidiaryListener mListener;

    /**
     * 子帐号最大数量
     */
    private static final int MAX = 10;

    /**
     * The given list is copied into a new ArrayList, so mData is never null and later additions do
     * not touch the caller's list; a null or empty entityList leaves it empty. sdkUser must be
     * non-null, since initViews reads its avatar and name.
     */
    public DlgChoiceSubsidiary(Context context, SdkUser sdkUser, boolean custorm, List<EntitySubsidiary> entityList, OnChoiceSubsidiaryObserver.OnChoiceSubsidiaryListener listener) {
        super(context);
        mSdkUser = sdkUser;
        mListener = listener;
        mData = new ArrayList<>();
        mDismissLogout = custorm;
        // 如果数据存在则添加数据
        if (entityList != null && !entityList.isEmpty()) {
            mData.addAll(entityList);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_choice_subsidiary;
    }

    @Override
    protected void initViews(final View convertView) {
        // 不让点击框体消失
        setCanceledOnTouchOutside(false);
        // 用户数据列表
        mListView = (ListView) convertView.findViewById(R.id.lion_dlg_choice_subsidiary_list);
        // Must run after mListView is bound, since initAdapter sets the adapter on it.
        initAdapter();
        // 用户头像
        CircleShaderImageView userIcon = (CircleShaderImageView) convertView.findViewById(R.id.lion_dlg_choice_subsidiary_user_avatar);
        DisplayImageOptionsUtils.displayImage(mSdkUser.avatar, userIcon, DisplayImageOptionsUtils.getInstance(R.drawable.lion_user_avatar));
        // Ring and border are each 1 dp converted to pixels for this screen, both in white.
        userIcon.setBgWidth(DisplayUtils.dip2px(mContext, 1));
        userIcon.setBgColor(mContext.getResources().getColor(R.color.lion_common_white));
        userIcon.setBorderWidth(DisplayUtils.dip2px(mContext, 1));
        userIcon.setBorderColor(mContext.getResources().getColor(R.color.lion_common_white));
        // 用户名称
        TextView userNameTv = (TextView) convertView.findViewById(R.id.lion_dlg_choice_subsidiary_user_name);
        userNameTv.setText(mSdkUser.primaryUserName);
        // 切换帐号
        convertView.findViewById(R.id.lion_dlg_choice_subsidiary_switch_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchAccountClick();
            }
        });
        // 关闭按钮
        convertView.findViewById(R.id.lion_dlg_choice_subsidiary_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With mDismissLogout set, closing also reports onCancel so the caller can abandon
                // the whole flow; otherwise the dialog just closes.
                if (mDismissLogout) {
                    if (mListener != null) {
                        mListener.onCancel();
                    }
                }
                // 关闭弹窗
                dismiss();
            }
        });
        // 提示问号
        convertView.findViewById(R.id.lion_dlg_choice_subsidiary_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubject();
            }
        });
        // 新增帐号按钮控制
        convertView.findViewById(R.id.lion_dlg_choice_subsidiary_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateSubsidiaryDlg();
            }
        });
    }

    /**
     * 当点击切换帐号时进行的操作
     */
    private void onSwitchAccountClick() {
        // Without mDismissLogout the exit notice dialog is shown; with it the listener gets
        // onCancel instead. In both cases this dialog is then dismissed.
        if (!mDismissLogout) {
            DlgManager.getInstance().showExitNotice(mContext);
        } else {
            // 通知取消
            if (mListener != null) {
                mListener.onCancel();
            }
        }
        // 关闭弹窗
        dismiss();
    }

    /**
     * 弹出弹框查看问题
     */
    private void showSubject() {
        // A new explanation dialog is created on every click and shown on top of this one.
        DlgSubsidiaryExplain dialog = new DlgSubsidiaryExplain(mContext);
        dialog.show();
    }

    /**
     * 显示创建帐号弹框
     */
    private void showCreateSubsidiaryDlg() {
        // 新子帐号的序号
        int size = mData == null ? 1 : mData.size() + 1;
        // 如果达到最大值就不让创建
        if (size > MAX) {
            // size is the count after adding one: with 9 accounts size is 10 and creation is
            // allowed, with 10 accounts size is 11, which exceeds MAX, so only this toast naming
            // the limit is shown.
            ToastUtils.showShortToast(mContext, mContext.getString(R.string.lion_toast_subsidiary_max_limit_notice, MAX));
        } else {
            // 初始化帐号名称
            String defaultName = mContext.getString(R.string.lion_text_subsidiary_name_format, size);
            // The default name is formatted with size, so with 3 existing accounts the suggested
            // name carries 4; whatever name the user confirms is what gets submitted.
            DlgAddSubsidiary dialog = new DlgAddSubsidiary(mContext, defaultName, new DlgAddSubsidiary.OnCreateSubsidiaryListener() {
                @Override
                public void onCreateSubsidiary(String name) {
                    // 开始进行创建子帐号的请求
                    submitNewSubsidiary(name);
                }
            });
            dialog.show();
        }
    }

    /**
     * 进行创建子帐号的请求
     *
     * @param name 新子帐号名称
     */
    private void submitNewSubsidiary(String name) {
        // A failure only shows the server message; the list and this dialog are left as they were.
        ProtocolSubsidiaryAdd protocol = new ProtocolSubsidiaryAdd(mContext, name, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                // The result is cast to a pair whose second value is the new account; the first
                // value is not used here.
                KeyValuePair<Integer, EntitySubsidiary> valuePair = (KeyValuePair<Integer, EntitySubsidiary>) resultData;
                // 创建成功
                onCreateSuccess(valuePair.second);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // 显示错误信息
                ToastUtils.showShortToast(mContext, message);
            }
        });
        protocol.postRequest();
    }

    /**
     * 创建子帐号成功的时候进行数据显示添加
     *
     * @param entitySubsidiary 新创建的子帐号数据
     */
    private void onCreateSuccess(EntitySubsidiary entitySubsidiary) {
        // A null result is ignored, so nothing is added and the list is not refreshed.
        if (entitySubsidiary != null) {
            // 添加到列表中
            mData.add(entitySubsidiary);
            // 刷新列表
            if (mAdapter != null) {
                // mAdapter was built over mData, so notifying it after the append shows the new
                // row.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // 关闭当前弹窗
        dismiss();
        SDK.getInstance().logout((Activity) mContext);
    }

    /**
     * 初始化用户数据列表的适配器
     */
    private void initAdapter() {
        // The adapter reports picks through its own listener. Its onCancel is left empty, so only
        // onChoice matters here.
        mAdapter = new SubsidiaryListAdapter(mContext, mData, new OnChoiceSubsidiaryObserver.OnChoiceSubsidiaryListener() {
            @Override
            public void onChoice(final EntitySubsidiary entitySubsidiary) {
                // 选择登陆的时候需要先检测子帐号是否可以登陆（即是否被冻结等）
                preCheckForEnterGame(entitySubsidiary);
            }

            @Override
            public void onCancel() {
                // 不用实现逻辑
            }
        });
        mListView.setAdapter(mAdapter);
    }


    /**
     * 进入游戏验证
     *
     * @param entitySubsidiary 选择的子帐号
     */
    private void preCheckForEnterGame(final EntitySubsidiary entitySubsidiary) {
        if (entitySubsidiary != null) {
            // 是否进行服务器验证
            boolean distinctCheck = true;
            if (!distinctCheck) {

                // 检测子帐号是否处于激活状态
                if (!TextUtils.equals(entitySubsidiary.status, "activity")) {
                    // 提示当前子帐号被冻结
                    ToastUtils.showShortToast(mContext, R.string.lion_toast_subsidiary_freeze_notice);
                    // 不要在这里关闭当前弹框，让用户可以选择别的帐号
                } else {
                    // 用户可以进入游戏
                    if (mListener != null) {
                        mListener.onChoice(entitySubsidiary);
                    }
                }

            } else {
                // The pick is checked on the server by account id. On success the outer listener
                // gets onChoice; on failure the server message is toasted. This dialog is not
                // dismissed here in either case, so after a failure another account can be picked.
                ProtocolSubsidiaryCheck protocol = new ProtocolSubsidiaryCheck(mContext, entitySubsidiary.id, new SimpleIProtocolListener() {
                    @Override
                    public void onSuccess(Object resultData) {
                        // 用户可以进入游戏
                        if (mListener != null) {
                            mListener.onChoice(entitySubsidiary);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        ToastUtils.showShortToast(mContext, message);
                    }
                });
                protocol.postRequest();
            }

        }
    }

}
