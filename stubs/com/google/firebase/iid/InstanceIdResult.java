/*
 * Stand-in for Firebase's token service (firebase-iid): the served one needs Google Play services on a
 * device and Google's servers. The token is generated here, once per process.
 */
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
