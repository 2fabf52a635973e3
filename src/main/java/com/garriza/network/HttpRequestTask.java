/*
 * Runs one HTTP request in the background and hands the parsed result to listeners on the main
 * thread. doInBackground checks the network, waits the optional delay, and moves the JSON entity
 * into the URL for GET and DELETE. It then sends through HttpClient and, on 200 or 201, parses the
 * body with Gson into resClass. The parsed object is kept in mResObj and the outcome is returned
 * as a code. onPostExecute reads both and calls onNetworkSuccess or onNetworkFail on each
 * listener.
 */
package com.garriza.network;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garriza.GarrizaApplication;
import com.garriza.util.CommonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class HttpRequestTask extends AsyncTask<String, Integer, Integer> {
    private static final String TAG = "HttpRequest";
    /**
     * The result codes reach listeners as resultCode in onNetworkFail: 0 for a failed request, -1
     * when no network was found.
     */
    private static final int NETWORK_SUCCESS = 1;
    private static final int NETWORK_FAIL = 0;
    private static final int NETWORK_NOT_AVAILABLE = -1;

    private RequestParam mParam;
    /**
     * Written in doInBackground and read in onPostExecute; it stays null unless a 200 or 201 body
     * parsed.
     */
    private Object mResObj = null;

    public HttpRequestTask(RequestParam param) {
        super();
        this.mParam = param;
    }

    @Override
    protected void onPreExecute() {
        Activity activity = GarrizaApplication.getCurrentActivity();
        if (mParam.showLoading && activity != null) {
            boolean transparentBg = false;

            if (mParam.transparentLoading) {
                transparentBg = true;
            }
        }

        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(String... strings) {
        boolean networkError = false;


        // 네트워크 죽었음
        if (!CommonUtils.isAvailableNetwork()) {
            Log.i(TAG, "#################### HTTP REQUEST ERROR ####################");
            Log.i(TAG, "Network is not available");
            Log.i(TAG, "URL : " + mParam.reqUrl);
            Log.i(TAG, "#################### REQUEST END ####################");

            return NETWORK_NOT_AVAILABLE;
        }

        // sleepTime is in milliseconds and blocks only this background thread before the request
        // goes out.
        if (mParam.sleepTime != 0) {
            SystemClock.sleep(mParam.sleepTime);
        }

        HttpClient client = new HttpClient();
        String reqUrl = mParam.reqUrl;

        // get 방식
        if (mParam.method == HttpClient.HttpMethod.HTTP_GET) {
            // GET and DELETE carry their parameters in the URL, because HttpClient writes a body
            // only for POST.
            reqUrl = convertGetParam(mParam.reqUrl, mParam.entity);
        } else if (mParam.method == HttpClient.HttpMethod.HTTP_DELETE) {
            reqUrl = convertDeleteParam(mParam.reqUrl, mParam.entity);
        }

        Log.i(TAG, ">>>>>>>>>>>>>>>>>>>> HTTP REQUEST >>>>>>>>>>>>>>>>>>>>");
        // Any method other than GET or POST is logged as DELETE.
        String reqMethod = (mParam.method == HttpClient.HttpMethod.HTTP_GET) ? "GET" : (mParam.method == HttpClient.HttpMethod.HTTP_POST) ? "POST" : "DELETE";
        Log.i(TAG, "Method : " + reqMethod);
        Log.i(TAG, "URL : " + reqUrl);

        if (mParam.method == HttpClient.HttpMethod.HTTP_POST)
            Log.i(TAG, "entity : " + mParam.entity);

        Log.i(TAG, ">>>>>>>>>>>>>>>>>>>> REQUEST END >>>>>>>>>>>>>>>>>>>>");

        HttpURLConnection conn = null;
        try {
            conn = client.httpRequest(mParam.method, reqUrl, mParam.token, mParam.entity);
            // If httpRequest returned null, this call throws, and the catch below marks the
            // request failed.
            int statusCode = conn.getResponseCode();

            Log.i(TAG, "<<<<<<<<<<<<<<<<<<<< HTTP RESPONSE <<<<<<<<<<<<<<<<<<<<");
            Log.i(TAG, "statusCode : " + statusCode);

            // Only 200 and 201 count as success; any other code, 204 included, makes the result
            // NETWORK_FAIL.
            if (statusCode == 200 || statusCode == 201) {
                try {
                    String entity = getStringFromInputStream(new BufferedInputStream(conn.getInputStream()));
                    String respMethod = (mParam.method == HttpClient.HttpMethod.HTTP_GET) ? "GET" : (mParam.method  == HttpClient.HttpMethod.HTTP_POST) ? "POST" : "DELETE";
                    Log.i(TAG, "Method : " + respMethod);
                    Log.i(TAG, "URL : " + reqUrl);
                    Log.i(TAG, "entity : " + entity);
                    Log.i(TAG, "<<<<<<<<<<<<<<<<<<<< RESPONSE END <<<<<<<<<<<<<<<<<<<<");

                    // If reading or parsing fails, networkError stays false and mResObj stays
                    // null, so the task returns 1, yet onPostExecute takes the fail path and
                    // listeners see resultCode 1.
                    mResObj = new Gson().fromJson(entity, mParam.resClass);
                } catch (Exception e) {
                    // response 데이타 읽기 또는 파싱 실패
                    Log.e(TAG, "#################### HTTP REQUEST ERROR ####################: " + e);
                    e.printStackTrace();
                }
            } else {
                networkError = true;

                Log.i(TAG, "HTTP ERROR");
                Log.i(TAG, "<<<<<<<<<<<<<<<<<<<< RESPONSE END <<<<<<<<<<<<<<<<<<<<");
            }
        } catch (Exception e) {
            networkError = true;

            Log.e(TAG, "#################### HTTP REQUEST ERROR ####################\n" + e);
        } finally {
            // Disconnecting in finally releases the connection on every path, including a thrown
            // exception.
            if (conn != null) {
                conn.disconnect();
            }
        }

        int retVal = NETWORK_FAIL;

        if (!networkError) {
            retVal = NETWORK_SUCCESS;
        }

        return retVal;
    }

    @Override
    protected void onPostExecute(Integer resultCode) {

        // A null listener list means no callbacks at all.
        if (mParam.listener != null) {
            // Success needs both code 1 and a parsed object; every other combination goes to
            // onNetworkFail.
            if (resultCode == NETWORK_SUCCESS && mResObj != null) {
                // rest api
                for (OnNetworkResponseListener listener : mParam.listener ) {
                    listener.onNetworkSuccess(mResObj);
                }
            } else {
                try {
                    // 네트워크 문제시
                    mResObj = mParam.resClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    for (OnNetworkResponseListener listener : mParam.listener ) {
                        listener.onNetworkFail(mResObj, resultCode);
                    }
                }
            }
        }

        super.onPostExecute(resultCode);
    }

    public void dismissLoading() {
    }

    /**
     * Turns the entity's top-level JSON fields into a query string; for example, reqUrl "/list"
     * with entity {"page":1,"q":"a b"} gives "/list?page=1&q=a+b". Values are URL-encoded after
     * getString turns numbers into text, keys are appended as they are, and pair order follows
     * JSONObject key iteration. An empty entity, "{}" or text that doesn't parse leaves the URL
     * unchanged.
     */
    private String convertGetParam(String reqUrl, String entity) {
        // param이 있음 GET 파라미터 붙임
        String url = reqUrl;

        if (!TextUtils.isEmpty(entity) && !entity.equals("{}")) {
            StringBuilder sb = new StringBuilder();

            try {
                JSONObject json = new JSONObject(entity);
                Iterator<String> keys = json.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = json.getString(key);

                    sb.append(key);
                    sb.append("=");
                    sb.append(URLEncoder.encode(value, "UTF-8"));

                    // The separator goes only between pairs, so the query never ends with '&'.
                    if (keys.hasNext()) {
                        sb.append("&");
                    }
                }

                url += "?" + sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Appends the URL-encoded value of the first key from JSONObject iteration as one path
     * segment, so "/item" with {"id":"42"} becomes "/item/42"; further keys are dropped. An entity
     * that doesn't parse as a JSON object leaves the URL unchanged.
     */
    private String convertDeleteParam(String reqUrl, String entity) {
        // param이 있으면 첫 값을 경로에 붙임
        String url = reqUrl;

        StringBuilder sb = new StringBuilder();

        try {
            JSONObject json = new JSONObject(entity);
            Iterator<String> keys = json.keys();

            if (keys.hasNext()) {
                String key = keys.next();
                String value = json.getString(key);

                sb.append(URLEncoder.encode(value, "UTF-8"));

                url += "/" + sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * readLine strips line breaks, so the lines are joined with no separator, which still leaves a
     * JSON body parseable. On an IOException the text read so far is returned, and the reader is
     * closed on every path.
     */
    private String getStringFromInputStream(InputStream is) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;

        try {
            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

    /**
     * Describes one request for HttpRequestTask. resClass is both the Gson target and the class
     * instantiated for failure callbacks. The listener list receives every callback.
     */
    public static class RequestParam {
        public int sleepTime = 0;
        public ArrayList<OnNetworkResponseListener> listener;
        public HttpClient.HttpMethod method;
        public String reqUrl;
        public String token;
        public String entity;
        public int id;
        public Class<?> resClass;
        public boolean showLoading;
        public boolean transparentLoading;
        public boolean keepShow;

        /**
         * keepShow defaults to false here; the constructor below lets callers set it.
         */
        public RequestParam(ArrayList<OnNetworkResponseListener> listener,
                            HttpClient.HttpMethod method,
                            String reqUrl,
                            String token,
                            String entity,
                            int id,
                            Class<?> resClass,
                            boolean showLoading,
                            int sleepTime,
                            boolean transparentLoading) {
            this.listener = listener;
            this.method = method;
            this.reqUrl = reqUrl;
            this.token = token;
            this.entity = entity;
            this.id = id;
            this.resClass = resClass;
            this.showLoading = showLoading;
            this.sleepTime = sleepTime;
            this.transparentLoading = transparentLoading;
            this.keepShow = false;
        }

        public RequestParam(ArrayList<OnNetworkResponseListener> listener,
                            HttpClient.HttpMethod method,
                            String reqUrl,
                            String token,
                            String entity,
                            int id,
                            Class<?> resClass,
                            boolean showLoading,
                            int sleepTime,
                            boolean transparentLoading,
                            boolean keepShow) {
            this.listener = listener;
            this.method = method;
            this.reqUrl = reqUrl;
            this.token = token;
            this.entity = entity;
            this.id = id;
            this.resClass = resClass;
            this.showLoading = showLoading;
            this.sleepTime = sleepTime;
            this.transparentLoading = transparentLoading;
            this.keepShow = keepShow;
        }
    }

    /**
     * Called on the main thread from onPostExecute. onNetworkSuccess gets the parsed resClass
     * instance, and onNetworkFail gets an empty instance (or null) with code 1, 0 or -1.
     */
    public interface OnNetworkResponseListener {
        void onNetworkSuccess(Object resObj);
        void onNetworkFail(Object resObj, int resultCode);
    }
}
