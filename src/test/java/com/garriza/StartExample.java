package com.garriza;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.garriza.activity.MainActivity;
import com.garriza.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host (the README's start command; not in the default test run): the API
 * server stand-in on a free loopback port, then MainActivity under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Port 0 takes any free port.
        ApiServer server = new ApiServer(0, "1.0.0");
        server.start();
        // Set before the activity is built, since its page URL is read in onCreate.
        System.setProperty(GarrizaApplication.SERVER_URL_PROPERTY, server.getUrl());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // Prints the server URL the WebView was pointed at.
        System.out.println("Main screen loaded: " + shadowOf(webView).getLastLoadedUrl());
        server.stop();
    }
}
