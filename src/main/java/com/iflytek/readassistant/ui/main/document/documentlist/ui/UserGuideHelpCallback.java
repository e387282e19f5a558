/*
 * Handles actions that the guide page raises through the HelpUtils bridge. A request for help
 * settings opens that screen from the owning activity, and a close request does nothing here.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.ui.main.settings.help.HelpActionListener;
import com.iflytek.readassistant.ui.main.settings.help.HelpSettingActivity;

final class UserGuideHelpCallback implements HelpActionListener {

    final UserGuideActivity activity;

    UserGuideHelpCallback(UserGuideActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onOpenHelpSetting() {
        // The guide activity is the launching context, and no extras are passed.
        ActivityNavigator.startActivity(activity, HelpSettingActivity.class, null);
    }
}
