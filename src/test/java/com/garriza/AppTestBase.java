/*
 * Base for Robolectric tests that need the API server. Before each test, startServer starts an
 * ApiServer on an OS-chosen port that reports version 1.0.0 and sets the system property read by
 * GarrizaApplication.getServerUrl. After each test, stopServer stops it. waitUntil and send let
 * test code wait for background network work by polling while draining the main looper.
 */
package com.garriza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garriza.network.HttpRequestTask;
import com.garriza.network.model.ReqBase;
import com.garriza.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Starts the API server stand-in on a free loopback port and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Tests that need another reported version call the overload with their own value.
        startServer("1.0.0");
    }

    protected void startServer(String latestVersion) throws Exception {
        // Stops the server started by @Before, so that a test calling startServer("1.0.10") does
        // not leave two servers running.
        stopServer();
        // Port 0 lets the OS pick a free port, so the real address has to be read back through
        // getUrl.
        server = new ApiServer(0, latestVersion);
        server.start();
        // Set after start so that the URL holds the real port. It must also be set before any
        // activity is built, because MainActivity loads this URL in onCreate.
        System.setProperty(GarrizaApplication.SERVER_URL_PROPERTY, server.getUrl());
    }

    @After
    public void stopServer() {
        // Null if startServer failed before the assignment.
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds; background threads post their results there. */
    public static void waitUntil(BooleanSupplier condition) {
        // Gives up with an AssertionError after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Under Robolectric the main looper runs posted tasks only when told to. Without idle,
            // runOnUiThread work and responses posted to the main thread would never run, and the
            // loop would time out.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sends the request and waits for its listener. */
    public static Result send(ReqBase req) {
        Result result = new Result();
        // The listener is attached before send so that a fast response is not missed.
        req.addResponseListener(result);
        req.send();
        waitUntil(() -> result.done);
        return result;
    }

    public static class Result implements HttpRequestTask.OnNetworkResponseListener {
        /**
         * volatile because the listener runs on whatever thread delivers the result while
         * waitUntil polls from the test thread. done is written last, so once it reads true,
         * response and failCode are visible too.
         */
        public volatile boolean done = false;
        public Object response;
        /**
         * An Integer, so it stays null when the success callback was the one called.
         */
        public Integer failCode;

        @Override
        public void onNetworkSuccess(Object resObj) {
            response = resObj;
            done = true;
        }

        @Override
        public void onNetworkFail(Object resObj, int resultCode) {
            response = resObj;
            failCode = resultCode;
            done = true;
        }
    }
}
