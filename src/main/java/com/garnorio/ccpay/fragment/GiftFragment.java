/*
 * Lists the gifts of the current app on the game detail page. initViews reads the app id from the
 * SDK and records that the gift page was entered today. loadData then requests page 1 with up to
 * 50 gifts in one call and inflates one item view per gift into a container. There is no further
 * paging, so only that single response is shown. An empty list hides the container and shows the
 * no-data text, and a failure shows the load-failure view.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.ccpay.bean.EntityGiftBean;
import com.garnorio.ccpay.fragment.base.BaseLoadingFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolAppGiftList;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.cache.ZFPreferences;
import com.garnorio.ccpay.widget.GiftInfoItemLayout;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

/**
 * 游戏详情页面的"礼包"Fragment
 */

public class GiftFragment extends BaseLoadingFragment{

    /**
     * 游戏AppId
     * */
    private int mAppId;
    /**
     * 礼包View的容器
     * */
    private ViewGroup mContentGiftLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_gift;
    }

	@Override
	protected void releaseBaseLoadingFragment() {
		
	}

    @Override
    protected int getLoadingViewParentId() {
        return R.id.lion_fragment_gift;
    }

    @Override
    protected void initViews(View convertView) {
        // The app id is read once, when the views are built, and the request later sends it as a
        // string.
        mAppId = SDK.getInstance().getAppId();
        mContentGiftLayout = (ViewGroup) convertView.findViewById(R.id.lion_fragment_game_detail_gift_content);
        // This runs on each view setup, so opening this page marks the day as visited in
        // preferences.
        ZFPreferences.getInstance().saveHasEnterUserGiftPageToday();
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        getGiftList();
    }
    /**
     * 请求GiftList, 填充ContentView
     * */
    private void getGiftList() {
        ProtocolAppGiftList protocolAppGiftList = new ProtocolAppGiftList(mParent, String.valueOf(mAppId), 1, 50, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                KeyValuePair<Integer, List<EntityGiftBean>> keyValuePair = (KeyValuePair) resultData;
                final List<EntityGiftBean> beanList = keyValuePair.second;

                // Clearing the container first means a repeated load replaces the items instead of
                // appending a second copy.
                mContentGiftLayout.removeAllViews();
                for (int i = 0; i < beanList.size(); i++) {
                    GiftInfoItemLayout giftInfoItemLayout = (GiftInfoItemLayout) LayoutInflaterUtils.inflateView(mParent, R.layout.lion_layout_gift_item);
                    // Keeps the inflated item's left and right padding but zeroes its top and
                    // bottom padding and drops its background, so the items sit flush inside the
                    // container.
                    giftInfoItemLayout.setPadding(giftInfoItemLayout.getPaddingLeft(), 0, giftInfoItemLayout.getPaddingRight(), 0);
                    giftInfoItemLayout.setBackgroundResource(0);
                    mContentGiftLayout.addView(giftInfoItemLayout);

                    EntityGiftBean bean = beanList.get(i);
                    // useDefault is set on each bean before it is bound, so setEntityGiftBean
                    // already sees the flag.
                    bean.useDefault = true;
                    giftInfoItemLayout.setEntityGiftBean(bean);
                }

                if (beanList.isEmpty()) {

                    mContentGiftLayout.setVisibility(View.GONE);
                    showNodata(getString(R.string.lion_text_gift_empty));
                } else {
                    mContentGiftLayout.setVisibility(View.VISIBLE);
                    hideLoadingLayout();
                }

            }

            @Override
            public void onFailure(int state, String errMsg) {
                showLoadFail();
            }
        });
        protocolAppGiftList.postRequest();
    }
}
