/*
 * Asks /api/push/info with HTTP GET, putting deviceOs and pushToken in the serialized entity. It
 * expects ResPushInfo, whose body returns allowYn.
 */
package com.garriza.network.model;

import com.google.gson.annotations.SerializedName;
import com.garriza.network.HttpClient;

public class ReqPushInfo extends ReqBase {

    public String deviceOs = "A";
    public String pushToken = "";

    public ReqPushInfo() {
        resClass = ResPushInfo.class;
        reqUri = "/api/push/info";
        method = HttpClient.HttpMethod.HTTP_GET;
    }

    public static class ResPushInfo extends ResBase {
        @SerializedName("body")
        public PushInfo body = new PushInfo();
    }

    public static class PushInfo {
        public String allowYn = "";
    }
}
