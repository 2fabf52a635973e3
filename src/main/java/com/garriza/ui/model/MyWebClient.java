package com.garriza.ui.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garriza.GarrizaApplication;
import com.garriza.util.Preferences;
import com.garriza.util.Trace;
import com.pridalio.android.ToastSdk;
import com.pridalio.android.push.PushResult;
import com.pridalio.android.push.RegisterTokenCallback;
import com.pridalio.android.push.ToastPush;
import com.pridalio.android.push.ToastPushAgreement;
import com.pridalio.android.push.TokenInfo;
import com.pridalio.android.push.UnregisterTokenCallback;

public class MyWebClient extends WebViewClient {
    private Activity mActivity;
    /**
     * Written by set_exitmode_yn commands and read through isExitMode.
     */
    boolean mExitFlag = false;
    public MyWebClient(Activity activity) {
        super();
        this.mActivity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    /**
     * Both overloads share handleUri, so older and newer WebView callbacks route links the same
     * way.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUri(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUri(view, request.getUrl().toString());
    }

    /**
     * Returns true on every path, so WebView never loads a URL on its own.
     */
    private boolean handleUri(WebView wv, String url) {
        if (checkWebCommand(wv, url)) {
            return true;
        } else {
            try {
                if(url.startsWith("mailto:")) {
                    wv.getContext().startActivity(createViewIntent(url));
                    return true;
                }else if(url.startsWith("tel:")) {
                    wv.getContext().startActivity(createViewIntent(url));
                    return true;
                }else if(url.startsWith("market:")) {
                    wv.getContext().startActivity(createViewIntent(url));
                    return true;
                }
            } catch (ActivityNotFoundException e) {
                Log.e("garriza", "no app for " + url);
                return true;
            }

            wv.loadUrl(url);
            return true;
        }
    }

    /**
     * Clearing component and selector leaves the target app to be resolved from the URI alone.
     */
    private Intent createViewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    // Commands are taken only from pages of the app's own server (same scheme, host and port).
    private boolean isServerPage(WebView wv) {
        // A null current URL becomes the text "null", which has no scheme, so the check fails.
        // Ports compare as parsed: a URL without a port reads -1, so it does not match the same
        // URL with :443 written out.
        Uri page = Uri.parse(String.valueOf(wv.getUrl()));
        Uri server = Uri.parse(GarrizaApplication.getServerUrl());
        return server.getScheme().equals(page.getScheme()) && server.getHost().equals(page.getHost())
                && server.getPort() == page.getPort();
    }

    private boolean checkWebCommand(WebView wv, String url) {
        Trace.d(">> checkWebCommand : " + url);
        if (url.startsWith("garriza://")) {
            // From another page the command is consumed but nothing runs.
            if (!isServerPage(wv)) {
                return true;
            }
            Uri uri = Uri.parse(url);
            if (uri.getHost().equals("registerToken")) {
                String userId = uri.getQueryParameter("userId");
                // Registration needs a non-empty userId; without one the command does nothing.
                if ((userId != null) && (userId.length() != 0)){
                    String pushYn = uri.getQueryParameter("pushYn");
                    // Missing or empty flags default to "N"; only "Y" in any case counts, so
                    // pushYn=y gives true and pushYn=yes gives false.
                    if (pushYn == null || pushYn.length() == 0) {
                        pushYn = "N";
                    }
                    String allowAdvertisement = uri.getQueryParameter("allowAdvertisement");
                    if (allowAdvertisement == null || allowAdvertisement.length() == 0) {
                        allowAdvertisement = "N";
                    }
                    String allowNightAdvertisements = uri.getQueryParameter("allowNightAdvertisements");
                    if (allowNightAdvertisements == null || allowNightAdvertisements.length() == 0) {
                        allowNightAdvertisements = "N";
                    }

                    ToastSdk.setUserId(userId);
                    ToastPushAgreement agreement = ToastPushAgreement.newBuilder(pushYn.equalsIgnoreCase("Y") ? true : false)
                            .setAllowAdvertisements(allowAdvertisement.equalsIgnoreCase("Y") ? true : false)
                            .setAllowNightAdvertisements(allowNightAdvertisements.equalsIgnoreCase("Y") ? true : false)
                            .build();
                    // Registration completes later in the callback; only on success is the
                    // returned token stored in Preferences, and a failure is only logged.
                    ToastPush.registerToken(mActivity, agreement, new RegisterTokenCallback() {
                        @Override
                        public void onRegister(PushResult result, TokenInfo tokenInfo) {
                            if (result.isSuccess()) {
                                Log.i("ToastPush", "register token success!");
                                Preferences.setUserToken(tokenInfo.getToken());
                            } else {
                                Log.e("ToastPush", "token fail : " + result.getCode() + ", " + result.getMessage());
                            }
                        }
                    });
                }
            } else if (uri.getHost().equals("unregisterToken")) {
                // The unregister outcome is only logged, success or failure.
                ToastPush.unregisterToken(mActivity, new UnregisterTokenCallback() {
                    @Override
                    public void onUnregister(PushResult result, String token) {
                        Log.e("ToastPush", "unregistertoken  : " + result.getMessage() + ", " + token);
                    }
                });
            } else if (uri.getHost().equals("toastLogin")) {
                // Same non-empty userId rule as registerToken, but only the SDK user id is set.
                String userId = uri.getQueryParameter("userId");
                if ((userId != null) && (userId.length() != 0)) {
                    ToastSdk.setUserId(userId);
                }
            }
            else if( uri.getHost().equals("app_exit")){

                // Posted to the main looper 50 ms later, so this call returns true before the
                // process ends.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                } ,50 );

            }
            else if( uri.getHost().equals("set_exitmode_yn")){
                String exit_mode = uri.getQueryParameter("flag");
                Log.d("garriza","exit_mode:"+exit_mode);
                // Only flag=y in any case turns exit mode on; any other value or no flag turns it
                // off.
                if( "y".equalsIgnoreCase(exit_mode) ){
                    mExitFlag = true;
                }
                else{
                    mExitFlag = false;
                }

            }
            // Unrecognized command hosts reach here too and are consumed without effect.
            return true;
        }
        return false;
    }

    /**
     * False until a set_exitmode_yn command arrives.
     */
    public boolean isExitMode(){
        return mExitFlag;
    }

}
