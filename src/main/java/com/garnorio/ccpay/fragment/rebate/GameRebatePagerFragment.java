/*
 * Shows rebate lists in a tabbed pager, one tab per category from the server, plus an extra first
 * tab. initViews fills the notice text once. If the customer-service entry stored under "SDK_返利"
 * is open, the notice gets a tappable span with the service name. Otherwise it shows a formatted
 * string with a contact number, and tapping the whole view contacts that number. loadData posts
 * ProtocolGameRebateTags. On success it builds one RebateListFragment per category, sets the tab
 * titles in the same order, selects the first page and hides the loading view. On failure it shows
 * the load-fail view.
 */
package com.garnorio.ccpay.fragment.rebate;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCategoryNormalBean;
import com.garnorio.ccpay.bean.EntityCustomerServiceBean;
import com.garnorio.ccpay.fragment.base.BaseViewPagerFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.network.protocols.ProtocolGameRebateTags;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.ContactUsHelper;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.pay.sdk.welfare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏返利
 */
public class GameRebatePagerFragment extends BaseViewPagerFragment {

    /**
     * Notice text above the pager, filled once in initViews and not touched by loadData.
     */
    private TextView mNoticeTV;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_rebate_pager;
    }

    @Override
    protected int getLoadingViewParentId() {
        return R.id.lion_fragment_rebate_pager_layout;
    }

    @Override
    protected void initViews(View convertView) {
        super.initViews(convertView);
        mNoticeTV = (TextView) convertView.findViewById(R.id.layout_notice_text);
        // Clears the drawables that the shared notice layout may carry, so only the text shows.
        mNoticeTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // 确定当前客服信息
        final EntityCustomerServiceBean service = ZFPreferences.getInstance().getCustomerService("SDK_"+"返利");
        if (!service.isClose()) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("充值返利是虫虫助手及游戏厂商回馈玩家们的支持，所推出的福利，如有返利相关的问题，请点击联系虫虫客服（");
            // 联系在线客服
            SpannableString ss = new SpannableString(service.name);
            // The click span covers only the service name, so only those characters react to a tap
            // and call contactCustomerService.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Logger.i("GameBtMyRebateFragment", "url:" + service.url);
                    // 联系客服
                    service.contactCustomerService(mParent);
                }
            }, 0, ss.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            // The colour span covers the same range as the click span, so the tappable part is the
            // highlighted part.
            ss.setSpan(new ForegroundColorSpan(mParent.getResources().getColor(R.color.lion_common_basic_red)), 0, ss.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
            ssb.append("）咨询哦~");
            mNoticeTV.setText(ssb);
            mNoticeTV.setTextColor(mParent.getResources().getColor(R.color.lion_common_text_gray));
            // Without LinkMovementMethod the ClickableSpan receives no touch events and the name
            // would not react.
            mNoticeTV.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // 默认添加QQ
            final StringBuilder builder = new StringBuilder(ProtocolConfigLoad.readQQ(mParent));
            // A non-empty getQqGzhKey value replaces the readQQ value entirely. For example,
            // readQQ "A" and key "B" give "B". The builder is final, so the click listener later
            // reads this same chosen value.
            if (!TextUtils.isEmpty(ProtocolConfigLoad.getQqGzhKey(mParent))) {
                builder.delete(0, builder.length());
                builder.append(ProtocolConfigLoad.getQqGzhKey(mParent));
            }
            mNoticeTV.setText(Html.fromHtml(getString(R.string.lion_toast_text_game_bt_acquired, builder.toString())));
            // 点击联系QQ
            mNoticeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactUsHelper.contactWithQQ(mParent, builder.toString());
                }
            });
        }
    }

    /**
     * Left empty because tabs depend on the server response and are added in loadData instead.
     */
    @Override
    public void addFragments() {

    }

    @Override
    protected void releaseBaseViewPagerFragment() {
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // 获取分类数据
        ProtocolGameRebateTags protocolCategoryTags = new ProtocolGameRebateTags(context, SDK.getInstance().getAppId(), new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                super.onSuccess(resultData);
                // Unchecked cast that assumes the protocol delivers a KeyValuePair whose second
                // item is the category list; any other type throws ClassCastException here.
                KeyValuePair<Integer, List<EntityCategoryNormalBean>> valuePair = (KeyValuePair<Integer, List<EntityCategoryNormalBean>>) resultData;
                List<EntityCategoryNormalBean> beanList = valuePair.second;
                // 添加一个全部
                EntityCategoryNormalBean categoryNormalBean = new EntityCategoryNormalBean();
                categoryNormalBean.name = "全部";
                categoryNormalBean.categoryId = -1;
                // Inserting at index 0 makes "全部" the first tab and page; its categoryId of -1 is
                // passed to RebateListFragment.setType. This changes the list that came in the
                // result.
                beanList.add(0, categoryNormalBean);
                // 注册碎片
                List<String> tabTitleList = new ArrayList<>();
                // Titles and fragments are added in one loop, so tab i and page i always match.
                // Two server categories A and B give three tabs: 全部, A, B.
                for (int i = 0; i < beanList.size(); i++) {
                    EntityCategoryNormalBean bean = beanList.get(i);
                    tabTitleList.add(bean.name);
                    RebateListFragment rebateListFragment = new RebateListFragment();
                    rebateListFragment.setType(bean.categoryId);
                    addFragment(rebateListFragment);
                }
                mAdapter.notifyDataSetChanged();
                // The offscreen limit equals the page count, so every created page is kept instead
                // of being rebuilt on swipe.
                mViewPager.setOffscreenPageLimit(mFragments.size());
                mTabWidget.setStringArray(tabTitleList.toArray(new String[0]));
                // Selects page 0 both in the pager and in the base class's tracked current
                // fragment.
                setCurrentItem(0);
                setCurrentFragment(0);
                hideLoadingLayout();
            }

            @Override
            public void onFailure(int state, String errMsg) {
                super.onFailure(state, errMsg);
                showLoadFail();
            }
        });
        // The request is asynchronous, and its result only arrives through the listener above.
        protocolCategoryTags.postRequest();
    }
}
