/*
 * Stand-in for the push SDK core (com.pridalio.android), which no registry serves: only the members
 * that the app and its FCM module call.
 */
package com.pridalio.android.push.flow;

import android.content.Context;

import com.pridalio.android.push.PushResult;
import com.pridalio.android.push.PushService;
import com.pridalio.android.push.RegisterTokenCallback;
import com.pridalio.android.push.RequestTokenCallback;
import com.pridalio.android.push.ToastPushAgreement;
import com.pridalio.android.push.ToastPushInstance;
import com.pridalio.android.push.TokenInfo;
import com.pridalio.android.push.internal.PushPreferences;

/**
 * Gets a token from the instance's push module and registers it with the user id and agreement.
 * The vendor's push server can't be had: the registration is kept in PushPreferences.
 */
public class RegisterTokenFlow {
    private final Context context;
    private final ToastPushInstance instance;
    private final ToastPushAgreement agreement;
    private final RegisterTokenCallback callback;

    /**
     * A null agreement, or an instance without a user id, keeps what was registered before.
     */
    public RegisterTokenFlow(Context context, ToastPushInstance instance, ToastPushAgreement agreement,
                             RegisterTokenCallback callback) {
        this.context = context.getApplicationContext();
        this.instance = instance;
        this.agreement = agreement;
        this.callback = callback;
    }

    public void execute() {
        final PushService pushService = instance.getPushService();
        pushService.requestToken(context, new RequestTokenCallback() {
            @Override
            public void onReceive(PushResult result, String token) {
                if (!result.isSuccess()) {
                    callback.onRegister(result, null);
                    return;
                }
                PushPreferences prefs = PushPreferences.getPreferences(context);
                ToastPushAgreement registered = agreement != null ? agreement : prefs.getAgreement();
                String userId = instance.getUserId() != null ? instance.getUserId() : prefs.getUserId();
                prefs.setRegistration(pushService.getPushType(), token, userId, registered);
                callback.onRegister(PushResult.newSuccess(), new TokenInfo(token, userId));
            }
        });
    }
}
