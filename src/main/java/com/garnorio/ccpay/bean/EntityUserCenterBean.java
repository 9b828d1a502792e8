/*
 * Builds a user-center profile from a JSON object and answers whether the account has WeChat or QQ
 * bindings. The constructor reads the thirteen scalar fields with strict getters, so the object
 * only exists when the server sent all of them. It then copies the optional sdkAuthDetail block
 * into the auth bean obtained from the SDK singleton, a side effect on state held outside this
 * object. Finally it turns bindList into EntityBind items, which isBindWX and isBindQQ scan.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.StrUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: EntityUserCenterBean
 * @Description: 获取用户信息
 */
public class EntityUserCenterBean implements Serializable {

    /**
     * 昵称
     */
    public String nick_name;
    /**
     * 手机号
     */
    public String phone;
    /**
     * 账户余额
     */
    public double ccplay_money;
    /**
     * 优惠券数量
     */
    public int coupon_count;
    /**
     * 用户ID
     */
    public String user_id;
    /**
     * 显示名称
     */
    public String display_name;
    /**
     * 用户头像
     */
    public String icon;
    /**
     * 用户等级
     */
    public int level;
    /**
     * vip身份标识
     */
    public int vip_level;
    /**
     * 用户认证
     */
    public int v_flag;
    /**
     * 用户认证原因
     */
    public String v_reason;
    /**
     * 用户标志
     */
    public String user_flag;
    /**
     * 用户名
     */
    public String username;

    /**
     * 多账号绑定列表
     */
    public List<EntityBind> bindList = new ArrayList<>();

    /**
     * Throws JSONException if any key read with getString, getDouble or getInt is missing or
     * cannot be converted, so no partially filled object is returned.
     */
    public EntityUserCenterBean(JSONObject item) throws JSONException {
        nick_name = StrUtils.changeNullStr(item.getString("nick_name"));
        phone = StrUtils.changeNullStr(item.getString("phone"));
        ccplay_money = item.getDouble("ccplay_money");
        coupon_count = item.getInt("coupon_count");
        user_id = StrUtils.changeNullStr(item.getString("user_id"));
        display_name = StrUtils.changeNullStr(item.getString("display_name"));
        icon = StrUtils.changeNullStr(item.getString("icon"));
        level = item.getInt("level");
        vip_level = item.getInt("vip_level");
        v_flag = item.getInt("v_flag");
        v_reason = StrUtils.changeNullStr(item.getString("v_reason"));
        user_flag = StrUtils.changeNullStr(item.getString("user_flag"));
        username = StrUtils.changeNullStr(item.getString("username"));

        // optJSONObject gives null when the key is absent or not an object, and in that case the
        // SDK auth bean is left untouched.
        JSONObject sdkAuthDetail = item.optJSONObject("sdkAuthDetail");
        if (sdkAuthDetail != null) {
            // Fields are set on the object returned by SDK.getInstance().getEntityAuthBean()
            // rather than on this bean. An absent key gives an empty string from optString, which
            // makes the show and open comparisons false.
            EntityAuthBean entityAuthBean = SDK.getInstance().getEntityAuthBean();
            //用户认证状态
            entityAuthBean.userAuthStatus = sdkAuthDetail.optString("userAuthFlag");
            //防沉迷类型
            entityAuthBean.authType = sdkAuthDetail.optString("appAuthFlag");
            //是否显示上传证件照 ：show 为显示
            entityAuthBean.showImg = sdkAuthDetail.optString("uploadIdPhotoFlag").equals("show");
            //防沉迷开关 ：open为打开
            entityAuthBean.fatigueFlag = sdkAuthDetail.optString("fatigueFlag").equals("open");
            //用户生日
            entityAuthBean.birthday = sdkAuthDetail.optString("birthday");
            //累计充值金额开关 ：open为打开
            entityAuthBean.rechargeFlag = sdkAuthDetail.optString("rechargeFlag").equals("open");
            //是否为海外用户 ：true为海外，false为国内
            entityAuthBean.overseas = sdkAuthDetail.optBoolean("overseas");
            //是否允许修改实名信息 ：true允许修改 false不允许修改
            entityAuthBean.allowChange = sdkAuthDetail.optBoolean("allowChange");
            //校验方式
            entityAuthBean.verifyModal = StrUtils.changeNullStr(sdkAuthDetail.optString("verifyModal"));
            //验证成功后提示文案
            entityAuthBean.verifyPassTip = StrUtils.changeNullStr(sdkAuthDetail.optString("verifyPassTip"));
            //用户认证pi
            entityAuthBean.pi = sdkAuthDetail.optString("pi");
        }

        // bindList keeps its empty initial list when the key is missing, when the value is not an
        // array, or when the array is empty. Elements are read with optJSONObject, so a non-object
        // entry reaches EntityBind as null.
        if (item.has("bindList")) {
            bindList.clear();
            JSONArray jsonArray = item.optJSONArray("bindList");
            if (jsonArray != null && jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    bindList.add(new EntityBind(jsonArray.optJSONObject(i)));
                }
            }
        }
    }

    /**
     * 是否绑定了微信
     */
    public boolean isBindWX() {
        // Returns on the first WeChat binding found; an empty bindList gives false.
        for (EntityBind entityBind : bindList) {
            if (entityBind.isWX()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否绑定了QQ
     */
    public boolean isBindQQ() {
        // Same scan as isBindWX, matching QQ bindings instead.
        for (EntityBind entityBind : bindList) {
            if (entityBind.isQQ()) {
                return true;
            }
        }
        return false;
    }
}
