package com.iflytek.readassistant.ui.dialog.base;

import android.content.Context;
import android.view.View;

/**
 * A part of a BaseDialog with its own view, such as its button bar; clicks are passed to params.
 */
public abstract class DialogContentView {
    protected final Context context;
    protected final DialogParams params;
    private View contentView;

    protected DialogContentView(Context context, DialogParams params) {
        this.context = context;
        this.params = params;
    }

    protected abstract View createView(Context context);

    public View getContentView() {
        if (contentView == null) {
            contentView = createView(context);
        }
        return contentView;
    }
}
