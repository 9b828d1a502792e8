/*
 * Holds only a user name, password, game name and timestamp, and the three-argument constructor
 * stamps the current time in milliseconds. Unlike LoginUserInfoBean, the getters return fields
 * exactly as stored, so unset strings come back null.
 */
package com.garnorio.ccpay.bean;

import java.io.Serializable;

public class LoginUserInfoBean177 implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String pwd;
	private String gameName;
	private long timestamp;

	public LoginUserInfoBean177() {
	}

	public LoginUserInfoBean177(String userName, String pwd, String gameName) {
		super();
		this.userName = userName;
		this.pwd = pwd;
		this.gameName = gameName;
		// Set once at construction; setTimestamp can overwrite it later.
		timestamp = System.currentTimeMillis();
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

	public String getPwd() {
		return pwd;
	}

	public String getUserName() {
		return userName;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getGameName() {
		return gameName;
	}

}
