/*
 * Form that collects a name, a card number and two photos, uploads the photos, then posts
 * everything as an authentication request. Tapping an icon records its slot and opens photo
 * choice; while attached the layout is registered with CameraPhotoUtils, so onBuildPhoto receives
 * the file, previews it and stores its path as the icon's tag. submit validates name, card, photo
 * 1 and photo 2 in that order, uploads both, and only with exactly two returned URLs calls
 * updateUserRealInfo, which updates the shared SDK auth state, notifies observers and reports to
 * the optional listener.
 */
package com.garnorio.ccpay.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.dialog.DlgLoading;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.IUploadListener;
import com.garnorio.ccpay.network.protocols.ProtocolSdkUserAddAuthOverseas;
import com.garnorio.ccpay.network.protocols.ProtocolUploadImg;
import com.garnorio.ccpay.observers.OnUserAuthObserver;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.CameraPhotoUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.startactivity.ActivityUtils;
import com.garnorio.ccpay.view.UserAuthIcon;
import com.garnorio.ccsdk.SdkAuthenticationSuccessListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 表单布局
 */
public class UserAuthOverSeasContentLayout extends LinearLayout implements CameraPhotoUtils.OnCameraPhotoAction {

    /**
     * Optional callback; both call sites check it for null before use.
     */
    protected SdkAuthenticationSuccessListener mSdkAuthenticationListener;

    /**
     * 姓名的控件
     */
    protected EditText mRealName;
    /**
     * 卡号的控件
     */
    protected EditText mCardNum;
    /**
     * 姓名的错误提示
     */
    protected TextView mNameErrorTV;
    /**
     * 卡号的错误提示
     */
    protected TextView mCardErrorTV;

    /**
     * 第一个图标的控件
     */
    private UserAuthIcon mUserAuthIconTV1;
    /**
     * 第二个图标的控件
     */
    private UserAuthIcon mUserAuthIconTV2;

    /**
     * 提交的按钮
     */
    protected TextView mSubmitBtn;
    /**
     * 是否选择的是第一个图标的标记
     */
    private boolean mIsChooseFirstIcon = true;

    /**
     * 认证成功后是否关闭Activity
     */
    protected boolean mNeedFinishActivity = false;

    public UserAuthOverSeasContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSdkAuthenticationListener(SdkAuthenticationSuccessListener sdkAuthenticationListener) {
        mSdkAuthenticationListener = sdkAuthenticationListener;
    }

