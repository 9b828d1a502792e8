/*
 * Shows a game's personal rebate page: an apply button, a reminder text whose links become
 * tappable, and a list of test-opening entries. The game bean must be set through
 * setGameDetailBean before the view is built, because initViews and loadData read it without a
 * null check. initViews styles the apply button from btl_rebate_flag and records today's visit.
 * loadData then fills the reminder through configCrack and the opening list through
 * configBetaLayout.
 */
package com.garnorio.ccpay.fragment.rebate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityGameBetaBean;
import com.garnorio.ccpay.bean.EntitySimpleAppInfoBean;
import com.garnorio.ccpay.fragment.base.BaseLoadingFragment;
import com.garnorio.ccpay.utils.AppManager;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.WelfareModuleUtils;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

/**
 * 个人返利
 */
public class RebateFragment extends BaseLoadingFragment {

    /**
     * 开测布局
     */
    private ViewGroup mBetaLayout;

    /**
     * 提示文本
     */
    private TextView mCrackView;
    /**
     * 申请按钮
     */
    private TextView mRebateApplyBtn;

    /**
     * 实体类
     */
    protected EntitySimpleAppInfoBean mGameDetailBean;

    /**
     * Must be called before the view is created, since both initViews and loadData dereference
     * this field.
     */
    public void setGameDetailBean(EntitySimpleAppInfoBean gameDetailBean) {
        this.mGameDetailBean = gameDetailBean;
    }

