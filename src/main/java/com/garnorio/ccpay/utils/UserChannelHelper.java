package com.garnorio.ccpay.utils;

import android.content.Context;

import com.garnorio.ccpay.utils.channel.ChannelHelper;

/**
 * The channel the user came through, as the market app's APK carries it.
 */
public class UserChannelHelper {

    public static String readUserChannelName(Context context) {
        return ChannelHelper.getChannel(context);
    }
}
