package com.garnorio.ccpay.utils;

import android.content.Context;
import android.text.TextUtils;

public class MsgHelper {
	public static String getRegisterSmsContent(Context context) {
		// Produces "cc##<hash>##ccgame_<packageId>##".
		return String.format("%s##%s##%s##", getFistName(), getMd5(context), getTag()+ AppManager.getPackageId(context));
	}
	
	public static String getFistName(){
		return "cc";
	}
	
	/**
	 * The current time makes the hash differ on every call. IMEI is always included; IMSI and MAC
	 * only when non-empty.
	 */
	public static String getMd5(Context context){
		MachineInfoUtil machineInfo = MachineInfoUtil.getInstance(context);
		final StringBuffer siteParam = new StringBuffer();
		siteParam.append(machineInfo.getIMEI()).append("_");
		if(!TextUtils.isEmpty(machineInfo.getIMSI())){
			siteParam.append(machineInfo.getIMSI()).append("_");
		}
		if(!TextUtils.isEmpty(machineInfo.macAddress)){
			siteParam.append(machineInfo.macAddress).append("_");
		}
		siteParam.append(System.currentTimeMillis());
		String md5 = MD5Util.string2MD5(siteParam.toString());
		return md5.replace("_", "");
	}
	
	public static String getTag() {
		return "ccgame_";
	}

	public static String getNotice() {
		return "此短信用于游戏的登录";
	}
}
