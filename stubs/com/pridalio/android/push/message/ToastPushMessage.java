/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android.push.message;

import android.content.Context;

import java.util.Map;

public class ToastPushMessage {
    private final String title;
    private final String body;

    public ToastPushMessage(Context context, String pushType, String title, String body, Map<String, String> data) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
