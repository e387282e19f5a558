/*
 * Shows the body font size dialog with three radio options. The option matching FontSizeManager's
 * current mode is preselected, and the choice is handled by FontSizeOptionListener.
 */
package com.iflytek.readassistant.ui.font;

import android.content.Context;

import com.iflytek.readassistant.ui.copy.radiosettings.RadioItem;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSettingsDialog;
import com.iflytek.readassistant.ui.copy.radiosettings.OnRadioItemSelectListener;

import java.util.ArrayList;

/** 字号选择器
 */
public final class FontSizeSelector {
    private Context context;
    private OnRadioItemSelectListener optionListener = new FontSizeOptionListener(this);

    public FontSizeSelector(Context mContext) {
        this.context = mContext;
    }

    /** 展示字号选项对话框 */
    public final void showFontSizeDialog() {
        String fontMode = FontSizeManager.getInstance().getFontMode();
        int selectedFontSizeIndex;

        // The selected index is a list position from 0 to 2, while item ids run from 1 to 3. For
        // example, font_big gives index 1, the item with id 2, which FontSizeOptionListener maps
        // back to font_big. Unknown modes select the first option.
        if ("font_standard".equals(fontMode)) {
            selectedFontSizeIndex = 0;
        } else if ("font_big".equals(fontMode)) {
            selectedFontSizeIndex = 1;
        } else if ("font_huge".equals(fontMode)) {
            selectedFontSizeIndex = 2;
        } else {
            selectedFontSizeIndex = 0;
        }

        // The order matters, because list positions must line up with the index computed above.
        ArrayList<RadioItem> fontSizeOptions = new ArrayList<RadioItem>();
        fontSizeOptions.add(new RadioItem(1, 0, "正常"));
        fontSizeOptions.add(new RadioItem(2, 0, "大"));
        fontSizeOptions.add(new RadioItem(3, 0, "特大"));

        RadioSettingsDialog dialog = new RadioSettingsDialog(context,
                "正文字号", fontSizeOptions, selectedFontSizeIndex,
                optionListener);
        dialog.show();
    }
}
