package com.garnorio.ccpay.bean;

/**
 * The user's real-name state, filled in place from the user-center and auth-profile answers.
 */
public class EntityAuthBean {
    public String userAuthStatus;
    public String authType;
    public String userName;
    public String userCard;
    public String birthday;
    public String pi;
    public String verifyModal;
    public String verifyPassTip;
    public String photoUrl;
    public String withSelfPhotoUrl;
    public boolean uploadIcon;
    public boolean showImg;
    public boolean fatigueFlag;
    public boolean rechargeFlag;
    public boolean overseas;
    public boolean allowChange;

    public EntityAuthBean() {
    }

    public EntityAuthBean(EntityAuthBean bean) {
        userAuthStatus = bean.userAuthStatus;
        authType = bean.authType;
        userName = bean.userName;
        userCard = bean.userCard;
        birthday = bean.birthday;
        pi = bean.pi;
        verifyModal = bean.verifyModal;
        verifyPassTip = bean.verifyPassTip;
        photoUrl = bean.photoUrl;
        withSelfPhotoUrl = bean.withSelfPhotoUrl;
        uploadIcon = bean.uploadIcon;
        showImg = bean.showImg;
        fatigueFlag = bean.fatigueFlag;
        rechargeFlag = bean.rechargeFlag;
        overseas = bean.overseas;
        allowChange = bean.allowChange;
    }

    public boolean isAuthing() {
        return "auth_ing".equals(userAuthStatus);
    }

    public boolean isAdult() {
        return "auth_sucess_adult".equals(userAuthStatus);
    }

    public boolean hasAuth() {
        return isAdult() || "auth_sucess_teenage".equals(userAuthStatus);
    }

    /** False only when the game needs no real-name auth. */
    public boolean showUserAuth() {
        return !"no_need_auth".equals(authType);
    }
}
