/*
 * Static helpers: a connectivity check that uses the application Context kept by
 * GarrizaApplication, and hiding the soft keyboard for a view's window.
 */
package com.garriza.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garriza.GarrizaApplication;

public class CommonUtils {

    public static boolean isAvailableNetwork() {
        // Needs GarrizaApplication.onCreate to have run first, because getContext returns null
        // before that.
        ConnectivityManager cm = (ConnectivityManager) GarrizaApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    public static void hideKeypad(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
