/*
 * Requests an SMS code through one fixed action, with the flow picked by an smsType parameter. On
 * success it returns an image URL from the reply rather than the message text. Because the
 * constructor fixes the action name, the TYPE_ constants travel as the smsType value instead of
 * selecting the remote call. The optional validateCode is added only when non-empty, so callers
 * pass null or an empty string when there is none.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.network.IProtocolListener;
import com.garnorio.ccpay.network.KeyValuePair;
import com.garnorio.ccpay.network.ProtocolBase;
import com.garnorio.ccpay.utils.StrUtils;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 *
 *
 *
 * 获取短信验证码,另一接口,结果返回图片验证码,有别于sendSms
 *
 *
 *
 */
public class ProtocolSendSmsNew extends ProtocolBase {
    /** 注册获取短信 */
    public static final String TYPE_REGISTER_PHONE = "sendRegisterSms";
    /** 重置密码获取短信 */
    public static final String TYPE_RESET_PWD = "sendResetPasswordSms";
    /** 重置绑定手机获取短信 1*/
    public static final String TYPE_RESET_PHONE_1 = "sendSmsToCurrentPhone";
    /** 重置绑定手机获取短信 2*/
    public static final String TYPE_RESET_PHONE_2 = "sendUpdatePhoneSms";
    /**
     * TYPE_SEND_SMS_TO_CURRENT_PHONE holds the same string as TYPE_RESET_PHONE_1, so either
     * constant sends an identical smsType.
     */
    public static final String TYPE_SEND_SMS_TO_CURRENT_PHONE="sendSmsToCurrentPhone";
    public static final String TYPE_APPLY_WITHDRAW="sendSmsToApplyWithdraw";


    /** 手机号 */
    private String mPhone;
    /** 短信类型 */
    private String mSmsType;
    /** 弹窗验证码，为空时不传 */
    private String mValidateCode;

    /**
     * 构造方法
     *
     * @param context
     *            Context
     * @param smsType
     *            短信类型
     * @param phone
     *            手机号码
     * @param validateCode
     *            弹窗验证码，为空时不传
     * @param listener
     *            IProtocolListener
     */
    public ProtocolSendSmsNew(Context context, String smsType, String phone, String validateCode, IProtocolListener listener) {
        super(context, listener);

        mPhone = phone;
        mSmsType = smsType;
        mValidateCode = validateCode;

        // Every smsType shares this action name, and parseResult reads the reply under it.
        mActionName = "v3.user.v3SendRegisterSms";
    }

    @Override
    public Object parseResult(JSONObject jsonObj) {
        KeyValuePair<Integer, Object> result = null;
        try {
            JSONObject actionObj = jsonObj.getJSONObject(mActionName);

            // 成功与否
            String msg = actionObj.getString("msg");
            boolean isSuccess = actionObj.getBoolean("isSuccess");

            if (isSuccess) {
                // 成功
                String imgUrl = "";
                // optJSONObject returns null when results is absent or not an object. In that case
                // imgUrl stays empty and the result is still 200 with an empty string.
                JSONObject items = actionObj.optJSONObject("results");
                if (items != null) {
                    // optString gives an empty string for a missing imgUrl, and that value is then
                    // passed through StrUtils.changeNullStr.
                    imgUrl = StrUtils.changeNullStr(items.optString("imgUrl"));
                }
                // On success the value is the URL or an empty string, never msg. Callers must use
                // the 200 key to tell it from a failure message.
                result = new KeyValuePair<Integer, Object>(200, imgUrl);
            } else {
                // 失败
                result = new KeyValuePair<Integer, Object>(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = ERROR;
        }
        return result;
    }

    @Override
    public void setupKeyValues(TreeMap<String, Object> params) {
        // 常规
        params.put("phone", mPhone);
        // TextUtils.isEmpty treats both null and an empty string as empty. Either leaves
        // validateCode out of the map rather than sending a blank value.
        if (!TextUtils.isEmpty(mValidateCode)) {
            params.put("validateCode", mValidateCode);
        }
        params.put("smsType", mSmsType);
    }
}
