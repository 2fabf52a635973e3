/*
 * Plain stand-in for the push SDK's analytics (com.pridalio.android, not served): nothing is
 * collected or sent.
 */
package com.pridalio.android.push.analytics;

import android.content.Context;
import android.util.Log;

public final class ToastPushAnalytics {
    private ToastPushAnalytics() {
    }

    public static void initialize(Context context) {
        Log.d("ToastPushAnalytics", "analytics stand-in: nothing is collected");
    }
}
