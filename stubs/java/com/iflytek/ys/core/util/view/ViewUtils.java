/* Stand-in for the maker's core library view helpers (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows the text, or gives the view the visibility passed when the text is empty. */
    public static void setText(TextView view, CharSequence text, int visibilityIfEmpty) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(visibilityIfEmpty);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
