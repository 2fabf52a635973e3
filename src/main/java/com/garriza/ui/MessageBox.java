/*
 * Static helpers that build and show a platform AlertDialog at once. One form takes
 * caller-supplied yes/no labels and listeners; the other has a single confirm button that only
 * closes the dialog.
 */
package com.garriza.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageBox {

    private static AlertDialog.Builder makeAlert(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title is never set, so the dialog is built without one. The message is
        // always set.
        if (title != null && title.length() > 0) builder.setTitle(title);
        builder.setMessage(msg);
        return builder;
    }

    public static void show(Context context, String title, String msg,  
                            String strYes, String strNo,  
                            DialogInterface.OnClickListener oListenerYes, 
                            DialogInterface.OnClickListener oListenerNo) { 
                                                                                       
        AlertDialog.Builder builder = makeAlert(context, title, msg);
        // Labels and listeners go straight to the builder. AlertDialog closes after a button
        // click, so a null listener still leaves a working button.
        builder.setPositiveButton(strYes, oListenerYes);
        builder.setNegativeButton(strNo, oListenerNo);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public static void show(Context context, String title, String msg) {
        AlertDialog.Builder builder = makeAlert(context, title, msg);
        // The single button uses a fixed Korean confirm label.
        builder.setPositiveButton("확 인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }
}
