/*
 * Receives Firebase Cloud Messaging callbacks for the push library. Incoming messages are
 * converted by RemoteMessageParser into a ToastPushMessage and posted to ToastPushMessageHandler
 * together with the sender. A refreshed token is registered again through RegisterTokenFlow, using
 * the app key, service zone and user ID saved in PushPreferences. Token refresh does nothing until
 * all three of those values have been stored, so initialization has to run first. When no
 * ToastPushInstance exists for the stored app key, one is rebuilt from the saved zone, country and
 * language. The registration outcome is then written to the audit log along with the previous
 * token.
 */
package com.pridalio.android.push.fcm;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pridalio.android.ServiceZone;
import com.pridalio.android.ToastSdk;
import com.pridalio.android.logger.LogLevel;
import com.pridalio.android.push.PushLog;
import com.pridalio.android.push.PushResult;
import com.pridalio.android.push.RegisterTokenCallback;
import com.pridalio.android.push.ToastPushConfiguration;
import com.pridalio.android.push.ToastPushInstance;
import com.pridalio.android.push.ToastPushMessageHandler;
import com.pridalio.android.push.TokenInfo;
import com.pridalio.android.push.audit.PushAuditLogger;
import com.pridalio.android.push.flow.RegisterTokenFlow;
import com.pridalio.android.push.internal.PushPreferences;
import com.pridalio.android.push.message.ToastPushMessage;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    private static final String TAG = FirebaseMessageReceiver.class.getSimpleName();

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        RemoteMessageParser parser = new RemoteMessageParser(remoteMessage);
        ToastPushMessage pushMessage = parser.toPushMessage(this);

        // getFrom() supplies the message's sender field, which is handed to the handler separately
        // from the parsed message.
        ToastPushMessageHandler.post(this, pushMessage, remoteMessage.getFrom());
    }

    @Override
    public final void onNewToken(final String fcmToken) {

        final PushPreferences pushPref = PushPreferences.getPreferences(this);

        String appKey = pushPref.getAppKey();
        ServiceZone serviceZone = pushPref.getServiceZone();
        String userId = pushPref.getUserId();

        // All three stored values are needed to rebuild or find an instance; an empty string
        // counts the same as null for the app key and user ID, and the method returns without
        // registering.
        if (TextUtils.isEmpty(appKey) || serviceZone == null || TextUtils.isEmpty(userId)) {
            PushLog.i(TAG, "It's the first time that you get a token. Or You must initialize the ToastPush by calling ToastPush.initialize(...).");
            return;
        }

        ToastPushInstance pushInstance = ToastPushInstance.getInstance(appKey);
        if (pushInstance == null) {
            String country = pushPref.getCountry();
            String language = pushPref.getLanguage();
            pushInstance = ToastPushInstance.newInstance("FCM",
                    new ToastPushConfiguration.Builder(this, appKey)
                            .setServiceZone(serviceZone)
                            .setCountry(country)
                            .setLanguage(language)
                            .build());
            // The user ID set here comes from ToastSdk, not from the userId value read from
            // preferences above.
            pushInstance.setUserId(ToastSdk.getUserId());
        }

        // Read before the flow executes, so the audit entry records the token that was stored
        // before this refresh.
        final String oldToken = pushPref.getToken(this, "FCM");
        new RegisterTokenFlow(this, pushInstance, null, new RegisterTokenCallback() {
            @Override
            public void onRegister(PushResult result, TokenInfo tokenInfo) {
                Map<String, String> additionalJournalInfo = new HashMap<>();
                additionalJournalInfo.put("oldToken", oldToken);
                PushAuditLogger.log(
                        FirebaseMessageReceiver.this,
                        LogLevel.INFO,
                        "REGISTER",
                        "Update FCM token : " + result.getMessage(),
                        "FCM",
                        tokenInfo != null ? tokenInfo.getUserId() : null,
                        tokenInfo != null ? tokenInfo.getToken() : null,
                        additionalJournalInfo,
                        result.getCause()
                );
            }
        }).execute();
    }
}
