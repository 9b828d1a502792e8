/*
 * Lists coupons, and each row has a button that either claims a free coupon or buys a priced one.
 * A free coupon goes through a stock check, then order creation, then the order page. A priced
 * coupon goes through an order check, then the coupon order page. The constructor registers the
 * adapter with OnCouponPayObserver, and a pay result of 200 passes the last clicked goodsId to
 * clickAction. The countdown and getBtn fields hold the views of the row bound most recently, and
 * setGetBtnStatus and the subclass both read them.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EntityCouponBean;
import com.garnorio.ccpay.bean.EntityOrderInfoBean;
import com.garnorio.ccpay.dialog.DlgManager;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.SimpleIProtocolListener;
import com.garnorio.ccpay.network.protocols.ProtocolPaymentCheckCouponOrder;
import com.garnorio.ccpay.network.protocols.user.wallet.ProtocolAppCouponCheckStock;
import com.garnorio.ccpay.network.protocols.user.wallet.ProtocolPaymentCreateCouponOrder;
import com.garnorio.ccpay.observers.OnCouponPayObserver;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.pay.OnPayAction;
import com.garnorio.ccpay.utils.startactivity.CCUserModuleUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * 优惠券页的适配器
 */
public class CouponAdapter extends Adapter<EntityCouponBean> implements OnPayAction {

	/**
	 * Returns this so the setter can be chained after the constructor.
	 */
	public CouponAdapter setClickAction(OnCouponClickAction clickAction) {
		this.clickAction = clickAction;
		return this;
	}

	private OnCouponClickAction clickAction;

	/**
	 * Protected so that CouponLargeAdapter can reach the countdown view of the row just bound; it
	 * is overwritten on every bind.
	 */
	protected TextView countdown;
	private TextView getBtn;
	/**
	 * Set in checkOrder from the clicked coupon and read later in onPayResult, so it always refers
	 * to the most recent click.
	 */
	private String goodsId;

	public interface OnCouponClickAction{
		void onClick(String goodsId);
	}


	public CouponAdapter(Context context,List<EntityCouponBean> mBeans) {
		super(context, mBeans);
		// Registers this adapter so onPayResult is called with payment outcomes.
		OnCouponPayObserver.getInst().addListener(this);
	}

	@Override
	public View newView(Context context, int position, View convertView) {
		return LayoutInflaterUtils.inflateView(mContext, R.layout.lion_layout_middle_coupon_item);
	}

