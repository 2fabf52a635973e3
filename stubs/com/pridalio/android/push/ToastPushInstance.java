/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android.push;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One configured SDK instance per app key, with the push module that gives its tokens.
 */
public class ToastPushInstance {
    // The core does not know its modules: each push type names its module's service class.
    private static final Map<String, String> PUSH_SERVICES =
            Collections.singletonMap("FCM", "com.pridalio.android.push.fcm.FirebasePushService");
    private static final Map<String, ToastPushInstance> INSTANCES = new HashMap<>();

    private final PushService pushService;
    private String userId = null;

    private ToastPushInstance(PushService pushService) {
        this.pushService = pushService;
    }

    public static synchronized ToastPushInstance getInstance(String appKey) {
        return INSTANCES.get(appKey);
    }

    public static synchronized ToastPushInstance newInstance(String pushType, ToastPushConfiguration configuration) {
        PushService pushService;
        try {
            pushService = (PushService) Class.forName(PUSH_SERVICES.get(pushType))
                    .getConstructor(Context.class)
                    .newInstance(configuration.getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("No push module for " + pushType, e);
        }
        ToastPushInstance instance = new ToastPushInstance(pushService);
        INSTANCES.put(configuration.getAppKey(), instance);
        return instance;
    }

    public PushService getPushService() {
        return pushService;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
