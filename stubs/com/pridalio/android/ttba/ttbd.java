/*
 * Plain stand-in for an internal class of the push SDK (com.pridalio.android, not served); its
 * obfuscated name is kept and nothing behind it is decoded.
 */
package com.pridalio.android.ttba;

import android.content.Context;
import android.util.Log;

public final class ttbd {
    private ttbd() {
    }

    public static void ttba(Context context, String module) {
        Log.d("ttbd", "stand-in: " + module);
    }
}
