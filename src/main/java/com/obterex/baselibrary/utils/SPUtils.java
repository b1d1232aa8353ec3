/*
 * Wraps one private SharedPreferences file for the session and settings, reached through
 * getInstance, which keeps a single object bound to the current application context. Every write
 * uses apply(), so a read right after sees the new value in memory while the disk write follows
 * later. Beans and lists pass through putJson and fromJson as Gson text, and most getters turn a
 * missing key into a default. clear() is the logout path and removes every key except those in
 * KEPT_ON_CLEAR. The static helpers (click throttling, status bar height, debug flag) use no
 * stored data.
 */
package com.obterex.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obterex.baselibrary.bean.CosTempBean;
import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.bean.MedicineBean;
import com.obterex.baselibrary.bean.RegionListBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's stored settings and session (SharedPreferences "odoctor"): server address, login
 * token and account, the signed-in doctor, gesture/fingerprint unlock, cached lists and drafts.
 * Typed beans are kept as Gson JSON; drafts of any Serializable object (putObjectBean) as
 * serialized bytes in Base64, so getObjectBean gives back the same class.
 */
public class SPUtils {
    private static final String TAG = "SPUtils";
    /**
     * Renaming this switches to a different file, and values saved under the old name are no
     * longer read.
     */
    private static final String FILE_NAME = "odoctor";

    /**
     * Key names identify the stored data: changing one loses whatever earlier runs saved under it.
     */
    private static final String KEY_BASE_URL = "baseUrl";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LOGIN_ACCOUNT = "loginAccount";
    private static final String KEY_LOGIN_PWD = "loginPwd";
    private static final String KEY_DOCTOR_INFO = "doctorInfoBean";
    private static final String KEY_COS_TEMP = "cosTempBean";
    private static final String KEY_ADDRESS_LIST = "addressListBean";
    private static final String KEY_HISTORY_LIST = "historyList";
    private static final String KEY_CORE_LOCK_PWD = "coreLockPwdKey";
    private static final String KEY_FINGERPRINT = "fingerprintKey";
    private static final String KEY_FANS_NUM = "fansNum";
    private static final String KEY_START_BACKGROUND_TIME = "startBackgroundTime";

    /** What a logout (clear) keeps: the device's settings and the unlock of the last account. */
    private static final Set<String> KEPT_ON_CLEAR = new HashSet<>(Arrays.asList(
            KEY_BASE_URL, KEY_LOGIN_ACCOUNT, KEY_LOGIN_PWD, KEY_CORE_LOCK_PWD, KEY_FINGERPRINT,
            "FontSizeChange", "keyboardType"));

    /** Minimum time between two accepted clicks (isFastClick). */
    private static final long CLICK_INTERVAL = 1000;
    /**
     * Time of the last accepted click, shared by all callers; it starts at 0, so the first click
     * is accepted.
     */
    private static long lastClickTime;

