/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android;

public final class ToastSdk {
    private static String sUserId = null;

    private ToastSdk() {
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public static String getUserId() {
        return sUserId;
    }
}
