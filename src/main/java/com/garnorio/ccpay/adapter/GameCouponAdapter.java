/*
 * Lists available coupons and marks as checked the one whose code equals mCouponCode. bindView
 * caches seven child views in a ViewHolder on the row's tag. It then fills in the amount, expiry,
 * package title, usage threshold and a separable badge from the bean, and picks the row's
 * background from the expiry field.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityAvailableBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 可用优惠劵适配器
 */
public class GameCouponAdapter extends Adapter<EntityAvailableBean> {


    /**
     * Starts empty so the equals call in bindView has a non-null receiver; while it is "", no row
     * is checked unless a bean's code is also "".
     */
    private String mCouponCode = "";

    public GameCouponAdapter(Context context, List<EntityAvailableBean> list) {
        super(context, list);
    }

    @Override
    public View newView(Context context, int position, View view) {
        // The row is inflated with the adapter's stored mContext rather than the context argument.
        return LayoutInflaterUtils.inflateView(mContext, R.layout.lion_activity_available_coupon_item);
    }

    /**
     * Rows are not refreshed here, so the caller must call notifyDataSetChanged for the check mark
     * to move; passing null would make the equals call in bindView fail.
     */
    public void setCouponCode(String couponCode) {
        mCouponCode = couponCode;
    }

    @Override
    public void bindView(Context context, int position, View view) {
        EntityAvailableBean bean = mBeans.get(position);
        ViewHolder viewHolder;
        if (view.getTag() == null) {
            viewHolder = new ViewHolder();
            view.setTag(viewHolder);
            viewHolder.nameTv = (TextView) view.findViewById(R.id.lion_activity_user_coupon_item_name);
            viewHolder.timeTv = (TextView) view.findViewById(R.id.lion_activity_user_coupon_item_time);
            viewHolder.gameNameTv = (TextView) view.findViewById(R.id.lion_activity_user_coupon_item_game_name);
            viewHolder.noticesTv = (TextView) view.findViewById(R.id.lion_activity_user_coupon_item_use_notice);
            viewHolder.checkIv = (ImageView) view.findViewById(R.id.lion_activity_user_coupon_item_iv);
            viewHolder.backLayout = (LinearLayout) view.findViewById(R.id.lion_activity_user_coupon_item_content);
            viewHolder.separableTv = (TextView) view.findViewById(R.id.lion_activity_user_coupon_item_separable);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The balance is turned into text and placed into a format string resource, as is the
        // expiry on the next line.
        viewHolder.nameTv.setText(mContext.getString(R.string.lion_text_game_coupon_1, String.valueOf(bean.balance)));
        viewHolder.timeTv.setText(mContext.getString(R.string.lion_text_game_coupon_2, bean.expiryDatetime));

        viewHolder.gameNameTv.setText(bean.packageTitle);

        // A null or empty limitValues shows "0.0" in the usage threshold text.
        String limitValu = "0.0";
        if (!TextUtils.isEmpty(bean.limitValues)) {
            limitValu = bean.limitValues;
        }
        viewHolder.noticesTv.setText(mContext.getString(R.string.lion_text_game_coupon_3, limitValu));

        // 选中的代金卷
        viewHolder.checkIv.setSelected(mCouponCode.equals(bean.couponCode));

        // 是否是可拆分的代金券
        viewHolder.separableTv.setVisibility(bean.isSeparable ? View.VISIBLE : View.GONE);

        // isEmpty is tested first, so a null expiryDatetime never reaches equals. No expiry (null,
        // empty or the literal text "null") gives a yellow background, and any other value gives
        // red.
        if (TextUtils.isEmpty(bean.expiryDatetime) || bean.expiryDatetime.equals("null")) {
            viewHolder.backLayout.setBackgroundResource(R.color.lion_common_yellow);
        } else {
            viewHolder.backLayout.setBackgroundResource(R.color.lion_common_basic_red);
        }
    }

    private class ViewHolder {
        LinearLayout backLayout;
        TextView gameNameTv, timeTv, noticesTv, nameTv ,separableTv;
        ImageView checkIv;
    }


}
