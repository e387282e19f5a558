/*
 * Settings entry with the offline icon and the offline-reading title; a tap records an operation
 * statistic and opens the offline voice list screen with no extras, and the entry asks for 10 dp
 * of space above it.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.offline.ui.OfflineVoiceListActivity;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 离线模式设置项
 */
public final class OfflineModeSettingItem extends CommonSettingView {

    public OfflineModeSettingItem(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_offline;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.offline_read);
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.OFFLINE_MODE;
    }

    @Override
    protected void onItemClick() {
        // The statistic is recorded before the screen starts, so the tap is counted even if
        // navigation fails.
        DataStatisticsHelper.recordOpEvent("FT04016");
        ActivityNavigator.startActivity(getContext(),OfflineVoiceListActivity.class,null);
    }

    @Override
    public int getTopMargin() {
        return DimensionUtils.dip2px(context, 10.0);
    }
}
