/*
 * Common base for the app's dialogs, built on DialogFragment. Subclasses supply the content view
 * through getCreatedView. This class removes the title, makes the window background transparent,
 * blocks cancel by outside touch, dims heavily and stretches the window to the screen width. It
 * also stores a priority, a dialog id and keyed tags for the DialogInterface contract, plus a
 * typed listener T that subclasses call with the STATE_ codes.
 */
package com.garriza.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.garriza.ui.data.DialogInterface;
import com.garriza.util.CommonUtils;

public abstract class BasePopup<T extends BasePopup.BaseDialogListener> extends DialogFragment implements com.garriza.ui.data.DialogInterface {
    public static final String TAG = "BasePopup";

    public static final int PRIORITY_BASE = 0;
    protected int mPriority = PRIORITY_BASE;
    protected int mDialogId = 0;
    protected T mListener;

    // MATCH PARENT
    protected boolean mMatchParentHeight = false;

    /**
     * Created on the first setTag, so until then getTag returns null for every key.
     */
    private SparseArray<Object> mKeyedTags;

    public interface BaseDialogListener {
        int STATE_OK = 0;
        int STATE_CANCEL = -1;
        int STATE_BACK = -2;
    }

    public BasePopup() {

    }

    public void setDialogEventListener(T listener) {
        this.mListener = listener;
    }

    public void setMatchParentHeight(boolean match) {
        this.mMatchParentHeight = match;
    }

    @Override
    public void setPriority(int priority) {
        mPriority = priority;
    }

    @Override
    public int getPriority() {
        return mPriority;
    }

    @Override
    public void setDialogId(int id) {
        mDialogId = id;
    }

    @Override
    public int getDialogId() {
        return mDialogId;
    }

    @Override
    public void dismiss() {
        // A plain dismiss commits a fragment transaction, which can throw once state is saved.
        // When the fragment is not resumed, the state-loss variant is used instead.
        if (isResumed()) {
            super.dismiss();
        } else {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View crtView = getCreatedView(inflater, container, savedInstanceState);

        // Window features must be requested before the dialog's content is set. DialogFragment
        // sets that content after onCreateView returns, so this point is early enough.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);                // 다이얼로그 Title 표시 없애기
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));     // 다이얼로그 배경 투명 처리
        // Only outside touches are blocked here; back-key cancel is still governed by
        // setCancelable and ends in onCancel.
        getDialog().setCanceledOnTouchOutside(false);
        // Pan mode shifts the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return crtView;
    }

    @Override
    public void onPause() {
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                View v = dialog.getCurrentFocus();
                // The keyboard is hidden only when an EditText holds focus. Any exception is
                // logged and swallowed so super.onPause always runs.
                if (v != null && v instanceof EditText) {
                    CommonUtils.hideKeypad(getActivity(), v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Attributes are changed after super.onStart has shown the dialog. 0.9 dims the content
        // behind almost fully.
        params.dimAmount = 0.9f;
        if (getActivity() != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Width always takes the full display width in pixels, and height only when
            // mMatchParentHeight is set. With no activity attached, neither is changed.
            params.width = metrics.widthPixels;
            if (mMatchParentHeight) {
                params.height = metrics.heightPixels;
            }
        }
        window.setAttributes(params);
    }

    /**
     * Subclasses inflate and wire their layout here. onCreateView calls it first and then styles
     * the dialog window.
     */
    protected abstract View getCreatedView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void setTag(int key, Object tag) {
        if (mKeyedTags == null) {
            mKeyedTags = new SparseArray<>(2);
        }
        mKeyedTags.put(key, tag);
    }

    @Override
    public Object getTag(int key) {
        if (mKeyedTags != null) return mKeyedTags.get(key);
        return null;
    }
}
