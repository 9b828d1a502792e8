/*
 * Static launchers for the welfare, gift and rebate screens. Each builds an explicit Intent for
 * one activity, stores its arguments under string keys, and passes the Intent to
 * ModuleUtils.startActivity with the caller's context. The keys must match what each receiving
 * activity reads. Three overloads open the rebate screen: one with an id, name and flag, one with
 * a rebate activity bean plus the flag, and one with a rebate bean stored under REBATE_DATA.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.ActivityAndRebateActivity;
import com.garnorio.ccpay.app.GameBtRebateActivity;
import com.garnorio.ccpay.app.GiftDetailActivity;
import com.garnorio.ccpay.app.MyGiftActivity;
import com.garnorio.ccpay.app.MyRebateDetailActivity;
import com.garnorio.ccpay.app.MyRebateListActivity;
import com.garnorio.ccpay.app.RebateDetailActivity;
import com.garnorio.ccpay.app.WelfareActivity;
import com.garnorio.ccpay.bean.EntityRebateActivityBean;
import com.garnorio.ccpay.bean.EntityRebateBean;
import com.garnorio.ccpay.utils.startactivity.ModuleUtils;

/**
 * 游戏福利相关Activity的启动工具类
 */
public class WelfareModuleUtils extends ModuleUtils {

    /**
     * Used only by the EntityRebateBean overload of startGameBtRebateActivity; the other overloads
     * use literal keys.
     */
    public final static String REBATE_DATA = "rebate";//返利数据
    /**
     * 游戏帮助与反馈
     */
    public static void startHelpActivity(Context context){
        Intent intent = new Intent(context, WelfareActivity.class);
        ModuleUtils.startActivity(context, intent);
    }

    /**
     * 游戏帮助与反馈 帖子
     */
    public static void startHelpCommunityActivity(Context context){
        // Opens the same WelfareActivity as startHelpActivity, also without extras.
        Intent intent = new Intent(context, WelfareActivity.class);
        ModuleUtils.startActivity(context, intent);
    }



    /**
     *礼包详情
     */
    public static void startGiftDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        // The gift id is stored under "gift_id", while the rebate screens use "id".
        intent.putExtra("gift_id", id);
        startActivity(context, intent);
    }

    /**
     * 启动我的礼包
     */
    public static void startMyGiftActivity(Context context) {
        Intent intent = new Intent(context, MyGiftActivity.class);
        startActivity(context, intent);
    }

    /**
     * 启动游戏返利界面
     */
    public static void startGameBtRebateActivity(Context context, String id, String name, int needUserId) {
        Intent intent = new Intent(context, GameBtRebateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("need_user_id", needUserId);
        startActivity(context, intent);
    }

    /**
     * 启动游戏返利界面
     */
    public static void startGameBtRebateActivity(Context context, EntityRebateActivityBean rebateActivityBean, int needUserId) {
        Intent intent = new Intent(context, GameBtRebateActivity.class);
        // packageId goes through String.valueOf so "id" holds a String, as in the other overload.
        // The whole bean also goes under "data", which compiles only because putExtra accepts it
        // as a Serializable or Parcelable.
        intent.putExtra("id", String.valueOf(rebateActivityBean.packageId));
        intent.putExtra("name", rebateActivityBean.packageName);
        intent.putExtra("need_user_id", needUserId);
        intent.putExtra("data", rebateActivityBean);
        startActivity(context, intent);
    }

    public static void startGameBtRebateActivity(Context context, EntityRebateBean rebateBean) {
        Intent intent = new Intent(context, GameBtRebateActivity.class);
        // This overload sends only the bean, without the "id", "name" or "need_user_id" extras.
        intent.putExtra(REBATE_DATA, rebateBean);
        startActivity(context, intent);
    }
    //启动活动和返利的页面
    public static void startActivityAndRebateActivity(Context context){
        Intent intent = new Intent(context, ActivityAndRebateActivity.class);
        ModuleUtils.startActivity(context, intent);
    }

    public static void startRebateDetailActivity(Context context, EntityRebateActivityBean entityRebateDetailBean){
        Intent intent = new Intent(context, RebateDetailActivity.class);
        intent.putExtra("data", entityRebateDetailBean);
        ModuleUtils.startActivity(context, intent);
    }

    public static void startMyRebateDetailActivity(Context context, int id){
        Intent intent = new Intent(context, MyRebateDetailActivity.class);
        // Here "data" holds an int id, while startRebateDetailActivity stores a bean under the
        // same key for a different activity.
        intent.putExtra("data", id);
        ModuleUtils.startActivity(context, intent);
    }

    public static void startMyRebateActivity(Context context){
        Intent intent = new Intent(context, MyRebateListActivity.class);
        ModuleUtils.startActivity(context, intent);
    }
}
