/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android.push;

import android.util.Log;

public final class PushLog {
    private PushLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable cause) {
        Log.e(tag, msg, cause);
    }
}
