/*
 * Lists coupons waiting to be claimed, lets the user claim one, and links to a full coupon screen.
 * Every way out (close button, "more" link, cancel) dismisses the dialog and then notifies
 * OnDialogDismissAction. setEntityData must be called before the views are built, because
 * setListView hands mData to the adapter and onClick iterates it. Clicks on a coupon come back
 * from CouponAdapter through onClick, which updates the matching entries and refreshes the list.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.CouponAdapter;
import com.garnorio.ccpay.bean.EntityCouponBean;
import com.garnorio.ccpay.interfaces.OnDialogDismissAction;
import com.garnorio.ccpay.utils.DisplayUtils;
import com.garnorio.ccpay.utils.startactivity.CCUserModuleUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 待领取的优惠券
 */
public class DlgPendingCoupon extends BaseAlertDialog implements CouponAdapter.OnCouponClickAction {

    private OnDialogDismissAction mOnDialogDismissAction;

    /**
     * Holds the coupon list view so setListView can style it and attach the adapter.
     */
    private ListView listView;
    /**
     * Created once in setListView; a null check in onClick guards refreshes that arrive before the
     * views exist.
     */
    private CouponAdapter mAdapter;

    // 待领取的优惠券
    private List<EntityCouponBean> mData;

    public DlgPendingCoupon(Context context) {
        super(context);
    }

    public DlgPendingCoupon setOnDialogDismissAction(OnDialogDismissAction onDialogDismissAction) {
        this.mOnDialogDismissAction = onDialogDismissAction;
        return this;
    }

    public void setEntityData(List<EntityCouponBean> mData) {
        this.mData = mData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_pending_coupon;
    }

    @Override
    protected void initViews(View convertView) {
        // 关闭按钮
        convertView.findViewById(R.id.lion_dlg_pending_coupon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DlgPendingCoupon.this.dismiss();
                if (mOnDialogDismissAction != null) {
                    mOnDialogDismissAction.onDialogDismiss();
                }
            }
        });

        // 更多优惠券
        TextView more = (TextView) convertView.findViewById(R.id.lion_dlg_pending_coupon_more);
        // setFlags replaces every paint flag, so anti-aliasing is set again together with
        // underline.
        more.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the coupon screen before dismissing, then notifies the listener like the
                // other exits.
                CCUserModuleUtils.startGameCouponActivity(mContext);
                DlgPendingCoupon.this.dismiss();
                if (mOnDialogDismissAction != null) {
                    mOnDialogDismissAction.onDialogDismiss();
                }
            }
        });

        // 列表
        setListView(convertView);

        // 取消监听
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dismisses explicitly and notifies, so cancel, close and "more" all end the same
                // way.
                DlgPendingCoupon.this.dismiss();
                if (mOnDialogDismissAction != null) {
                    mOnDialogDismissAction.onDialogDismiss();
                }
            }
        });
    }

    protected void setListView(View convertView) {
        listView = (ListView) convertView.findViewById(R.id.lion_dlg_pending_coupon_list);
        // A transparent drawable with a 7dp height leaves empty gaps between coupons instead of
        // drawn lines.
        listView.setDivider(mContext.getResources().getDrawable(R.color.lion_common_transparent));
        listView.setDividerHeight(DisplayUtils.dip2px(mContext, 7.0F));
        mAdapter = new CouponAdapter(mContext, mData).setClickAction(this);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(String itemId) {
        // Builds a new list holding the same objects; every coupon whose goodsId matches is
        // changed in place, e.g. remainNum 3 becomes 2 and receiveState becomes 1.
        List<EntityCouponBean> clone = new ArrayList<>();
        for (EntityCouponBean entity : mData) {
            // TextUtils.equals treats two nulls as equal, so a null itemId matches coupons with a
            // null goodsId.
            if (TextUtils.equals(entity.goodsId, itemId)) {
                entity.remainNum -= 1;
                entity.receiveState = 1;
            }
            clone.add(entity);
        }
        setEntityData(clone);
        if (mAdapter != null) {
            // mAdapter is not handed the new list, so the refresh depends on the coupon objects it
            // already holds.
            mAdapter.notifyDataSetChanged();
        }
    }
}
