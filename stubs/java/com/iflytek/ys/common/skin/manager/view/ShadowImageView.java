/* Stand-in for the maker's common library skin image view (com.iflytek.ys.common.skin), not available here. */
package com.iflytek.ys.common.skin.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.iflytek.ys.common.skin.manager.OnSkinChangeListener;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

/** An ImageView shaded darker in night mode. */
public class ShadowImageView extends ImageView implements OnSkinChangeListener {
    public ShadowImageView(Context context) {
        super(context);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSkinChanged() {
        if (SkinManager.getInstance().isDayMode()) {
            clearColorFilter();
        } else {
            setColorFilter(Color.argb(0x66, 0, 0, 0));
        }
    }
}
