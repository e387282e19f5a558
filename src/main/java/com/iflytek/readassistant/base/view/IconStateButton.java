package com.iflytek.readassistant.base.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A button showing one icon whose drawable follows the button's selected/enabled state.
 */
public class IconStateButton extends FrameLayout {
    private final ImageView iconView;

    public IconStateButton(Context context) {
        this(context, null);
    }

    public IconStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        iconView.setDuplicateParentStateEnabled(true);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getIconView() {
        return iconView;
    }

    /** Shows the icon for the current state again and restarts it if it is animated. */
    public void updateIcon() {
        Drawable icon = iconView.getDrawable();
        if (icon != null) {
            icon.setState(getDrawableState());
            Drawable current = icon.getCurrent();
            if (current instanceof Animatable) {
                ((Animatable) current).start();
            }
        }
        iconView.invalidate();
    }
}
