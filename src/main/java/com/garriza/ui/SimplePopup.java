/*
 * A message popup with one or two buttons, built on BasePopup. Constructors fix the message, an
 * optional detail text, the button labels and whether a back-key cancel is reported.
 * getCreatedView applies these, plus any color or spannable set beforehand, when the view is
 * inflated. Confirm and cancel clicks report STATE_OK or STATE_CANCEL to the listener and then
 * dismiss. A cancel of the dialog itself reports STATE_CANCEL only when mIsBackCancel is set.
 */
package com.garriza.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriza.R;
import com.garriza.ui.data.PopupListenerFactory;
import com.garriza.util.FontUtils;

public class SimplePopup extends BasePopup<PopupListenerFactory.SimplePopupListener> {

    private RelativeLayout mLogo = null;
    private String mMsg;
    private String mDetailMsg;
    private Button mConfirmBtn = null;
    private Button mCancelBtn;
    private TextView mMessage, mMessage2 ;
    private String mBtnCancelText;
    private String mBtnConfirmText = null;
    /**
     * True only for the four- and five-argument constructors, which show the cancel button.
     */
    private boolean mIsTwoButton;
    /**
     * When false, onCancel does not notify the listener. Only the no-argument and five-argument
     * constructors can leave it false.
     */
    private boolean mIsBackCancel;
    private SpannableStringBuilder mSp = null;
    private int mColor = 0;
    private boolean mRoomDiningPopup = false;

    /**
     * Every field stays at its default: one button with the layout's label, the main message
     * hidden, and back-key cancel not reported. The framework uses this constructor when it
     * recreates the fragment.
     */
    public SimplePopup() {

    }

    public SimplePopup(String messageText, String messageDetailText, String confirmMsg) {
        mMsg = messageText;
        mDetailMsg = messageDetailText;
        mBtnConfirmText = confirmMsg;
        mIsTwoButton = false;
        mIsBackCancel = true;
    }

    public SimplePopup(String messageText, String messageDetailText, String confirmMsg, String cancelMsg) {
        mMsg = messageText;
        mDetailMsg = messageDetailText;
        mBtnConfirmText = confirmMsg;
        mBtnCancelText = cancelMsg;
        mIsTwoButton = true;
        mIsBackCancel = true;
    }

    public SimplePopup(String messageText, String messageDetailText, String confirmMsg, String cancelMsg, boolean isCancel) {
        mMsg = messageText;
        mDetailMsg = messageDetailText;
        mBtnConfirmText = confirmMsg;
        mBtnCancelText = cancelMsg;
        mIsTwoButton = true;
        mIsBackCancel = isCancel;
    }

    public SimplePopup(String messageText, String messageDetailText, String confirmMsg, boolean roomDiningPopup) {
        mMsg = messageText;
        mDetailMsg = messageDetailText;
        mBtnConfirmText = confirmMsg;
        mIsTwoButton = false;
        mIsBackCancel = true;
        mRoomDiningPopup = roomDiningPopup;
    }
    @Override
    public View getCreatedView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.popup_simple, container, false);

        mConfirmBtn = (Button) rootView.findViewById(R.id.popup_confirm);
        mMessage = (TextView) rootView.findViewById(R.id.popup_message);
        mMessage2 = (TextView) rootView.findViewById(R.id.popup_detail_message);

        // A null label keeps the layout's default text, while an empty string replaces it with
        // nothing.
        if (mBtnConfirmText != null) {
            mConfirmBtn.setText(mBtnConfirmText);
        }

        // The main message hides when null or empty.
        if (!TextUtils.isEmpty(mMsg)) {
            mMessage.setText(mMsg);
        } else {
            mMessage.setVisibility(View.GONE);
        }

        mConfirmBtn.setOnClickListener(mOnClickListener);

        // The detail hides only when null, so an empty detail string still occupies its view.
        if (mDetailMsg != null) {
            mMessage2.setText(mDetailMsg);
            FontUtils.setFontNR(mMessage2);

        } else {
            mMessage2.setVisibility(View.GONE);
        }

        // The cancel button is looked up only in two-button mode. Otherwise mCancelBtn stays null
        // and is still passed to FontUtils.setFontNR below.
        if (mIsTwoButton) {
            mCancelBtn = (Button) rootView.findViewById(R.id.popup_cancel);
            mCancelBtn.setVisibility(View.VISIBLE);
            if (mBtnCancelText != null) {
                mCancelBtn.setText(mBtnCancelText);
            }
            mCancelBtn.setOnClickListener(mOnClickListener);
        }

        // 0 means no color was chosen. A fully transparent color value, which is also 0, is
        // therefore never applied.
        if(mColor != 0) {
            mMessage.setTextColor(mColor);
        }

        // A spannable set earlier replaces the plain message text. Visibility was already decided
        // from mMsg, so with an empty mMsg the spannable lands on a hidden view.
        if(mSp != null) {
            mMessage.setText(mSp);
        }

        FontUtils.setFontNR(mMessage);
        FontUtils.setFontNR(mConfirmBtn);
        FontUtils.setFontNR(mCancelBtn);

        return rootView;
    }

    /**
     * Both buttons share one listener keyed by view id. The callback runs before dismiss, so the
     * listener sees the popup still attached; without a listener the popup just closes.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popup_confirm:
                    if (mListener != null) {
                        mListener.onClick(SimplePopup.this, BaseDialogListener.STATE_OK);
                        dismiss();
                    }
                    else {
                        dismiss();
                    }
                    break;

                case R.id.popup_cancel:
                    if (mListener != null) {
                        mListener.onClick(SimplePopup.this, BaseDialogListener.STATE_CANCEL);
                        dismiss();
                    }
                    else {
                        dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * getCreatedView reads this value only once, so it takes effect only if set before the view is
     * created.
     */
    public void setMsgTextColor(int color) {
        mColor = color;
    }

    /**
     * Like the color, this must be set before the view is created; it then overrides mMsg.
     */
    public void setMsgSpannableText(SpannableStringBuilder sb) {
        mSp = sb;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // onCancel runs for a back-key or other dialog cancel, not for the buttons, which call
        // dismiss. With mIsBackCancel the listener gets the same STATE_CANCEL as the cancel
        // button; STATE_BACK is not sent.
        if (mListener != null) {
            if (mIsBackCancel) {
                mListener.onClick(SimplePopup.this, BaseDialogListener.STATE_CANCEL);
            }
        }

        super.onCancel(dialog);
    }
}
