/*
 * Converts an FCM RemoteMessage into a ToastPushMessage tagged "FCM". The title comes from the
 * data payload's "title" key and the content from "body", and a missing key gives null. The full
 * data map is passed along as well.
 */
package com.pridalio.android.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.pridalio.android.push.message.ToastPushMessage;

import java.util.Map;

public class RemoteMessageParser {

    private static final String TAG = "ttlb";

    private RemoteMessage remoteMessage;

    public RemoteMessageParser(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
    }

    public ToastPushMessage toPushMessage(Context context) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String content = data.get("body");
        return new ToastPushMessage(context, "FCM", title, content, data);
    }
}
