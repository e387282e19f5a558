/*
 * Checks the font-size setting. Picking an entry in FontSizeSettingItem's dialog sets the global
 * text scale and stores the mode under KEY in the FLYSETTING settings. A freshly built
 * FontSizeManager reads that stored mode back and applies its scale. The second test clears the
 * manager's static instance by reflection to act like a new process, then sets font_standard at
 * the end so the stored mode does not carry into later tests.
 */
package com.iflytek.readassistant.ui.font;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.iflytek.readassistant.TestApp;
import com.iflytek.readassistant.ui.browser.AppTestBase;
import com.iflytek.readassistant.ui.main.settings.FontSizeSettingItem;
import com.iflytek.ys.common.textscale.impl.TextScalerProvider;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class FontSizeTest extends AppTestBase {
    static final String KEY = "com.iflytek.readassistant.bookreader.CUSTOM_FONT_MODE";

    @Test
    public void pickerSetsAndStoresTheSize() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new FontSizeSettingItem(activity).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the big size; choosing it is expected to give exactly scale 1.3125 (zero
        // tolerance) and the stored mode font_big, which the manager also reports.
        assertEquals("大", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog).clickOnItem(1);
        TestApp.idle();
        assertEquals(1.3125f, TextScalerProvider.getScaler().getScale(), 0f);
        assertEquals("font_big", SettingsManager.getSettings("FLYSETTING").getString(KEY, null));
        assertEquals("font_big", FontSizeManager.getInstance().getFontMode());
    }

    @Test
    public void storedSizeIsAppliedAtStart() throws Exception {
        // A new process reads the stored mode once; the start step applies its scale.
        SettingsManager.getSettings("FLYSETTING").putString(KEY, "font_huge");
        java.lang.reflect.Field instance = FontSizeManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field makes the next getInstance build a new manager, which reads the
        // font_huge value stored just above.
        instance.set(null, null);
        FontSizeManager.getInstance().applyScale();
        assertEquals(1.5625f, TextScalerProvider.getScaler().getScale(), 0f);
        FontSizeManager.getInstance().setFontMode("font_standard");
    }
}
