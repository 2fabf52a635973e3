/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android.push.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.push.ToastPushAgreement;
import com.pridalio.android.push.ToastPushConfiguration;

/**
 * The SDK's saved configuration and token registration.
 */
public class PushPreferences {
    private static final String NAME = "pridalio_push";
    private static final String KEY_APP_KEY = "app_key";
    private static final String KEY_SERVICE_ZONE = "service_zone";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOKEN = "token_";
    private static final String KEY_ALLOW_NOTIFICATIONS = "allow_notifications";
    private static final String KEY_ALLOW_ADVERTISEMENTS = "allow_advertisements";
    private static final String KEY_ALLOW_NIGHT_ADVERTISEMENTS = "allow_night_advertisements";

    private final SharedPreferences prefs;

    private PushPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static PushPreferences getPreferences(Context context) {
        return new PushPreferences(context);
    }

    public void setConfiguration(ToastPushConfiguration configuration) {
        prefs.edit()
                .putString(KEY_APP_KEY, configuration.getAppKey())
                .putString(KEY_SERVICE_ZONE, configuration.getServiceZone().name())
                .putString(KEY_COUNTRY, configuration.getCountry())
                .putString(KEY_LANGUAGE, configuration.getLanguage())
                .apply();
    }

    public String getAppKey() {
        return prefs.getString(KEY_APP_KEY, null);
    }

    public ServiceZone getServiceZone() {
        String zone = prefs.getString(KEY_SERVICE_ZONE, null);
        return zone == null ? null : ServiceZone.valueOf(zone);
    }

    public String getCountry() {
        return prefs.getString(KEY_COUNTRY, null);
    }

    public String getLanguage() {
        return prefs.getString(KEY_LANGUAGE, null);
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }

    public String getToken(Context context, String pushType) {
        return prefs.getString(KEY_TOKEN + pushType, null);
    }

    public ToastPushAgreement getAgreement() {
        return ToastPushAgreement.newBuilder(prefs.getBoolean(KEY_ALLOW_NOTIFICATIONS, false))
                .setAllowAdvertisements(prefs.getBoolean(KEY_ALLOW_ADVERTISEMENTS, false))
                .setAllowNightAdvertisements(prefs.getBoolean(KEY_ALLOW_NIGHT_ADVERTISEMENTS, false))
                .build();
    }

    public void setRegistration(String pushType, String token, String userId, ToastPushAgreement agreement) {
        prefs.edit()
                .putString(KEY_TOKEN + pushType, token)
                .putString(KEY_USER_ID, userId)
                .putBoolean(KEY_ALLOW_NOTIFICATIONS, agreement.isAllowNotifications())
                .putBoolean(KEY_ALLOW_ADVERTISEMENTS, agreement.isAllowAdvertisements())
                .putBoolean(KEY_ALLOW_NIGHT_ADVERTISEMENTS, agreement.isAllowNightAdvertisements())
                .apply();
    }

    public void removeRegistration(String pushType) {
        prefs.edit()
                .remove(KEY_TOKEN + pushType)
                .remove(KEY_USER_ID)
                .remove(KEY_ALLOW_NOTIFICATIONS)
                .remove(KEY_ALLOW_ADVERTISEMENTS)
                .remove(KEY_ALLOW_NIGHT_ADVERTISEMENTS)
                .apply();
    }
}
