/*
 * Pairs a display name with an int drawable value for one user-center card.
 */
package com.garnorio.ccpay.bean;

public class UserCenterItemCardBean {
	public String name;
	public int drawable;
}
