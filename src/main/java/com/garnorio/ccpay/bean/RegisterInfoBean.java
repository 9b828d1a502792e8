/*
 * Holds the data of one registration step. isSMS is true only when registWay equals
 * REGIST_WAY_SMS, and a null registWay gives false because equals is called on the constant.
 */
package com.garnorio.ccpay.bean;

public class RegisterInfoBean {

	public boolean isSMS() {
		if (REGIST_WAY_SMS.equals(registWay)) {
			return true;
		} else {
			return false;
		}
	}
	
	public String status;
	public String randomUserName;
	public String randomPassword;
	public String smsSuffixText;
	public String phoneNum;
	public String registWay;
	public int times;
	
	// 注册类型
	public static final String REGIST_WAY_SMS = "send_sms";
	public static final String REGIST_WAY_USER = "user_name";
}
