/*
 * Push-permission update request: it posts allowYn, deviceOs and pushToken as JSON to
 * /api/push/allow. It expects ResPushAllow, whose body carries a succeed string.
 */
package com.garriza.network.model;

import com.google.gson.annotations.SerializedName;
import com.garriza.network.HttpClient;

public class ReqPushAllow extends ReqBase {

    public String allowYn = "";
    public String deviceOs = "A";
    public String pushToken = "";

    public ReqPushAllow() {
        resClass = ResPushAllow.class;
        reqUri = "/api/push/allow";
        method = HttpClient.HttpMethod.HTTP_POST;
    }

    public static class ResPushAllow extends ResBase {
        @SerializedName("body")
        public PushAllow body = new PushAllow();
    }

    public static class PushAllow {
        public String succeed = "";
    }
}
