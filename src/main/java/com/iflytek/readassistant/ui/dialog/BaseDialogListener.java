package com.iflytek.readassistant.ui.dialog;

/** Confirm handler of an AlertDialogBuilder dialog. */
public abstract class BaseDialogListener {
    /** The confirm button was clicked; true closes the dialog. */
    public boolean onConfirm() {
        return true;
    }
}
