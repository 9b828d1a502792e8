/*
 * Collects the MAC, IMEI (or SIM serial) and IMSI when the collection switches and permissions
 * allow, saves each non-empty value to preferences, and mirrors the set as AES-encrypted JSON in a
 * file under a lionMarket directory on external storage, alongside a separate device id file. init
 * creates the preferences wrapper, gathers and writes the live values, then reads both files back
 * into the fields the getters return. getUniqueId resolves a device id from the cached field, then
 * preferences, then an MD5 of the passed androidId, imei and mac, storing a new id in preferences
 * and the id file. All callers share the singleton's fields, and getAndSaveDeviceInfo can use
 * mWrapper without a null check, so init must run first.
 */
package com.garnorio.ccpay.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garnorio.ccpay.config.CCPayCollectionControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 用户设备信息管理帮助类
 */
public class UserDeviceInfoHelper {

    /**
     * 用户设备信息文件的文件名
     */
    private static final String USER_DEVICE_INFO_FILE_NAME = "device_info";

    /**
     * 用户设备id文件名
     */
    private static final String USER_DEVICE_ID_FILE_NAME = ".device_id";

    /**
     * 用户信息帮助类实例
     */
    private static UserDeviceInfoHelper sInstance = null;

    /**
     * Preferences store for the MAC_REAL, IMEI_REAL, IMSI and deviceId keys; set by init, or
     * created on demand by readUserDeviceID and getUniqueId when still null.
     */
    public PreferencesWrapper mWrapper;

    /**
     * 用户的MAC
     */
    private String mMac;
    /**
     * 用户的IMEI
     */
    private String mIMEI;
    /**
     * 用户的IMSI
     */
    private String mIMSI;
    /**
     * 用户的手机的(安卓)设备id
     */
    private String mDeviceID;

