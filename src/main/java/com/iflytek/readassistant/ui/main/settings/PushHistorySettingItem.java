/*
 * Entry for the push-message history, whose hint shows whether news push is on. The hint is read
 * from the stored settings when the view attaches and again whenever a SettingsChangedEvent
 * arrives on the settings bus, which it listens to only while attached. A tap records a statistic
 * and opens the push history screen.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.push.PushHistoryActivity;
import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 消息历史设置项
 */
public final class PushHistorySettingItem extends CommonSettingView {

    public PushHistorySettingItem(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_push;
    }

    @Override
    protected String getTitle() {
        return "推送消息";
    }

    @Override
    protected SettingItemType getItemType() {
        return SettingItemType.PUSH_HISTORY;
    }

    @Override
    protected void onItemClick() {
        DataStatisticsHelper.recordOpEvent("FT04007");
        ActivityNavigator.startActivity(getContext(),PushHistoryActivity.class,null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshSubtitle();
        EventBusManager.register(this, EventBusType.SETTINGS_BUS);
    }

    public void onEventMainThread(EventBaseParam event){
        // Other event types on the settings bus are ignored.
        if(event instanceof SettingsChangedEvent){
            refreshSubtitle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this, EventBusType.SETTINGS_BUS);
    }

    private void refreshSubtitle(){
        // A missing value counts as on because the default is true, so the hint reads "已开启" until
        // the setting is stored as false.
        if(SettingsManager.getSettings("FLYSETTING").getBoolean("SETTING_NEWS_PUSH",true)){
            setHint("已开启");
        }else{
            setHint("未开启");
        }
    }

}
