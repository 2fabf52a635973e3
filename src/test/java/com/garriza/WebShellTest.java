/*
 * Covers MainActivity's web shell under Robolectric: WebView setup, URL handling in MyWebClient,
 * back-key routing, window creation and custom views in MyWebChromeClient, the JavaScript bridge,
 * the font helpers and version comparison. Each test builds a fresh MainActivity after AppTestBase
 * has started the server, so the first URL loaded is that server's.
 */
package com.garriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garriza.activity.MainActivity;
import com.garriza.activity.SettingActivity;
import com.garriza.ui.model.MyWebChromeClient;
import com.garriza.ui.model.MyWebClient;
import com.garriza.ui.model.WebViewInterface;
import com.garriza.util.FontUtils;
import com.garriza.util.StrUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class WebShellTest extends AppTestBase {
    private MainActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webview);
        shadowWebView = shadowOf(webView);
    }

    @Test
    public void startLoadsServerPageWithClientsAndBridge() {
        // getServerUrl returns the test server's URL, because AppTestBase set the property before
        // the activity was built.
        assertEquals(server.getUrl(), shadowWebView.getLastLoadedUrl());
        assertTrue(shadowWebView.getWebViewClient() instanceof MyWebClient);
        assertTrue(shadowWebView.getWebChromeClient() instanceof MyWebChromeClient);
        assertTrue(shadowWebView.getJavascriptInterface(MainActivity.JAVASCRIPT_INTERFACE) instanceof WebViewInterface);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().supportMultipleWindows());
        // The lifecycle callbacks registered in GarrizaApplication made this activity the current
        // one.
        assertSame(activity, GarrizaApplication.getCurrentActivity());
    }

    @Test
    public void appLinksOpenViewIntentAndWebLinksStayInWebView() {
        WebViewClient client = shadowWebView.getWebViewClient();
        // Phone, mail and store links each leave the app through a VIEW intent with the BROWSABLE
        // category and the URL unchanged as its data.
        for (String url : new String[] {"tel:0212345678", "mailto:help@garriza.com", "market://details?id=com.garriza"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
            assertEquals(url, intent.getDataString());
        }
        // A web URL is also claimed by returning true, but it is loaded into the same WebView and
        // no intent is started.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.mobile-api.example/news"));
        assertEquals("https://m.mobile-api.example/news", shadowWebView.getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With no activity able to take the intent, the client still returns true and does not
        // throw.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue("no app for the link: no crash", client.shouldOverrideUrlLoading(webView, "tel:0212345678"));
    }

    @Test
    public void backKeyGoesBackUntilExitModeThenNeedsTwoPresses() {
        WebViewClient client = shadowWebView.getWebViewClient();
        // Outside exit mode, with history available, back goes back one page in the WebView.
        shadowWebView.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowWebView.getGoBackInvocations());

        // The exit-mode command is consumed and does not navigate: the last loaded URL is still
        // the start page.
        assertTrue(client.shouldOverrideUrlLoading(webView, "garriza://set_exitmode_yn?flag=y"));
        assertEquals(server.getUrl(), shadowWebView.getLastLoadedUrl());
        activity.onBackPressed();
        // In exit mode the first press only shows the exit toast text and does not finish the
        // activity.
        assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The second press finishes the activity, and the go-back count is still 1, so the history
        // was not used.
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowWebView.getGoBackInvocations());

        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView otherWebView = other.findViewById(R.id.webview);
        // flag=n turns exit mode off. This WebView has no history, so back falls through to the
        // default and finishes the activity.
        shadowOf(otherWebView).getWebViewClient().shouldOverrideUrlLoading(otherWebView, "garriza://set_exitmode_yn?flag=n");
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void windowOpenHandsChildWebViewToTransport() {
        WebView.WebViewTransport transport = webView.new WebViewTransport();
        // The message carries the transport, which receives the new child WebView; its handler
        // runs on the main looper.
        Message msg = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(shadowWebView.getWebChromeClient().onCreateWindow(webView, false, true, msg));
        assertNotNull(transport.getWebView());
        // The child WebView is added inside the parent WebView.
        assertSame(webView, transport.getWebView().getParent());
    }

    @Test
    public void fullscreenVideoCoversDecorUntilHidden() {
        WebChromeClient chrome = shadowWebView.getWebChromeClient();
        int[] hidden = {0};
        WebChromeClient.CustomViewCallback callback = () -> hidden[0]++;
        // Portrait is the orientation in force when the video goes fullscreen, and hiding the
        // video must restore it.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View video = new View(activity);

        chrome.onShowCustomView(video, callback);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The video is wrapped in a container that is added to the decor view, so its parent's
        // parent is the decor.
        assertSame(decor, video.getParent().getParent());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        View second = new View(activity);
        // A second show while one view is already showing is refused at once: the callback runs,
        // so the count is 1, and the view is never attached.
        chrome.onShowCustomView(second, callback);
        assertEquals(1, hidden[0]);
        assertNull(second.getParent());

        // The orientation changes during fullscreen, yet hiding restores the portrait value saved
        // when the video was shown.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        chrome.onHideCustomView();
        // Hiding removes the container from the decor, clears FLAG_FULLSCREEN and calls the
        // callback a second time.
        assertNull(video.getParent().getParent());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(2, hidden[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void javascriptBridgeOpensScreensAndShowsToasts() {
        WebViewInterface bridge = (WebViewInterface) shadowWebView.getJavascriptInterface(MainActivity.JAVASCRIPT_INTERFACE);
        // appSetting starts SettingActivity.
        bridge.appSetting();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // extLoad opens the URL outside the app with a VIEW intent.
        bridge.extLoad("https://garriza.com/event");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://garriza.com/event", intent.getDataString());

        // toastShort and toastLong differ only in the toast's duration.
        bridge.toastShort("short");
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        bridge.toastLong("long");
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void fontsReachTextViewsInsideGroups() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Switch is a TextView, so setFontNR on the settings root also gives it the font.
        TextView pushSwitch = settings.findViewById(R.id.setting_push_switch);
        assertNotNull(FontUtils.getFontNR());
        assertSame(FontUtils.getFontNR(), pushSwitch.getTypeface());

        LinearLayout outer = new LinearLayout(activity);
        FrameLayout inner = new FrameLayout(activity);
        TextView nested = new TextView(activity);
        inner.addView(nested);
        outer.addView(inner);
        // setFontNL reaches a TextView nested two ViewGroups deep, so it walks into child groups.
        FontUtils.setFontNL(outer);
        assertSame(FontUtils.getFontNL(), nested.getTypeface());
    }

    @Test
    public void compareVersionIsNumericAndLongerEqualPrefixIsGreater() {
        // Parts are compared as numbers, so 10 beats 9 where a text comparison would not. "1.2"
        // against "1.2.1" gives -1, so the version with the extra part is the greater one.
        assertEquals(1, StrUtil.compareVersion("1.10.0", "1.9.0"));
        assertEquals(-1, StrUtil.compareVersion("1.2", "1.2.1"));
        assertEquals(1, StrUtil.compareVersion("1.2.1", "1.2"));
        assertEquals(0, StrUtil.compareVersion("1.2.3", "1.2.3"));
    }
}
