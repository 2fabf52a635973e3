/*
 * Shows a single push-notification switch whose value lives both in Preferences and on the server.
 * onCreate first shows the stored value, then asks the server and lets its answer overwrite both
 * the switch and the preference. When the user toggles the switch, the new value is sent. On
 * success it is stored; on a transport failure or a false result_code a message box appears and
 * the switch is turned back. Every change made by code goes through setPushSwitch, so only user
 * toggles send requests.
 */
package com.garriza.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.garriza.R;
import com.garriza.network.HttpRequestTask;
import com.garriza.network.model.ReqPushAllow;
import com.garriza.network.model.ReqPushInfo;
import com.garriza.ui.MessageBox;
import com.garriza.util.FontUtils;
import com.garriza.util.Preferences;

/**
 * Settings screen: one switch for push notifications, kept in step with the server.
 */
public class SettingActivity extends Activity {
    private static final String TAG = "SettingActivity";

    private Switch mPushSwitch;
    /**
     * True only inside setPushSwitch. Without it, applying the server's value or reverting after a
     * failure would fire the listener and send a request of its own.
     */
    private boolean mIgnoreChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Applies the font to the views under the screen's root.
        FontUtils.setFontNR(this, R.id.setting_root);

        mPushSwitch = (Switch) findViewById(R.id.setting_push_switch);
        // Runs before the listener is attached, so it could not send a request even without the
        // flag.
        setPushSwitch(Preferences.getPushYN());
        mPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Code-made changes arrive here with the flag raised and are dropped; only user
                // toggles reach the server.
                if (!mIgnoreChange) {
                    requestPushAllow(isChecked);
                }
            }
        });

        // Sent after the listener is in place. Its result goes through setPushSwitch, so the
        // server's value is not sent straight back.
        requestPushInfo();
    }

    private void setPushSwitch(boolean checked) {
        // CompoundButton calls its listener synchronously inside setChecked, so raising the flag
        // before the call and lowering it after is enough to cover it. setChecked with an
        // unchanged value does not call the listener at all.
        mIgnoreChange = true;
        mPushSwitch.setChecked(checked);
        mIgnoreChange = false;
    }

    private void requestPushInfo() {
        ReqPushInfo req = new ReqPushInfo();
        // The saved user token is the device's push token, which PushTest checks matches the FCM
        // token; the server identifies the device by it.
        req.pushToken = Preferences.getUserToken();
        req.addResponseListener(new HttpRequestTask.OnNetworkResponseListener() {
            @Override
            public void onNetworkSuccess(Object resObj) {
                ReqPushInfo.ResPushInfo res = (ReqPushInfo.ResPushInfo) resObj;
                // A false result_code changes nothing, so the locally stored value stays on
                // screen. Only "Y" in any letter case counts as on; "N", other text and null all
                // give false.
                if (res.header.result_code) {
                    boolean pushYn = "Y".equalsIgnoreCase(res.body.allowYn);
                    Preferences.setPushYN(pushYn);
                    setPushSwitch(pushYn);
                }
            }

            @Override
            public void onNetworkFail(Object resObj, int resultCode) {
                // A failed read is only logged, and the switch keeps the local value.
                Log.e(TAG, "push info fail : " + resultCode);
            }
        });
        req.send();
    }

    private void requestPushAllow(final boolean allow) {
        ReqPushAllow req = new ReqPushAllow();
        // The server takes the flag as "Y" or "N", not as a boolean.
        req.allowYn = allow ? "Y" : "N";
        req.pushToken = Preferences.getUserToken();
        req.addResponseListener(new HttpRequestTask.OnNetworkResponseListener() {
            @Override
            public void onNetworkSuccess(Object resObj) {
                ReqPushAllow.ResPushAllow res = (ReqPushAllow.ResPushAllow) resObj;
                if (res.header.result_code) {
                    // The preference changes only after the server confirms, while the switch
                    // already shows the user's choice.
                    Preferences.setPushYN(allow);
                } else {
                    // A refused change takes the same path as a transport failure, with result
                    // code 0, so message and revert behave the same.
                    onNetworkFail(resObj, 0);
                }
            }

            @Override
            public void onNetworkFail(Object resObj, int resultCode) {
                Log.e(TAG, "push allow fail : " + resultCode);
                // The message is skipped once the activity is finishing, because a dialog can no
                // longer be shown for a closing window.
                if (!isFinishing()) {
                    MessageBox.show(SettingActivity.this, null, getString(R.string.setting_push_fail));
                }
                // Puts the switch back without sending a request, and the preference was never
                // changed, so the two agree again. Example: the user turns push on, the request
                // fails, and the switch returns to off.
                setPushSwitch(!allow);
            }
        });
        req.send();
    }
}