    /**
     * 设置是否要在认证成功后关闭当前的类
     *
     * @param needFinishActivity
     */
    public void setNeedFinishActivity(boolean needFinishActivity) {
        mNeedFinishActivity = needFinishActivity;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up once here; submit and onBuildPhoto dereference them, so the inflated
        // layout has to contain all these ids.
        mRealName = (EditText) findViewById(R.id.lion_layout_user_anti_addict_system_content_name);
        mCardNum = (EditText) findViewById(R.id.lion_layout_user_anti_addict_system_content_card);
        mNameErrorTV = (TextView) findViewById(R.id.lion_layout_user_anti_addict_system_content_name_error);
        mCardErrorTV = (TextView) findViewById(R.id.lion_layout_user_anti_addict_system_content_card_error);
        mUserAuthIconTV1 = (UserAuthIcon) findViewById(R.id.lion_layout_user_anti_addict_system_content_icon);
        mUserAuthIconTV2 = (UserAuthIcon) findViewById(R.id.lion_layout_user_anti_addict_system_content_icon_2);
        mSubmitBtn = (TextView) findViewById(R.id.lion_layout_user_anti_addict_system_content_submit);
        mUserAuthIconTV1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before launching the chooser so the next onBuildPhoto result
                // goes to icon 1; only one pending choice is tracked at a time.
                mIsChooseFirstIcon = true;
                // The cast requires this layout's context to be an Activity.
                ActivityUtils.startChoicePhotoActivity((Activity) getContext());
            }
        });
        mUserAuthIconTV2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsChooseFirstIcon = false;
                ActivityUtils.startChoicePhotoActivity((Activity) getContext());
            }
        });
    }


    /**
     * 提交方法
     */
    public void submit() {
        // The name is trimmed, so whitespace-only counts as empty; the card number below is not
        // trimmed, so a value of only spaces passes its check.
        final String name = mRealName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mNameErrorTV.setVisibility(VISIBLE);
            mRealName.requestFocus();
            return;
        }
        // Hiding the hint after a passing check clears an error left from an earlier attempt.
        mNameErrorTV.setVisibility(GONE);
        final String cardNum = mCardNum.getText().toString();
        if (TextUtils.isEmpty(cardNum)) {
            mCardErrorTV.setVisibility(VISIBLE);
            mCardNum.requestFocus();
            return;
        }
        mCardErrorTV.setVisibility(GONE);
        //两个icon必须上传
        String authImagePath1 = "";
        if (mUserAuthIconTV1.getTag() != null) {
            authImagePath1 = (String) mUserAuthIconTV1.getTag();
        }
        if (TextUtils.isEmpty(authImagePath1)) {
            //需要认证
            ToastUtils.showLongToast(getContext(), "请上传证件照~");
            return;
        }
        String authImagePath2 = "";
        if (mUserAuthIconTV2.getTag() != null) {
            authImagePath2 = (String) mUserAuthIconTV2.getTag();
        }
        if (TextUtils.isEmpty(authImagePath2)) {
            ToastUtils.showLongToast(getContext(), "请上传手持证件照~");
            return;
        }
        // Order matters: index 0 is the ID photo and index 1 the handheld photo.
        List<String> bitmapList = new ArrayList<>();
        bitmapList.add(authImagePath1);
        bitmapList.add(authImagePath2);
        //上传
        final DlgLoading dlgLoading = new DlgLoading(getContext(), "正在上传图片中，请稍后...");
        ProtocolUploadImg.getInst().upload(getContext(), bitmapList, new IUploadListener() {

            @Override
            public void onUploadStart() {
                dlgLoading.show();
            }

            @Override
            public void onUploadProgress(String imageFilePath, long uploadSize, long totalSize) {

            }

            @Override
            public void onUploadFailed(String imageFilePath) {
                // This handler only closes the dialog; no message is shown and no authentication
                // request is sent.
                dlgLoading.dismiss();
            }

            @Override
            public void onUploadFinished() {
                dlgLoading.dismiss();
                // URLs are read from the upload singleton; any count other than two silently ends
                // the submission. The first is sent as the ID photo, the second as the handheld
                // photo.
                List<String> bitmapUrls = ProtocolUploadImg.getInst().getBitmapUrls();
                if (bitmapUrls.size() == 2) {
                    updateUserRealInfo(name, cardNum, bitmapUrls.get(0), bitmapUrls.get(1));
                }

            }

            @Override
            public void onUploadSuccess(String imageFilePath) {

            }
        });

    }

    /**
     * 向服务器提交用户信息
     *
     * @param name
     * @param cardNum
     */
    private void updateUserRealInfo(String name, String cardNum, String photoUrl, String withSelfPhotoUrl) {
        final DlgLoading dlgLoading = new DlgLoading(getContext(), "正在提交用户信息，请稍后...");
        dlgLoading.show();
        // The button stays disabled for the request and is re-enabled in onFinish.
        mSubmitBtn.setEnabled(false);
        new ProtocolSdkUserAddAuthOverseas(getContext(), new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                //认证中
                SDK.getInstance().getEntityAuthBean().userAuthStatus = "auth_ing";
                SDK.getInstance().getEntityAuthBean().overseas = true;
                SDK.getInstance().cancelGameCountDownTimer();
                //通知认证变化
                OnUserAuthObserver.getInst().updateAction();
                // The result is cast to a pair whose second value is the server message shown to
                // the user.
                KeyValuePair<Integer, String> valuePair = (KeyValuePair<Integer, String>) resultData;
                ToastUtils.showLongToast(getContext(), valuePair.second);
                if (mSdkAuthenticationListener != null) {
                    mSdkAuthenticationListener.onAuthIng(SDK.getInstance().getSdkUser());
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                ToastUtils.showLongToast(getContext(), errMsg);
                if (mSdkAuthenticationListener != null) {
                    mSdkAuthenticationListener.onAuthFail(errMsg);
                }
            }

            @Override
            public void onFinish() {
                // Restores the button and closes the dialog opened at the start of this method.
                super.onFinish();
                mSubmitBtn.setEnabled(true);
                dlgLoading.dismiss();
            }
        }).setRealName(name).setId_card_number(cardNum).setId_photo_url(photoUrl).setId_with_self_photo_url(withSelfPhotoUrl).postRequest();

    }

    @Override
    public void onBuildPhoto(File file) {
        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; a larger file is rejected before
        // decoding, leaving the icon and its tag unchanged.
        if (file.length() > 1024 * 1024 * 5) {
            //文件大于5M，提示用户重新选择
            ToastUtils.showShortToast(getContext(), "图片大小不超过5M，请重新选择~");
            return;
        }
        //展示到界面中
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        // The slot comes from the last icon tapped; the absolute path stored as the tag is what
        // submit later reads.
        if (mIsChooseFirstIcon) {
            mUserAuthIconTV1.setTag(file.getAbsolutePath());
            mUserAuthIconTV1.setImageDrawable(bitmapDrawable);
        } else {
            mUserAuthIconTV2.setTag(file.getAbsolutePath());
            mUserAuthIconTV2.setImageDrawable(bitmapDrawable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Photo results are received only while attached; the matching removal on detach keeps a
        // detached layout from being called.
        CameraPhotoUtils.getInst().addOnCameraPhotoAction(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CameraPhotoUtils.getInst().removeCameraPhotoAction(this);
    }
}
