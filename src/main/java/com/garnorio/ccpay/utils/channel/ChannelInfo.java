package com.garnorio.ccpay.utils.channel;

import java.util.Map;

/**
 * Channel id read from the APK signing block, with the other key-value pairs found beside it.
 */
public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }
}