	@Override
	public void bindView(final Context context, int position, final View convertView) {
		final EntityCouponBean bean  = mBeans.get(position);
		TextView price = convertView.findViewById(R.id.layout_game_coupon_item_price);
		TextView availableNotice = convertView.findViewById(R.id.layout_game_coupon_item_available_notice);
		countdown = convertView.findViewById(R.id.layout_game_coupon_item_countdown);
		TextView availableTime = convertView.findViewById(R.id.layout_game_coupon_item_available_time_notice);
		getBtn = convertView.findViewById(R.id.layout_game_coupon_item_get);
		TextView splitUseNotice = convertView.findViewById(R.id.layout_game_coupon_item_split_use_notice);

		// countdown first shows packageTitle; CouponLargeAdapter overwrites this text after
		// calling this method.
		countdown.setText(bean.packageTitle);
		price.setText(context.getResources().getString(R.string.lion_text_game_coupon_1 , String.valueOf(bean.couponValue)));
		availableNotice.setText(String.format(context.getString(R.string.lion_text_how_many_use),  String.valueOf(bean.limitAmount) ));
		availableTime.setText(bean.validDescription);
		// A coupon that allows split use hides the notice with INVISIBLE, so the space stays
		// reserved.
		splitUseNotice.setVisibility(bean.isSplitUse ? View.INVISIBLE : View.VISIBLE);
		// Sets the buy or take label first; setGetBtnStatus then replaces it with the acquired
		// label when the coupon has been received.
		if(bean.sellPrice > 0)
			getBtn.setText(context.getResources().getString(R.string.lion_text_buy));
		else
			getBtn.setText(context.getResources().getString(R.string.lion_text_btn_take_coupon));

		//根据优惠券是否已经领取改变领取按钮的样式
		setGetBtnStatus(bean.alreadyReceived());

		getBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Received state is read again at click time, so the toast reflects the bean's
				// state at the moment of the click.
				if(bean.alreadyReceived() ){
					ToastUtils.showLongToast( mContext,context.getResources().getString(R.string.lion_toast_had_get_coupon));
				}else{
					// The quantity requested is always 1.
					checkOrder(bean,1);
				}
			}
		});
	}

	/**
	 * The selected state follows received in both directions, but the label changes only when
	 * received is true; otherwise the label set in bindView stays. The null check covers calls
	 * made before any row is bound.
	 */
	private void setGetBtnStatus(boolean received) {
		if(getBtn != null){
			getBtn.setSelected(received);
			if(received){
				getBtn.setText(mContext.getResources().getString(R.string.lion_text_btn_acquired_coupon));
				getBtn.setSelected(true);
			}
		}
	}

	@Override
	public void onPayResult(int result) {
		// Only result 200 notifies clickAction; every other result is ignored.
		if (200 == result) {
			if (clickAction != null)	clickAction.onClick(goodsId);
		}
	}


	private void checkOrder(EntityCouponBean bean, int count){
		goodsId = bean.goodsId;
		if(bean.sellPrice > 0){
			checkCouponOrder(goodsId, count);
		}else{
			checkStock(goodsId, count);
		}
	}

	private void checkStock(final String checkGoodsSkuId, final int  supportNum) {
		// This loading dialog is dismissed on both success and failure of the stock check.
		DlgManager.getInstance().showDlgLoading(mContext, mContext.getResources().getString(R.string.lion_dlg_check_coupon_order_num), false);
		ProtocolAppCouponCheckStock protocol = new ProtocolAppCouponCheckStock(mContext, checkGoodsSkuId, String.valueOf(supportNum), new SimpleIProtocolListener(){

			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				DlgManager.getInstance().dismissDlgLoading();
				// On success the payload is a KeyValuePair. A true second value means stock is
				// available, so a new loading dialog opens and order creation follows; false only
				// shows a toast.
				KeyValuePair<Integer, Boolean> keyValuePair = (KeyValuePair) data;
				if(keyValuePair.second){
					DlgManager.getInstance().showDlgLoading(mContext, mContext.getResources().getString(R.string.lion_dlg_get_coupon_order_info), false);
					getOrderInfo(checkGoodsSkuId, supportNum);
				}else{
					ToastUtils.showLongToast(CouponAdapter.this.mContext, R.string.lion_toast_num_is_has);
				}
			}

			@Override
			public void onFailure(int code, String message) {
				super.onFailure(code, message);
				DlgManager.getInstance().dismissDlgLoading();
				// The failure toast is skipped when isFinishing returns true.
				if (!isFinishing()){
					ToastUtils.showLongToast(mContext, message);
				}
			}

		});
		protocol.postRequest();
	}

	private void getOrderInfo(final String sellGoodsId, final int number){
		ProtocolPaymentCreateCouponOrder protocol = new ProtocolPaymentCreateCouponOrder(mContext, sellGoodsId, String.valueOf(number), new SimpleIProtocolListener(){

			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				KeyValuePair<Integer, EntityOrderInfoBean> keyValuePair =(KeyValuePair)  data;
				EntityOrderInfoBean orderInfoBean = keyValuePair.second;
				// Opens the order page with the order bean that the server returned.
				CCUserModuleUtils.startMyOrderForRechargeCCActivity(CouponAdapter.this.mContext, orderInfoBean);
			}

			@Override
			public void onFailure(int code, String message) {
				super.onFailure(code, message);
				if (!isFinishing()){
					ToastUtils.showLongToast(mContext, message);
					// Failure code 10105 also hands the goods id to clickAction, the same call a
					// successful payment makes.
					if(code == 10105 && clickAction != null)
						clickAction.onClick(sellGoodsId);
				}
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Dismisses the loading dialog that checkStock opened before calling getOrderInfo.
				DlgManager.getInstance().dismissDlgLoading();
			}
		});
		protocol.postRequest();
	}

	private void checkCouponOrder(final String couponSellPkgId, final int openNum){
		ProtocolPaymentCheckCouponOrder protocol = new ProtocolPaymentCheckCouponOrder(mContext, couponSellPkgId, String.valueOf(openNum), new SimpleIProtocolListener(){

			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				// Unlike the free path, this opens the order page with the package id and count,
				// not with an order bean.
				CCUserModuleUtils.startMyOrderForRechargeCCFromCouponActivity(CouponAdapter.this.mContext, couponSellPkgId, openNum);
			}

			@Override
			public void onFailure(int code, String message) {
				super.onFailure(code, message);
				ToastUtils.showLongToast( mContext, message);
			}
		});
		protocol.postRequest();
	}
}
