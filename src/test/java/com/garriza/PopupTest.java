/*
 * Drives MainActivity's startup version check against servers that report different versions, and
 * checks how SimplePopup reports its buttons and the back key. Each activity is built only after
 * its server is running, because onCreate loads the URL and starts the check. waitUntil drains the
 * main looper, so the network callback's runOnUiThread work and the fragment transaction complete.
 */
package com.garriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.garriza.activity.MainActivity;
import com.garriza.ui.BasePopup;
import com.garriza.ui.SimplePopup;
import com.garriza.util.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The version check at start and the popups that it and the screens use.
 */
public class PopupTest extends AppTestBase {

    @Test
    public void newerServerVersionOffersUpdateThatOpensMarket() throws Exception {
        // Replaces the default 1.0.0 server before the activity exists, so the check sees 1.0.10.
        startServer("1.0.10");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup appears only after the asynchronous response has been handled on the main
        // thread.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(SimplePopup.TAG) != null);
        // The stored value is the trimmed response body.
        assertEquals("1.0.10", Preferences.getServerVersion());

        SimplePopup popup = (SimplePopup) activity.getSupportFragmentManager().findFragmentByTag(SimplePopup.TAG);
        // The popup sets its window's dim amount to 0.9.
        assertEquals(0.9f, popup.getDialog().getWindow().getAttributes().dimAmount, 0.001f);
        View confirm = popup.getDialog().findViewById(R.id.popup_confirm);
        // Confirm reports STATE_OK, which starts a VIEW intent for the store URI.
        confirm.performClick();
        assertEquals("market://details?id=com.garriza", shadowOf(activity).getNextStartedActivity().getDataString());

        // Robolectric now throws ActivityNotFoundException for intents that no activity handles,
        // so this click goes through MainActivity's catch.
        shadowOf(activity.getApplication()).checkActivities(true);
        confirm.performClick();
        // Nothing is started, and the test reaching this line shows that no exception escaped.
        assertNull("no store app: no crash", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sameServerVersionShowsNoPopup() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version is stored before the comparison, so once it reads 1.0.0 the check has
        // finished. The extra idle runs any pending fragment work before checking that no popup
        // exists.
        waitUntil(() -> "1.0.0".equals(Preferences.getServerVersion()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(SimplePopup.TAG));
    }

    @Test
    public void popupButtonsAndBackReportToListener() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();

        // With a cancel label the cancel button is visible; tapping it reports STATE_CANCEL and
        // removes the popup.
        SimplePopup twoButtons = new SimplePopup("message", null, "OK", "NO");
        twoButtons.setDialogEventListener((dialog, which) -> clicks.add(which));
        twoButtons.show(activity.getSupportFragmentManager(), "two");
        shadowOf(Looper.getMainLooper()).idle();
        View cancel = twoButtons.getDialog().findViewById(R.id.popup_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(BasePopup.BaseDialogListener.STATE_CANCEL), clicks);
        assertFalse(twoButtons.isAdded());

        // The fifth argument false means back still dismisses the popup, but the listener is not
        // called: the click count stays at one.
        SimplePopup noBackCancel = new SimplePopup("message", null, "OK", "NO", false);
        noBackCancel.setDialogEventListener((dialog, which) -> clicks.add(which));
        noBackCancel.show(activity.getSupportFragmentManager(), "noBack");
        shadowOf(Looper.getMainLooper()).idle();
        noBackCancel.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());
        assertFalse(noBackCancel.isAdded());

        // With no cancel label the cancel button is GONE, and back reports STATE_CANCEL.
        SimplePopup oneButton = new SimplePopup("message", "detail", "OK");
        oneButton.setDialogEventListener((dialog, which) -> clicks.add(which));
        oneButton.show(activity.getSupportFragmentManager(), "one");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, oneButton.getDialog().findViewById(R.id.popup_cancel).getVisibility());
        oneButton.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(BasePopup.BaseDialogListener.STATE_CANCEL, BasePopup.BaseDialogListener.STATE_CANCEL), clicks);
    }
}
