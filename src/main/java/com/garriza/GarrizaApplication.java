/*
 * Holds process-wide static state for the rest of the app: the application Context, set in
 * onCreate, and the activity most recently created or resumed, which is cleared when that activity
 * is destroyed. onCreate hands the Context to Preferences and FontUtils before any activity runs.
 * It then registers this object for activity lifecycle callbacks and starts the push SDK for FCM
 * with an app key from resources. getServerUrl reads a system property on every call, so a test
 * can point the app at its own server.
 */
package com.garriza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.garriza.util.FontUtils;
import com.garriza.util.Preferences;
import com.pridalio.android.ServiceZone;
import com.pridalio.android.push.ToastPush;
import com.pridalio.android.push.ToastPushConfiguration;

/**
 * Sets up Preferences, the fonts and the push SDK, and keeps the activity that is in front.
 */
public class GarrizaApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * System property that points the app at another API server, e.g. http://127.0.0.1:8080.
     */
    public static final String SERVER_URL_PROPERTY = "garriza.server.url";
    /**
     * Used whenever the system property is unset, which is the normal case outside tests.
     */
    public static final String DEFAULT_SERVER_URL = "https://m.mobile-api.example";

    /**
     * Null until onCreate runs. Callers such as CommonUtils.isAvailableNetwork dereference it
     * directly, so they must only run after the Application is created.
     */
    private static Context sContext = null;
    /**
     * A static reference to an Activity. onActivityDestroyed clears it only when it still points
     * at the activity being destroyed.
     */
    private static Activity sCurrentActivity = null;

    public static String getServerUrl() {
        // Not cached, so a property set after startup applies to the next caller. AppTestBase sets
        // it before each test builds an activity.
        return System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
    }

    public static Context getContext() {
        return sContext;
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        sCurrentActivity = null;

        // Both helpers get the Context before any activity exists, because screens call them from
        // their own onCreate.
        Preferences.init(sContext);
        FontUtils.init(sContext);
        registerActivityLifecycleCallbacks(this);

        ToastPush.initialize("FCM", new ToastPushConfiguration.Builder(sContext, getString(R.string.push_app_key))
                .setServiceZone(ServiceZone.REAL)
                .build());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on creation as well as on resume, so the field is filled even before the first
        // resume.
        sCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming an earlier activity makes it current again. For example, returning from
        // SettingActivity puts MainActivity back in the field.
        sCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Without this check, destroying an older activity would clear a newer one. Example: A
        // resumes, then B resumes, then A is destroyed; the field stays B.
        if (sCurrentActivity == activity) {
            sCurrentActivity = null;
        }
    }
}
