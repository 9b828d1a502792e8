/*
 * Lets the user pick how the floating window is hidden: by sensor, or for this launch only. Two
 * TextViews act as toggles that swap with each other through their selected state, and
 * ZFPreferences supplies their starting values. The sure button needs at least one toggle
 * selected; it then writes the choice to ZFPreferences, notifies OnFWHideAction and dismisses. The
 * close button only dismisses.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.cache.ZFPreferences;

public class DlgFwHide extends BaseAlertDialog {

    private OnFWHideAction mAction;
    private TextView mHideBySensor;
    private TextView mHideThisLaunch;
    private TextView mHideTV;

    public DlgFwHide(Context context, OnFWHideAction action) {
        super(context);
        this.mAction = action;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_fw_hide;
    }

    @Override
    protected void initViews(View convertView) {
        mHideBySensor = (TextView) convertView.findViewById(R.id.lion_dlg_fw_hide_sensor);

        // The label comes after a leading newline so it sits on its own line. The whole appended
        // text is drawn at 12 dip (the true flag means dip units), and the grey colour covers
        // offset 4 to the end.
        SpannableStringBuilder sensor = new SpannableStringBuilder();
        sensor.append("\n");
        sensor.append(mContext.getResources().getString(R.string.lion_text_fw_hide_by_sensor));

        sensor.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lion_color_666666)), 4, sensor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sensor.setSpan(new AbsoluteSizeSpan(12, true), 0, sensor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mHideBySensor.append(sensor);
        // Each toggle starts from its own preference key, so both may start selected or both
        // unselected.
        mHideBySensor.setSelected(ZFPreferences.getInstance().isFwShowHideBySensor());
        mHideBySensor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click flips this toggle and gives the other one the old value. If the sensor
                // toggle was selected, it becomes unselected and this-launch becomes selected. The
                // sensor preference is saved at once.
                final boolean select = v.isSelected();

                mHideBySensor.setSelected(!select);
                mHideThisLaunch.setSelected(select);

                ZFPreferences.getInstance().setFwShowHideBySensor(!select);
            }
        });

        mHideThisLaunch = (TextView) convertView.findViewById(R.id.lion_dlg_fw_hide_this_launch);

        SpannableStringBuilder hideThisTime = new SpannableStringBuilder();
        hideThisTime.append("\n");
        hideThisTime.append(mContext.getResources().getString(R.string.lion_text_fw_hide_in_this_launch));

        hideThisTime.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.lion_color_666666)), 4, hideThisTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hideThisTime.setSpan(new AbsoluteSizeSpan(12, true), 0, hideThisTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mHideThisLaunch.append(hideThisTime);

        mHideThisLaunch.setSelected(ZFPreferences.getInstance().isFwHideInThisLaunch());
        mHideThisLaunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This swaps the same way as the sensor toggle, but nothing is saved until the
                // sure button.
                boolean select = view.isSelected();

                mHideThisLaunch.setSelected(!select);
                mHideBySensor.setSelected(select);
            }
        });

        convertView.findViewById(R.id.lion_dlg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mHideTV = (TextView) convertView.findViewById(R.id.lion_dlg_sure);
        mHideTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither toggle selected, a toast is shown and the dialog stays open.
                boolean needHide = mHideBySensor.isSelected() || mHideThisLaunch.isSelected();

                if (!needHide) {
                    ToastUtils.showShortToast(getContext(), "请设置唤起方式");
                } else {
                    // This-launch wins if selected: it sets hide-in-launch true and can-show
                    // false. Otherwise the sensor branch clears hide-in-launch. In both cases the
                    // sensor preference is then saved from its toggle.
                    if (mHideThisLaunch.isSelected()) {
                        ZFPreferences.getInstance().setKeyFwHideInThisLaunch(true);
                        ZFPreferences.getInstance().setKeyFwCanShowInThisLaunch(false);
                    } else if (mHideBySensor.isSelected()) {
                        ZFPreferences.getInstance().setKeyFwHideInThisLaunch(false);
                    }

                    ZFPreferences.getInstance().setFwShowHideBySensor(mHideBySensor.isSelected());

                    // The listener is notified before the dialog is dismissed.
                    if (mAction != null) {
                        mAction.onFWHide();
                    }

                    dismiss();
                }
            }
        });
    }

    public interface OnFWHideAction {
        void onFWHide();
    }
}
