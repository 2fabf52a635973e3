/*
 * Handles new-window and fullscreen-video requests for a WebView hosted in an activity.
 * onCreateWindow nests a fresh WebView inside the requesting one and hands it back through the
 * transport message. onShowCustomView puts the page's video view inside a black, touch-swallowing
 * holder over the activity's decor view and sets the fullscreen window flag. onHideCustomView
 * removes the holder, clears the flag, notifies WebView and restores the saved orientation.
 * mCustomView marks whether a video view is showing, so each show pairs with one hide.
 */
package com.garriza.ui.model;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class MyWebChromeClient extends WebChromeClient {
    private Activity mActivity = null;

    public MyWebChromeClient(Activity activity) {
        super();
        this.mActivity = activity;
    }

    @Override
    public void onCloseWindow(WebView view) {
        super.onCloseWindow(view);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // create the new WebView.
        WebView childView = new WebView(mActivity);

        // The child becomes a subview of the requesting WebView rather than a separate window.
        view.addView(childView);

        // This is how we notify the base WebView about the new WebView.
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(childView);
        // The message is sent only after the transport holds the child; returning true reports
        // that a window was created.
        resultMsg.sendToTarget();

        return true;
    }

    private FrameLayout mFullscreenContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private int mOriginalOrientation;
    private View mCustomView;

    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Video Play on Web
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
            super.onShowCustomView(view, callback);
            return;
        }

        // Only one video view at a time: a second request is dismissed at once through its own
        // callback.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }

        mOriginalOrientation = mActivity.getRequestedOrientation();
        // The decor view must be a FrameLayout; the holder covers it at full size.
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        mFullscreenContainer = new FullscreenHolder(mActivity);
        mFullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);

        mCustomView = view;

        setFullscreen(true);

        mCustomViewCallback = callback;
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        this.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null) return;
        // Called while mCustomView is still set, so setFullscreen can reset that view's system UI
        // visibility.
        setFullscreen(false);

        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        decor.removeView(mFullscreenContainer);
        mFullscreenContainer = null;
        mCustomView = null;
        mCustomViewCallback.onCustomViewHidden();

        mActivity.setRequestedOrientation(mOriginalOrientation);
    }

    /**
     * Only FLAG_FULLSCREEN is set or cleared; other window flags keep their values.
     */
    private void setFullscreen(boolean enabled) {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if( enabled ) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
            if( mCustomView != null ) {
                mCustomView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        window.setAttributes(winParams);
    }

    private static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        }

        /**
         * Returning true consumes every touch, so taps never reach the page underneath.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

}
