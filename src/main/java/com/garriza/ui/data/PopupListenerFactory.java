/*
 * Declares the popup click callbacks, both extending BasePopup.BaseDialogListener: one passes a
 * which value, the other passes age and sex, optionally with an age type.
 */
package com.garriza.ui.data;

import com.garriza.ui.BasePopup;

/**
 * 리스너 파일
 */

public class PopupListenerFactory {
    public interface SimplePopupListener extends BasePopup.BaseDialogListener {
        void onClick(DialogInterface dialog, int which);
    }

    public interface BaseInputListener extends BasePopup.BaseDialogListener {
        void onClick(DialogInterface dialog, int age, int sex);
        void onClick(DialogInterface dialog, int ageType, int age, int sex);
    }
}
