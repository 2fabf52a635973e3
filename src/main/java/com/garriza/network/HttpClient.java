/*
 * Opens HttpURLConnection objects for JSON calls and sends one request on them, retrying once on
 * some failures. getClient makes a connection with a 10 s connect timeout, a 60 s read timeout and
 * no caching, and gives HTTPS connections a TLS socket factory built on the default trust store.
 * httpRequest takes that connection, sets the method and headers, writes any POST body, connects
 * and reads the status code. The caller gets the connection back, reads the response from it and
 * must disconnect it; on failure the caller gets null.
 */
package com.garriza.network;

import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class HttpClient {
    private final static String TAG = "HttpClient";
    private final static int HTTP_SOCKET_TIMEOUT = 60 * 1000;
    private final static int HTTP_CONNECTION_TIMEOUT = 10 * 1000;
    private static final String ATTR_CONTENT_TYPE = "Content-Type";
    private static final String CONTENT_TYPE = "application/json";
    private static final String ATTR_AUTHORIZATION = "Authorization";

    public enum HttpMethod {
        HTTP_POST,
        HTTP_GET,
        HTTP_DELETE
    }

    public HttpClient() {

    }

    /**
     * Any exception while opening or configuring, such as a malformed URL, is logged and becomes a
     * null return, so callers must check for null.
     */
    public HttpURLConnection getClient(String methodUrl) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(methodUrl);
            conn = (HttpURLConnection) url.openConnection();

            // Only an HTTPS connection gets the TLS socket factory.
            if (conn instanceof HttpsURLConnection)
            {
                TrustManagerFactory factory = TrustManagerFactory
                        .getInstance("X509");

                // 기본 TrustStore 사용
                factory.init((KeyStore) null);
                // Null key managers mean no client certificate is offered, and the null random
                // source lets the platform pick its default.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, factory.getTrustManagers(), null);

                ((HttpsURLConnection) conn).setSSLSocketFactory(sslContext
                        .getSocketFactory());
            }

            conn.setConnectTimeout(HTTP_CONNECTION_TIMEOUT);
            conn.setReadTimeout(HTTP_SOCKET_TIMEOUT);
            conn.setUseCaches(false);
        } catch (Exception e) {
            Log.e(TAG, "HTTP CLIENT ERROR : " + e);
            conn = null;
        }

        return conn;
    }

    public HttpURLConnection httpRequest(HttpMethod method, String url, String token, String sendData) {
        return httpRequest(method, url, token, sendData, false);
    }

    /**
     * postRetry is false on the outer call and true on the one recursive retry, so at most two
     * attempts are made, and the second attempt's result is returned as it stands.
     */
    public HttpURLConnection httpRequest(HttpMethod method, String url, String token, String sendData, boolean postRetry) {
        HttpURLConnection conn = getClient(url);
        if (conn == null) {
            return null;
        }

        conn.setDoInput(true);

        try {
            switch (method) {
                case HTTP_POST:
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    break;
                case HTTP_GET:
                    conn.setDoOutput(false);
                    conn.setRequestMethod("GET");
                    break;
                case HTTP_DELETE:
                    conn.setDoOutput(false);
                    conn.setRequestMethod("DELETE");
            }

            conn.setRequestProperty(ATTR_CONTENT_TYPE, CONTENT_TYPE);
            if (token != null) {
                conn.setRequestProperty(ATTR_AUTHORIZATION, "Bearer " + token);
            }

            // Send post request
            if (method == HttpMethod.HTTP_POST && sendData != null) {
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                try {
                    writer.write(sendData);
                    writer.flush();
                } finally {
                    writer.close();
                    os.close();
                }
            }

            conn.connect();
        } catch (IOException e) {
            Log.e(TAG, "HTTP SEND REQUEST ERROR : " + e);
            e.printStackTrace();
            return null;
        }

        try {
            // getResponseCode gives -1 when the reply isn't valid HTTP, which is why -1 is grouped
            // with 400 and 404 below.
            int responseCode = conn.getResponseCode();

            // Only these three codes lead to a retry, so a 500 goes straight back to the caller;
            // on a first-pass 404 the connection is disconnected and conn is replaced by the
            // retry's result.
            if (responseCode == 400 || responseCode == 404 || responseCode == -1) { // 접속 오류
                Log.e(TAG, "#################### HTTP REQUEST ERROR ####################");
                Log.e(TAG, "HTTP RESPONSE ERROR : responseCode(" + responseCode + ")");
                conn.disconnect();

                // 오류시 1회 재시도
                if( !postRetry ) {
                    // SystemClock.sleep blocks the calling thread, so this method must run off the
                    // main thread.
                    SystemClock.sleep(200);
                    Log.e(TAG, "Retry request");
                    conn = httpRequest(method, url, token, sendData, true);
                }
            }

            return conn;
        } catch (IOException e) {
            Log.e(TAG, "#################### HTTP REQUEST ERROR ####################\n" + e);
            e.printStackTrace();

            // 오류시 1회 재시도
            if( !postRetry ) {
                SystemClock.sleep(200);

                return httpRequest(method, url, token, sendData, true);
            }
        }

        return null;
    }
}
