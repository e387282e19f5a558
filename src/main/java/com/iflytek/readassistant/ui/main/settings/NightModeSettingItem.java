/*
 * Switch entry for night mode. While attached to a window it observes NightModeManager through a
 * NightModeListener, and it syncs the switch on attach and on every mode change. A tap on the row
 * or on the switch toggles the mode, redraws the switch and records the new state as a statistic.
 * The switch is checked in day mode and is disabled when the manager reports night mode as
 * disabled.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.nightmode.NightModeManager;
import com.iflytek.readassistant.ui.nightmode.NightModeObserver;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 夜间模式设置项
 */
public final class NightModeSettingItem extends CommonSwitchSettingView {

    public NightModeSettingItem(Context context) {
        super(context);
    }

    private final NightModeManager nightModeManager = NightModeManager.getInstance();

    private NightModeObserver nightModeListener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Syncing before observing keeps the switch correct even if the mode changed while the
        // item was detached.
        refreshSwitchState();
        // Each attach creates a fresh observer and the matching detach removes it, so there is one
        // registration for each attachment.
        nightModeListener = new NightModeListener(this);
        nightModeManager.addObserver(nightModeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != nightModeListener) {
            nightModeManager.removeObserver(nightModeListener);
        }
    }


    @Override
    protected String getTitle() {
        return getContext().getString(R.string.night_mode);
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.NIGHT_MODE;
    }

    @Override
    protected void onSwitchClick() {
        // Tapping the switch runs the same path as tapping the row.
        onItemClick();
    }

    @Override
    protected void onItemClick() {
        // 切换夜间模式
        nightModeManager.toggleNightMode();
        // 刷新开关状态
        refreshSwitchState();
        // This is read after the toggle, so it reports the new state: "0" when night mode is now
        // on, "1" when it is off.
        String param = NightModeManager.getInstance().isNightMode() ? "0" : "1";
        DataStatisticsHelper.recordOpEvent("FT04015",
                EventExtraBuilder.create().setExtra("d_state", param));
    }

    /**
     * 刷新开关状态
     */
    final void refreshSwitchState() {

        boolean isNightMode = nightModeManager.isNightMode();
        boolean isNightModeDisabled = nightModeManager.isNightModeDisabled();
        // false是白天模式，true是夜间模式，但UI显示是相反的。
        setChecked(!isNightMode);
        // When night mode is disabled the switch can't be used, but it still shows the current
        // mode.
        setSwitchEnabled(!isNightModeDisabled);
    }

    @Override
    public int getTopMargin() {
        return DimensionUtils.dip2px(context, 10.0);
    }
}