    /**
     * Replaced in getInstance whenever a call arrives with a different application context.
     */
    private static SPUtils instance;
    /**
     * Kept only so later getInstance calls can compare their context against it.
     */
    private final Context appContext;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private SPUtils(Context appContext) {
        this.appContext = appContext;
        sp = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The settings of the running application (made again if the application changed). Without a
     * context (a screen asking before its own is set, as ChatBaseActiity's attachBaseContext does)
     * the ones already made.
     */
    public static synchronized SPUtils getInstance(Context context) {
        // A null context is accepted only when an instance already exists, and that instance is
        // returned whatever application it belongs to.
        if (context == null && instance != null) {
            return instance;
        }
        // Falls back to the given context when that context has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The comparison is by reference, so a new Application object gets a new SPUtils bound to
        // its own preferences.
        if (instance == null || instance.appContext != app) {
            instance = new SPUtils(app);
        }
        return instance;
    }

    /** Whether the installed app is a debug build. */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it is
        // missing, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A medicine the pharmacy has not enough stock for (issock 1). */
    public static boolean isLackOfStock(MedicineBean medicine) {
        // A null medicine counts as in stock.
        return medicine != null && medicine.getIssock() == 1;
    }

    /** Keeps a text left-to-right whatever characters it holds. */
    public static String textForceLTR(String text) {
        // U+202A (left-to-right embedding) opens the run and U+202C (pop directional formatting)
        // closes it, so the text keeps its order inside right-to-left surroundings; null gives
        // just the two marks.
        return "\u202A" + (text == null ? "" : text) + "\u202C";
    }

    /**
     * True when the click may go on: false for a click within CLICK_INTERVAL of the last accepted
     * one.
     */
    public static synchronized boolean isFastClick() {
        // With the 1000 ms interval, clicks 400 ms and 1200 ms after an accepted one return false,
        // then true: a rejected click does not move lastClickTime, so the 1200 ms is measured from
        // the accepted click.
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    // ---- server address and session ----

    public void putBaseUrl(String url) {
        // apply() updates memory at once and writes to disk later, without reporting a failure.
        sp.edit().putString(KEY_BASE_URL, url).apply();
    }

    public String getBaseUrl() {
        // Returns an empty string, not null, when no address is stored.
        return sp.getString(KEY_BASE_URL, "");
    }

    public void putToken(String token) {
        sp.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getToken() {
        // Empty after clear(), because the token is not in KEPT_ON_CLEAR.
        return sp.getString(KEY_TOKEN, "");
    }

    public void setLoginAccount(String account) {
        sp.edit().putString(KEY_LOGIN_ACCOUNT, account).apply();
    }

    public String getLoginAccount() {
        return sp.getString(KEY_LOGIN_ACCOUNT, "");
    }

    public void setLoginpwd(String pwd) {
        sp.edit().putString(KEY_LOGIN_PWD, pwd).apply();
    }

    public String getLoginpwd() {
        return sp.getString(KEY_LOGIN_PWD, "");
    }

    /** The signed-in doctor; an empty bean when none is stored. */
    public DoctorInfoBean getDoctorInfoBean() {
        // fromJson gives null for a missing or empty value, and the fallback replaces it, so
        // callers never receive null and must check the bean's fields instead.
        DoctorInfoBean bean = fromJson(sp.getString(KEY_DOCTOR_INFO, null), DoctorInfoBean.class);
        return bean != null ? bean : new DoctorInfoBean();
    }

    public void putDoctorInfoBean(DoctorInfoBean bean) {
        putJson(KEY_DOCTOR_INFO, bean);
    }

    /** The temporary cloud-storage credentials; an empty bean when none is stored. */
    public CosTempBean getCosTempBean() {
        CosTempBean bean = fromJson(sp.getString(KEY_COS_TEMP, null), CosTempBean.class);
        return bean != null ? bean : new CosTempBean();
    }

    public void putCostempBean(CosTempBean bean) {
        putJson(KEY_COS_TEMP, bean);
    }

    /** The cached region tree, or null when it was never loaded. */
    public List<RegionListBean> getAddressListBean() {
        String json = sp.getString(KEY_ADDRESS_LIST, null);
        // Returns null here, unlike getHistoryList, so callers can tell a never-stored tree from a
        // stored empty list ("[]").
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The anonymous TypeToken subclass carries the generic List<RegionListBean> type, which a
        // plain class literal would lose to erasure.
        return gson.fromJson(json, new TypeToken<List<RegionListBean>>() {
        }.getType());
    }

    public void putAddressListBean(List<RegionListBean> list) {
        // A null list removes the entry (see putJson), so the next get returns null again.
        putJson(KEY_ADDRESS_LIST, list);
    }

    /** The search history; empty when none. */
    public List<String> getHistoryList() {
        String json = sp.getString(KEY_HISTORY_LIST, null);
        if (TextUtils.isEmpty(json)) {
            // Returns a new mutable list each time, so callers may add to it and store it back
            // with putHistoryList.
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public void putHistoryList(List<String> list) {
        putJson(KEY_HISTORY_LIST, list);
    }

    // ---- unlock ----

    /** The gesture-unlock pattern; empty when no gesture is set. */
    public String getCoreLockPwdKey() {
        // The gesture key is kept across clear(), so the pattern outlives a logout until
        // clearGesTrack removes it.
        return sp.getString(KEY_CORE_LOCK_PWD, "");
    }

    public void putCoreLockPwdKey(String key) {
        sp.edit().putString(KEY_CORE_LOCK_PWD, key).apply();
    }

    /** Forgets the gesture pattern (another account signed in). */
    public void clearGesTrack() {
        // Removes only the gesture; fingerprint unlock stays as it is.
        sp.edit().remove(KEY_CORE_LOCK_PWD).apply();
    }

    /** Whether fingerprint unlock is turned on. */
    public boolean getFingerprintKey() {
        // False when never set.
        return sp.getBoolean(KEY_FINGERPRINT, false);
    }

    public void setFingerprintKey(boolean on) {
        sp.edit().putBoolean(KEY_FINGERPRINT, on).apply();
    }

    // ---- small values ----

    public void setFansNum(int num) {
        sp.edit().putInt(KEY_FANS_NUM, num).apply();
    }

    public int getFansNum() {
        // 0 when never stored, and again after clear().
        return sp.getInt(KEY_FANS_NUM, 0);
    }

    public void putStartBackgroundTime(long time) {
        sp.edit().putLong(KEY_START_BACKGROUND_TIME, time).apply();
    }

    public long getStartBackgroundTime() {
        // 0 when never stored, or after clear().
        return sp.getLong(KEY_START_BACKGROUND_TIME, 0);
    }

    /** The unsent chat text of a conversation (key "HXsendTxt_" + id); empty when none. */
    public String getHXsendTxt(String key) {
        // key is the full preference name, so the caller builds the prefix; clear() removes these
        // drafts because they are not in KEPT_ON_CLEAR.
        return sp.getString(key, "");
    }

    public void putHXsendTxt(String key, String text) {
        sp.edit().putString(key, text).apply();
    }

    public int getInt(String key, int defValue) {
        // SharedPreferences throws ClassCastException if key holds a value of another type.
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** A stored JSON object, or null; null removes it. */
    public void putJsonObject(String key, JSONObject object) {
        // Removing on null makes getJsonObject return null afterwards.
        if (object == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, object.toString()).apply();
        }
    }

    public JSONObject getJsonObject(String key) {
        String json = sp.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Text that is not a JSON object is logged and treated as absent.
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "bad JSON under " + key, e);
            return null;
        }
    }

    /**
     * Keeps any Serializable object (a draft prescription, a list of medicines…) under key; null
     * removes it.
     */
    public void putObjectBean(String key, Object object) {
        if (object == null) {
            sp.edit().remove(key).apply();
            return;
        }
        try {
            // Java serialization writes the object's whole graph, so every field's class must be
            // Serializable; otherwise writeObject throws NotSerializableException, which is logged
            // and leaves the earlier stored value in place.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the text on one line and must match the flag getObjectBean decodes
            // with.
            sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            Log.e(TAG, "cannot store " + key, e);
        }
    }

    /** The object kept under key, or null. */
    public Object getObjectBean(String key) {
        String text = sp.getString(key, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Bad Base64 throws IllegalArgumentException, a class removed since storing throws
            // ClassNotFoundException, and a changed serialVersionUID throws InvalidClassException
            // (an IOException); each of these yields null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            // The caller casts the result back to the class it stored.
            Object object = in.readObject();
            in.close();
            return object;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Log.e(TAG, "cannot read " + key, e);
            return null;
        }
    }

    /** Logout: forgets the session and its data, keeps the settings of the device (KEPT_ON_CLEAR). */
    public void clear() {
        // One editor collects every removal, so the logout is applied as a single change.
        SharedPreferences.Editor editor = sp.edit();
        // Removals go through the editor and not through the map from getAll, whose contents must
        // not be modified.
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            // Keys not listed, including dynamic ones such as chat drafts and putObjectBean
            // entries, are removed.
            if (!KEPT_ON_CLEAR.contains(entry.getKey())) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    private void putJson(String key, Object value) {
        // A null value removes the key, so the typed getters fall back to their defaults.
        if (value == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    private <T> T fromJson(String json, Class<T> type) {
        // Missing or empty text gives null before Gson ever sees it.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, type);
    }
}
