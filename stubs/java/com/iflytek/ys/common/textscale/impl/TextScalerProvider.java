/* Stand-in for the maker's common library text scaling (com.iflytek.ys.common.textscale), not available here. */
package com.iflytek.ys.common.textscale.impl;

import com.iflytek.ys.common.textscale.TextScaler;

public class TextScalerProvider {
    private static final TextScaler SCALER = new TextScaler();

    public static TextScaler getScaler() {
        return SCALER;
    }
}
