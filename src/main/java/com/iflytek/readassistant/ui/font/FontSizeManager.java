/*
 * Singleton that holds the current body font mode and turns it into a text scale. The mode starts
 * from the value saved in FLYSETTING. setFontMode records a new mode, sets pendingApply and calls
 * applyScale. applyScale maps the mode to a factor and hands it to the TextScaler together with a
 * FontSizeChangeListener, which clears pendingApply and saves the mode when the scaler reports
 * back.
 */
package com.iflytek.readassistant.ui.font;

import com.iflytek.ys.common.textscale.TextScaler;
import com.iflytek.ys.common.textscale.impl.TextScalerProvider;
import com.iflytek.ys.core.settings.SettingsManager;

public class FontSizeManager {
    /**
     * 单例
     */
    private volatile static FontSizeManager instance;

    /**
     * 自定义字号模式
     */
    private volatile String fontMode = "font_standard";

    /**
     * 标识是否正等待设置字号
     */
    volatile boolean pendingApply = false;

    /**
     * Double-checked locking. The volatile field makes the constructed instance visible to other
     * threads once it is assigned.
     */
    public static FontSizeManager getInstance() {
        if (instance == null) {
            synchronized(FontSizeManager.class) {
                if (instance == null) {
                    instance = new FontSizeManager();
                }
            }
        }
        return instance;
    }

    private FontSizeManager() {
        fontMode = SettingsManager.getSettings("FLYSETTING")
                .getString("com.iflytek.readassistant.bookreader.CUSTOM_FONT_MODE",
                        "font_standard");
    }

    /**
     * 设置文稿正文字号模式
     * @param mode
     */
    public final void setFontMode(String mode) {
        pendingApply = true;
        this.fontMode = mode;
        applyScale();
    }

    /**
     * 应用正文字号
     */
    public final void applyScale() {
        float scale;

        TextScaler setter = TextScalerProvider.getScaler();
        // font_big maps to 1.3125 and font_huge to 1.5625. font_standard, null or any unknown mode
        // maps to 1.0. FontSizeChangeListener depends on these exact values to map back to a mode.
        String mode = this.fontMode;
        if (!"font_standard".equals(mode)) {
            if ("font_big".equals(mode)) {
                scale = 1.3125F;
            } else if ("font_huge".equals(mode)) {
                scale = 1.5625F;
            } else {
                scale = 1.0F;
            }
        } else {
            scale = 1.0F;
        }

        // Each call creates a new listener, so every scale request gets its own callback.
        setter.setScale(scale, new FontSizeChangeListener(this));
    }

    public final String getFontMode() {
        return fontMode;
    }
}
