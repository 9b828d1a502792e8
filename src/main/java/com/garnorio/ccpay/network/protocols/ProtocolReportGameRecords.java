/*
 * Builds a request that reports one game session record for a user, package, session and device,
 * and reads a timestamp back from the reply. The constructor captures every field, including a
 * seconds timestamp taken at that moment, so the time sent is when the object was created, not
 * when its parameters are later assembled. setupKeyValues copies the fields into the parameter map
 * under short keys, and parseResult looks up the reply object stored under the same action name.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 
 * 
 * 游戏记录上报协议
 * 
 * 
 *
 */
public class ProtocolReportGameRecords extends ProtocolBase {
	/**  离线上报 */
	public static final int REPORT_TYPE_OFFLINE = 0;
	/**  在线上报 */
	public static final int REPORT_TYPE_ONLINE = 1;

	
	/** 用户ID */
	private String mUserId;
	/** 包的ID */
	private String mPackageId;
	/** 上报类型 */
	private int mReportType;
	/** 会话ID */
	private String mSessionId;
	/** 时间戳 */
	private long mTimestamp;
	/** 设备ID */
	private String mDeviceId;
	
	public ProtocolReportGameRecords(Context context,String mUserId,String mPackageId,int mReportType,String mSessionId,String mDeviceId,
                                         IProtocolListener listener) {
		super(context,  listener);
		this.mUserId=mUserId;
		this.mPackageId=mPackageId;
		this.mReportType=mReportType;
		// The timestamp set after this line divides milliseconds by 1000 with integer division,
		// which truncates: 5999 ms becomes 5 seconds.
		this.mSessionId=mSessionId;
		// 秒级时间戳
		this.mTimestamp=System.currentTimeMillis()/1000L;
		this.mDeviceId=mDeviceId;
		
		mActionName = "nppa.sdk.reportGameRecords";
	}

	@Override
	public Object parseResult(JSONObject jsonObj) {
		KeyValuePair<Integer, Object> result = null;
		try {
			JSONObject actionObj = jsonObj.getJSONObject(mActionName);
			// optBoolean gives false when isSuccess is missing or not a boolean, so such replies
			// take the failure branch. There getString throws if msg is absent, and the catch
			// turns that into ERROR.
			if (actionObj.optBoolean("isSuccess")) {
				// 成功
				long result_timestamp=actionObj.optLong("results");
				
				// optLong returns 0 when results is missing or not numeric, so a success reply
				// without it still yields code 200 with timestamp 0.
				result = new KeyValuePair<>(200, result_timestamp);
			} else {
				// 失败
				// 读取错误提示文字
				String msg = actionObj.getString("msg");
				result = new KeyValuePair<>(-1, msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = ERROR;
		}
		return result;
	}

	@Override
	public void setupKeyValues(TreeMap<String, Object> params) {
		params.put("user_id", mUserId);
		params.put("package_id", mPackageId);
		// mReportType is meant to be REPORT_TYPE_OFFLINE (0) or REPORT_TYPE_ONLINE (1), but any
		// int passed to the constructor is sent as given.
		params.put("bt", mReportType);
		params.put("si", mSessionId);
		params.put("ot", mTimestamp);
		params.put("di", mDeviceId);
		
	}
}
