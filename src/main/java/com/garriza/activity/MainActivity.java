/*
 * Hosts the app's web UI in a WebView with JavaScript and multiple windows enabled. MyWebClient
 * handles links, MyWebChromeClient handles new windows and custom views, and WebViewInterface is
 * exposed to page scripts under JAVASCRIPT_INTERFACE. After the configured server URL starts
 * loading, an asynchronous version check runs. It stores the server's version in Preferences and,
 * when that version is newer than the installed versionName, shows an update popup whose confirm
 * button opens the store page. The back key goes first to the web client's exit mode, then to the
 * WebView history, then to the default behaviour.
 */
package com.garriza.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.garriza.GarrizaApplication;
import com.garriza.R;
import com.garriza.network.RetrofitClient;
import com.garriza.ui.BasePopup;
import com.garriza.ui.SimplePopup;
import com.garriza.ui.data.DialogInterface;
import com.garriza.ui.data.PopupListenerFactory;
import com.garriza.ui.model.MyWebChromeClient;
import com.garriza.ui.model.MyWebClient;
import com.garriza.ui.model.WebViewInterface;
import com.garriza.util.Preferences;
import com.garriza.util.StrUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The web shell: a WebView on the server's main page with the app's link handling and JavaScript
 * bridge.
 */
public class MainActivity extends FragmentActivity {
    private static final String TAG = "MainActivity";
    /**
     * Page scripts reach the bridge under this name, and the tests look the bridge up by the same
     * constant.
     */
    public static final String JAVASCRIPT_INTERFACE = "GarrizaApp";

    private WebView mWebView;
    private MyWebClient mWebClient;
    private WebViewInterface mWebViewInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With both window settings on, a script's window.open reaches
        // MyWebChromeClient.onCreateWindow; WebShellTest hands a child WebView through that path.
        settings.setSupportMultipleWindows(true);

        // Kept in a field because onBackPressed asks it for the exit mode.
        mWebClient = new MyWebClient(this);
        mWebView.setWebViewClient(mWebClient);
        mWebView.setWebChromeClient(new MyWebChromeClient(this));
        mWebViewInterface = new WebViewInterface(this);
        // Registered before loadUrl so that the first page already sees the bridge; an interface
        // added later appears only after the next page load.
        mWebView.addJavascriptInterface(mWebViewInterface, JAVASCRIPT_INTERFACE);

        mWebView.loadUrl(GarrizaApplication.getServerUrl());

        // Runs after the page load has been started and returns at once; the result arrives
        // through the callback below.
        checkVersion();
    }

    @Override
    public void onBackPressed() {
        // In exit mode the bridge decides what back does and the history is skipped. WebShellTest
        // shows the first press giving a toast and the second finishing the activity.
        if (mWebClient.isExitMode()) {
            mWebViewInterface.appMainBackEvent();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // No history is left, so the default back handling finishes the activity.
            super.onBackPressed();
        }
    }

    private void checkVersion() {
        // Builds a new RetrofitClient on each call. enqueue does not block onCreate.
        new RetrofitClient().apiService.getVersion().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                // On a non-2xx status or an empty body, only a log line is written: nothing is
                // stored and no popup appears.
                if (!response.isSuccessful() || response.body() == null) {
                    Log.e(TAG, "version check fail : " + response.code());
                    return;
                }
                // Retrofit calls back on its own thread here, the popup needs the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The body is trimmed so that a trailing newline from the server does not
                        // enter the stored value or the comparison.
                        onServerVersion(response.body().trim());
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport errors are only logged, and the app carries on without offering an
                // update.
                Log.e(TAG, "version check fail : " + t);
            }
        });
    }

    private void onServerVersion(String serverVersion) {
        // Stored before any comparison, so the value is saved even when the versions match or the
        // package lookup fails. PopupTest waits on this to know the check has finished.
        Preferences.setServerVersion(serverVersion);

        String appVersion;
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be read, the check ends without a popup.
            return;
        }

        // compareVersion compares each part as a number. Server 1.0.10 against app 1.0.9 compares
        // 10 with 9, gives a positive result and shows the popup. isFinishing matters because the
        // response can arrive after the activity has started closing.
        if (StrUtil.compareVersion(serverVersion, appVersion) > 0 && !isFinishing()) {
            SimplePopup popup = new SimplePopup(getString(R.string.update_message), null,
                    getString(R.string.update_confirm), getString(R.string.popup_cancel));
            popup.setDialogEventListener(new PopupListenerFactory.SimplePopupListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the OK state opens the store; cancel or back just closes the popup.
                    if (which == BasePopup.BaseDialogListener.STATE_OK) {
                        try {
                            // If no app can handle the store URI, startActivity throws
                            // ActivityNotFoundException. It is caught here, so tapping confirm
                            // only logs instead of crashing.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garriza")));
                        } catch (ActivityNotFoundException e) {
                            Log.e(TAG, "no store app");
                        }
                    }
                }
            });
            // Shown under SimplePopup.TAG, which is how PopupTest finds the popup in the fragment
            // manager.
            popup.show(getSupportFragmentManager(), SimplePopup.TAG);
        }
    }
}
