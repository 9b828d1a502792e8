/*
 * Shows the user's rebate applications as a list that pages on scroll, with a notice above it
 * built like the one in the rebate pager. loadData fetches page 1 and replaces the list.
 * getNextData appends the page from getPage while scroll paging stays on. A page of exactly 10
 * items keeps paging on, and a shorter page turns it off. The fragment registers with
 * RebateObservers, so a submitted application triggers refresh until onDestroyView unregisters it.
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

import com.garnorio.ccpay.adapter.Adapter;
import com.garnorio.ccpay.adapter.MyRebateAdapter;
import com.garnorio.ccpay.bean.EntityCustomerServiceBean;
import com.garnorio.ccpay.bean.EntityRebateBean;
import com.garnorio.ccpay.fragment.base.BaseHasFooterListFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolBtGameMyRebateList;
import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.observer.RebateObservers;
import com.garnorio.ccpay.utils.ContactUsHelper;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

/**
 *  我的虫虫返利
 */
public class MyRebateFragment extends BaseHasFooterListFragment<EntityRebateBean> implements RebateObservers.OnRebateApplyAction {

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_my_rebate;
    }

    @Override
    protected int getLoadingViewParentId() {
        return R.id.lion_layout_listview;
    }

    @Override
    protected Adapter<EntityRebateBean> getAdapter() {
        // The adapter is built on mBeans, so clearBeans, addBeans and notifyDataSetChanged update
        // what it shows.
        return new MyRebateAdapter(mParent, mBeans);
    }

    @Override
    protected void initViews(View convertView) {
        super.initViews(convertView);

        // A local variable, because the notice is set up only once here and not touched again.
        TextView mNoticeTV = (TextView) convertView.findViewById(R.id.layout_notice_text);

        // 确定当前客服信息
        final EntityCustomerServiceBean service = ZFPreferences.getInstance().getCustomerService("SDK_"+"返利");
        // Open customer service gives a tappable name span. Otherwise the formatted string with
        // the chosen contact value is shown, and a tap anywhere on the view contacts that value.
        if (!service.isClose()) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("返利提交后三个工作日内审核~若通过七个工作日内未收到，请联系虫虫客服（");
            // 联系在线客服
            SpannableString ss = new SpannableString(service.name);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Logger.i("GameBtMyRebateFragment", "url:" + service.url);
                    // 联系客服
                    service.contactCustomerService(mParent);
                }
            }, 0, ss.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(mParent.getResources().getColor(R.color.lion_common_basic_red)), 0, ss.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
            ssb.append(")~未通过的请确保信息正确，重新修改后提交~");
            mNoticeTV.setText(ssb);
            mNoticeTV.setTextColor(mParent.getResources().getColor(R.color.lion_common_text_gray));
            // Required for the ClickableSpan to receive taps.
            mNoticeTV.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // 默认添加QQ
            final StringBuilder builder = new StringBuilder(ProtocolConfigLoad.readQQ(mParent));
            // A non-empty getQqGzhKey value replaces the readQQ value that the click listener
            // later uses.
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

        // Removes the list's own dividers.
        mListView.setDividerHeight(0);
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        ProtocolBtGameMyRebateList protocol = new ProtocolBtGameMyRebateList(mParent, 1, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                // Skips all view updates if the host is finishing when the response arrives.
                if (!isFinishing()) {
                    KeyValuePair<Integer, List<EntityRebateBean>> keyValuePair =
                            (KeyValuePair<Integer, List<EntityRebateBean>>) resultData;
                    List<EntityRebateBean> beans = keyValuePair.second;

                    // Clearing first makes a refresh replace the list instead of adding to it.
                    clearBeans();
                    addBeans(beans);
                    notifyDataSetChanged();

                    // 满一页时才继续加载下一页
                    if (10 == beans.size()) {
                        setOnScrollListener();
                    } else {
                        removeOnScrollListener();
                    }

                    // Checked after adding, so an empty first page shows the no-data view instead
                    // of an empty list.
                    if (isEmpty()) {
                        showNodata("暂无数据");
                    } else {
                        hideLoadingLayout();
                    }
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
                showLoadFail();
            }
        });
        protocol.postRequest();
    }

    @Override
    protected void getNextData() {
        super.getNextData();
        // Requests the page number that the base class tracks through getPage.
        ProtocolBtGameMyRebateList protocol = new ProtocolBtGameMyRebateList(mParent, getPage(), new SimpleIProtocolListener() {

            @Override
            public void onSuccess(Object resultData) {
                if (!isFinishing()) {
                    KeyValuePair<Integer, List<EntityRebateBean>> keyValuePair =
                            (KeyValuePair<Integer, List<EntityRebateBean>>) resultData;
                    List<EntityRebateBean> beans = keyValuePair.second;
                    addBeans(beans);
                    notifyDataSetChanged();
                    // A short page ends paging; a full page leaves the listener on for the next
                    // request.
                    if (10 != beans.size()) {
                        removeOnScrollListener();
                    }
                }
            }

            @Override
            public void onFailure(int state, String errMsg) {
            }

            @Override
            public void onFinish() {
                // Hiding the footer also clears the in-flight marker used by onScrollLastPosition.
                showFooterView(false);
            }
        });
        protocol.postRequest();
    }

    @Override
    protected void onScrollLastPosition() {
        super.onScrollLastPosition();
        // The visible footer marks a page request in progress, so repeated scroll-to-end events
        // start no second request until onFinish hides it.
        if (!isShowFooterView()) {
            showFooterView(true);
            getNextData();
        }
    }

    @Override
    protected void releaseBaseHasFooterListFragment() {
    }

    @Override
    protected void initData() {
        super.initData();
        RebateObservers.getInst().addListener(this);
    }

    @Override
    public void onApplySuccess() {
        // Reloads from page 1 after a submission, so new or changed applications appear.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addListener call in initData, so no listener is left pointing at a
        // destroyed view.
        RebateObservers.getInst().removeListener(this);
    }
}
