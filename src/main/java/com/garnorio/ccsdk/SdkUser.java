package com.garnorio.ccsdk;

import org.json.JSONObject;

/**
 * The logged-in platform user, as the login answers' "results" carry it.
 */
public class SdkUser {
    public String primaryUid;
    public String primaryUserName;
    public String primaryToken;
    public String account;
    public String pwd;
    public String phone;
    public String avatar;

    public SdkUser(JSONObject jsonObject) throws Exception {
        primaryUid = jsonObject.getString("uid");
        primaryUserName = jsonObject.optString("username");
        primaryToken = jsonObject.optString("token");
        account = jsonObject.optString("username");
        phone = jsonObject.optString("phone");
        avatar = jsonObject.optString("avatar");
    }
}