    public RebateFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_rebate;
    }

    @Override
    protected void initViews(View view) {
        mBetaLayout = (ViewGroup) view.findViewById(R.id.lion_fragment_rebate_beta);
        mCrackView = (TextView) view.findViewById(R.id.lion_fragment_rebate_crack_notice);
        mRebateApplyBtn = (TextView) view.findViewById(R.id.lion_fragment_rebate_apply_btn);

        // 设置btn按钮状态
        if(mGameDetailBean.btl_rebate_flag == 1){
            // Flag 1 means applications are open: the pressable selector background is used and
            // the text stays white in every state.
            mRebateApplyBtn.setBackgroundResource(R.drawable.lion_selector_rebate_apply_btn);
            ColorStateList colorStateList = createColorStateList(
                    getResources().getColor(R.color.lion_common_white),
                    getResources().getColor(R.color.lion_common_white),
                    getResources().getColor(R.color.lion_common_white),
                    getResources().getColor(R.color.lion_common_white));
            mRebateApplyBtn.setTextColor(colorStateList);
        }else {
            // Other flag values get the disabled frame, but the button stays clickable so its
            // listener can show why.
            mRebateApplyBtn.setBackgroundResource(R.drawable.lion_common_red_frame_round_disabled);
            mRebateApplyBtn.setTextColor(getResources().getColor(R.color.lion_common_white));
        }
        mRebateApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is checked again at click time; a closed rebate shows a toast instead
                // of launching the application screen.
                if(mGameDetailBean.btl_rebate_flag != 1){
                    ToastUtils.showLongToast(mParent, R.string.lion_toast_game_rebate_apply_not_open);
                    return;
                }
                // appId is passed as a string, together with the title and need_role_id.
                WelfareModuleUtils.startGameBtRebateActivity(mParent, String.valueOf(mGameDetailBean.appId), mGameDetailBean.title,mGameDetailBean.need_role_id);
            }
        });
        // Records the visit each time the views are initialised.
        ZFPreferences.getInstance().saveHasEnterUserRebatePageToday();
    }

    @Override
    protected void loadData(Context context) {
        // The base load runs first; then the reminder is parsed and the test-opening rows are
        // built from the bean already set.
        super.loadData(context);

        //显示提示内容
        configCrack(mGameDetailBean.reminder, mGameDetailBean.isCrack || mGameDetailBean.isSubscribe());
        //显示开测
        configBetaLayout(mGameDetailBean.mBetaBeans);
    }

    @Override
    protected void releaseBaseLoadingFragment() {
    }

    /**
     * Builds a text colour list whose state sets are matched in array order, and the first match
     * wins. Pressed and enabled use pressed; enabled and focused use focused; enabled alone uses
     * normal; focused alone uses focused; window-focused uses the unable colour; the empty set
     * matches everything else with normal. With the four white values passed above, the text is
     * white in every state.
     */
    private ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        int[] colors = new int[]{pressed, focused, normal, focused, unable, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }


    /**
     * 显示提示内容，其中以#结尾的链接替换为可点击的文字
     */
    public void configCrack(String content, boolean isCrack) {
        // Content must not be null, because indexOf is called on it directly; without the text
        // view nothing happens.
        if (mCrackView != null) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String reminderContent = content;
            while (true) {
                int beginIndex = reminderContent.indexOf("http://");
                if (beginIndex == -1) {
                    beginIndex = reminderContent.indexOf("https://");
                }
                if (beginIndex != -1) {
                    int endIndex = reminderContent.indexOf("#");
                    // The closing marker is the first '#' in the remainder, and it must come after
                    // the link start to delimit the link.
                    if (endIndex > beginIndex) {
                        ssb.append(reminderContent.substring(0, beginIndex));
                        final String url = reminderContent.substring(beginIndex, endIndex);
                        SpannableString ss = new SpannableString("点击查看");
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                AppManager.openUrl(mParent, url);
                            }
                        };
                        // The span covers the whole label, and tapping it opens the captured URL.
                        ss.setSpan(clickableSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.append(ss);
                        ssb.append(" ");
                        // Steps past the '#' so it is not displayed; when '#' is the last
                        // character, the remainder becomes empty, and the next pass appends
                        // nothing and stops.
                        endIndex++;
                        if (endIndex <= reminderContent.length() - 1) {
                            reminderContent = reminderContent.substring(endIndex);
                        } else {
                            reminderContent = "";
                        }
                    } else {
                        ssb.append(reminderContent.substring(0, beginIndex + 1));
                        reminderContent = reminderContent.substring(beginIndex + 1);
                    }
                } else {
                    ssb.append(reminderContent);
                    break;
                }
            }

            mCrackView.setText(ssb);

            // 内容中有链接被替换时才需要响应点击
            if (!content.contentEquals(ssb.toString())) {
                mCrackView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * 显示开测信息
     *
     * @param betaBeans
     */
    protected void configBetaLayout(List<EntityGameBetaBean> betaBeans) {
        if (mBetaLayout != null) {
            // A null or empty list hides the section. Otherwise rows are appended without clearing
            // existing children, so each call adds to what is already there.
            if (betaBeans == null || betaBeans.isEmpty()) {//无开测
                mBetaLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < betaBeans.size(); i++) {
                    final View view = LayoutInflaterUtils.inflateView(mParent, R.layout.lion_fragment_reabte_beta_item);
                    TextView nameTv = (TextView) view.findViewById(R.id.lion_fragment_reabte_beta_item_name);
                    ImageView pointIcon = (ImageView) view.findViewById(R.id.lion_fragment_reabte_beta_item_point);
                    TextView timeTv = (TextView) view.findViewById(R.id.lion_fragment_reabte_beta_item_time);
                    EntityGameBetaBean bean = betaBeans.get(i);
                    nameTv.setText(bean.serviceName);
                    timeTv.setText(bean.openTimeStr);
                    // Today's entry sets the selected state on the name, dot and time views,
                    // letting their selectors highlight it.
                    if (bean.isToday) {
                        nameTv.setSelected(true);
                        pointIcon.setSelected(true);
                        timeTv.setSelected(true);
                    }
                    mBetaLayout.addView(view);
                    // A 28dp-wide, zero-height spacer view goes between consecutive rows, with
                    // none after the last row.
                    if (i < betaBeans.size() - 1) {
                        View lineView = new View(mBetaLayout.getContext());
                        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(mParent, 28), 0);
                        lineView.setLayoutParams(lineParams);
                        mBetaLayout.addView(lineView);
                    }
                }
            }
        }
    }
}
