/*
 * Writes debug log lines under one shared tag.
 */
package com.garriza.util;

import android.util.Log;

public class Trace {
    private static final String TAG = "garriza";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
