/*
 * Keeps phone and protocol details in SharedPreferences under fixed keys, through a lazily created
 * singleton. Five bind-by values (phone, protocol name, operator, description, URL) each have a
 * public setter and getter, while six login-by values have only private getters. Setters use
 * apply, and each getter returns "" when its key is missing. Unlike CCSdkPayPreferences, keys are
 * used as written and do not pass through getKey.
 */
package com.garnorio.ccpay.utils.cache;

import android.annotation.TargetApi;

import com.garnorio.ccpay.utils.CCPreferences;

/**
 * TargetApi only tells lint which API level to assume; it has no effect at run time.
 */
@TargetApi(9)
public class ShanyanPreferences extends CCPreferences {


    private ShanyanPreferences() {
    }

    private static ShanyanPreferences instance;

    public static ShanyanPreferences getInstance() {
        // The class lock is taken on every call, so two threads cannot both create an instance.
        synchronized (ShanyanPreferences.class) {
            if (instance == null) {
                instance = new ShanyanPreferences();
            }
        }
        return instance;
    }

    /**
     * 返回这个类对应的sharedPreference
     */
    @Override
    protected String getFileName() {
        return "cc_zf_shanyan_pref";
    }

    private static final String USER_BIND_BY_SHANYAN_PHONE = "user_bind_by_shanyan_phone";

    public void setBindByShanyanPhone(String phone){
        // apply returns before the disk write ends, but a read right after still sees the new
        // value.
        getEdit().putString(USER_BIND_BY_SHANYAN_PHONE, phone).apply();
    }

    public String getBindByShanyanPhone(){
        return getSharedPreferences().getString(USER_BIND_BY_SHANYAN_PHONE, "");
    }



    private static final String USER_BIND_BY_SHANYAN_PROTOCOL_NAME = "user_bind_by_shanyan_protocolName";

    public void setBindByShanyanProtocolName(String phone){
        getEdit().putString(USER_BIND_BY_SHANYAN_PROTOCOL_NAME, phone).apply();
    }

    public String getBindByShanyanProtocolName(){
        return getSharedPreferences().getString(USER_BIND_BY_SHANYAN_PROTOCOL_NAME, "");
    }



    private static final String USER_BIND_BY_SHANYAN_PHONE_OPERATOR = "user_bind_by_shanyan_phoneOperator";

    /**
     * The setter and getter say ProtocolOperator while the key says phoneOperator; all three refer
     * to the same stored value.
     */
    public void setBindByShanyanProtocolOperator(String phone){
        getEdit().putString(USER_BIND_BY_SHANYAN_PHONE_OPERATOR, phone).apply();
    }

    public String getBindByShanyanProtocolOperator(){
        return getSharedPreferences().getString(USER_BIND_BY_SHANYAN_PHONE_OPERATOR, "");
    }



    private static final String USER_BIND_BY_SHANYAN_PROTOCOL_DESC = "user_bind_by_shanyan_protocolDesc";

    public void setBindByShanyanProtocolDesc(String phone){
        getEdit().putString(USER_BIND_BY_SHANYAN_PROTOCOL_DESC, phone).apply();
    }

    public String getBindByShanyanProtocolDesc(){
        return getSharedPreferences().getString(USER_BIND_BY_SHANYAN_PROTOCOL_DESC, "");
    }


    
    /**
     * The key string ends in lower-case "protocolurl", unlike its neighbours, so reads must use
     * this same constant.
     */
    private static final String USER_BIND_BY_SHANYAN_PROTOCOL_URL = "user_bind_by_shanyan_protocolurl";

    public void setBindByShanyanProtocolUrl(String phone){
        getEdit().putString(USER_BIND_BY_SHANYAN_PROTOCOL_URL, phone).apply();
    }

    public String getBindByShanyanProtocolUrl(){
        return getSharedPreferences().getString(USER_BIND_BY_SHANYAN_PROTOCOL_URL, "");
    }


    private static final String USER_LOGIN_BY_SHANYAN_PHONE = "user_login_by_shanyan_phone";

    /**
     * Login-by getters are private and this class has no login-by setters; each returns "" when
     * nothing is stored.
     */
    private String getLoginByShanyanPhone(){
        return getSharedPreferences().getString(USER_LOGIN_BY_SHANYAN_PHONE, "");
    }



    /**
     * The token is read as a plain string, and "" stands for no stored token.
     */
    private static final String USER_LOGIN_BY_SHANYAN_TOKEN = "user_login_by_shanyan_token";

    private String getLoginByShanyanToken(){
        return getSharedPreferences().getString(USER_LOGIN_BY_SHANYAN_TOKEN, "");
    }



    private static final String USER_LOGIN_BY_SHANYAN_PROTOCOL_NAME = "user_login_by_shanyan_protocol_name";

    private String getLoginByShanyanProtocolName(){
        return getSharedPreferences().getString(USER_LOGIN_BY_SHANYAN_PROTOCOL_NAME, "");
    }




    private static final String USER_LOGIN_BY_SHANYAN_PHONE_OPERATOR = "user_login_by_shanyan_phone_operator";

    private String getLoginByShanyanPhoneOperator(){
        return getSharedPreferences().getString(USER_LOGIN_BY_SHANYAN_PHONE_OPERATOR, "");
    }



    private static final String USER_LOGIN_BY_SHANYAN_PROTOCOL_URL = "user_login_by_shanyan_protocol_url";

    private String getLoginByShanyanProtocolUrl(){
        return getSharedPreferences().getString(USER_LOGIN_BY_SHANYAN_PROTOCOL_URL, "");
    }



    private static final String USER_LOGIN_BY_SHANYAN_PROTOCOL_DESC = "user_login_by_shanyan_protocol_desc";

    private String getLoginByShanyanProtocolDesc(){
        return getSharedPreferences().getString(USER_LOGIN_BY_SHANYAN_PROTOCOL_DESC, "");
    }



}
