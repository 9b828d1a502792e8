/*
 * Shows the daily reward options of a welfare card, each either a welfare-coin amount or a coupon.
 * The value is drawn large and bold with a smaller suffix. Coupons also show a spend condition, an
 * optional red send limit, an optional validity period and a recommend badge. Radio-type items
 * report taps by position through OnItemSelectAction. Other items get a disabled style and are not
 * clickable. The highlighted background comes from each bean's checked flag; the adapter never
 * changes checked, so the receiver must update the beans and refresh the list.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.WelfareCardDailyRewardItemBean;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 福利卡每日奖励列表项
 */
public class WelfareCardDailyRewardAdapter extends Adapter<WelfareCardDailyRewardItemBean> {

    /**
     * Overwritten on every bind, so it only ever refers to the root of the row bound last.
     */
    private View root;
    private OnItemSelectAction mItemSelectAction;

    public WelfareCardDailyRewardAdapter(Context context, List<WelfareCardDailyRewardItemBean> beans) {
        super(context, beans);
    }

    public void setItemSelectAction(OnItemSelectAction mItemSelectAction) {
        this.mItemSelectAction = mItemSelectAction;
    }

    @Override
    public View newView(Context context, int position, View convertView) {
        View view = LayoutInflaterUtils.inflateView(mContext, R.layout.lion_layout_welfare_daily_reward_item);
        return view;
    }

    @Override
    public void bindView(Context context, final int position, View convertView) {
        final WelfareCardDailyRewardItemBean item = mBeans.get(position);
        TextView valueView = convertView.findViewById(R.id.lion_layout_welfare_daily_reward_item_value);
        TextView nameView = convertView.findViewById(R.id.lion_layout_welfare_daily_reward_item_name);
        //可用条件
        TextView couponUseLimitTv = convertView.findViewById(R.id.lion_layout_welfare_daily_reward_item_value_use_limit);
        // 有效期
        TextView couponTimeLimitTv = convertView.findViewById(R.id.lion_layout_welfare_daily_reward_item_value_time_limit);
        ImageView bgView = convertView.findViewById(R.id.lion_layout_welfare_daily_reward_item_bg);
        final ImageView topLeftView = convertView.findViewById(R.id.lion_layout_welfare_daily_reward_item_recommend);
        root = convertView.findViewById(R.id.lion_layout_welfare_daily_reward_item);
        root.setTag(position);
        // The checked flag picks the highlighted or plain background. The non-radio branch below
        // overrides this with the plain one.
        if (item.checked) {
            root.setBackgroundResource(R.drawable.lion_welfare_card_reward_item_select_bg);
        } else {
            root.setBackgroundResource(R.drawable.lion_welfare_card_reward_item_bg);
        }
        if (item.isWelfareCoin()) {
            // For coins, a value of "30" becomes "30个". The first value.length() characters are
            // set to 22dp bold, and the rest to 11dp. A null value would fail here.
            SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("%s个", item.value));
            ssb.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(getContext(), 22.0F)), 0, item.value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, item.value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(getContext(), 11.0F)), item.value.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            valueView.setText(ssb);
            nameView.setVisibility(View.VISIBLE);
            bgView.setBackgroundResource(R.drawable.lion_welfare_coin_select);
        } else if (item.isCoupon()) {
            nameView.setVisibility(View.GONE);
            // The same span layout is used for coupons. It assumes the formatted money string
            // starts with value, since the first value.length() characters are always the ones
            // enlarged.
            SpannableStringBuilder ssb = new SpannableStringBuilder(String.format(getContext().getResources().getString(R.string.lion_text_user_wallet_balance_money), item.value));
            ssb.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(getContext(), 22.0F)), 0, item.value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, item.value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(DisplayUtils.dip2px(getContext(), 11.0F)), item.value.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            valueView.setText(ssb);
            // amountConditions goes through String.valueOf before it is formatted into the
            // spend-condition template.
            couponUseLimitTv.setText(String.format(getContext().getResources().getString(R.string.lion_text_welfare_how_many_use), String.valueOf(item.amountConditions)));
            if (item.isLimitCoupon()){
                // Limited coupons get their send limit appended in parentheses in red, for example
                // "(3)" after the condition text.
                couponUseLimitTv.append(ViewUtils.updateTextColor(String.format("(%s)", item.couponSendLimit), getContext().getResources().getColor(R.color.lion_common_basic_red)));
            }
            couponUseLimitTv.setVisibility(View.VISIBLE);
            // An empty or null days hides the validity line instead of showing the template with
            // no number.
            if (TextUtils.isEmpty(item.days)) {
                couponTimeLimitTv.setVisibility(View.GONE);
            } else {
                couponTimeLimitTv.setText(String.format(getContext().getResources().getString(R.string.lion_text_welfare_card_time_limit), item.days));
                couponTimeLimitTv.setVisibility(View.VISIBLE);
            }
            // The recommend badge appears only on coupons that are both radio-type and limited.
            topLeftView.setVisibility(item.isRadio() && item.isLimitCoupon() ? View.VISIBLE : View.GONE);
            bgView.setBackgroundResource(R.drawable.lion_welfare_coupon_select);
        }
        if (item.isRadio()) {
            // The row's selected state is set to the opposite of checked.
            convertView.setSelected(!item.checked);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemSelectAction != null) {
                        // Only the position is reported; changing any item's checked flag is left
                        // to the receiver.
                        mItemSelectAction.onItemClick(position);
                    }
                }
            });
        } else {
            // 不可用样式
            bgView.setSelected(true);
            root.setBackgroundResource(R.drawable.lion_welfare_card_reward_item_bg);
            root.setSelected(true);
            root.setClickable(false);

        }
    }

    @Override
    public void releaseAdapter() {
        // Runs the base release first, then drops the selection callback so later taps do nothing.
        super.releaseAdapter();
        mItemSelectAction = null;
    }

    /**
     * Receives the adapter position of a tapped radio-type item.
     */
    public interface OnItemSelectAction {
        void onItemClick(int position);
    }

}
