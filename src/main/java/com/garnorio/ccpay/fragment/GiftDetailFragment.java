/*
 * Shows the details of one gift pack. The caller sets the gift id, and loadData then requests that
 * gift through ProtocolGifDetail. On success it binds the returned bean to the header item and the
 * three text views, then hides the loading layout. initData shows the loading state first, so the
 * screen stays in that state until the request succeeds or switches to the failure view.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityGiftBean;
import com.garnorio.ccpay.fragment.base.BaseLoadingFragment;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolGifDetail;
import com.garnorio.ccpay.utils.DateUtil;
import com.garnorio.ccpay.widget.GiftInfoItemLayout;
import com.garnorio.pay.sdk.welfare.R;

/**
 * 礼包详情界面View
 *
 */

public class GiftDetailFragment extends BaseLoadingFragment{
    /**
     * 礼包信息View
     * */
    private GiftInfoItemLayout mGiftInfoItemLayout;
    /**
     * 礼包内容
     * */
    private TextView mGiftContent;
    /**
     * 礼包兑换
     * */
    private TextView mGiftExchange;
    /**
     * 礼包使用
     * */
    private TextView mGiftUse;


    /**
     * 礼包GIftId
     * */
    private String mGIftId;


    /**
     * Call this before loadData runs, because the id is read only when the request is built in
     * loadData.
     */
    public void setGIftId(String GIftId) {
        this.mGIftId = GIftId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_gift_detail;
    }

    @Override
    protected void initViews(View convertView) {
        mGiftInfoItemLayout = (GiftInfoItemLayout)convertView.findViewById(R.id.lion_layout_gift_item);
        mGiftContent = (TextView)convertView.findViewById(R.id.lion_layout_gift_detail_content);
        mGiftExchange = (TextView)convertView.findViewById(R.id.lion_layout_gift_detail_exchange);
        mGiftUse = (TextView)convertView.findViewById(R.id.lion_layout_gift_detail_use_method);

        //设置显示按钮
        mGiftInfoItemLayout.setIsGiftIconShown(true);
    }

	@Override
	protected void releaseBaseLoadingFragment() {
		
	}

    @Override
    protected int getLoadingViewParentId() {
        return R.id.layout_fragment_gift_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);

        ProtocolGifDetail protocolGifDetail = new ProtocolGifDetail(context, mGIftId, new SimpleIProtocolListener() {
            @Override
            public void onSuccess(Object resultData) {
                // The result is a pair. Its second element carries the gift, and its first element
                // is not used here.
                KeyValuePair<Integer, EntityGiftBean> keyValuePair = (KeyValuePair) resultData;

                EntityGiftBean bean = (EntityGiftBean)keyValuePair.second;

                mGiftInfoItemLayout.setEntityGiftBean(bean);
                mGiftInfoItemLayout.setEnabled(false);

                setGiftData(bean);

                //显示主界面
                hideLoadingLayout();
            }

            @Override
            public void onFailure(int state, String errMsg) {
                // Any failure, whatever its state code, switches to the load-failure view.
                showLoadFail();
            }
        });
        protocolGifDetail.postRequest();
    }

    /**
     * Fills the three text fields from the bean. It is called from the success callback once the
     * request has returned.
     */
    public void setGiftData(EntityGiftBean mBean) {
        mGiftContent.setText(mBean.summary);
        // The exchange view's current text is the format pattern. The publish and expiry times,
        // each formatted by DateUtil.formatTimeToSecond, fill its first and second placeholders.
        mGiftExchange.setText(String.format(mGiftExchange.getText().toString(),
                DateUtil.formatTimeToSecond(mBean.publish_datetime),
                DateUtil.formatTimeToSecond(mBean.expiry_datetime)));
        mGiftUse.setText(mBean.usageDescription);
    }
}
