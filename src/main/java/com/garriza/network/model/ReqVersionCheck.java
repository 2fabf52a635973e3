/*
 * Version check request: it sends deviceOs and the app version to /api/version/check with HTTP
 * GET. The ResVersionCheck body returns a version string and a status string, and each defaults to
 * empty.
 */
package com.garriza.network.model;

import com.google.gson.annotations.SerializedName;
import com.garriza.network.HttpClient;

public class ReqVersionCheck extends ReqBase {

    public String deviceOs = "A";
    public String version = "";

    public ReqVersionCheck() {
        resClass = ResVersionCheck.class;
        reqUri = "/api/version/check";
        method = HttpClient.HttpMethod.HTTP_GET;
    }

    public static class ResVersionCheck extends ResBase {
        @SerializedName("body")
        public VersionCheck body = new VersionCheck();
    }

    public static class VersionCheck {
        public String version = "";
        public String status = "";
    }
}
