package com.garriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.garriza.activity.MainActivity;
import com.garriza.util.Preferences;
import com.google.firebase.messaging.RemoteMessage;
import com.pridalio.android.ToastSdk;
import com.pridalio.android.push.ToastPushAgreement;
import com.pridalio.android.push.ToastPushConfiguration;
import com.pridalio.android.push.ToastPushInstance;
import com.pridalio.android.push.fcm.FirebaseMessageReceiver;
import com.pridalio.android.push.internal.PushPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class PushTest extends AppTestBase {
    private MainActivity activity;
    private WebView webView;
    private PushPreferences prefs;

    @Before
    public void launch() {
        // The SDK holds the user id statically, so it is cleared before each test to keep an
        // earlier test's id from leaking in.
        ToastSdk.setUserId(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webview);
        prefs = PushPreferences.getPreferences(activity);
    }

    private void open(String url) {
        // The web client must claim each command link by returning true, so that it is never
        // loaded as a page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
    }

    private static boolean logged(String tag, String text) {
        // ShadowLog captures android.util.Log calls; any entry under the tag that contains the
        // text counts as a match.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private String registerU1() {
        // Query flags map to the agreement: pushYn to notifications and allowAdvertisement N to
        // false. The lowercase y for night advertisements still reads as true, as
        // registerTokenKeepsUserAndAgreement asserts.
        open("garriza://registerToken?userId=u1&pushYn=Y&allowAdvertisement=N&allowNightAdvertisements=y");
        // The token is stored only when the asynchronous registration completes.
        waitUntil(() -> prefs.getToken(activity, "FCM") != null);
        return prefs.getToken(activity, "FCM");
    }

    @Test
    public void registerTokenKeepsUserAndAgreement() {
        registerU1();
        assertEquals("u1", ToastSdk.getUserId());
        assertEquals("u1", prefs.getUserId());
        // The app's own Preferences keep the same token that the SDK stored for FCM.
        assertEquals(prefs.getToken(activity, "FCM"), Preferences.getUserToken());
        ToastPushAgreement agreement = prefs.getAgreement();
        assertTrue(agreement.isAllowNotifications());
        assertFalse(agreement.isAllowAdvertisements());
        assertTrue(agreement.isAllowNightAdvertisements());
        assertTrue(logged("ToastPush", "register token success!"));
    }

    @Test
    public void registerTokenWithEmptyUserIdDoesNothing() throws Exception {
        // An empty userId must register nothing. The sleep and idle give any background work time
        // to act before the test checks that nothing happened.
        open("garriza://registerToken?userId=&pushYn=Y");
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ToastSdk.getUserId());
        assertNull(prefs.getToken(activity, "FCM"));
    }

    @Test
    public void unregisterTokenDropsItAndHandsItToCallback() {
        String token = registerU1();
        open("garriza://unregisterToken");
        assertNull(prefs.getToken(activity, "FCM"));
        // The log line carries the token that was just registered, showing the callback received
        // the dropped token.
        assertTrue(logged("ToastPush", "unregistertoken  : SUCCESS, " + token));
    }

    @Test
    public void toastLoginSetsUserIdUnlessEmpty() {
        open("garriza://toastLogin?userId=u2");
        assertEquals("u2", ToastSdk.getUserId());
        // An empty userId leaves the earlier id in place rather than clearing it.
        open("garriza://toastLogin?userId=");
        assertEquals("u2", ToastSdk.getUserId());

        // Once the WebView is on a page of another origin, the same command link is refused and
        // the id stays u2.
        webView.loadUrl("https://other.example/page");
        open("garriza://toastLogin?userId=u3");
        assertEquals("a page of another origin gives no commands", "u2", ToastSdk.getUserId());
    }

    @Test
    public void receivedMessageIsShownAsNotification() {
        // Built through Robolectric so that the service has a Context for posting notifications.
        FirebaseMessageReceiver receiver = Robolectric.buildService(FirebaseMessageReceiver.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "Sale");
        data.putString("body", "Today only");
        // A data-only message with title and body keys becomes one notification with those texts.
        receiver.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("Sale", notifications.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Today only", notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void newTokenRegistersAgainOnlyOnceUserIdIsSaved() {
        FirebaseMessageReceiver receiver = Robolectric.buildService(FirebaseMessageReceiver.class).create().get();
        // Without a saved user id, a new token is only logged and not registered.
        receiver.onNewToken("fcm-1");
        assertTrue(logged("FirebaseMessageReceiver", "It's the first time"));
        assertNull(prefs.getToken(activity, "FCM"));

        String token = registerU1();
        // A saved registration with a different old token makes the next onNewToken register
        // again, and the audit log names the old token.
        prefs.setRegistration("FCM", "old-token", "u1", prefs.getAgreement());
        receiver.onNewToken("fcm-2");
        // Waits until the re-registration replaces old-token with the token obtained in
        // registerU1.
        waitUntil(() -> token.equals(prefs.getToken(activity, "FCM")));
        assertTrue(logged("PushAuditLogger", "oldToken=old-token"));
        assertEquals("u1", prefs.getUserId());

        // A fresh process: the saved app key has no instance yet, so one is rebuilt from preferences.
        prefs.setConfiguration(new ToastPushConfiguration.Builder(activity, "saved-app-key").build());
        // Another old token lets the audit log line prove that this second pass ran.
        prefs.setRegistration("FCM", "older-token", "u1", prefs.getAgreement());
        receiver.onNewToken("fcm-3");
        waitUntil(() -> token.equals(prefs.getToken(activity, "FCM")));
        // The instance for the saved app key now exists, showing it was rebuilt from preferences.
        assertNotNull(ToastPushInstance.getInstance("saved-app-key"));
        assertTrue(logged("PushAuditLogger", "oldToken=older-token"));
    }
}
