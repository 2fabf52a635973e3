/*
 * Contract for dialogs holding keyed tags, a priority and a numeric dialog id.
 */
package com.garriza.ui.data;

public interface DialogInterface {
    Object getTag(int key);
    void setTag(int key, Object tag);
    int getPriority();
    void setPriority(int priority);
    void setDialogId(int dialogId);
    int getDialogId();
}
