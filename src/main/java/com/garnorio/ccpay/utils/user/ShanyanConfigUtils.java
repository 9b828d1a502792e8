/*
 * Builds the ShanYanUIConfig objects that lay out the Shanyan SDK one-key phone page: a login
 * dialog in a portrait and a landscape shape, and a bind-phone page in a portrait and a landscape
 * shape. Each builder creates its own custom views: a notice or tips text, a loading layout that
 * starts hidden, and a title bar with a close button. The bind pages also get a "use another
 * number" link. Each builder then sizes the page and hands everything to ShanYanUIConfig.Builder.
 * Clicks on the custom views go to the one static OnShanyanCustomViewAction set through the
 * setter, which all four configs share.
 */
package com.garnorio.ccpay.utils.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.garnorio.ccpay.OnShanyanCustomViewAction;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.HttpConstants;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.widget.actionbar.ActionbarNormalLayout;

/**
 * 闪验配置文件工具类
 */
public class ShanyanConfigUtils {


    // region 一键登录

    private static OnShanyanCustomViewAction mCustomViewAction;

    /**
     * Stores the single callback target used by every config this class builds. Each click handler
     * reads the field only when it is clicked, not when the config is built. So the setter may run
     * before or after a config is built, and a later call also redirects configs built earlier.
     * Passing null turns every close, forgot-password and other-number click into a no-op.
     */
    public static void setOnShanyanCustomViewAction(OnShanyanCustomViewAction customViewAction) {
        mCustomViewAction = customViewAction;
    }

