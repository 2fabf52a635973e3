/*
 * Checks how request objects become HTTP calls and how failures reach the listener. A JDK
 * HttpServer on loopback records each call as method, URI and body, keeps the last Authorization
 * header, and answers with the status and body held in this class's fields. JUnit runs the
 * superclass @Before first, so this recorder starts after AppTestBase's server and takes over the
 * URL property. stopServer is overridden so that both servers are stopped.
 */
package com.garriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.garriza.network.HttpClient;
import com.garriza.network.HttpRequestTask;
import com.garriza.network.model.ReqBase;
import com.garriza.network.model.ReqPushAllow;
import com.garriza.network.model.ReqPushInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ReqBase's send through HttpRequestTask and HttpClient, against a server that records each request.
 */
public class NetworkTest extends AppTestBase {
    /**
     * A thread-safe list, because the server's handler thread adds to it while the test thread
     * reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Both the status and the reply are volatile because the test changes them between sends and
     * the handler thread reads them. By default the reply has a true result header and allowYn
     * "Y".
     */
    private volatile int status = 200;
    private volatile String response = "{\"header\":{\"result\":true},\"body\":{\"allowYn\":\"Y\"}}";
    /**
     * Overwritten on every request, so it holds the last request's header, or null when there was
     * none.
     */
    private volatile String authorization;
    private HttpServer recorder;

    /**
     * A DELETE request. The expected URI shows itemId form-encoded and appended to reqUri as a
     * path segment, while other is sent nowhere.
     */
    public static class ReqDeleteItem extends ReqBase {
        public String itemId = "7 a";
        public String other = "x";

        public ReqDeleteItem() {
            resClass = ResBase.class;
            reqUri = "/api/item";
            method = HttpClient.HttpMethod.HTTP_DELETE;
        }
    }

    @Before
    public void startRecorder() throws Exception {
        recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", exchange -> {
            // The body is read in full before replying. GET and DELETE send none, which leaves the
            // trailing space in the expected strings.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
            // The Content-Length is the number of UTF-8 bytes, not characters.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        recorder.start();
        // Overrides the property AppTestBase set a moment earlier.
        System.setProperty(GarrizaApplication.SERVER_URL_PROPERTY, "http://127.0.0.1:" + recorder.getAddress().getPort());
    }

    @Override
    public void stopServer() {
        // Stops AppTestBase's server as well as the recorder.
        super.stopServer();
        if (recorder != null) {
            recorder.stop(0);
        }
    }

    @Test
    public void entityGoesAsQueryJsonBodyOrPathWithoutExcludedFields() {
        ReqPushInfo info = new ReqPushInfo();
        // Space and ampersand show the query encoding: "t 1&2" becomes t+1%262. deviceOs=A is
        // added by the request without the test setting it.
        info.pushToken = "t 1&2";
        Result result = send(info);
        assertEquals("GET /api/push/info?deviceOs=A&pushToken=t+1%262 ", requests.get(0));
        assertEquals("Y", ((ReqPushInfo.ResPushInfo) result.response).body.allowYn);
        assertNull(result.failCode);

        ReqPushAllow allow = new ReqPushAllow();
        allow.allowYn = "Y";
        allow.pushToken = "t1";
        send(allow);
        // POST carries the same fields as a JSON body instead of a query string.
        assertEquals("POST /api/push/allow {\"allowYn\":\"Y\",\"deviceOs\":\"A\",\"pushToken\":\"t1\"}", requests.get(1));

        send(new ReqDeleteItem());
        assertEquals("DELETE /api/item/7+a ", requests.get(2));
        // None of the ReqBase sends above carried an Authorization header.
        assertNull(authorization);

        Result withToken = new Result();
        ArrayList<HttpRequestTask.OnNetworkResponseListener> listeners = new ArrayList<>();
        listeners.add(withToken);
        // Built by hand so that a token can be passed; its fourth argument, "abc", arrives as a
        // Bearer header.
        new HttpRequestTask(new HttpRequestTask.RequestParam(listeners, HttpClient.HttpMethod.HTTP_GET,
                GarrizaApplication.getServerUrl() + "/api/push/info", "abc", "{}", 0,
                ReqPushInfo.ResPushInfo.class, false, 0, false)).execute();
        waitUntil(() -> withToken.done);
        assertEquals("Bearer abc", authorization);
    }

    @Test
    public void failuresReportNoNetworkHttpErrorAndUnparsedBody() {
        // A 404 ends with fail code 0 after two requests, so one retry happened.
        status = 404;
        Result notFound = send(new ReqPushInfo());
        assertEquals(Integer.valueOf(0), notFound.failCode);
        assertEquals("one retry on 404", 2, requests.size());

        // A 500 adds only one request, for three in total: no retry.
        status = 500;
        assertEquals(Integer.valueOf(0), send(new ReqPushInfo()).failCode);
        assertEquals("no retry on 500", 3, requests.size());

        status = 200;
        // A 200 with an unparsable body gives fail code 1, yet the listener still receives a
        // ResPushInfo instance.
        response = "not json";
        Result unparsed = send(new ReqPushInfo());
        assertEquals(Integer.valueOf(1), unparsed.failCode);
        assertTrue(unparsed.response instanceof ReqPushInfo.ResPushInfo);

        ConnectivityManager cm = (ConnectivityManager) GarrizaApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the fail code is -1 and the count stays at four, so the check
        // happens before anything is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(Integer.valueOf(-1), send(new ReqPushInfo()).failCode);
        assertEquals(4, requests.size());
    }
}