    /**
     * Creates the single instance on first use, re-checking inside the class lock so that
     * concurrent first calls build only one.
     */
    public static UserDeviceInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (UserDeviceInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new UserDeviceInfoHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * The order matters: getAndSaveDeviceInfo compares live values against the fields as they
     * stand before the file is read, then the two reads load the file contents into the fields.
     */
    public void init(Context context) {
        mWrapper = new PreferencesWrapper(context);
        long startTime = System.currentTimeMillis();
        // 获取用户设备信息，并进行存储
        getAndSaveDeviceInfo(context);
        // 读取用户设备信息
        readUserDeviceInfo(context);
        // 读取用户设备id
        readUserDeviceID(context);
        Logger.i("UserDeviceInfoHelper", "init spend times:" + (System.currentTimeMillis() - startTime));
    }

    public String getMac() {
        return mMac;
    }

    public String getIMEI() {
        return mIMEI;
    }

    public String getIMSI() {
        return mIMSI;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    /**
     * 获取用户设备信息，并进行存储
     *
     * @param context
     */
    public void getAndSaveDeviceInfo(Context context) {
        long startTime = System.currentTimeMillis();
        // mac stays empty if MAC collection is off, there is no wlan0 interface, or any exception
        // is swallowed by the empty catch below.
        String mac = "";
        // 从wlan0网卡读取MAC
        try {
            if (CCPayCollectionControl.collectionMacEnable()) {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    if (nif.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = null;
                        // getHardwareAddress exists only from API level 9.
                        if (android.os.Build.VERSION.SDK_INT >= 9) {
                            macBytes = nif.getHardwareAddress();
                        }
                        if (macBytes == null) {
                            mac = "";
                        }
                        // Each byte becomes two upper-case hex digits and a colon, e.g. bytes
                        // 0x0A,0xFF give "0A:FF:", and the trailing colon is then dropped to give
                        // "0A:FF".
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            res1.append(String.format("%02X:", b));
                        }

                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }

                        mac = res1.toString();
                    }
                }
            }
        } catch (Exception e) {

        }
        // Only non-empty values reach preferences, so a MAC stored earlier survives a run that
        // could not read one.
        if (!TextUtils.isEmpty(mac)) {
            // 将mac保存到pref里
            mWrapper.setStringValueAndCommit("MAC_REAL", mac);
        }
        String imei = "";
        String imsi = "";
        // 只有同意了读取手机标识码权限之后才能获取
        if (CCPayCollectionControl.collectionImeiAndImsiEnable() &&
                hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            // 获取imei
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // When getDeviceId is empty, the SIM serial number is used instead, and either one
                // is stored under IMEI_REAL.
                imei = tm.getDeviceId();
                if (TextUtils.isEmpty(imei)) {
                    imei = tm.getSimSerialNumber();
                }
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(imei)) {
                // 将imei保存到pref里
                mWrapper.setStringValueAndCommit("IMEI_REAL", imei);
            }
            // 获取imsi
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                imsi = tm.getSubscriberId();
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(imsi)) {
                // 将imsi保存到pref里
                mWrapper.setStringValueAndCommit("IMSI", imsi);
            }
        }
        // 只有同意读取、写入存储卡权限之后，才能去读写文件。
        if (checkPermissions(context, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            // A live non-empty value that differs from its field marks the set for rewriting;
            // otherwise the local takes the field's value, so the file keeps the old one. E.g. mac
            // "AA:BB" against an empty mMac sets the flag, while an empty imei takes mIMEI.
            boolean updateInfo = false;
            // 对比获取到的所有项的信息是否已经存入本地
            if (!TextUtils.isEmpty(mac) && !mac.equals(mMac)) {
                updateInfo = true;
            } else {
                mac = mMac;
            }
            if (!TextUtils.isEmpty(imei) && !imei.equals(mIMEI)) {
                updateInfo = true;
            } else {
                imei = mIMEI;
            }
            if (!TextUtils.isEmpty(imsi) && !imsi.equals(mIMSI)) {
                updateInfo = true;
            } else {
                imsi = mIMSI;
            }
            // The file is rewritten only when at least one value changed, and the three fields are
            // updated together with it.
            if (updateInfo) {
                // 给全局的mac、imei、imsi赋值
                mMac = mac;
                mIMEI = imei;
                mIMSI = imsi;
                Logger.i("UserDeviceInfoHelper", "getAndSaveDeviceInfo", "mac:" + mMac, "imei:" + mIMEI, "imsi:" + mIMSI);
                // 往本地写
                writeUserDeviceInfo(context, mac, imei, imsi);
            }
            // 往本地写设备id
            writeUserDeviceID(context);
        }
        Logger.i("UserDeviceInfoHelper", "getAndSaveDeviceInfo spend times:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * 读取存储的用户设备信息
     *
     * @param context
     */
    public void readUserDeviceInfo(Context context) {
        long startTime = System.currentTimeMillis();
        Logger.i("UserDeviceInfoHelper", "readUserDeviceInfo 1111");
        // 只有同意读取存储卡权限之后，才能去读文件。
        if (checkPermissions(context, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE})) {
            Logger.i("UserDeviceInfoHelper", "readUserDeviceInfo 2222");
            // Reads the whole file in 1 KB chunks, decrypts it with AESUtils and parses the JSON;
            // optString gives "" for a missing key.
            try {
                // 读取文件信息
                File deviceFile = new File(getDirectory(context), USER_DEVICE_INFO_FILE_NAME);
                if (deviceFile.exists()) {
                    byte[] buf = new byte[1024];
                    FileInputStream fin = new FileInputStream(deviceFile);
                    ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                    int n;
                    while ((n = fin.read(buf)) > 0) {
                        bOut.write(buf, 0, n);
                    }
                    // 取出文件内容并解密
                    String deviceInfo = AESUtils.decrypt(bOut.toString("UTF-8"));
                    Logger.i("UserDeviceInfoHelper", "readUserDeviceInfo", "deviceInfo:" + deviceInfo);
                    JSONObject jsonObject = new JSONObject(deviceInfo);
                    mMac = jsonObject.optString("mac");
                    mIMEI = jsonObject.optString("imei");
                    mIMSI = jsonObject.optString("imsi");
                    Logger.i("UserDeviceInfoHelper", "readUserDeviceInfo", "mac:" + mMac, "imei:" + mIMEI, "imsi:" + mIMSI);
                    bOut.close();
                    fin.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null fields become "", so once read permission is held the getters return "" rather
            // than null; without that permission the fields keep their previous values.
            if (TextUtils.isEmpty(mMac)) {
                mMac = "";
            }
            if (TextUtils.isEmpty(mIMEI)) {
                mIMEI = "";
            }
            if (TextUtils.isEmpty(mIMSI)) {
                mIMSI = "";
            }
        }
        Logger.i("UserDeviceInfoHelper", "readUserDeviceInfo spend times:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * 在文件中写入、更新用户的设备信息
     *
     * @param context
     * @param mac
     * @param imei
     * @param imsi
     */
    private synchronized void writeUserDeviceInfo(Context context, String mac, String imei, String imsi) {
        // Replaces the whole file with the current three values; it is synchronized on the
        // instance, as writeUserDeviceID is.
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mac", mac);
            jsonObject.put("imei", imei);
            jsonObject.put("imsi", imsi);
            String deviceInfo = jsonObject.toString();
            Logger.i("UserDeviceInfoHelper", "writeUserDeviceInfo", "deviceInfo:" + deviceInfo);
            File deviceFile = new File(getDirectory(context), USER_DEVICE_INFO_FILE_NAME);
            if (!deviceFile.exists()) {
                deviceFile.createNewFile();
            }
            FileOutputStream fOut = new FileOutputStream(deviceFile);
            // 信息加密之后写入文件
            fOut.write(AESUtils.encrypt(deviceInfo).getBytes("UTF-8"));
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.i("UserDeviceInfoHelper", "writeUserDeviceInfo spend times:" + (System.currentTimeMillis() - startTime));

    }

    /**
     * 往本地写deviceID
     *
     * @param context
     */
    private synchronized void writeUserDeviceID(Context context) {
        try {
            if (checkPermissions(context, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                // 从pref里获取deviceId
                String deviceId = mWrapper.getStringValue("deviceId", "");
                if (!TextUtils.isEmpty(deviceId)) {
                    File deviceFile = new File(getDirectory(context), USER_DEVICE_ID_FILE_NAME);
                    if (!deviceFile.exists()) {
                        deviceFile.createNewFile();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("deviceId", deviceId);
                        String deviceInfo = jsonObject.toString();
                        Logger.i("UserDeviceInfoHelper", "writeUserDeviceID", "deviceId:" + deviceInfo);
                        FileOutputStream fOut = new FileOutputStream(deviceFile);
                        // 信息加密之后写入文件
                        fOut.write(AESUtils.encrypt(deviceInfo).getBytes("UTF-8"));
                        fOut.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取存储在本地的设备id
     *
     * @return
     */
    public String readUserDeviceID(Context context) {
        // Returns "" when read permission is missing, the file is absent, or reading fails; on
        // success the id from the file also overwrites the deviceId preference.
        String result = "";
        if (checkPermissions(context, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE})) {
            try {
                // 读取文件信息
                File deviceFile = new File(getDirectory(context), USER_DEVICE_ID_FILE_NAME);
                if (deviceFile.exists()) {
                    byte[] buf = new byte[1024];
                    FileInputStream fin = new FileInputStream(deviceFile);
                    ByteArrayOutputStream bOut = new ByteArrayOutputStream();
                    int n;
                    while ((n = fin.read(buf)) > 0) {
                        bOut.write(buf, 0, n);
                    }
                    // 取出文件内容并解密
                    String deviceInfo = AESUtils.decrypt(bOut.toString("UTF-8"));
                    Logger.i("UserDeviceInfoHelper", "readUserDeviceID", "deviceInfo:" + deviceInfo);
                    JSONObject jsonObject = new JSONObject(deviceInfo);
                    mDeviceID = jsonObject.optString("deviceId");
                    // This null check lets the method run before init has created the wrapper.
                    if (mWrapper == null) {
                        mWrapper = new PreferencesWrapper(context);
                    }
                    mWrapper.setStringValueAndCommit("deviceId", mDeviceID);
                    Logger.i("UserDeviceInfoHelper", "readUserDeviceID", "deviceId:" + mDeviceID);
                    bOut.close();
                    fin.close();
                    result = mDeviceID;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取唯一ID
     */
    public String getUniqueId(Context context, String androidId, String imei, String mac) {
        // 从文件里读取
        if (!TextUtils.isEmpty(mDeviceID)) {
            return mDeviceID;
        }
        // 如果文件没有，就从pref里读取
        if (mWrapper == null) {
            mWrapper = new PreferencesWrapper(context);
        }
        // Falls back to preferences; when nothing is stored, mDeviceID becomes "" and the check
        // below fails.
        mDeviceID = mWrapper.getStringValue("deviceId", "");
        if (!TextUtils.isEmpty(mDeviceID)) {
            return mDeviceID;
        }
        // 如果pref里也没有，就把androidId、imei、mac三者拼接生成新的id
        StringBuilder builder = new StringBuilder();
        // Null arguments are appended as the text "null". E.g. androidId "a1", imei "123" and mac
        // "M" concatenate to "a1123M" before hashing.
        builder.append(androidId);
        // 针对一些默认手机imei的处理
        if ("0000000000000000".equals(imei) && "00000000".equals(androidId)) {
            builder.append(UUID.randomUUID());
        } else {
            builder.append(imei);
        }
        builder.append(mac);
        // The MD5 is committed to preferences before writeUserDeviceID runs, because that method
        // reads the id from preferences to fill the file.
        mDeviceID = MD5Util.string2MD5(builder.toString());
        // 保存到pref里
        mWrapper.setStringValueAndCommit("deviceId", mDeviceID);
        // 并且保存到文件里
        writeUserDeviceID(context);
        Logger.i("UserDeviceInfoHelper", "getUniqueId", "andriod id: " + androidId + " imei: " + imei + " mac: " + mac + " all: " + builder.toString() + " md5: " + mDeviceID);
        return mDeviceID;
    }

    /**
     * 获取外部存储上的lionMarket目录路径，不可用时返回空字符串
     */
    private String getDirectory(Context context) {
        // Returns "" unless external storage is mounted, write permission is held, and the
        // lionMarket folder exists or can be created.
        File appCacheDir = null;
        String fileResult = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                && hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            appCacheDir = new File(Environment.getExternalStorageDirectory(),
                    "lionMarket");
        }
        if (appCacheDir != null && (appCacheDir.exists() || appCacheDir.mkdirs())) {
            fileResult = appCacheDir.getPath();
        }
        return fileResult;
    }

    /**
     * Check whether the permission is granted
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean hasPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so the check passes without
        // calling checkSelfPermission, which needs API 23.
        return Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check whether the permissions are granted
     *
     * @param context
     * @param permissions
     * @return
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        // Every listed permission must be granted; an empty array, or any API level below 23,
        // returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }
}
