/*
 * Keeps the app's recent login accounts as a newest-first list of LoginUserInfoBean records,
 * capped at three and stored as an AES-encrypted JSON array in a file under external storage. It
 * also keeps an in-memory latest and previous login, with the previous one held in ZFPreferences.
 * The first init after construction or unInit migrates two older serialized "login_info" files
 * into that list, then loads the previous record. Login flows call saveLoginInfo or
 * saveLatestUserLoginRecord, later fill in avatar and nickname through the update methods, and
 * getLoginInfo reloads the shared mUserLoginRecords from disk. Token and user id live separately
 * in the "ccUserInfo" SharedPreferences, and the last account name is also written to a dot-named
 * file at the external storage root.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.LoginUserInfoBean;
import com.garnorio.ccpay.bean.LoginUserInfoBean177;
import com.garnorio.ccpay.bean.OldUserInfoBean;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.cache.ZFPreferences;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance holds the in-memory login state, so every caller sees the same
 * mUserLoginRecords list that getLoginInfo returns.
 */
public class UserInfoFactory {
    /**
     * SharedPreferences file holding the "token" and "user_id" keys; clearLoginInfo wipes this
     * whole file.
     */
    private final static String CC_USER_INFO = "ccUserInfo";
    // 上一次登录的用户信息
    private LoginUserInfoBean mPreLoginUserInfo;
    // 最近一次登录的用户信息
    private LoginUserInfoBean mLatestLoginUserInfo;
    /**
     * Kept newest first by timestamp; getLoginInfo returns this very object rather than a copy, so
     * edits made by callers, as in changeLoginPwd, change it too.
     */
    private List<LoginUserInfoBean> mUserLoginRecords = new ArrayList<LoginUserInfoBean>();
    /**
     * Set by the first init; later init calls only reload the previous record and skip both
     * migrations until unInit clears the flag.
     */
    private boolean mIsInit = false;
    /**
     * Name of the encrypted JSON record file, created inside the folder returned by getDirectory.
     */
    private static final String USER_RECODE_FILE_NAME = "login_record";

    private static UserInfoFactory mInst = null;
    /**
     * writeLoginInfos drops entries from the end of any longer list, so with newest-first order
     * only the 3 most recent logins are stored.
     */
    private static final int MAX_ACCOUNT_LOGIN_COUNT = 3;

    /**
     * Double-checked creation: the lock is taken only while mInst is still null, and the second
     * check stops two threads that both saw null from building two instances.
     */
    public static UserInfoFactory getInstance() {
        if (mInst == null) {
            synchronized (UserInfoFactory.class) {
                if (mInst == null) {
                    mInst = new UserInfoFactory();
                }
            }
        }
        return mInst;
    }

