/*
 * Shows a single-choice list for a game recharge card: either the card types, or the amounts of
 * one chosen type. The setters for data, title and listener must run before initViews, and
 * mPosition chooses which list is built. A tap reports the row index through
 * OnChoiceListenerAction. dismiss clears the list view, adapters, title and listener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.GameCardMoneyAdapter;
import com.garnorio.ccpay.adapter.GameCardTypeAdapter;
import com.garnorio.ccpay.bean.EntityRechargeCardTypeBean;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

public class DlgGameCardTypeChoice extends BaseAlertDialog {

    private GameCardTypeAdapter mTypeAdapter;
    private GameCardMoneyAdapter mMoneyAdapter;

    // 游戏充值卡卡种
    private List<EntityRechargeCardTypeBean> mGameCardTypeBeans;
    // 游戏充值卡选定卡种下标
    private int mPosition;

    private ListView mTypeList;
    private OnChoiceListenerAction mAction;
    private String mTitle;

    public DlgGameCardTypeChoice(Context context) {
        super(context);
    }

    public void setOnChoiceListenerAction(OnChoiceListenerAction action) {
        this.mAction = action;
    }

    /**
     * A position of -1 means show the types. Any other value is used with get on
     * gameCardTypeBeans, so it must be a valid index.
     */
    public void setData(List<EntityRechargeCardTypeBean> gameCardTypeBeans, int position) {
        this.mGameCardTypeBeans = gameCardTypeBeans;
        this.mPosition = position;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_game_card_choice;
    }

    @Override
    protected void initViews(View convertView) {
        TextView titleTv = convertView.findViewById(R.id.lion_dlg_title);
        // An empty title keeps the layout's default text.
        if (!TextUtils.isEmpty(mTitle)) {
            titleTv.setText(mTitle);
        }

        mTypeList = (ListView) convertView.findViewById(R.id.lion_dlg_game_card_choice_list);

        // With -1, GameCardTypeAdapter shows all beans. With 2, GameCardMoneyAdapter shows the
        // cardValueBeans of the third type.
        if (mPosition == -1) {
            mTypeAdapter = new GameCardTypeAdapter(mContext, mGameCardTypeBeans);
            mTypeList.setAdapter(mTypeAdapter);
        } else {
            mMoneyAdapter = new GameCardMoneyAdapter(mContext, mGameCardTypeBeans.get(mPosition).cardValueBeans);
            mTypeList.setAdapter(mMoneyAdapter);
        }

        mTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAction != null) {
                    // The index is the row within whichever list is shown, so the same int means a
                    // type when mPosition is -1 and an amount otherwise.
                    mAction.onChoiceListener(position);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mAction = null;
        // Removing the adapter and click listener first means the ListView no longer holds the
        // adapters or, through the anonymous listener, this dialog.
        if (mTypeList != null) {
            mTypeList.setAdapter(null);
            mTypeList.setOnItemClickListener(null);
            mTypeList = null;
        }
        mMoneyAdapter = null;
        mTypeAdapter = null;
        mTitle = null;
    }

    public interface OnChoiceListenerAction {

        void onChoiceListener(int position);
    }
}
