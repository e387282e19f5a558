/*
 * Collects the message and the button labels; build wraps this builder in an Alert that holds an
 * optional listener. The Alert reads the builder's fields only when show runs, so setter calls
 * made before show still apply. show creates the platform dialog on the given Activity and then
 * replaces the confirm button's handler.
 */
package com.iflytek.readassistant.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** Builds a message dialog with a confirm button and an optional cancel button. */
public class AlertDialogBuilder {
    private String message;
    private String negativeText;
    private String positiveText;

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text) {
        negativeText = text;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text) {
        positiveText = text;
        return this;
    }

    public Alert build() {
        return new Alert(this);
    }

    /** The built dialog; shown on an Activity. */
    public static final class Alert {
        private final AlertDialogBuilder builder;
        private BaseDialogListener listener;

        Alert(AlertDialogBuilder builder) {
            this.builder = builder;
        }

        public Alert setListener(BaseDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public void show(Activity activity) {
            AlertDialog.Builder b = new AlertDialog.Builder(activity).setMessage(builder.message)
                    .setPositiveButton(builder.positiveText, null);
            // A cancel button is added only when a label was set; it closes the dialog as usual.
            if (builder.negativeText != null) {
                b.setNegativeButton(builder.negativeText, null);
            }
            final AlertDialog dialog = b.show();
            // getButton returns the button only once the dialog is shown, so the handler is set
            // after show. Replacing the handler also removes the automatic close on confirm.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, confirm closes the dialog; when the listener returns
                    // false, the dialog stays open.
                    if (listener == null || listener.onConfirm()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
