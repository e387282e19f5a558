/*
 * The setters collect the message and one button. create builds the platform dialog, and show must
 * come after create because it uses that dialog.
 */
package com.iflytek.readassistant.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/** A message with one button whose click listener decides what happens. */
public class MessageDialog {
    private String message;
    private String buttonText;
    private View.OnClickListener buttonListener;
    private AlertDialog dialog;

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setNegativeButton(String text, View.OnClickListener listener) {
        buttonText = text;
        buttonListener = listener;
        return this;
    }

    public MessageDialog create(Context context) {
        // The button is added without a handler here; the real listener is attached in show.
        dialog = new AlertDialog.Builder(context).setMessage(message).setNegativeButton(buttonText, null).create();
        return this;
    }

    public void show() {
        dialog.show();
        if (buttonListener != null) {
            // getButton works only once the dialog is shown. The given listener replaces the
            // default close, so closing is up to it, e.g. through dismiss().
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(buttonListener);
        }
    }

    public void dismiss() {
        // Does nothing before create.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