    /**
     * 弹窗方式
     * 自定义闪验授权页(弹窗)
     */
    public static ShanYanUIConfig getDialogUiConfig(Context context) {

        // Builds the portrait-shaped login dialog. Every call inflates and creates fresh views, so
        // no view is shared between two configs. Size values below that carry no unit are handed
        // to the SDK as plain numbers. The dialog size is converted to dp first, so it can be
        // mixed with them, as in dialogHeight - 62.
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // 直接添加文本
        TextView notice = new TextView(context);
        // The notice text comes from a string resource. TextView.setTextSize with no unit treats
        // 13 as sp.
        notice.setText(context.getResources().getString(R.string.lion_dlg_login_phone_notice));
        notice.setTextSize(13);
        notice.setTextColor(context.getResources().getColor(R.color.lion_color_CACACA));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // LayoutParams margins are in pixels, so the 22 dp left and 62 dp top offsets are
        // converted with dip2px before use.
        lp.setMargins(DisplayUtils.dip2px(context, 22), DisplayUtils.dip2px(context, 62), 0, 0);
        notice.setLayoutParams(lp);

        // loading
        LinearLayout loadingLayout = (LinearLayout) layoutInflater.inflate(R.layout.lion_dlg_loading_shanyan, null);
        // The inflated loading layout must contain a TextView with this id. Otherwise findViewById
        // returns null and setText throws.
        TextView loadingContentTV = loadingLayout.findViewById(R.id.lion_dlg_loading_content);
        loadingContentTV.setText(R.string.lion_dlg_logining);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingLayout.setLayoutParams(layoutParams);
        // Starts as GONE so the phone page shows first. Here the layout is only passed on through
        // setLoadingView and never made visible.
        loadingLayout.setVisibility(View.GONE);

        // 标题栏
        FrameLayout actionbarNormalLayout = (FrameLayout) layoutInflater.inflate(R.layout.lion_layout_actionbar_shanyan, null);
        // The title bar spans the full width and wraps its height. It is added as a custom view
        // because setAuthNavHidden(true) below hides the SDK's own navigation bar.
        RelativeLayout.LayoutParams actionbarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        actionbarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        actionbarNormalLayout.setLayoutParams(actionbarLayoutParams);
        // 关闭按钮
        View closeView = actionbarNormalLayout.findViewById(R.id.layout_actionbar_shanyan_close);
        // Forced visible here whatever the inflated layout declares, so the close button shows in
        // the login dialogs.
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time; with no target registered the click does nothing, and
                // setBackPressedAvailable(false) below means the back key won't close the page
                // either.
                if (mCustomViewAction != null) {
                    mCustomViewAction.onFinishAuthActivity();
                }
            }
        });
        // 忘记密码
        View forgetTV = actionbarNormalLayout.findViewById(R.id.layout_actionbar_shanyan_forgot_pwd);
        // The forgot-password view in the title bar forwards to onForgetPwd on the shared target,
        // with the same null check as the close button.
        forgetTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomViewAction != null) {
                    mCustomViewAction.onForgetPwd();
                }
            }
        });

        // Drawables are loaded from resources on every call. They are passed to the builder as
        // Drawable objects, not as resource ids.
        Drawable authNavHidden = context.getResources().getDrawable(R.drawable.lion_shanyan_auth_dialog_bg); // 获取弹窗背景图
        Drawable logoImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_logo);// 获取应用 icon 的图片资源
        Drawable logBtnImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_auth_bt);// 获取一键登录按钮的图片资源

        int orientation = context.getResources().getConfiguration().orientation;
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // densityDpi is only logged here; the sizes below are computed from DisplayUtils rather
        // than from this value.
        Logger.i("ShanyanHelper", "getDialogUiConfig", "densityDpi:" + densityDpi);
        // 宽度和高度，以屏幕较短边为基准
        DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(context);
        // Starts with the width and takes the height instead when the screen is wider than tall.
        // So pageWidth is always the shorter side; a 1080 by 2340 screen gives 1080 in either
        // orientation.
        int pageWidth = displayMetrics.widthPixels;
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            pageWidth = displayMetrics.heightPixels;
        }
        // The width is the shorter side minus 30 dp and the height is the shorter side plus 15 dp,
        // both turned back into dp. With 1080 px and a px-to-dp scale of 3, 1080 - 90 = 990 px
        // gives 330 dp, and 1080 + 45 = 1125 px gives 375 dp. The dialog is therefore slightly
        // taller than wide.
        int dialogWidth = DisplayUtils.px2dip(context, pageWidth - DisplayUtils.dip2px(context, 30));
        int dialogHeight = DisplayUtils.px2dip(context, pageWidth + DisplayUtils.dip2px(context, 15));
        Logger.i("ShanyanHelper", "getDialogUiConfig", "dialogWidth:" + dialogWidth, "dialogHeight:" + dialogHeight);
        // Chained builder settings. The login button sits 62 below the top of the dialog height
        // and is 44 narrower than the dialog, so in the example above it gets offset 313 and width
        // 286. The logo settings are filled in but setLogoHidden(true) keeps the logo off the
        // page. The privacy checkbox starts unchecked. The notice and title bar are added as
        // custom views with a null click interface, so their clicks are handled only by their own
        // listeners.
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(true, dialogWidth, dialogHeight, 0, 0, false)//弹窗主题设置
                .setAuthBGImgPath(authNavHidden) // 背景图
                .setNavColor(Color.parseColor("#ffffff"))  //导航栏背景色，导航栏不显示
                .setNavText("")
                .setNavTextColor(context.getResources().getColor(R.color.lion_color_333333))
                .setNavReturnBtnWidth(25)
                .setNavReturnBtnHeight(25)
                .setNavReturnBtnOffsetRightX(15)
                .setNavTextSize(18)
                .setNavReturnImgHidden(true)
                .setAuthNavHidden(true)
                .setBackPressedAvailable(false) // 禁用返回键
                // checkbox内容
                .setPrivacyState(false)
                .setUncheckedImgPath(context.getResources().getDrawable(R.drawable.lion_icon_game_open_service_normal))
                .setCheckedImgPath(context.getResources().getDrawable(R.drawable.lion_icon_game_open_service_select))
                // logo图标
                .setLogoImgPath(logoImgPath)  // 应用logo图标
                .setLogoWidth(80)  // 图标宽度
                .setLogoHeight(80)
                .setLogoOffsetY(73)  // 图标Y偏移
                .setLogoHidden(true) // 隐藏logo图标
                // 手机号内容
                .setNumberColor(Color.parseColor("#333333"))  // 手机号码字体颜色
                .setNumFieldOffsetY(120) // 手机号码栏Y偏移
                .setNumberSize(22)  // 手机号码字体大小
                .setNumFieldHeight(26)//手机号框高度
                // 登录按钮
                .setLogBtnText("本机号码一键登录")  // 登录按钮文字
                .setLogBtnTextColor(Color.WHITE)  // 登录按钮字体颜色
                .setLogBtnImgPath(logBtnImgPath)  // 登录按钮图片
                .setLogBtnOffsetY(dialogHeight - 62) // 登录按钮上边缘Y偏移
                .setLogBtnTextSize(15)// 登录按钮字体大小
                .setLogBtnWidth(dialogWidth - 44)  // 登录按钮宽度
                .setLogBtnHeight(40)  // 登录按钮高度
                // 隐私条款
                .setAppPrivacyOne("用户协议", HttpConstants.USER_PROTOCOL)// 第一条协议名称，协议链接
                .setAppPrivacyTwo("隐私政策", HttpConstants.USER_PRIVACY_URL)// 第二条
                .setPrivacyText("勾选即同意", "和", "、","、","并授权虫虫助手获取本机号码")
                // 基础文字颜色，协议文字颜色
                .setAppPrivacyColor(Color.parseColor("#999999"),context.getResources().getColor(R.color.lion_common_basic_red))
                .setPrivacyOffsetBottomY(74) // 协议栏到底部的距离
                .setPrivacyTextSize(12) // 协议字体大小
                .setPrivacyGravityHorizontalCenter(true)
                // slogan
                .setSloganTextColor(Color.parseColor("#999999"))
                .setSloganOffsetY(155)
                .setSloganTextSize(13)
                .setShanYanSloganHidden(false)
                // 设置自定义布局
                .setLoadingView(loadingLayout)
                .addCustomView(notice, false, false, null)
                .addCustomView(actionbarNormalLayout, false, false, null)
                .build();
    }


    /**
     * 横屏适配授权页UI(弹窗)
     */
    public static ShanYanUIConfig getLandscapeUiConfig(Context context) {

        // Builds the landscape-shaped login dialog. Its views are built the same way as in the
        // portrait login dialog. It differs in the dialog proportions, a fixed login button offset
        // of 262, a logo offset of 50, a shorter privacy sentence and a hidden Shanyan slogan.
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // 直接添加文本
        TextView notice = new TextView(context);
        notice.setText(context.getResources().getString(R.string.lion_dlg_login_phone_notice));
        notice.setTextSize(13);
        notice.setTextColor(context.getResources().getColor(R.color.lion_color_CACACA));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Same 22 dp left and 62 dp top pixel margins as the portrait dialog, so the notice keeps
        // its place relative to the top-left corner.
        lp.setMargins(DisplayUtils.dip2px(context, 22), DisplayUtils.dip2px(context, 62), 0, 0);
        notice.setLayoutParams(lp);

        // loading
        LinearLayout loadingLayout = (LinearLayout) layoutInflater.inflate(R.layout.lion_dlg_loading_shanyan, null);
        // The loading layout needs a TextView with this id; it shows the logging-in string.
        TextView loadingContentTV = loadingLayout.findViewById(R.id.lion_dlg_loading_content);
        loadingContentTV.setText(R.string.lion_dlg_logining);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingLayout.setLayoutParams(layoutParams);
        // Hidden at first; it reaches the SDK only through setLoadingView below.
        loadingLayout.setVisibility(View.GONE);

        // 标题栏
        FrameLayout actionbarNormalLayout = (FrameLayout) layoutInflater.inflate(R.layout.lion_layout_actionbar_shanyan, null);
        RelativeLayout.LayoutParams actionbarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        actionbarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        actionbarNormalLayout.setLayoutParams(actionbarLayoutParams);
        // 关闭按钮
        View closeView = actionbarNormalLayout.findViewById(R.id.layout_actionbar_shanyan_close);
        // The close button is made visible and wired the same way as in the portrait dialog. Each
        // call attaches new listeners to the newly inflated title bar.
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback target set, the close click is ignored.
                if (mCustomViewAction != null) {
                    mCustomViewAction.onFinishAuthActivity();
                }
            }
        });
        // 忘记密码
        View forgetTV = actionbarNormalLayout.findViewById(R.id.layout_actionbar_shanyan_forgot_pwd);
        // Forwards the forgot-password click to the shared target, if one is set.
        forgetTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomViewAction != null) {
                    mCustomViewAction.onForgetPwd();
                }
            }
        });

        Drawable authNavHidden = context.getResources().getDrawable(R.drawable.lion_shanyan_auth_dialog_bg); // 获取弹窗背景图
        Drawable logoImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_logo);// 获取应用 icon 的图片资源
        Drawable logBtnImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_auth_bt);// 获取一键登录按钮的图片资源

        int orientation = context.getResources().getConfiguration().orientation;
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // densityDpi is only logged; the sizes come from DisplayUtils.
        Logger.i("ShanyanHelper", "getLandscapeUiConfig", "densityDpi:" + densityDpi);
        // 宽度和高度，以屏幕较短边为基准
        DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics(context);
        // pageWidth again ends up as the shorter screen side, whichever way the device is held.
        int pageWidth = displayMetrics.widthPixels;
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            pageWidth = displayMetrics.heightPixels;
        }
        // The sign of the 30 dp adjustment is the reverse of the portrait dialog, so this dialog
        // is wider than tall. With a 1080 px shorter side and a scale of 3, the width is 1170 px,
        // or 390 dp, and the height is 990 px, or 330 dp.
        int dialogWidth = DisplayUtils.px2dip(context, pageWidth + DisplayUtils.dip2px(context, 30));
        int dialogHeight = DisplayUtils.px2dip(context, pageWidth - DisplayUtils.dip2px(context, 30));
        Logger.i("ShanyanHelper", "getLandscapeUiConfig", "dialogWidth:" + dialogWidth, "dialogHeight:" + dialogHeight);
        // Unlike the portrait dialog, the login button offset is a fixed 262 rather than derived
        // from dialogHeight. Only its width follows the dialog, at dialogWidth - 44, which is 346
        // in the example above. The slogan is hidden. The privacy sentence's closing text differs
        // from the portrait one, and the checkbox still starts unchecked.
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(true, dialogWidth, dialogHeight, 0, 0, false)//弹窗主题设置
                .setAuthBGImgPath(authNavHidden) // 背景图
                .setNavColor(Color.parseColor("#ffffff"))  //导航栏背景色，导航栏不显示
                .setNavText("")
                .setNavTextColor(context.getResources().getColor(R.color.lion_color_333333))
                .setNavReturnBtnWidth(25)
                .setNavReturnBtnHeight(25)
                .setNavReturnBtnOffsetRightX(15)
                .setNavTextSize(18)
                .setNavReturnImgHidden(true)
                .setAuthNavHidden(true)
                .setBackPressedAvailable(false) // 禁用返回键
                // checkbox内容
                .setPrivacyState(false)
                .setUncheckedImgPath(context.getResources().getDrawable(R.drawable.lion_icon_game_open_service_normal))
                .setCheckedImgPath(context.getResources().getDrawable(R.drawable.lion_icon_game_open_service_select))
                // logo图标
                .setLogoImgPath(logoImgPath)  // 应用logo图标
                .setLogoWidth(80)  // 图标宽度
                .setLogoHeight(80)
                .setLogoOffsetY(50)  // 图标Y偏移
                .setLogoHidden(true) // 隐藏logo图标
                // 手机号内容
                .setNumberColor(Color.parseColor("#333333"))  // 手机号码字体颜色
                .setNumFieldOffsetY(120) // 手机号码栏Y偏移
                .setNumberSize(22)  // 手机号码字体大小
                .setNumFieldHeight(26)//手机号框高度
                // 登录按钮
                .setLogBtnText("本机号码一键登录")  // 登录按钮文字
                .setLogBtnTextColor(Color.WHITE)  // 登录按钮字体颜色
                .setLogBtnImgPath(logBtnImgPath)  // 登录按钮图片
                .setLogBtnOffsetY(262) // 登录按钮上边缘Y偏移
                .setLogBtnTextSize(15)// 登录按钮字体大小
                .setLogBtnWidth(dialogWidth - 44)  // 登录按钮宽度
                .setLogBtnHeight(40)  // 登录按钮高度
                // 隐私条款
                .setAppPrivacyOne("用户协议", HttpConstants.USER_PROTOCOL)// 第一条协议名称，协议链接
                .setAppPrivacyTwo("隐私政策", HttpConstants.USER_PRIVACY_URL)// 第二条
                .setPrivacyText("勾选即同意", "和", "、","、","并授权获取本机号码")
                // 基础文字颜色，协议文字颜色
                .setAppPrivacyColor(Color.parseColor("#999999"),context.getResources().getColor(R.color.lion_common_basic_red))
                .setPrivacyOffsetBottomY(74) // 协议栏到底部的距离
                .setPrivacyTextSize(12) // 协议字体大小
                .setPrivacyGravityHorizontalCenter(true)
                // slogan
                .setSloganTextColor(Color.parseColor("#999999"))
                .setSloganOffsetY(155)
                .setSloganTextSize(13)
                .setShanYanSloganHidden(true)
                // 设置自定义布局
                .setLoadingView(loadingLayout)
                .addCustomView(notice, false, false, null)
                .addCustomView(actionbarNormalLayout, false, false, null)
                .build();

    }

    // endregion

    // region 绑定手机号

    /**
     * 自定义闪验绑定手机号授权页
     */
    public static ShanYanUIConfig getDialogBindUiConfig(Context context, String tipsText) {

        // Builds the portrait bind-phone page. The 20 by 20 checkbox size goes to setCheckBoxWH,
        // which the login configs do not call.
        int checkBoxHeight = 20;
        int checkBoxWidth = 20;
        // 提示文本
        TextView titleTv = new TextView(context);
        // TextUtils.isEmpty is true for both null and "". In either case the page falls back to
        // the default bind tips string, so callers may pass null.
        if (!TextUtils.isEmpty(tipsText)) {
            titleTv.setText(tipsText);
        } else {
            titleTv.setText(context.getResources().getString(R.string.lion_bind_phone_tips));
        }
        titleTv.setTextColor(context.getResources().getColor(R.color.lion_common_black));
        // Here the size unit is stated explicitly as sp, so 13 matches the other 13 sp texts.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams pageTitleLps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centered horizontally, 125 dp from the top of the page.
        pageTitleLps.setMargins(0, DisplayUtils.dip2px(context, 125), 0, 0);
        pageTitleLps.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleTv.setLayoutParams(pageTitleLps);

        // 其他手机号
        TextView otherTV = new TextView(context);
        // The link text is a literal here, not a string resource, so it is not translated with the
        // resource strings.
        otherTV.setText("使用其他手机号");
        otherTV.setTextColor(context.getResources().getColor(R.color.lion_common_basic_red));
        otherTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams otherParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        otherParams.setMargins(0, 0, 0, DisplayUtils.dip2px(context, 50));
        otherParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Pinned to the bottom edge and centered, 50 dp above the bottom. Its click is routed
        // through the SDK custom-view interface below rather than an OnClickListener.
        otherParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherTV.setLayoutParams(otherParams);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // loading
        LinearLayout loadingLayout = (LinearLayout) layoutInflater.inflate(R.layout.lion_dlg_loading_shanyan, null);
        TextView loadingContentTV = loadingLayout.findViewById(R.id.lion_dlg_loading_content);
        // The loading text uses the binding string instead of the logging-in string.
        loadingContentTV.setText(R.string.lion_dlg_bind);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingLayout.setLayoutParams(layoutParams);
        loadingLayout.setVisibility(View.GONE);

        // 标题栏
        ActionbarNormalLayout actionbarNormalLayout = (ActionbarNormalLayout) layoutInflater.inflate(R.layout.lion_layout_actionbar_shanyan_new, null);
        // Uses a different title bar layout from the login pages. It must be an
        // ActionbarNormalLayout or the cast above throws. It must also contain both ids looked up
        // here.
        ViewGroup titleLayout = actionbarNormalLayout.findViewById(R.id.layout_actionbar_title_layout);
        ImageView actionBackIV = actionbarNormalLayout.findViewById(R.id.layout_actionbar_back);
        titleLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        // The back view shows a close icon, and clicking it finishes the page through
        // onFinishAuthActivity. This page has no forgot-password entry.
        actionBackIV.setImageResource(R.drawable.lion_ic_close);
        actionbarNormalLayout.findViewById(R.id.layout_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored when no callback target is registered.
                if (mCustomViewAction != null) {
                    mCustomViewAction.onFinishAuthActivity();
                }
            }
        });

        Drawable navReturnImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_return_bg); // 返回键
        Drawable logoImgPath = context.getResources().getDrawable(R.drawable.lion_ccplay_icon);// 获取应用 icon 的图片资源
        Drawable logBtnImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_auth_bt);// 获取一键登录按钮的图片资源
        // The page background is plain white from a ColorDrawable, not the dialog background image
        // used by the login configs.
        Drawable authImgPath = new ColorDrawable(Color.parseColor("#ffffff"));

        // The first setDialogTheme argument is false here, unlike the login configs. The width is
        // the current screen width in dp minus 66 and is not limited to the shorter side. With
        // 1080 px and a scale of 3 that is 360 - 66 = 294. The height is a fixed 400. The button
        // has a fixed width of 292 and an offset of 281, and the back key is left at the builder's
        // default. The link is the only custom view given a ShanYanCustomInterface.
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(false, DisplayUtils.px2dip(context, DisplayUtils.getScreentWidth(context)) - 66, 400, 0, 0, false)//弹窗主题设置
                .setAuthBGImgPath(authImgPath) // 背景图
                .setNavColor(Color.parseColor("#ffffff"))  //导航栏背景色，导航栏不显示
                .setNavText("")
                .setNavTextColor(context.getResources().getColor(R.color.lion_common_black))
                .setNavReturnImgPath(navReturnImgPath)
                .setNavReturnBtnWidth(25)
                .setNavReturnBtnHeight(25)
                .setNavReturnBtnOffsetRightX(15)
                .setNavTextSize(18)
                .setNavReturnImgHidden(true)
                .setAuthNavHidden(true)
                // checkbox内容
                .setPrivacyState(false)
                .setUncheckedImgPath(context.getResources().getDrawable(R.drawable.lion_icon_game_open_service_normal))
                .setCheckedImgPath(context.getResources().getDrawable(R.drawable.lion_icon_game_open_service_select))
                // logo图标
                .setLogoImgPath(logoImgPath)  // 应用logo图标
                .setLogoWidth(83)  // 图标宽度
                .setLogoHeight(83)
                .setLogoOffsetY(104)  // 图标Y偏移
                .setLogoHidden(true) // 隐藏logo图标
                .setCheckBoxWH(checkBoxWidth, checkBoxHeight)
                // 手机号内容
                .setNumberColor(Color.parseColor("#333333"))  // 手机号码字体颜色
                .setNumFieldOffsetY(165)
                .setNumberSize(27)  // 手机号码字体大小
                .setNumFieldHeight(40)//手机号框高度
                // 绑定按钮
                .setLogBtnText("一键绑定")  // 按钮文字
                .setLogBtnTextColor(Color.WHITE)  // 按钮字体颜色
                .setLogBtnImgPath(logBtnImgPath)  // 按钮图片
                .setLogBtnOffsetY(281) // 按钮上边缘Y偏移
                .setLogBtnTextSize(15)// 按钮字体大小
                .setLogBtnWidth(292)  // 按钮宽度
                .setLogBtnHeight(42)  // 按钮高度
                // 隐私条款
                .setAppPrivacyOne("用户协议", HttpConstants.USER_PROTOCOL)// 第一条协议名称，协议链接
                .setAppPrivacyTwo("隐私政策", HttpConstants.USER_PRIVACY_URL)// 第二条
                .setPrivacyText("我已同意", "和", "、","、","并授权虫虫助手获取本机号码")
                // 基础文字颜色，协议文字颜色
                .setAppPrivacyColor(Color.parseColor("#999999"), context.getResources().getColor(R.color.lion_common_basic_red))
                .setPrivacyOffsetBottomY(215) // 协议栏到底部的距离
                .setPrivacyTextSize(11) // 协议字体大小
                // slogan
                .setSloganTextColor(Color.parseColor("#999999"))
                .setSloganOffsetY(231)
                .setSloganTextSize(13)
                .setShanYanSloganHidden(true)
                // 设置自定义布局
                .setLoadingView(loadingLayout)
                .addCustomView(titleTv, false, false, null)
                .addCustomView(otherTV, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Tapping "use another number" calls onBindByQrCode on the shared target;
                        // nothing happens if none is set.
                        if (mCustomViewAction != null) {
                            mCustomViewAction.onBindByQrCode();
                        }
                    }
                })
                .addCustomView(actionbarNormalLayout, false, false, null)
                .build();
    }

    /**
     * Builds the landscape bind-phone page. The views and listeners are built the same way as in
     * the portrait bind page. Vertical positions are tighter: the tips text is 35 dp from the top,
     * the number field is at 85 and the button at 181. The privacy bar is 50 from the bottom with
     * a width of 350. The close icon is a larger image.
     */
    public static ShanYanUIConfig getLandscapeBindUiConfig(Context context, String tipsText) {
        int checkBoxHeight = 20;
        int checkBoxWidth = 20;
        // 提示文本
        TextView titleTv = new TextView(context);
        // Null or empty tipsText falls back to the default bind tips string.
        if (!TextUtils.isEmpty(tipsText)) {
            titleTv.setText(tipsText);
        } else {
            titleTv.setText(context.getResources().getString(R.string.lion_bind_phone_tips));
        }
        titleTv.setTextColor(context.getResources().getColor(R.color.lion_common_black));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams pageTitleLps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only 35 dp from the top, against 125 dp in portrait, to fit the lower landscape height.
        pageTitleLps.setMargins(0, DisplayUtils.dip2px(context, 35), 0, 0);
        pageTitleLps.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleTv.setLayoutParams(pageTitleLps);

        // 其他手机号
        TextView otherTV = new TextView(context);
        otherTV.setText("使用其他手机号");
        otherTV.setTextColor(context.getResources().getColor(R.color.lion_common_basic_red));
        otherTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams otherParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The other-number link sits 20 dp above the bottom edge instead of 50 dp.
        otherParams.setMargins(0, 0, 0, DisplayUtils.dip2px(context, 20));
        otherParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherTV.setLayoutParams(otherParams);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // loading
        LinearLayout loadingLayout = (LinearLayout) layoutInflater.inflate(R.layout.lion_dlg_loading_shanyan, null);
        TextView loadingContentTV = loadingLayout.findViewById(R.id.lion_dlg_loading_content);
        // Shows the binding string while the page is loading; it starts hidden.
        loadingContentTV.setText(R.string.lion_dlg_bind);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loadingLayout.setLayoutParams(layoutParams);
        loadingLayout.setVisibility(View.GONE);

        // 标题栏
        ActionbarNormalLayout actionbarNormalLayout = (ActionbarNormalLayout) layoutInflater.inflate(R.layout.lion_layout_actionbar_shanyan_new, null);
        ViewGroup titleLayout = actionbarNormalLayout.findViewById(R.id.layout_actionbar_title_layout);
        ImageView actionBackIV = actionbarNormalLayout.findViewById(R.id.layout_actionbar_back);
        titleLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        // The close icon uses the larger drawable; the click is still wired to
        // onFinishAuthActivity below.
        actionBackIV.setImageResource(R.drawable.lion_ic_big_close);
        actionbarNormalLayout.findViewById(R.id.layout_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomViewAction != null) {
                    mCustomViewAction.onFinishAuthActivity();
                }
            }
        });

        Drawable navReturnImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_return_bg); // 返回键
        Drawable logoImgPath = context.getResources().getDrawable(R.drawable.lion_ccplay_icon);// 获取应用 icon 的图片资源
        Drawable logBtnImgPath = context.getResources().getDrawable(R.drawable.lion_shanyan_auth_bt);// 获取一键登录按钮的图片资源
        Drawable authImgPath = new ColorDrawable(Color.parseColor("#ffffff"));

        // The dialog size uses the same formula as the portrait bind page, the screen width in dp
        // minus 66 by 400. Only the inner offsets differ, and setPrivacyWidth(350) limits the
        // privacy text width. The logo stays hidden, and the privacy checkbox starts unchecked.
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(false, DisplayUtils.px2dip(context, DisplayUtils.getScreentWidth(context)) - 66, 400, 0, 0, false)//弹窗主题设置
                .setAuthBGImgPath(authImgPath) // 背景图
                .setNavColor(Color.parseColor("#ffffff"))  //导航栏背景色，导航栏不显示
                .setNavText("")
                .setNavTextColor(context.getResources().getColor(R.color.lion_common_black))
                .setNavReturnImgPath(navReturnImgPath)
                .setNavReturnBtnWidth(25)
                .setNavReturnBtnHeight(25)
                .setNavReturnBtnOffsetRightX(15)
                .setNavTextSize(18)
                .setNavReturnImgHidden(true)
                .setAuthNavHidden(true)
                // checkbox内容
                .setPrivacyState(false)
                .setUncheckedImgPath(context.getResources().getDrawable(R.drawable.lion_icon_game_open_service_normal))
                .setCheckedImgPath(context.getResources().getDrawable(R.drawable.lion_icon_game_open_service_select))
                // logo图标
                .setLogoImgPath(logoImgPath)  // 应用logo图标
                .setLogoWidth(83)  // 图标宽度
                .setLogoHeight(83)
                .setLogoOffsetY(104)  // 图标Y偏移
                .setLogoHidden(true) // 隐藏logo图标
                .setCheckBoxWH(checkBoxWidth, checkBoxHeight)
                // 手机号内容
                .setNumberColor(Color.parseColor("#333333"))  // 手机号码字体颜色
                .setNumFieldOffsetY(85)
                .setNumberSize(27)  // 手机号码字体大小
                .setNumFieldHeight(40)//手机号框高度
                // 绑定按钮
                .setLogBtnText("一键绑定")  // 按钮文字
                .setLogBtnTextColor(Color.WHITE)  // 按钮字体颜色
                .setLogBtnImgPath(logBtnImgPath)  // 按钮图片
                .setLogBtnOffsetY(181) // 按钮上边缘Y偏移
                .setLogBtnTextSize(15)// 按钮字体大小
                .setLogBtnWidth(292)  // 按钮宽度
                .setLogBtnHeight(42)  // 按钮高度
                // 隐私条款
                .setAppPrivacyOne("用户协议", HttpConstants.USER_PROTOCOL)// 第一条协议名称，协议链接
                .setAppPrivacyTwo("隐私政策", HttpConstants.USER_PRIVACY_URL)// 第二条
                .setPrivacyText("我已同意", "和", "、","、","并授权虫虫助手获取本机号码")
                // 基础文字颜色，协议文字颜色
                .setAppPrivacyColor(Color.parseColor("#999999"), context.getResources().getColor(R.color.lion_common_basic_red))
                .setPrivacyOffsetBottomY(50) // 协议栏到底部的距离
                .setPrivacyTextSize(11) // 协议字体大小
                .setPrivacyWidth(350)
                // slogan
                .setSloganTextColor(Color.parseColor("#999999"))
                .setSloganOffsetY(141)
                .setSloganTextSize(13)
                .setShanYanSloganHidden(true)
                // 设置自定义布局
                .setLoadingView(loadingLayout)
                .addCustomView(titleTv, false, false, null)
                .addCustomView(otherTV, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Same routing as the portrait bind page: the link calls onBindByQrCode
                        // when a target is registered.
                        if (mCustomViewAction != null) {
                            mCustomViewAction.onBindByQrCode();
                        }
                    }
                })
                .addCustomView(actionbarNormalLayout, false, false, null)
                .build();
    }

    // endregion
}