    /**
     * On the first run the internal-storage legacy file is migrated, then the external-storage
     * one, and only then is the previous login loaded from ZFPreferences.
     */
    public void init(final Context context) {
        if (mIsInit) {
            mPreLoginUserInfo = ZFPreferences.getInstance().getPrevUserLoginRecord();
        } else {
            mIsInit = true;
            long startTime = System.currentTimeMillis();
            copyLoginInfoFromOld(context);
            copyLoginInfoFromOld177(context);
            mPreLoginUserInfo = ZFPreferences.getInstance().getPrevUserLoginRecord();
            Logger.i("UserInfoFactory", "init spend times:" + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Resets only in-memory state; the record file and both preference stores are left as they
     * are, and the next init runs the migrations again.
     */
    public void unInit() {
        mIsInit = false;
        mUserLoginRecords.clear();
        mPreLoginUserInfo = null;
        mLatestLoginUserInfo = null;
    }

    /**
     * 获取最近两次不同账号的登录记录，没有则返回 null
     */
    public LoginUserInfoBean[] getLatestTwiceRecord() {
        // Example: latest id "u2" with previous id "u1" gives {latest, previous}; the same id on
        // both, or either record missing, gives null.
        if (mPreLoginUserInfo != null && mLatestLoginUserInfo != null
                && !mLatestLoginUserInfo.getUserId().contentEquals(mPreLoginUserInfo.getUserId())) {
            return new LoginUserInfoBean[]{mLatestLoginUserInfo, mPreLoginUserInfo};
        }
        return null;
    }

    /**
     * Moves the latest login into the previous slot: a copy becomes mPreLoginUserInfo and is
     * persisted, and latest is cleared, so getLatestTwiceRecord returns null until a new latest is
     * saved. Nothing happens when latest is missing or has an empty user name.
     */
    public void resetLastLoginUserInfo() {
        if (mLatestLoginUserInfo != null && !TextUtils.isEmpty(mLatestLoginUserInfo.getUserName())) {
            mPreLoginUserInfo = new LoginUserInfoBean(mLatestLoginUserInfo);
            mLatestLoginUserInfo = null;
            ZFPreferences.getInstance().savePrevUserLoginRecord(mPreLoginUserInfo);
        }
    }

    /**
     * Persists the latest login as the previous record without touching the fields, so
     * mPreLoginUserInfo keeps its old value until the next init reloads it.
     */
    public void savePrevUserLoginUserInfo() {
        if (mLatestLoginUserInfo != null && !TextUtils.isEmpty(mLatestLoginUserInfo.getUserName())) {
            ZFPreferences.getInstance().savePrevUserLoginRecord(mLatestLoginUserInfo);
        }
    }

    // 获取 token
    public String getToken(Context context) {
        // Returns "" rather than null when no token was ever saved, because getPreferencesContent
        // reads with an empty default.
        String token = getPreferencesContent(context, "token");
        return token;
    }

    // 获取用户 id
    public String getUseId(Context context) {
        // Same empty-string default as getToken when no id has been stored.
        String useId = getPreferencesContent(context, "user_id");
        return useId;
    }

    // 保存 token
    public void saveToken(Context context, String token) {
        SharedPreferences.Editor sp = getEditor(context);
        sp.putString("token", token);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        sp.commit();
    }

    // 保存用户 id
    public void saveUserId(Context context, String userId) {
        SharedPreferences.Editor sp = getEditor(context);
        sp.putString("user_id", userId);
        sp.commit();
    }

    private String getPreferencesContent(Context context, String key) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences userInfo = context.getSharedPreferences(CC_USER_INFO, 0);
        String str = userInfo.getString(key, "");
        return str;
    }

    /**
     * Returned unsaved, so callers must call commit or apply themselves, as saveToken and
     * saveUserId do.
     */
    public SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CC_USER_INFO, 0);
        return sp.edit();
    }

    /**
     * Passes when either the calling process or this app holds WRITE_EXTERNAL_STORAGE.
     */
    private static boolean hasExternalStoragePermission(Context context) {
        String EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the path of a "lionMarket" folder at the external storage root, creating it when
     * needed, or "" when storage is not mounted, the permission is missing or the folder cannot be
     * made.
     */
    public static String getDirectory(Context context) {

        String apkPath = "";
        File appCacheDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
            appCacheDir = new File(Environment.getExternalStorageDirectory(), "lionMarket");
        }

        if (appCacheDir != null && (appCacheDir.exists() || appCacheDir.mkdirs())) {
            apkPath = appCacheDir.getPath();
            File nFile = new File(apkPath);
            if (!nFile.exists()) {
                nFile.mkdirs();
            }
        }
        return apkPath;
    }

