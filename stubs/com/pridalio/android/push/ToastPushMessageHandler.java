/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.pridalio.android.push.message.ToastPushMessage;

/**
 * Shows a received message as a notification with the app's icon.
 */
public final class ToastPushMessageHandler {
    private static final String TAG = "ToastPushMessageHandler";
    private static final String CHANNEL_ID = "push";

    private ToastPushMessageHandler() {
    }

    public static void post(Context context, ToastPushMessage message, String from) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getBody())
                .setAutoCancel(true);
        manager.notify((int) System.currentTimeMillis(), builder.build());
        PushLog.i(TAG, "message from " + from + " : " + message.getTitle());
    }
}
