/*
 * Gives page JavaScript calls into the hosting activity: opening the settings screen, opening a
 * URL in another app, showing short or long toasts, and a back-press handler that needs two
 * presses within two seconds to finish the activity. Only that handler keeps state.
 */
package com.garriza.ui.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.garriza.activity.SettingActivity;

public class WebViewInterface {
    // WebView 의 Javascript및 android 코드간에 통신용 클래스
    private Activity mContext;

    private long backKeyPressedTime = 0;


    public WebViewInterface(Activity c) {
        mContext = c;
    }
    @JavascriptInterface
    public void appSetting(){

        Intent mIntent = new Intent( mContext.getApplicationContext(), SettingActivity.class );
        mContext.startActivity( mIntent );
    }
    @JavascriptInterface
    public void extLoad(String url){
        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse( url ) );
        mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        mIntent.setComponent(null);
        mIntent.setSelector(null);
        mContext.startActivity( mIntent );
    }

    @JavascriptInterface
    public void appMainBackEvent() {
        // 앱 메인에서 back 호출
        if(System.currentTimeMillis() > backKeyPressedTime + 2000){
            backKeyPressedTime = System.currentTimeMillis();
            Toast.makeText( mContext.getApplicationContext(), "'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        if(System.currentTimeMillis() <= backKeyPressedTime + 2000){
            mContext.finish();
        }
    }

    @JavascriptInterface
    public void toastShort(String msg){
        Toast.makeText( mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
    @JavascriptInterface
    public void toastLong(String msg) {
        Toast.makeText( mContext.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
