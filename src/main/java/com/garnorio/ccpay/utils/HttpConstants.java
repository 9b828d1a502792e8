package com.garnorio.ccpay.utils;

/**
 * Addresses of the platform server. The base address is a setting: the system property
 * "ccpay.server", and otherwise this machine.
 */
public class HttpConstants {

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8086";

    public static final String API_SECRET = "";
    public static final String API_KEY = "";

    public static String BUS_API;
    public static String USER_PROTOCOL;
    public static String PAY_PROTOCOL;
    public static String USER_PRIVACY_URL;
    public static String USER_PRIVACY_INFO_URL;
    public static String USER_PRIVACY_SHARE_URL;
    public static String ORDER;

    static {
        setConstantApi(System.getProperty("ccpay.server", ""));
    }

    /**
     * Points every address at the given server; an empty value keeps the current one.
     */
    public static void setConstantApi(String server) {
        if (server == null || server.length() == 0) {
            if (BUS_API != null) {
                return;
            }
            server = DEFAULT_SERVER;
        }
        BUS_API = server + "/api";
        USER_PROTOCOL = server + "/h5/user_protocol";
        PAY_PROTOCOL = server + "/h5/pay_protocol";
        USER_PRIVACY_URL = server + "/h5/user_privacy";
        USER_PRIVACY_INFO_URL = server + "/h5/user_privacy_info";
        USER_PRIVACY_SHARE_URL = server + "/h5/user_privacy_share";
        ORDER = server + "/h5/order";
    }
}
