/*
 * Copies the item names into an array for a single-choice AlertDialog, with checkedIndex marked.
 * Tapping an option dismisses the dialog and hands the matching RadioItem to the listener. Each
 * show() builds a fresh dialog from the same builder.
 */
package com.iflytek.readassistant.ui.copy.radiosettings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/** Single-choice list under a title; picking an option closes it and tells the listener. */
public class RadioSettingsDialog {
    private final AlertDialog.Builder builder;

    public RadioSettingsDialog(Context context, String title, final List<RadioItem> items, int checkedIndex,
            final OnRadioItemSelectListener listener) {
        String[] names = new String[items.size()];
        // The names keep the order of items, so the index 'which' picks the same entry in both.
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        builder = new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(names, checkedIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The listener may be null; the tap then only closes the dialog.
                        if (listener != null) {
                            listener.onItemSelected(items.get(which));
                        }
                    }
                });
    }

    public void show() {
        builder.show();
    }
}
