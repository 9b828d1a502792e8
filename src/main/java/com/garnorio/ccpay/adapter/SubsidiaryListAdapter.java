/*
 * Shows a list of sub-accounts in which each row has a name, a status badge and an enter button.
 * Tapping the enter button hands the row's EntitySubsidiary to the listener passed to the
 * constructor. A recent-login badge takes priority over the ban and freeze badges. Rows with none
 * of these states keep the badge's space but hide it.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntitySubsidiary;
import com.garnorio.ccpay.interfaces.OnMultiClickListener;
import com.garnorio.ccpay.observers.OnChoiceSubsidiaryObserver;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;

import java.util.List;

/**
 * 子账号选择列表
 */
public class SubsidiaryListAdapter extends Adapter<EntitySubsidiary> {

    /**
     * May be null, so the click handler checks it before calling onChoice.
     */
    private OnChoiceSubsidiaryObserver.OnChoiceSubsidiaryListener mAction;

    public SubsidiaryListAdapter(Context context, List<EntitySubsidiary> beans, OnChoiceSubsidiaryObserver.OnChoiceSubsidiaryListener mAction) {
        super(context, beans);
        this.mAction = mAction;
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        // Inflates a new row on every call and ignores convertView.
        View view = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_subsidiary_item);
        return view;
    }

    @Override
    public void bindView(Context context, int position, View convertView) {
        // The bean is captured as final so that the click listener created below reports the bean
        // bound in this pass.
        final EntitySubsidiary bean = mBeans.get(position);

        TextView nicknameTv = convertView.findViewById(R.id.lion_subsidiary_item_name);
        nicknameTv.setText(bean.name);

        TextView statusView = convertView.findViewById(R.id.lion_subsidiary_item_status);
        // Recent login is checked first, so an account that has both recentLogin and a "ban"
        // status still shows the red recent-login badge.
        if (bean.recentLogin) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(R.string.lion_text_subsidiary_recent_login);
            statusView.setTextColor(SDK.getInstance().getApplication().getResources().getColor(R.color.lion_common_basic_red));
            statusView.setBackgroundResource(R.drawable.lion_shape_ffecea);
        } else {
            // TextUtils.equals accepts a null status, which falls through to the hidden branch.
            if (TextUtils.equals(bean.status, "ban") || TextUtils.equals(bean.status, "freeze")) {
                statusView.setVisibility(View.VISIBLE);
                boolean isFreeze = TextUtils.equals(bean.status, "freeze");
                statusView.setText(isFreeze ? R.string.lion_text_subsidiary_freeze : R.string.lion_text_subsidiary_ban);
                statusView.setTextColor(SDK.getInstance().getApplication().getResources().getColor(R.color.lion_common_white));
                statusView.setBackgroundResource(R.drawable.lion_shape_b0b0b0);
            } else {
                // INVISIBLE rather than GONE keeps the badge's width, so names line up across rows
                // whether or not a badge shows.
                statusView.setVisibility(View.INVISIBLE);
            }
        }

        // The listener is set again on each bind, so a recycled row reports the bean it now shows
        // and not an earlier one.
        convertView.findViewById(R.id.lion_subsidiary_item_enter).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mAction != null) {
                    mAction.onChoice(bean);
                }
            }
        });
    }
}