    /**
     * Migrates the oldest format: OldUserInfoBean objects serialized one after another in
     * filesDir/login_info are read until EOFException, converted to LoginUserInfoBean with an
     * empty password, the app label as game name and the current time, then written through
     * writeLoginInfos. Only a read that ends in EOFException counts as complete; any other
     * exception leaves the file in place and migrates nothing. A missing file does nothing.
     */
    private void copyLoginInfoFromOld(final Context context) {
        long startTime = System.currentTimeMillis();
        boolean readEnd = false;
        Map<String, OldUserInfoBean> lists = new HashMap<String, OldUserInfoBean>();
        FileInputStream input = null;
        ObjectInputStream objectInputStream = null;
        File file = null;
        try {
            file = new File(context.getFilesDir(), "login_info");
            if (file.exists()) {
                input = new FileInputStream(file);
                objectInputStream = new ObjectInputStream(input);
                while (true) {
                    Object object = objectInputStream.readObject();
                    // A null entry ends the loop without an EOFException, so readEnd stays false
                    // and the file is neither converted nor deleted.
                    if (object == null) {
                        break;
                    }
                    OldUserInfoBean item = (OldUserInfoBean) object;
                    // Keyed by user name, so a later record for the same name replaces an earlier
                    // one.
                    lists.put(item.getUserName(), item);
                }
            }
        } catch (EOFException e) {
            readEnd = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (readEnd) {
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                if (input != null) {
                    input.close();
                }
                // Removed once it has been fully read, so later init calls find nothing to
                // migrate.
                file.delete();
                final String gameName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                final List<LoginUserInfoBean> userLists = new ArrayList<LoginUserInfoBean>();
                if (!lists.isEmpty()) {
                    for (Map.Entry<String, OldUserInfoBean> entry : lists.entrySet()) {
                        OldUserInfoBean value = entry.getValue();
                        // Every entry gets almost the same current time, and Collections.sort is
                        // stable, so entries sharing a millisecond keep this insertion order,
                        // which is the reverse of the map's unspecified iteration order.
                        userLists.add(0, new LoginUserInfoBean(value.getUserName(), "", gameName, System.currentTimeMillis()));
                    }
                    Collections.sort(userLists, new Comparator<LoginUserInfoBean>() {
                        @Override
                        public int compare(LoginUserInfoBean o1, LoginUserInfoBean o2) {
                            // Descending timestamp order: for 100 and 200, the 200 record comes
                            // first. The same comparator is used wherever this class sorts
                            // records.
                            return Long.compare(o2.getTimestamp(), o1.getTimestamp());
                        }
                    });
                    // Replaces the record file with these entries, trimmed to the newest 3.
                    writeLoginInfos(context, userLists);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.i("UserInfoFactory", "copyLoginInfoFromOld spend times:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Same flow as copyLoginInfoFromOld for the second legacy format, read from getDirectory's
     * folder through a class-filtering stream. Each record keeps its own stored timestamp, so the
     * sort yields real login order.
     */
    private void copyLoginInfoFromOld177(final Context context) {
        long startTime = System.currentTimeMillis();
        boolean readEnd = false;
        Map<String, LoginUserInfoBean177> lists = new HashMap<String, LoginUserInfoBean177>();
        FileInputStream input = null;
        ObjectInputStream objectInputStream = null;
        File file = null;
        try {
            file = new File(getDirectory(context), "login_info");
            if (file.exists()) {
                input = new FileInputStream(file);
                // Deserializing through the filtered stream means an unexpected class raises
                // InvalidClassException, which falls into the generic catch and leaves the file
                // unmigrated.
                objectInputStream = newLoginInfo177InputStream(input);
                while (true) {
                    Object object = objectInputStream.readObject();
                    if (object == null) {
                        break;
                    }
                    LoginUserInfoBean177 item = (LoginUserInfoBean177) object;
                    lists.put(item.getUserName(), item);
                }
            }
        } catch (EOFException e) {
            readEnd = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (readEnd) {
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                if (input != null) {
                    input.close();
                }
                file.delete();
                final String gameName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                final List<LoginUserInfoBean> userLists = new ArrayList<LoginUserInfoBean>();
                if (!lists.isEmpty()) {
                    for (Map.Entry<String, LoginUserInfoBean177> entry : lists.entrySet()) {
                        LoginUserInfoBean177 value = entry.getValue();
                        userLists.add(0, new LoginUserInfoBean(value.getUserName(), "", gameName, value.getTimestamp()));
                    }
                    Collections.sort(userLists, new Comparator<LoginUserInfoBean>() {
                        @Override
                        public int compare(LoginUserInfoBean o1, LoginUserInfoBean o2) {
                            return Long.compare(o2.getTimestamp(), o1.getTimestamp());
                        }
                    });
                    writeLoginInfos(context, userLists);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.i("UserInfoFactory", "copyLoginInfoFromOld177 spend times:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * The resolveClass override strips array dimensions down to the element type, then allows
     * primitives, any supertype of LoginUserInfoBean177 (the class itself, its superclasses and
     * interfaces, up to Object) and java.lang types. Example: String[] reduces to String and
     * passes because its name starts with "java.lang."; a java.util.HashMap is rejected.
     */
    private static ObjectInputStream newLoginInfo177InputStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                Class<?> clazz = super.resolveClass(desc);
                Class<?> type = clazz;
                while (type.isArray()) {
                    type = type.getComponentType();
                }
                if (type.isPrimitive() || type.isAssignableFrom(LoginUserInfoBean177.class)
                        || type.getName().startsWith("java.lang.")) {
                    return clazz;
                }
                throw new InvalidClassException(desc.getName(), "Unexpected class in login_info");
            }
        };
    }

    /**
     * Reads the whole file, decodes it as UTF-8, decrypts it with AESUtils, parses the JSON array,
     * sorts it newest first and swaps the result into mUserLoginRecords. A missing file is created
     * empty. An empty result or a parse failure leaves the in-memory list as it was. Read errors
     * are swallowed.
     */
    public List<LoginUserInfoBean> getLoginInfo(Context context) {
        long startTime = System.currentTimeMillis();
        String jsonStr = "";
        try {
            File file = new File(getDirectory(context), USER_RECODE_FILE_NAME);
            if (file.exists()) {
                byte buf[] = new byte[1024];
                int count;
                FileInputStream input = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // read returns -1 at end of stream, which stops the loop.
                while ((count = input.read(buf)) > 0) {
                    bos.write(buf, 0, count);
                }
                jsonStr = bos.toString("UTF-8");
                jsonStr = AESUtils.decrypt(jsonStr);
                bos.close();
                input.close();
            } else {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        List<LoginUserInfoBean> userLists = new ArrayList<LoginUserInfoBean>();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                // An empty array skips the replacement, so entries already in memory survive.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        LoginUserInfoBean bean = new LoginUserInfoBean(jsonArray.optJSONObject(i));
                        userLists.add(new LoginUserInfoBean(bean));
                    }
                    Collections.sort(userLists, new Comparator<LoginUserInfoBean>() {
                        @Override
                        public int compare(LoginUserInfoBean o1, LoginUserInfoBean o2) {
                            return Long.compare(o2.getTimestamp(), o1.getTimestamp());
                        }
                    });
                    // Cleared only after parsing and sorting have succeeded, so a bad file never
                    // empties the shared list.
                    mUserLoginRecords.clear();
                    mUserLoginRecords.addAll(userLists);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.i("UserInfoFactory", "getLoginInfo spend times:" + (System.currentTimeMillis() - startTime));
        return mUserLoginRecords;
    }

    /**
     * Records the latest login in memory only: it is neither added to the record list nor
     * persisted here, and the password is stored blank. Only the account name goes to disk,
     * through writeUserName.
     */
    public void saveLatestUserLoginRecord(Context context, String userId, String account, String nickName,
                                          String token, int loginType) {
        String gameName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        LoginUserInfoBean bean = new LoginUserInfoBean();
        bean.setUserId(userId);
        bean.setUserName(account);
        bean.setNickName(nickName);
        bean.setPwd("");
        bean.setTimestamp(System.currentTimeMillis());
        bean.setGameName(gameName);
        bean.setToken(token);
        bean.setLoginType(loginType);
        mLatestLoginUserInfo = bean;
        writeUserName(account);
    }

    public void updateLatestUserLoginRecord(String userId, String userName,
                                            String avatar, String nickName) {
        // Fills avatar and nickname once: userId must be non-empty, a latest record must match by
        // id or user name, and its avatar must still be empty. The updated record is then saved to
        // ZFPreferences. A second call after the avatar is set does nothing.
        if (!TextUtils.isEmpty(userId) && mLatestLoginUserInfo != null
                && (mLatestLoginUserInfo.getUserId().contentEquals(userId)
                || mLatestLoginUserInfo.getUserName().contentEquals(userName))
                && TextUtils.isEmpty(mLatestLoginUserInfo.getAvatar())) {
            mLatestLoginUserInfo.setAvatar(avatar);
            mLatestLoginUserInfo.setNickName(nickName);
            Logger.i("UserInfoFactory", "updateLatestUserLoginRecord avatar:" + avatar);
            Logger.i("UserInfoFactory", "updateLatestUserLoginRecord nickName:" + nickName);
            ZFPreferences.getInstance().saveLatestUserLoginRecord(mLatestLoginUserInfo);
        }
    }

    /**
     * Replaces any stored entry for this account with a fresh record and persists the list. This
     * assumes mUserLoginRecords already holds the stored records, for example from getLoginInfo;
     * otherwise the file is rewritten with only what is in memory.
     */
    public void saveLoginInfo(Context context, String userId, String account, String nickName, String token,
                              int loginType) {
        long startTime = System.currentTimeMillis();
        String gameName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        LoginUserInfoBean bean = new LoginUserInfoBean();
        bean.setUserId(userId);
        bean.setUserName(account);
        bean.setNickName(nickName);
        bean.setPwd("");
        bean.setTimestamp(System.currentTimeMillis());
        bean.setGameName(gameName);
        bean.setToken(token);
        bean.setLoginType(loginType);
        if (mUserLoginRecords != null && !mUserLoginRecords.isEmpty()) {
            for (int i = 0; i < mUserLoginRecords.size(); i++) {
                // A match on either user id or user name counts as the same account; only the
                // first match is removed because of the break.
                if (mUserLoginRecords.get(i).getUserId().contentEquals(bean.getUserId())
                        || mUserLoginRecords.get(i).getUserName().contentEquals(bean.getUserName())) {
                    mUserLoginRecords.remove(i);
                    break;
                }
            }
        }
        // Example: [A t=300, B t=200] and a new login for B gives B removed, then [B t=now, A
        // t=300] after the sort, since the new record carries the current time.
        mUserLoginRecords.add(0, bean);

        Collections.sort(mUserLoginRecords, new Comparator<LoginUserInfoBean>() {
            @Override
            public int compare(LoginUserInfoBean o1, LoginUserInfoBean o2) {
                return Long.compare(o2.getTimestamp(), o1.getTimestamp());
            }
        });
        writeUserName(account);
        // writeLoginInfos trims mUserLoginRecords itself to 3, because it removes entries from the
        // list it is given.
        writeLoginInfos(context, mUserLoginRecords);
        Logger.i("UserInfoFactory", "saveLoginInfo spend times:" + (System.currentTimeMillis() - startTime));
    }

    public void updateUserLoginRecord(Context context, String userId, String userName,
                                      String avatar, String nickName) {
        // Updates only the first matching record whose avatar is still empty, with a match on id
        // or user name, and rewrites the file only in that case.
        if (!TextUtils.isEmpty(userId)) {
            Logger.i("UserInfoFactory", "updateUserLoginRecord userId:" + userId);
            if (mUserLoginRecords != null && !mUserLoginRecords.isEmpty()) {
                for (int i = 0; i < mUserLoginRecords.size(); i++) {
                    if ((mUserLoginRecords.get(i).getUserId().contentEquals(userId)
                            || mUserLoginRecords.get(i).getUserName().contentEquals(userName))
                            && TextUtils.isEmpty(mUserLoginRecords.get(i).getAvatar())) {
                        mUserLoginRecords.get(i).setAvatar(avatar);
                        mUserLoginRecords.get(i).setNickName(nickName);
                        Logger.i("UserInfoFactory", "updateUserLoginRecord avatar:" + avatar);
                        Logger.i("UserInfoFactory", "updateUserLoginRecord nickName:" + nickName);
                        writeLoginInfos(context, mUserLoginRecords);
                        break;
                    }
                }
            }
        }
    }

    public void changeLoginPwd(Context context, String pwd) {
        // getLoginInfo returns the shared list, so setting the password on index 0, the newest
        // record, also changes mUserLoginRecords. An empty list still writes an empty array.
        List<LoginUserInfoBean> lists = getLoginInfo(context);
        if (!lists.isEmpty()) {
            LoginUserInfoBean bean = lists.get(0);
            bean.setPwd(pwd);
        }
        writeLoginInfos(context, lists);
    }

    /**
     * Trims the given list in place, turns each record into a JSON object with fixed keys,
     * encrypts the array text and overwrites the record file. Any failure is printed and
     * swallowed, so callers cannot tell whether the write happened.
     */
    public void writeLoginInfos(Context context, List<LoginUserInfoBean> lists) {
        long startTime = System.currentTimeMillis();
        try {
            File file = new File(getDirectory(context), USER_RECODE_FILE_NAME);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Removes from the end, which drops the oldest entries of a newest-first list.
            // Example: with 5 entries, indices 4 and 3 go and 3 remain.
            while (lists.size() > MAX_ACCOUNT_LOGIN_COUNT) {
                lists.remove(lists.size() - 1);
            }
            JSONArray jsonArray = new JSONArray();
            for (LoginUserInfoBean bean : lists) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", bean.getUserId());
                jsonObject.put("userName", bean.getUserName());
                jsonObject.put("nickName", bean.getNickName());
                jsonObject.put("pwd", bean.getPwd());
                jsonObject.put("token", bean.getToken());
                jsonObject.put("avatar", bean.getAvatar());
                jsonObject.put("gameName", bean.getGameName());
                jsonObject.put("loginType", bean.getLoginType());
                jsonObject.put("timestamp", bean.getTimestamp());
                jsonArray.put(jsonObject);
            }
            String jsonStr = jsonArray.toString();
            jsonStr = AESUtils.encrypt(jsonStr);
            // Opening without append truncates the old content, so the file holds exactly this
            // array.
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(jsonStr.getBytes("UTF-8"));
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.i("UserInfoFactory", "writeLoginInfos spend times:" + (System.currentTimeMillis() - startTime));
    }

    public void clearLoginInfo(Context context) {
        // Clears only the "ccUserInfo" store (token and user id); the record file and the
        // "username" store are left alone.
        getEditor(context).clear().commit();
    }

    public void writeUserName(final String name) {
        // Writes on a background thread and returns at once. Errors are ignored, so a readUserName
        // right after this may still see the old name. The content is replaced, not appended, and
        // the bytes use the platform default charset.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    File file = new File(Environment.getExternalStorageDirectory(), ".ccplay");
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    fos.write(name.getBytes());
                } catch (Exception e) {
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }).start();
    }

    /**
     * Returns the first line of the ".ccplay" file, or null when the file is missing, empty or
     * cannot be read.
     */
    public String readUserName() {
        String result = null;
        InputStream is = null;
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory(), ".ccplay");
            if (file.exists()) {
                is = new FileInputStream(file);
                inputReader = new InputStreamReader(is);
                bufReader = new BufferedReader(inputReader);
                result = bufReader.readLine();
            }
        } catch (Exception e) {

        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return result;
    }

    public static String getUserName(Context context) {
        // Reads from a separate "username" SharedPreferences file and returns "" when the key is
        // absent.
        return getUserNamePreferences(context).getString("username", "");
    }

    public static void clearUserName(Context context) {
        SharedPreferences userInfo = getUserNamePreferences(context);
        // Clears the whole "username" preferences file, not just one key.
        userInfo.edit().clear().commit();
    }

    private static SharedPreferences getUserNamePreferences(Context context) {
        return context.getSharedPreferences("username", 0);
    }

    // 保存截取的图片
    public static String keepUserAccountScreenShot(Context context, Bitmap bitmap) {
        String msg = "";
        try {
            // insertImage returns the new image's URI string, or null on failure; the caller gets
            // a localized message in place of the URI.
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    bitmap, "", "");
            if (!TextUtils.isEmpty(url)) {
                msg = context.getString(R.string.lion_toast_screenshot_successfully_saved);
                return msg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        msg = context.getString(R.string.lion_toast_screenshot_fail_saved);
        return msg;
    }
}
