/*
 * Turns the text payload stored under one signing-block id into a flat key/value map, using
 * PayloadReader and org.json. The entry under "channel" is split off as the channel id, and the
 * remaining entries go along as extras. A null at any stage, such as no payload or bad JSON, is
 * passed on as null.
 */
package com.garnorio.ccpay.utils.channel;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道相关
 */
public final class ChannelReader {
    private ChannelReader() {
    }

    public static final String CHANNEL_KEY = "channel";

    public static ChannelInfo get(File file) {
        Map<String, String> channelMap = getMap(file);
        if (channelMap == null) {
            return null;
        } else {
            // If the JSON has no "channel" key, channelId is null; removing an absent key does
            // nothing, so every entry becomes an extra.
            String channelId = channelMap.get(CHANNEL_KEY);
            channelMap.remove(CHANNEL_KEY);
            return new ChannelInfo(channelId, channelMap);
        }
    }

    public static Map<String, String> getMap(File file) {
        try {
            String raw = getRaw(file);
            if (raw == null) {
                return null;
            }
            // The payload must be a JSON object; a JSONException from any other text is caught
            // below and yields null.
            JSONObject jo = new JSONObject(raw);
            Iterator<?> iterator = jo.keys();
            Map<String, String> map = new HashMap<String, String>();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                map.put(key, jo.getString(key));
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the signing-block entry with this fixed integer id and decodes it as UTF-8; the
     * result is null when the file cannot be read, has no signing block or lacks that entry.
     */
    public static String getRaw(File file) {
        return PayloadReader.getString(file, 1903654775);
    }
}
