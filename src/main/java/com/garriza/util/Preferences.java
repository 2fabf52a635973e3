/*
 * Keeps login, push-token, push-flag and server-version values in one private SharedPreferences
 * file behind static getters and setters. init must receive a context first; until then each write
 * is dropped with an error log and each read returns an empty string or false. Writes use apply,
 * so the in-memory value changes at once and the disk write happens in the background.
 */
package com.garriza.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Preferences {
    private static final String TAG = "Preferences";

    private static final String NAME = "Newspaper";                 // 환경설정
    private static final String KEY_SERVER_VERSION = "";       // 서버 version
    private static final String KEY_LOGIN_ID = "login_id";     // 로그인 id
    private static final String KEY_LOGIN_PASSWORD = "login_password";     // 로그인 password
    private static final String KEY_PUSH_TOKEN = "push_token";     // push token
    private static final String KEY_PUSH_YN = "user_push_yn";     // push 수신 여부
    private static final String KEY_FIRST_PUSH_YN = "first_push_yn";     // 최초 push 여부

    /**
     * Set by init and shared by every accessor; nothing here clears it.
     */
    private static Context mApplicationContext = null;

    public static void init(Context applicationContext) {
        mApplicationContext = applicationContext;
    }
    /**
     * Returns null before init; each caller checks for that and falls back instead of throwing.
     */
    private static SharedPreferences getPreferences() {
        if (mApplicationContext == null) {
            Log.e(TAG, "error preferences not init");
            return null;
        }
        return mApplicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
    private static void putString(String key, String value) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            Log.e(TAG, "error Preferences not init putString key : " + key + " value : " + value);
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            Log.e(TAG, "error Preferences not init putString key : " + key + " value : " + value);
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


    /**
     * A missing key and an uninitialized store both read as an empty string, so callers cannot
     * tell them apart.
     */
    private static String getString(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            Log.e(TAG, "error Preferences not init getString key : " + key);
            return "";
        }
        return prefs.getString(key, "");
    }
    /**
     * Absent keys read as false.
     */
    private static boolean getBoolean(String key) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            Log.e(TAG, "error Preferences not init getString key : " + key);
            return false;
        }
        return prefs.getBoolean(key, false);
    }
    /**
     * defValue applies only to an absent key; before init the result is false regardless, e.g.
     * getBoolean(k, true) gives false before init but true for an absent key after it.
     */
    private static boolean getBoolean(String key,boolean defValue) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            Log.e(TAG, "error Preferences not init getString key : " + key);
            return false;
        }
        return prefs.getBoolean(key, defValue);
    }


    public static void setLoginId(String loginId) {
        putString(KEY_LOGIN_ID, loginId);
    }

    public static String getLoginId() {
        return getString(KEY_LOGIN_ID);
    }

    public static void setLoginPassword(String loginPassword) {
        putString(KEY_LOGIN_PASSWORD, loginPassword);
    }

    public static String getLoginPassword() {
        return getString(KEY_LOGIN_PASSWORD);
    }

    /**
     * MyWebClient calls this with the token from a successful push registration.
     */
    public static void setUserToken(String token) {
        putString(KEY_PUSH_TOKEN, token);
    }

    public static String getUserToken() { return getString(KEY_PUSH_TOKEN); }

    public static void setPushYN(boolean pushYn) {
        putBoolean(KEY_PUSH_YN, pushYn);
    }

    /**
     * Reads false until setPushYN has stored a value.
     */
    public static boolean getPushYN() {
        return getBoolean(KEY_PUSH_YN,false);
    }


    public static void setFirstPushYN(boolean firstPushYn) {
        putBoolean(KEY_FIRST_PUSH_YN, firstPushYn);
    }

    /**
     * Reads false until setFirstPushYN has stored a value.
     */
    public static boolean getFirstPushYN() {
        return getBoolean(KEY_FIRST_PUSH_YN,false);
    }

    public static void setServerVersion(String version) {
        putString(KEY_SERVER_VERSION, version);
    }

    public static String getServerVersion() {
        return getString(KEY_SERVER_VERSION);
    }
}
