/*
 * Holds one logged-in account (ids, names, password, token, avatar, game name, timestamp, login
 * type) and converts it to and from a flat JSON object with the same nine keys, so toJsonString
 * output can be fed back into the JSONObject constructor. The string getters turn null or empty
 * values into "", and getLoginType maps unknown codes to the account type, so readers never see
 * null strings or codes outside 1 to 5.
 */
package com.garnorio.ccpay.bean;

import android.text.TextUtils;

import com.garnorio.ccpay.utils.StrUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class LoginUserInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String userName;
	private String nickName;
	private String pwd;
	private String token;
	private String avatar;
	private String gameName;
	private long timestamp;
	private int loginType;

	public LoginUserInfoBean() {
	}

	/**
	 * Copies all nine fields one by one; the strings are shared references, which is harmless
	 * because String is immutable.
	 */
	public LoginUserInfoBean(LoginUserInfoBean loginUserInfoBean) {
		this.userId = loginUserInfoBean.userId;
		this.userName = loginUserInfoBean.userName;
		this.nickName = loginUserInfoBean.nickName;
		this.pwd = loginUserInfoBean.pwd;
		this.token = loginUserInfoBean.token;
		this.avatar = loginUserInfoBean.avatar;
		this.gameName = loginUserInfoBean.gameName;
		this.timestamp = loginUserInfoBean.timestamp;
		this.loginType = loginUserInfoBean.loginType;
	}

	/**
	 * Leaves userId, nickName, token and avatar null and loginType 0; the getters still report
	 * them as "" and 1.
	 */
	public LoginUserInfoBean(String userName, String pwd, String gameName,
			long timestamp) {
		super();

		this.userName = userName;
		this.pwd = pwd;
		this.gameName = gameName;
		this.timestamp = timestamp;
	}

	public LoginUserInfoBean(JSONObject itemJson) {
		super();

		userId = StrUtils.changeNullStr(itemJson.optString("userId"));
		userName = StrUtils.changeNullStr(itemJson.optString("userName"));
		nickName = StrUtils.changeNullStr(itemJson.optString("nickName"));
		pwd = StrUtils.changeNullStr(itemJson.optString("pwd"));
		token = StrUtils.changeNullStr(itemJson.optString("token"));
		avatar = StrUtils.changeNullStr(itemJson.optString("avatar"));
		gameName = StrUtils.changeNullStr(itemJson.optString("gameName"));
		// A missing or non-numeric timestamp or loginType becomes 0; a loginType of 0 is later
		// reported as 1 by getLoginType and as an empty label by formatLoginType.
		timestamp = itemJson.optLong("timestamp");
		loginType = itemJson.optInt("loginType");
	}
	
	/**
	 * Writes the same keys the JSON constructor reads; any failure while building is printed and
	 * the method returns an empty string instead of throwing.
	 */
	public String toJsonString() {
		String jsonString = "";

		JSONObject itemJson = new JSONObject();

		try {

			itemJson.put("userId", this.userId);
			itemJson.put("userName", this.userName);
			itemJson.put("nickName", this.nickName);
			itemJson.put("pwd", this.pwd);
			itemJson.put("token", this.token);
			itemJson.put("avatar", this.avatar);
			itemJson.put("gameName", this.gameName);
			itemJson.put("timestamp", this.timestamp);
			itemJson.put("loginType", this.loginType);

			jsonString = itemJson.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	/**
	 * Reads the raw field, not getLoginType, so codes outside 1 to 5 give an empty string; codes
	 * 2, 3 and 4 share the phone label, while 1 and 5 each get their own label, each wrapped in
	 * full-width parentheses.
	 */
	public String formatLoginType() {
		StringBuilder typeStr = new StringBuilder();
		if (loginType == 2) {
			typeStr.append("（").append("手机号").append("）");
		} else if (loginType == 1) {
			typeStr.append("（").append("虫虫账号").append("）");
		} else if (loginType == 3 || loginType == 4) {
			typeStr.append("（").append("手机号").append("）");
		} else if (loginType == 5) {
			typeStr.append("（").append("虫虫授权").append("）");
		}
		return typeStr.toString();
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	/**
	 * TextUtils.isEmpty treats null and a zero-length string alike, so this and the other string
	 * getters never return null.
	 */
	public String getPwd() {
		if (TextUtils.isEmpty(pwd)) {
			return "";
		} else {
			return pwd;
		}
	}

	public String getUserName() {
		if (TextUtils.isEmpty(userName)) {
			return "";
		} else {
			return userName;
		}
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getGameName() {
		if (TextUtils.isEmpty(gameName)) {
			return "";
		} else {
			return gameName;
		}
	}

	public String getUserId() {
		if (TextUtils.isEmpty(userId)) {
			return "";
		} else {
			return userId;
		}
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickName() {
		if (TextUtils.isEmpty(nickName)) {
			return "";
		} else {
			return nickName;
		}
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getToken() {
		if (TextUtils.isEmpty(token)) {
			return "";
		} else {
			return token;
		}
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAvatar() {
		if (TextUtils.isEmpty(avatar)) {
			return "";
		} else {
			return avatar;
		}
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getLoginType() {
		// Also writes the clamped value back, so after one call with code 0 or 9 the field itself
		// holds 1, and formatLoginType then shows the account label.
		if (loginType < 1 || loginType > 5) {
			loginType = 1;
		}
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	/**
	 * Codes stored in loginType; getLoginType treats anything outside this range as
	 * LOGIN_TYPE_ACCOUNT.
	 */
	public static final int LOGIN_TYPE_ACCOUNT = 1;
	public static final int LOGIN_TYPE_PHONE = 2;
	public static final int LOGIN_TYPE_SHANYAN = 3;
	public static final int LOGIN_TYPE_SHANYAN_LOCAL = 4;
	public static final int LOGIN_TYPE_CC_AUTH = 5;
}
