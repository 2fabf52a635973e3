/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android.push.audit;

import android.content.Context;
import android.util.Log;

import com.pridalio.android.logger.LogLevel;

import java.util.Map;

/**
 * Writes the audit entries to the log; the vendor's log collector can't be had.
 */
public final class PushAuditLogger {
    private static final String TAG = "PushAuditLogger";

    private PushAuditLogger() {
    }

    public static void log(Context context, LogLevel level, String type, String message, String pushType,
                           String userId, String token, Map<String, String> additionalInfo, Throwable cause) {
        Log.i(TAG, "[" + level + "] " + type + " : " + message + " pushType=" + pushType + ", userId=" + userId
                + ", token=" + token + ", " + additionalInfo, cause);
    }
}
