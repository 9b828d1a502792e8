package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.garnorio.ccpay.config.CCPayCollectionControl;
import com.one.oaid.MyOAID;
import com.one.oaid.OAIDManager;
import com.one.oaid.ResultCallBack;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class MachineInfoUtil {
    private static final String TAG = "MachineInfo";
    private final static String ARM = "armeabi";

    private Context mContext;

    public String MANUFACTURER = "";

    public String MODEL = "";
    public String DEVICE_TYPE = "";
    public int SDK_VERSION = 3;
    public int DENSITY = 160;
    public String CONNECT_TYPE = "";
    public String ANDROID_ID = "";
    public String HARDWARE = "default";//硬件
    public String DISPLAY_ID = "unknown";//显示Id
    public String SDK_VERSION_STR = "unknown";//sdk版本
    public String BUILD_BOARD = "unknown";//主板
    public String RESOLUTION = "";//设备分辨率

    public String SSH_CLIENT_VERSION_NAME;
    public int SSH_CLIENT_VERSION_CODE = 0;

    public String CPU_PLATFORM = "";

    public String SDK_;
    public boolean mIsArmeabi;
    public String macAddress;

    private String IMEI = "";
    private String IMSI = "";
    public String devcesId = "";

    private static MachineInfoUtil mInst = null;


    public static MachineInfoUtil getInstance(Context context) {
        if (mInst == null) {
            Context applicationContext = context.getApplicationContext();
            mInst = new MachineInfoUtil(applicationContext);
        }
        return mInst;
    }

    public PreferencesWrapper mWrapper;

    private MachineInfoUtil(Context context) {
        this.mContext = context;
        mWrapper = new PreferencesWrapper(mContext);
        initInfo();
    }

    /**
     * Runs once from the constructor. Fields still empty after this hold the string "null", not
     * "".
     */
    private void initInfo() {
        ANDROID_ID = checkString(getANDROID_ID());

        // Every connect type other than 1 is reported as "2g/3g".
        if (NetworkUtils.getConnectType(mContext) == 1) {
            CONNECT_TYPE = "wifi";
        } else {
            CONNECT_TYPE = "2g/3g";
        }

        SSH_CLIENT_VERSION_CODE = getVersionCode(mContext);
        SSH_CLIENT_VERSION_NAME = checkString(getVersionName(mContext));

        CPU_PLATFORM = checkString(Build.CPU_ABI);
        // Substring match, so "armeabi-v7a" also counts.
        mIsArmeabi = CPU_PLATFORM.contains(ARM);

        RESOLUTION = checkString(getResolution());

        getOtherInfo();
        macAddress = checkString(getMacAddress());
        devcesId = checkString(getDeviceId());
    }

    /**
     * Maps null or empty to the literal "null" so header fields are never blank.
     */
    private String checkString(String src) {
        if (TextUtils.isEmpty(src)) {
            return "null";
        }
        return src;
    }

    /**
     * An exception leaves later fields at their defaults (160 dpi, SDK 3, "unknown", "default")
     * while fields assigned earlier keep their values.
     */
    private void getOtherInfo() {
        try {
            DENSITY = mContext.getResources().getDisplayMetrics().densityDpi;
            SDK_VERSION = android.os.Build.VERSION.SDK_INT;
            SDK_ = android.os.Build.VERSION.RELEASE;
            checkString(SDK_);

            MANUFACTURER = checkString(android.os.Build.MANUFACTURER);
            MODEL = checkString(android.os.Build.MODEL);
            DEVICE_TYPE = checkString(android.os.Build.DEVICE);
            HARDWARE = checkString(Build.HARDWARE);
            DISPLAY_ID = checkString(Build.DISPLAY);
            SDK_VERSION_STR = checkString(Build.VERSION.RELEASE);
            BUILD_BOARD = checkString(checkString(Build.BOARD));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 有的手机或许没有读取IMEI的权限,所以这里直接查询本地数据库
     */
    public String getIMEI() {
        // Lookup order is: in-memory cache, the "IMEI" pref, TelephonyManager device ID, then SIM
        // serial, the "IMEI_REAL" pref, UserDeviceInfoHelper, and finally a random UUID, so the
        // result is never empty. Returns "" and caches nothing when collection is disabled.
        String rs = "";
        if (CCPayCollectionControl.collectionImeiAndImsiEnable()) {
            if (!TextUtils.isEmpty(IMEI)) {
                return IMEI;
            }

            rs = mWrapper.getStringValue("IMEI", "");
            if (TextUtils.isEmpty(rs)) {
                try {
                    TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    rs = telManager.getDeviceId();
                    if (TextUtils.isEmpty(rs)) {
                        rs = telManager.getSimSerialNumber();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(rs)) {
                rs = mWrapper.getStringValue("IMEI_REAL", "");
            }

            if (TextUtils.isEmpty(rs)) {
                rs = UserDeviceInfoHelper.getInstance().getIMEI();
            }

            if (TextUtils.isEmpty(rs)) {
                rs = UUID.randomUUID().toString();
            }

            // The pref keeps the plain value so the same ID survives restarts. The field and
            // return value hold the encrypted form, or the plain one if encryption throws.
            mWrapper.setStringValueAndCommit("IMEI", rs);

            try {
                rs = AESUtil.encrypt(rs, "YOUR_AES_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
            IMEI = rs;
        }
        return rs;
    }

    public String getIMSI() {
        // Unlike getIMEI, the live value is tried before the stored pref, nothing is written back
        // and nothing is encrypted. The fallback is "", so the cache stays empty and later calls
        // query again.
        String rs = "";
        if (CCPayCollectionControl.collectionImeiAndImsiEnable()) {
            if (!TextUtils.isEmpty(IMSI)) {
                return IMSI;
            }

            TelephonyManager telephonyManager = (TelephonyManager)
                    mContext.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                rs = telephonyManager.getSubscriberId();  //无权限时会抛异常
            } catch (Exception e) {
            }

            if (TextUtils.isEmpty(rs)) {
                rs = mWrapper.getStringValue("IMSI", "");
            }

            if (TextUtils.isEmpty(rs)) {
                rs = UserDeviceInfoHelper.getInstance().getIMSI();
            }

            if (TextUtils.isEmpty(rs)) {
                rs = "";
            }
            IMSI = rs;
        }
        return rs;
    }

    private int getPhoneType() {
        TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telManager.getPhoneType();
    }

    private String getANDROID_ID() {
        String androidId = "";
        androidId = ReflectionUtils.getAndroidID();
        return androidId;
    }

    private String getResolution() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager w = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        w.getDefaultDisplay().getMetrics(dm);
        // Height comes first, e.g. 1920 high and 1080 wide gives "1920x1080".
        return dm.heightPixels + "x" + dm.widthPixels;
    }

    /**
     * Once devcesId is set by initInfo, that cached, already-encrypted value is returned.
     * Otherwise tries the "deviceId" pref, two UserDeviceInfoHelper lookups, then an ID derived
     * from Android ID, the IMEI field and the MAC. During construction the IMEI field is still "".
     */
    public String getDeviceId() {
        String id = "";
        if (devcesId != null && !TextUtils.isEmpty(devcesId)) {
            return devcesId;
        }
        id = mWrapper.getStringValue("deviceId", "");
        if (TextUtils.isEmpty(id)) {
            id = UserDeviceInfoHelper.getInstance().getDeviceID();
        }
        if (TextUtils.isEmpty(id)) {
            id = UserDeviceInfoHelper.getInstance().readUserDeviceID(mContext);
        }
        if (TextUtils.isEmpty(id)) {
            id = UserDeviceInfoHelper.getInstance().getUniqueId(mContext, getANDROID_ID(), IMEI, getMacAddress());
        }
        Logger.i("UserDeviceInfoHelper", "getDeviceId:mac" + id);
        // Plain ID is persisted; the encrypted form is returned.
        mWrapper.setStringValueAndCommit("deviceId", id);

        try {
            id = AESUtil.encrypt(id, "YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public static boolean externalMemoryAvailable() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取可用外存数量
     */
    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Computed in long to avoid int overflow: 1,000,000 blocks × 4096 bytes =
            // 4,096,000,000. Returns -1 when external storage is not mounted.
            return (availableBlocks * blockSize);
        } else {
            return -1;
        }
    }

    /**
     * 获取可用内存数量
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        return (availableBlocks * blockSize);
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        int versionCode = 0;

        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return versionCode;
    }

    /**
     * Returns "" when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        String versionName = "";

        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return versionName;
    }

    /**
     * Formats the "wlan0" hardware address as colon-separated hex, e.g. "02:1A:FF". If that fails,
     * falls back to the "MAC_REAL" pref, then the "MAC" pref, then UserDeviceInfoHelper, then a
     * random UUID. The plain value is written under "MAC" on every call, and the encrypted form is
     * returned, or the plain one if encryption throws. Returns "" when MAC collection is disabled.
     */
    private String getMacAddress() {
        String macSerial = "";
        if (CCPayCollectionControl.collectionMacEnable()) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : interfaces) {
                    if (nif.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = null;
                        if (Build.VERSION.SDK_INT >= 9) {
                            macBytes = nif.getHardwareAddress();
                        }
                        if (macBytes == null) {
                            macSerial = "";
                        }

                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            // %02X on a Byte prints the unsigned value, so a byte of -1 becomes
                            // "FF", never "FFFFFFFF".
                            res1.append(String.format("%02X:", b));
                        }

                        // Drops the trailing colon left by the loop.
                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }
                        macSerial = res1.toString();
                    }
                }

            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(macSerial)) {
                macSerial = mWrapper.getStringValue("MAC_REAL", macSerial);
            }
            if (TextUtils.isEmpty(macSerial)) {
                macSerial = mWrapper.getStringValue("MAC", macSerial);
            }
            if (TextUtils.isEmpty(macSerial)) {
                macSerial = UserDeviceInfoHelper.getInstance().getMac();
            }
            if (TextUtils.isEmpty(macSerial)) {
                macSerial = UUID.randomUUID().toString();
            }

            mWrapper.setStringValueAndCommit("MAC", macSerial);
            try {
                macSerial = AESUtil.encrypt(macSerial, "YOUR_AES_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return macSerial;
    }

    /**
     * Returns null unless the location is GSM. An operator string "123456" splits into mcc 123 and
     * mnc 456. With an empty operator, all four values stay 0.
     */
    private JSONObject getCellInfo() {
        JSONObject res = new JSONObject();

        TelephonyManager mTelNet = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        CellLocation mCellLocation = mTelNet.getCellLocation();
        GsmCellLocation location = null;

        if (mCellLocation instanceof GsmCellLocation) {
            location = (GsmCellLocation) mCellLocation;
        }

        if (location == null) {
            return null;
        }

        int Mcc = 0;
        int Mnc = 0;
        int CellID = 0;
        int Lac = 0;
        String NetworkOperator = mTelNet.getNetworkOperator();

        if (NetworkOperator != null && !NetworkOperator.equals("")) {
            Mcc = Integer.parseInt(NetworkOperator.substring(0, 3));
            Mnc = Integer.parseInt(NetworkOperator.substring(3));
            CellID = location.getCid();
            Lac = location.getLac();
        }

        try {
            res.put("mcc", Mcc);
            res.put("mnc", Mnc);
            res.put("lac", Lac);
            res.put("cid", CellID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    public static String getDeviceName() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        // Case-sensitive prefix check so the brand isn't repeated: model "Acme X1" by "Acme" stays
        // "Acme X1".
        if (model.startsWith(manufacturer)) {
            return StrUtils.capitalize(model);
        } else {
            return StrUtils.capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * String values are URL-encoded; numbers and booleans are not. An exception stops later keys,
     * but the partial object is still returned. Identifiers go out already encrypted under generic
     * key names.
     */
    public String getClientHeader() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("ccplayStyle", encode(getIMEI()));
            jo.put("version_name", encode(SSH_CLIENT_VERSION_NAME));
            jo.put("platform", encode(CPU_PLATFORM));
            jo.put("os_version", encode(SDK_));
            jo.put("model_name", encode(MODEL));
            jo.put("version_code", SSH_CLIENT_VERSION_CODE);
            jo.put("ccplayLength", encode(macAddress));
            jo.put("manufacturer", encode(Build.MANUFACTURER));
            jo.put("module_name", encode(Build.PRODUCT));
            jo.put("language", encode(Locale.getDefault().getLanguage()));
            jo.put("package_name", encode(mContext.getPackageName()));
            jo.put("channel_name", encode(UserChannelHelper.readUserChannelName(mContext)));
            jo.put("is_mobiledevice", true);

            try {
                jo.put("phone_type", getPhoneType());
            } catch (Exception e) {
                e.printStackTrace();
            }

            jo.put("resolution", encode(getResolution()));
            jo.put("have_wifi", NetworkUtils.isWifiActive(mContext));
            jo.put("device_name", encode(getDeviceName()));

            try {
                jo.put("cell", "{}");
            } catch (Exception e) {
                e.printStackTrace();
            }
            jo.put("ccplayColor", encode(getDeviceId()));
            // The key is omitted until initOaid's callback has delivered a non-empty OAID.
            if (!TextUtils.isEmpty(OAIDManager.getInstance().getOaId())) {
                try {
                    String oaid = AESUtil.encrypt(OAIDManager.getInstance().getOaId(), "YOUR_AES_KEY");
                    jo.put("ccplayHight", oaid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jo.toString();
    }

    /**
     * URL encoding turns spaces into "+". The fallback uses the platform default charset.
     */
    public static String encode(String str) {
        try {
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return URLEncoder.encode(str);
        }
    }

    /**
     * Returns null when the key or metadata is absent or the package isn't found. Non-string
     * values are stringified, e.g. 100 becomes "100".
     */
    public static String getMetaData(Context mContext, String key) {
        String value = null;
        ApplicationInfo appinfo = null;
        try {
            appinfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appinfo.metaData != null) {
                Object metaValue = appinfo.metaData.get(key);
                if (metaValue != null) {
                    value = metaValue.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return value;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        boolean result = true;
        // Only ABSENT and UNKNOWN count as no SIM; any other state counts as present.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Matches the lowercased cpuinfo text; if reading fails the text is "", so this returns false.
     */
    public static boolean checkIsNotRealPhone() {
        String cpuInfo = readCpuInfo();
        if ((cpuInfo.contains("intel") || cpuInfo.contains("amd"))) {
            return true;
        }
        return false;
    }

    public static String readCpuInfo() {
        String result = "";
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), "utf-8"));
            // Lines are joined without separators, so matches can span line ends.
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {
        }
        return result;
    }

    private static String[] known_pipes = {"/dev/socket/qemud", "/dev/qemu_pipe",};

    /**
     * Returns true as soon as any listed pipe path exists.
     */
    public static boolean checkPipes() {
        for (int i = 0; i < known_pipes.length; i++) {
            String pipe = known_pipes[i];
            File qemu_socket = new File(pipe);
            if (qemu_socket.exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRunningInSimulator(Context context) {
        if (MachineInfoUtil.checkIsNotRealPhone() || MachineInfoUtil.checkPipes()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asynchronous; the OAID is set only when the callback fires.
     */
    public static void initOaid(Context context) {
        MyOAID.getOAID(context, new ResultCallBack() {
            @Override
            public void onResult(String oaId) {
                OAIDManager.getInstance().setOaId(oaId);
            }
        });
    }
}
