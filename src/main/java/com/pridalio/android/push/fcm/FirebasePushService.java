/*
 * Supplies FCM tokens to the push library as a PushService whose push type is "FCM". Constructing
 * it initializes ToastPushAnalytics and calls ttbd.ttba with the context and "push-fcm".
 * requestToken asks FirebaseInstanceId for the instance ID asynchronously and receives completion
 * on a single background executor. It then moves to the UI thread and hands the callback either a
 * success result with the token, or a code-101 failure result with a null token.
 */
package com.pridalio.android.push.fcm;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.pridalio.android.push.PushLog;
import com.pridalio.android.push.PushResult;
import com.pridalio.android.push.PushService;
import com.pridalio.android.push.RequestTokenCallback;
import com.pridalio.android.push.analytics.ToastPushAnalytics;
import com.pridalio.android.ttba.ttbd;
import com.pridalio.android.util.UiThreadHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebasePushService extends PushService {

    private static final String TAG = FirebasePushService.class.getSimpleName();

    /**
     * One thread is shared by every instance of this class, so completion listeners run there one
     * at a time before the result is reposted to the UI thread.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public FirebasePushService(Context context) {
        super(context);

        ToastPushAnalytics.initialize(context);

        ttbd.ttba(context, "push-fcm");
    }

    @Override
    public void requestToken(final Context context, final RequestTokenCallback callback) {
        // Returns immediately; the callback is invoked later on the UI thread, once for each
        // completion of the task.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(EXECUTOR, new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(final Task<InstanceIdResult> task) {
                        UiThreadHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed task gives code 101, with the exception message
                                // appended when there is one; for example, an exception message
                                // "timeout" gives "Fail to get a token caused by timeout". With no
                                // exception the reason stays plain and the cause is null.
                                if (!task.isSuccessful()) {
                                    String reason = "Fail to get a token";
                                    Exception e = task.getException();
                                    if (e != null) {
                                        reason += String.format(" caused by %s", e.getMessage());
                                    }

                                    PushLog.e(TAG, reason, e);

                                    callback.onReceive(new PushResult(101, reason, task.getException()), null);
                                    return;
                                }

                                // Get new Instance ID token
                                InstanceIdResult instanceIdResult = task.getResult();
                                PushResult pushResult;
                                String token = null;

                                // A successful task can still carry a null result, which is
                                // reported with the same code 101 rather than as a success with a
                                // null token.
                                if (instanceIdResult != null) {
                                    pushResult = PushResult.newSuccess();
                                    token = instanceIdResult.getToken();
                                } else {
                                    String reason = "Fail to get a token (InstanceIdResult is null)";
                                    pushResult = new PushResult(101, reason, task.getException());
                                }

                                // token is still null on the null-result path, so callers must
                                // check the result before using it.
                                callback.onReceive(pushResult, token);
                            }
                        });
                    }
                });
    }

    @Override
    public String getPushType() {
        // Matches the "FCM" type string the receiver uses when it builds instances and reads the
        // stored token.
        return "FCM";
    }
}
