/*
 * Sets the download button text in a dialog for the app with package "com.garnorio.market".
 * checkLionMarket looks the package up on the device and picks open, install or download text; if
 * no app info is held yet, it requests it and passes the result to setEntitySimpleAppInfoBean.
 * onDownloaded runs that check, shows the layout, and then may replace the text using the download
 * state it was given and getUnInstallInfo.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.ccpay.bean.EntitySimpleAppInfoBean;
import com.garnorio.ccpay.down.DownloadApkInfoBean;
import com.garnorio.ccpay.down.DownloadManager;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolGetLionMarketApp;
import com.garnorio.ccpay.sdk.R;

/**
 * @Description 弹框下载布局
 */
public class LionMarketDlgDownLayout extends LionMarketDownLayout {
    private OnClickListener mOnClickListener;

    public LionMarketDlgDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs checkLionMarket first so mPackageInfo is fresh; the parameter mInfoBean hides the field
     * of the same name. If the app is installed but getUnInstallInfo returns null, no branch
     * matches and the text set by checkLionMarket stays.
     */
    @Override
    protected void onDownloaded(EntitySimpleAppInfoBean mInfoBean, DownloadApkInfoBean downloadState) {
        checkLionMarket();
        setVisibility(View.VISIBLE);
        if (mInfoBean != null) {
            PackageInfo uninstallInfo = getUnInstallInfo();
            if (null != mPackageInfo && null != uninstallInfo) {
                // 可以执行打开操作
                mDownloadTextView.setText(R.string.lion_text_open);
            } else if (null == mPackageInfo) {
                // With the app not installed, install is shown if getUnInstallInfo returns a
                // package or the given download state is 3; otherwise download is shown.
                if (null != uninstallInfo) {
                    mDownloadTextView.setText(R.string.lion_text_install);
                } else if (downloadState != null && 3 == downloadState.state) {
                    mDownloadTextView.setText(R.string.lion_text_install);
                } else {
                    mDownloadTextView.setText(R.string.lion_text_download_market);
                }
            }
        }
    }

    @Override
    protected void checkLionMarket() {
        // 检测小号管家
        try {
            // Flag 0 requests only basic package data; this call is only used to tell whether the
            // package is installed.
            mPackageInfo = getContext().getPackageManager().getPackageInfo(
                    "com.garnorio.market", 0);
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is missing, mPackageInfo keeps whatever value it held before, since
            // the field is not reset here.
            e.printStackTrace();
        }
        if (mPackageInfo != null) {
            // 如果已经安装小号管家，则设置文字为打开
            mDownloadTextView.setText(R.string.lion_text_open);
        } else {
            if (mInfoBean == null) {
                // Shows the download text right away, because the app info request below finishes
                // later.
                mDownloadTextView.setText(R.string.lion_text_download_market);
                // 如果没取到游戏的信息
                // 重新请求下游戏的信息
                ProtocolGetLionMarketApp protocolGetLionMarketApp = new ProtocolGetLionMarketApp(getContext(), new SimpleIProtocolListener() {
                    public void onSuccess(Object resultData) {
                        super.onSuccess(resultData);
                        KeyValuePair<Integer, EntitySimpleAppInfoBean> valuePair = (KeyValuePair<Integer, EntitySimpleAppInfoBean>) resultData;
                        // Assumes the result is a KeyValuePair whose second item is the app info;
                        // any other type throws a ClassCastException.
                        mInfoBean = valuePair.second;
                        setEntitySimpleAppInfoBean(mInfoBean);
                    }
                });
                protocolGetLionMarketApp.postRequest();
            } else {
                // 已经有了游戏信息
                // 去获取当前游戏信息的下载状态
                DownloadApkInfoBean downloadState = DownloadManager.getInst().getDownloadState();
                // A state of 3 shows install; any other state, or no entry at all, shows download.
                if (downloadState != null) {
                    // 在下载列表中存在
                    if (3 == downloadState.state) {
                        // 下载完毕
                        mDownloadTextView.setText(R.string.lion_text_install);
                    } else {
                        mDownloadTextView.setText(R.string.lion_text_download_market);
                    }
                } else {
                    mDownloadTextView.setText(R.string.lion_text_download_market);
                }
            }
        }
    }

    /**
     * Stores the listener on this layout only; it is not attached to any view here.
     */
    public void setOnClick(OnClickListener click) {
        mOnClickListener = click;
    }
}
