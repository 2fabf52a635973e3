/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android.push;

import android.content.Context;

import com.pridalio.android.ToastSdk;
import com.pridalio.android.push.flow.RegisterTokenFlow;
import com.pridalio.android.push.internal.PushPreferences;

public final class ToastPush {
    private static ToastPushInstance sInstance = null;

    private ToastPush() {
    }

    /**
     * Saves the configuration for later token rotations and creates the instance for pushType.
     */
    public static synchronized void initialize(String pushType, ToastPushConfiguration configuration) {
        PushPreferences.getPreferences(configuration.getContext()).setConfiguration(configuration);
        sInstance = ToastPushInstance.newInstance(pushType, configuration);
    }

    public static void registerToken(Context context, ToastPushAgreement agreement, RegisterTokenCallback callback) {
        sInstance.setUserId(ToastSdk.getUserId());
        new RegisterTokenFlow(context, sInstance, agreement, callback).execute();
    }

    public static void unregisterToken(Context context, UnregisterTokenCallback callback) {
        String pushType = sInstance.getPushService().getPushType();
        PushPreferences prefs = PushPreferences.getPreferences(context);
        String token = prefs.getToken(context, pushType);
        prefs.removeRegistration(pushType);
        callback.onUnregister(PushResult.newSuccess(), token);
    }
}
