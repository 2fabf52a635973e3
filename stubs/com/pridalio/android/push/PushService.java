/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android.push;

import android.content.Context;

/**
 * A push module's token source; ToastPushInstance creates it by class name.
 */
public abstract class PushService {
    public PushService(Context context) {
    }

    public abstract void requestToken(Context context, RequestTokenCallback callback);

    public abstract String getPushType();
}
