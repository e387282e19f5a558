/*
 * Settings entry for the remaining options; it gives its icon, title and item type to the base
 * view, and a tap records an operation statistic and opens OtherSetActivity with no extras.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 其他设置项
 */
public final class OtherSettingItem extends CommonSettingView {

    public OtherSettingItem(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_set;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.set_name);
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.OTHER_SET;
    }

    @Override
    protected void onItemClick() {
        DataStatisticsHelper.recordOpEvent("FT04005");
        ActivityNavigator.startActivity(getContext(),OtherSetActivity.class,null);
    }

    @Override
    public int getTopMargin() {
        // Zero dp means no gap above this entry, the same as the help entry.
        return DimensionUtils.dip2px(context, 0.0);
    }
}
