/*
 * Runs SettingActivity against the test API server. One test checks that the switch takes the
 * server's stored value when the screen opens, and that turning it off is saved both locally and
 * on the server. The other stops the server so that requests fail, then checks the error dialog
 * and that the switch goes back.
 */
package com.garriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Switch;

import com.garriza.activity.SettingActivity;
import com.garriza.network.model.ReqPushAllow;
import com.garriza.network.model.ReqPushInfo;
import com.garriza.util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingActivityTest extends AppTestBase {

    private static String serverAllowYn() {
        // Reads the server's value through the same request the screen uses.
        return ((ReqPushInfo.ResPushInfo) send(new ReqPushInfo()).response).body.allowYn;
    }

    @Test
    public void openShowsServerValueAndChangeIsStored() {
        ReqPushAllow stored = new ReqPushAllow();
        stored.allowYn = "Y";
        // The server stores "Y" before the screen opens, so the info request at open returns "Y".
        send(stored);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch pushSwitch = activity.findViewById(R.id.setting_push_switch);
        // The switch turning on shows that the info response has been applied through
        // setPushSwitch.
        waitUntil(pushSwitch::isChecked);
        assertTrue(Preferences.getPushYN());

        // A change made from outside setPushSwitch is handled like a user toggle and sends an
        // allow request.
        pushSwitch.setChecked(false);
        waitUntil(() -> !Preferences.getPushYN());
        assertEquals("N", serverAllowYn());
        assertFalse(pushSwitch.isChecked());
    }

    @Test
    public void failedChangeShowsMessageAndSwitchGoesBack() {
        // Stopped before the screen opens, so the read at open fails and the switch keeps the
        // local preference.
        server.stop();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch pushSwitch = activity.findViewById(R.id.setting_push_switch);

        // Turning the switch on now fails, which shows the dialog, turns the switch back off and
        // leaves the preference false.
        pushSwitch.setChecked(true);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.setting_push_fail), shadowOf(dialog).getMessage().toString());
        assertFalse(pushSwitch.isChecked());
        assertFalse(Preferences.getPushYN());
    }
}
