/*
 * Shows the welfare card's daily rewards in a grid, lets the user pick one when the rewards are
 * single-choice, and posts a claim request for the picked reward type. setData must be called
 * before the views are built, since initViews reads the stored bean throughout. The type field is
 * shared state: initViews seeds it from the bean's selected position, onItemClick overwrites it
 * when a radio item is tapped, and the claim button sends whatever it holds. Closing, cancelling
 * and a successful claim each dismiss the dialog and notify the dismiss listener; a failed claim
 * keeps it open and shows the server message.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.WelfareCardDailyRewardAdapter;
import com.garnorio.ccpay.bean.WelfareCardDailyRewardItemBean;
import com.garnorio.ccpay.bean.WelfareCardDailyRewardsBean;
import com.garnorio.ccpay.interfaces.OnDialogDismissAction;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.welfare.ProtocolWelfareDailyRewardTake;
import com.garnorio.ccpay.span.ClickSpan;
import com.garnorio.ccpay.utils.DateUtil;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.ccpay.utils.startactivity.CCUserModuleUtils;
import com.garnorio.pay.sdk.user.R;

@Deprecated
public class DlgWelfareCardDailyRewards extends BaseAlertDialog
        implements WelfareCardDailyRewardAdapter.OnItemSelectAction {

    private OnDialogDismissAction mOnDialogDismissAction;
    private WelfareCardDailyRewardAdapter mAdapter;
    private OnDailyRewardsTakeAction mOnDailyRewardsTakeAction;
    private WelfareCardDailyRewardsBean mData;
    /**
     * Reward type sent on claim; stays empty unless the bean is single-choice or a radio item tap
     * sets it.
     */
    private String type = "";

    public DlgWelfareCardDailyRewards(Context context) {
        super(context);
    }

    public void setOnDailyRewardsTake(OnDailyRewardsTakeAction mOnDailyRewardsTakeAction) {
        this.mOnDailyRewardsTakeAction = mOnDailyRewardsTakeAction;
    }

    /**
     * Returns this so the setter can be chained.
     */
    public DlgWelfareCardDailyRewards setOnDialogDismissAction(OnDialogDismissAction onDialogDismissAction) {
        mOnDialogDismissAction = onDialogDismissAction;
        return this;
    }

    public void setData(WelfareCardDailyRewardsBean rewards) {
        mData = rewards;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_welfare_daily_rewards;
    }

    @Override
    protected void initViews(View convertView) {
        TextView title = convertView.findViewById(R.id.lion_dlg_welfare_daily_rewards_title);
        ImageView close = convertView.findViewById(R.id.lion_dlg_welfare_daily_rewards_close);
        TextView expirationReminder = convertView.findViewById(R.id.lion_dlg_welfare_daily_rewards_expiration_reminder);
        TextView notice = convertView.findViewById(R.id.lion_dlg_welfare_daily_rewards_tips);
        TextView getBtn = convertView.findViewById(R.id.lion_dlg_welfare_daily_rewards_take);
        TextView ignoreToday = convertView.findViewById(R.id.lion_dlg_welfare_daily_rewards_ignore_today);
        GridView rewardsGV = convertView.findViewById(R.id.lion_dlg_welfare_daily_rewards);

        // Fills the title format string with the card type from the bean.
        title.setText(String.format(getContext().getResources().getString(R.string.lion_text_welfare_card_reward_today), mData.getWelfareCardType()));

        notice.setText(mData.mRewardDesc);
        // Single-choice rewards add a red hint to the notice and take the preselected item's type.
        if (mData.isRadio) {
            notice.append(ViewUtils.updateTextColor(getContext().getResources().getString(R.string.lion_text_choose_one), getContext().getResources().getColor(R.color.lion_common_basic_red)));
            // An out-of-range selectPosition or a missing item list throws here; the catch falls
            // back to an empty type instead of failing view setup.
            try {
                type = mData.rewardItems.get(mData.selectPosition).type;
            } catch (Exception e) {
                type = "";
            }
        }

        // Only a positive expiration time shows the reminder; otherwise the view keeps the
        // visibility the layout gives it.
        if (mData.expirationTime > 0) {
            String msg = "（省钱卡即将过期";
            // Reminder text is the fixed prefix, the time formatted by DateUtil, a separator, then
            // the clickable renewal span.
            SpannableStringBuilder expirationTips = new SpannableStringBuilder();
            expirationTips.append(msg);
            expirationTips.append(DateUtil.formatTimeMMddHHmm(mData.expirationTime));
            expirationTips.append("， ");

            SpannableString buySpan = new SpannableString("去续费）");
            // The span paints its text red and underlined and opens the card purchase screen on
            // tap.
            buySpan.setSpan(new ClickSpan() {
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getContext().getResources().getColor(R.color.lion_common_basic_red));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    CCUserModuleUtils.startWelfareCardBuyActivity(mContext);
                }
            }, 0, buySpan.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            expirationTips.append(buySpan);
            // LinkMovementMethod is what lets the ClickSpan receive taps; the transparent
            // highlight hides the press color.
            expirationReminder.setMovementMethod(LinkMovementMethod.getInstance());
            expirationReminder.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
            expirationReminder.setText(expirationTips);
            expirationReminder.setVisibility(View.VISIBLE);
        }
        mAdapter = new WelfareCardDailyRewardAdapter(mContext, mData.rewardItems);
        // Grid item taps come back to onItemClick.
        mAdapter.setItemSelectAction(this);
        rewardsGV.setAdapter(mAdapter);
        ignoreToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: when selected, the current time is stored as the do-not-remind-today
                // mark; when deselected, 0 is stored.
                v.setSelected(!v.isSelected());
                ZFPreferences.getInstance().setWelfareDailyRewardsNotRemindToday(v.isSelected() ? System.currentTimeMillis() : 0);
            }
        });
        // Back press or an outside touch takes the same dismiss-and-notify path as the close
        // button.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
                if (mOnDialogDismissAction != null) {
                    mOnDialogDismissAction.onDialogDismiss();
                }
            }
        });
        getBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so the type from the latest radio tap is sent.
                takeReward(type);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnDialogDismissAction != null) {
                    mOnDialogDismissAction.onDialogDismiss();
                }
            }
        });
    }

    @Override
    public void onItemClick(int pos) {
        // One pass keeps at most one item checked: the tapped index is checked and every other
        // item is cleared, so a pos outside the list clears them all.
        for (int i = 0; i < mData.rewardItems.size(); i++) {
            WelfareCardDailyRewardItemBean item = mData.rewardItems.get(i);
            if (i == pos) {
                if (!item.checked) {
                    item.checked = true;
                }
                // Only radio items change the type; an item with no type maps rewardType 0 to
                // "coin" and any other value to "coupon".
                if (item.isRadio()) {
                    type = item.type;
                    if (TextUtils.isEmpty(type)) {
                        type = item.rewardType == 0 ? "coin" : "coupon";
                    }
                }
            } else {
                item.checked = false;
            }
        }
        // Redraws the grid so the new checked states show.
        mAdapter.notifyDataSetChanged();
    }

    private void takeReward(String type) {
        // Claim request; on success the dialog closes, the take listener fires, then the dismiss
        // listener.
        new ProtocolWelfareDailyRewardTake(getContext(), type, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                dismiss();
                if (mOnDailyRewardsTakeAction != null) {
                    mOnDailyRewardsTakeAction.onDailyRewardsTakeSucceed();
                }
                if (mOnDialogDismissAction != null) {
                    mOnDialogDismissAction.onDialogDismiss();
                }
            }

            @Override
            public void onFailure(int act, String msg) {
                super.onFailure(act, msg);
                // On failure the dialog stays open and the server message is shown as a toast.
                ToastUtils.showLongToast(getContext(), msg);
            }
        }).postRequest();
    }

    public interface OnDailyRewardsTakeAction {
        void onDailyRewardsTakeSucceed();
    }
}
