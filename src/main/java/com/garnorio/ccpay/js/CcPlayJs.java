/*
 * JavaScript bridge through which the SDK's web pages read the current user's state and trigger
 * account actions. Reads go to the SDK singleton: token, account, phone, app id, subsidiary id,
 * version code and a config flag. Writes either call SDK methods (logout, updatePhone) or update
 * the cached subsidiary and notify OnChangedSubsidiaryObserver. Android calls @JavascriptInterface
 * methods on the WebView's JavaScript thread, not the UI thread, so everything reached from here
 * runs on that thread.
 */
package com.garnorio.ccpay.js;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.bean.EntitySubsidiary;
import com.garnorio.ccpay.network.protocols.ProtocolConfigLoad;
import com.garnorio.ccpay.observers.OnChangedSubsidiaryObserver;
import com.garnorio.ccpay.observers.OnReceivceSubsidiaryObserver;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccsdk.SdkUser;

/**
 * sdk内认js交互接口
 */
public class CcPlayJs {
    /**
     * 获取token值
     */
    @JavascriptInterface
    public String getUserToken() {
        // Starts as an empty string so the page still gets a string when no user is set. A failed
        // cast or a null user throws inside the try, the exception is swallowed, and the token
        // stays empty.
        String token = "";
        try {
            SdkUser userBean = (SdkUser) SDK.getInstance().getSdkUser();
            token = userBean.primaryToken;
        } catch (Exception e) {
        }

        return token;
    }

    /**
     * 获取用户账号,如果没登录就返回空字符串
     */
    @JavascriptInterface
    public String getUserAccount() {
        // Checks isLogin before touching the user object, whereas getUserToken relies on catching
        // the failure instead.
        if (SDK.getInstance().isLogin()) {
            SdkUser userBean = (SdkUser) SDK.getInstance().getSdkUser();
            return userBean.account;
        } else {
            return "";
        }
    }

    /**
     * 获取手机号码
     */
    @JavascriptInterface
    public String getPhone() {
        return SDK.getInstance().getPhone();
    }

    /**
     * 获取资源id
     */
    @JavascriptInterface
    public String getResourceId(){
        return String.valueOf(SDK.getInstance().getAppId());
    }

    /**
     * 外界调用关闭窗体
     */
    @JavascriptInterface
    public void closeWindow() {

    }

    /**
     * 切换角色,直接注销登录
     */
    @JavascriptInterface
    public void cutTrumpet(String accountId, String nickName, String token) {
        // All three arguments are ignored; switching role is handled purely as an SDK logout.
        SDK.getInstance().logout();
    }

    /**
     * 当子账号信息被修改后调用
     */
    @JavascriptInterface
    public void onSubsidiaryChanged(String id, String nickName) {
        // The change applies only to the subsidiary the SDK currently holds. If none is held, or
        // the ids differ, the method returns without updating anything or notifying anyone.
        EntitySubsidiary subsidiary = SDK.getInstance().getSubsidiary();
        if (subsidiary == null) {
            return;
        }

        // TextUtils.equals treats two nulls as equal, so a null id matches a held subsidiary whose
        // id is also null.
        if (!TextUtils.equals(id, subsidiary.id)) {
            return;
        }

        // 更新数据
        subsidiary.name = nickName;

        // 通知修改
        OnChangedSubsidiaryObserver.getInst().onChanged(subsidiary);
    }

    /**
     * 外部注销
     */
    @JavascriptInterface
    public void logout() {
    }

    /**
     * 更换绑定手机号
     *
     * @param phoneCode 手机号 - 密码 标识
     */
    @JavascriptInterface
    public void updatePhone(String phoneCode) {
        // The string is forwarded unchanged; per the parameter doc it carries the phone number and
        // password together.
        SDK.getInstance().updatePhone(phoneCode);
    }

    /**
     * 领取子账号
     */
    @JavascriptInterface
    public void receiveSubsidiary() {
        // Carries no data; it only fires onReceive on the OnReceivceSubsidiaryObserver singleton.
        OnReceivceSubsidiaryObserver.getInst().onReceive();
    }

    /**
     * 判断子账号是否能转移
     * @return
     */
    @JavascriptInterface
    public boolean canTransferSubsidiary(){
        // Returns true in every case, so the page always sees transfer as allowed.
        return true;
    }


    //=================================js 占位代码开始===============================

    @JavascriptInterface
    public void commonBindPhone(String title){

    }

    /**
     * 获取子账号id
     * @return
     */
    @JavascriptInterface
    public String getSubsidiaryId(){
        // Returns an empty string rather than null when no subsidiary is held, so JavaScript
        // receives a string either way.
        EntitySubsidiary subsidiary = SDK.getInstance().getSubsidiary();
        if(subsidiary != null){
            return subsidiary.id;
        }else{
            return "";
        }
    }

    @JavascriptInterface
    public int getSystemBarHeight(){
        return 0;
    }

    /**
     * 跳转活动
     * @param actions
     */
    @JavascriptInterface
    public void invokeActivity(String actions) {

    }

    /**
     * 上报事件
     * @param event
     */
    @JavascriptInterface
    public void onEventClick(String event){

    }

    /**
     * 读取进入游戏是否检测手机号的配置
     * @return
     */
    @JavascriptInterface
    public boolean turnGameCheckPhone() {
        // Reads the flag through ProtocolConfigLoad, using the SDK's Application as the context.
        return ProtocolConfigLoad.readTurnGameCheckPhone(SDK.getInstance().getApplication());
    }

    @JavascriptInterface
    public void startCouponOrderActivity(String desc,int cardPrice){

    }

    @JavascriptInterface
    public String getUserIcon(){
        return "";
    }

    @JavascriptInterface
    public void onUmengEventClick(String groupName, String event, String params){

    }

    @JavascriptInterface
    public int downloadStatusCode(String packageName){
        return -1;
    }

    @JavascriptInterface
    public void onUmengClick(String event) {

    }

    @JavascriptInterface
    public int versionCode() {
        return SDK.getInstance().getSdkVersionCode();
    }

    @JavascriptInterface
    public void onUmengClick(String event, String description) {

    }

    @JavascriptInterface
    public void toast(String text, int duration){
    }
    //=================================js 占位代码结束===============================

}
