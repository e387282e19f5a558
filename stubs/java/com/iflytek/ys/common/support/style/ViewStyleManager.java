/* Stand-in for the maker's common library view styling (com.iflytek.ys.common.support.style), not available here. */
package com.iflytek.ys.common.support.style;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.ys.common.textscale.impl.TextScalerProvider;

import java.util.ArrayList;
import java.util.WeakHashMap;

/** Sizes the texts of a view tree by the current text scale, and again when the scale changes. */
public class ViewStyleManager {
    private static final ViewStyleManager INSTANCE = new ViewStyleManager();
    private final WeakHashMap<TextView, Float> baseSizes = new WeakHashMap<>();
    private final WeakHashMap<View, Boolean> roots = new WeakHashMap<>();

    public static ViewStyleManager getInstance() {
        return INSTANCE;
    }

    public void applyStyle(View root) {
        roots.put(root, Boolean.TRUE);
        apply(root, TextScalerProvider.getScaler().getScale());
    }

    /** Re-applies the current scale to every styled view, on the main thread. */
    public void refresh() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (View root : new ArrayList<>(roots.keySet())) {
                    apply(root, TextScalerProvider.getScaler().getScale());
                }
            }
        });
    }

    private void apply(View view, float scale) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            Float base = baseSizes.get(text);
            if (base == null) {
                base = text.getTextSize();
                baseSizes.put(text, base);
            }
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, base * scale);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), scale);
            }
        }
    }
}
