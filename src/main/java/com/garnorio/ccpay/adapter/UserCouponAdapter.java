/*
 * Binds coupon rows with the title, the expiry, the game name and the minimum spend. It also shows
 * a "not separable" label when the coupon cannot be split, and a status image that greys out
 * expired coupons. Each row has a usage-scope toggle that expands or collapses a notice panel, and
 * its arrow icon tracks the panel's visibility. The hideNotice flag, set from outside, hides that
 * toggle and moves the separable label to the bottom-start corner.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityUserCouponBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.UserHelperUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 优惠券列表项
 */
public class UserCouponAdapter extends Adapter<EntityUserCouponBean> {

    /**
     * Read during bindView, so a change takes effect only on rows bound after it. A refresh is
     * needed to apply it to rows already shown.
     */
    private boolean hideNotice;

    public UserCouponAdapter(Context context, List<EntityUserCouponBean> beans) {
        super(context, beans);
    }

    /**
     * 设置是否隐藏使用范围
     *
     * @param hide 是否隐藏
     */
    public void setHideNotice(boolean hide) {
        this.hideNotice = hide;
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        View view = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_activity_user_coupon_item);
        return view;
    }

    @Override
    public void bindView(Context context, int position, View convertView) {
        final EntityUserCouponBean bean = mBeans.get(position);

        TextView nameTv = (TextView) convertView.findViewById(R.id.lion_activity_user_coupon_item_name);
        //有效期
        TextView timeTv = (TextView) convertView.findViewById(R.id.lion_activity_user_coupon_item_time);
        TextView gameNameTv = (TextView) convertView.findViewById(R.id.lion_activity_user_coupon_item_game_name);
        TextView useNuticeTv = (TextView) convertView.findViewById(R.id.lion_activity_user_coupon_item_use_notice);
        ImageView statusIv = (ImageView) convertView.findViewById(R.id.lion_activity_user_coupon_item_status);
        //是否可分割    可分割，不可分割
        TextView separableView = (TextView) convertView.findViewById(R.id.lion_activity_user_coupon_item_notice);
        //使用范围
        final TextView useNoticeView = (TextView) convertView.findViewById(R.id.lion_activity_user_coupon_item_notice_use);
        final View useNoticeLayout = convertView.findViewById(R.id.layout_game_coupon_item_use_notice_layout);
        final TextView useNoticeTV = (TextView) convertView.findViewById(R.id.lion_activity_user_coupon_item_notice_tv);
        View leftV = convertView.findViewById(R.id.lion_activity_user_coupon_item_left);

        // The coupon title and expiry are put into string resources; the time goes through
        // formatTime with true before formatting.
        nameTv.setText(context.getResources().getString(R.string.lion_text_game_coupon_1, bean.useTitle));
        timeTv.setText(mContext.getString(R.string.lion_text_game_coupon_2, UserHelperUtils.formatTime(bean.time, true)));
        gameNameTv.setText(bean.packageTitle);
        // A null or empty limitValues falls back to "0.0", so the minimum-spend text always has a
        // number.
        String limit = "0.0";
        if (!TextUtils.isEmpty(bean.limitValues)) {
            limit = bean.limitValues;
        }
        useNuticeTv.setText(mContext.getString(R.string.lion_text_how_many_use, limit));
        // Separable coupons hide the label but keep its space (INVISIBLE). Non-separable coupons
        // show it.
        if (bean.isSeparable) {
            separableView.setVisibility(View.INVISIBLE);
        } else {
            separableView.setVisibility(View.VISIBLE);
        }
        useNoticeView.setVisibility(hideNotice ? View.INVISIBLE : View.VISIBLE);
        // The new params are FrameLayout.LayoutParams, so the label's parent must be a FrameLayout
        // for the bottom-start gravity to apply.
        if (hideNotice) {
            //不可用优惠券使用范围显示位置不同
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
            separableView.setLayoutParams(layoutParams);
        }
        // Status 0 clears the image by setting resource 0. Status 2 (expired) sets the expired
        // image, greys the name and game texts, and selects the left view. Any other value changes
        // none of these views.
        switch (bean.status) {
            case 0:
                statusIv.setImageResource(0);
                break;
            case 2:
                statusIv.setImageResource(R.drawable.lion_user_coupon_be_out_data);
                gameNameTv.setTextColor(mContext.getResources().getColor(R.color.lion_common_text_gray));
                nameTv.setTextColor(mContext.getResources().getColor(R.color.lion_common_text_gray));
                leftV.setSelected(true);
                break;
            default:
                break;
        }
        useNoticeTV.setText(bean.useNotice);
        // The arrow is chosen from the panel's current visibility rather than from the bean, so it
        // matches whatever state the row view already has.
        if (useNoticeLayout.getVisibility() == View.VISIBLE) {
            useNoticeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_top_gray, 0);
        } else {
            useNoticeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_bottom_gray, 0);
        }
        // Toggles the panel. A visible panel becomes GONE with a downward arrow; a hidden one
        // becomes VISIBLE with an upward arrow.
        useNoticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (useNoticeLayout.getVisibility() == View.VISIBLE) {
                    useNoticeLayout.setVisibility(View.GONE);
                    useNoticeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_bottom_gray, 0);
                } else {
                    useNoticeLayout.setVisibility(View.VISIBLE);
                    useNoticeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lion_arrow_small_top_gray, 0);
                }
            }
        });
    }
}
