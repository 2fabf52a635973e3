/*
 * Base for request objects. A subclass sets resClass, reqUri and method in its constructor and
 * declares public fields that form the JSON body. The Exclude-marked settings here control how
 * HttpRequestTask shows loading and whom it notifies. Callers adjust settings and add listeners,
 * then call send, which builds and runs a task from them. dismissDialog works only after send has
 * created that task.
 */
package com.garriza.network.model;

import com.google.gson.annotations.SerializedName;
import com.garriza.GarrizaApplication;
import com.garriza.network.HttpClient;
import com.garriza.network.HttpRequestTask;

import java.util.ArrayList;

public class ReqBase {

    public static final String TAG = "ReqBase";

    @GsonHelper.Exclude
    protected Class<?> resClass;
    @GsonHelper.Exclude
    protected String reqUri;
    @GsonHelper.Exclude
    protected HttpClient.HttpMethod method = HttpClient.HttpMethod.HTTP_POST;

    /**
     * Both transient and Exclude keep the task object out of the serialized body.
     */
    @GsonHelper.Exclude
    protected transient HttpRequestTask mTask;

    @GsonHelper.Exclude
    private int mId = 0;
    @GsonHelper.Exclude
    private boolean mShowLoading = true;
    @GsonHelper.Exclude
    private boolean mTransparentLoading = false;
    @GsonHelper.Exclude
    private boolean mKeepShow = false;
    @GsonHelper.Exclude
    private int mSleepTime = 0;
    @GsonHelper.Exclude
    private ArrayList<HttpRequestTask.OnNetworkResponseListener> mResponseListenerList = new ArrayList<>();

    public void setId(int id) {
        mId = id;
    }

    public void setShowLoading(boolean show) {
        mShowLoading = show;
    }

    public void setTransparentLoading() {
        mTransparentLoading = true;
    }

    public void setTransparentLoading(boolean show) {
        mTransparentLoading = show;
    }

    public void setKeepShow(boolean show) {
        mKeepShow = show;
    }

    public void setSleepTime(int time) {
        mSleepTime = time;
    }

    public void addResponseListener(HttpRequestTask.OnNetworkResponseListener listener) {
        // Null listeners are dropped; adding the same listener twice keeps both entries.
        if (listener != null) {
            mResponseListenerList.add(listener);
        }
    }

    /**
     * Sends this request to the server URL + reqUri in the background; the fields that are not
     * excluded make up the entity.
     */
    public void send() {
        // The body is this object serialized with the exclusion strategy, so only the subclass
        // payload fields are sent, with nulls written as null. The URL is the server URL with
        // reqUri appended as is, for example base plus /api/push/info.
        mTask = new HttpRequestTask(new HttpRequestTask.RequestParam(mResponseListenerList, method,
                GarrizaApplication.getServerUrl() + reqUri, null, GsonHelper.getGson().toJson(this), mId,
                resClass, mShowLoading, mSleepTime, mTransparentLoading, mKeepShow));
        mTask.execute();
    }

    public void dismissDialog() {
        // mTask is assigned only in send, so calling this earlier throws NullPointerException.
        mTask.dismissLoading();
    }

    /**
     * Response envelope: the JSON header key maps to Header, whose result and message keys fill
     * result_code and result_msg.
     */
    public static class ResBase {
        public String serviceCode;
        public String serviceMsg;

        @SerializedName("header")
        public Header header = new Header();

    }

    public static class Header {
        @SerializedName("result")
        public boolean result_code;
        @SerializedName("message")
        public String result_msg;
    }
}
