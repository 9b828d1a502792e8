/*
 * Callback for setting screen orientation and an action bar layout's visibility.
 */
package com.garnorio.ccpay.widget.video;

/**
 * 描述：屏幕旋转接口回调
 */
public interface OnScreenOrientation {

    /** 设置屏幕方向 */
    void updateScreenOrientation(boolean bl);

    void setActionBarLayoutVisibility(int visibility);

}
