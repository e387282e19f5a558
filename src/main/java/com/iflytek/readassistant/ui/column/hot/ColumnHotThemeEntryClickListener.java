/*
 * Opens the theme detail screen when a hot-theme entry is tapped and hands it the entry's bound
 * theme. It then records the click for the theme's id and logs a statistics event with the theme's
 * title and id.
 */
package com.iflytek.readassistant.ui.column.hot;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.column.hot.theme.ColumnHotThemeDetailActivity;

final class ColumnHotThemeEntryClickListener implements View.OnClickListener {
    final ColumnHotThemeEntryView entryView;
    final Context context;

    ColumnHotThemeEntryClickListener(ColumnHotThemeEntryView entryView, Context context) {
        this.entryView = entryView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // An entry that was never bound to a theme does nothing on tap.
        if (this.entryView.themeInfo != null) {
            Bundle bundle = new Bundle();
            // ColumnHotThemeDetailActivity reads this key back in onCreate and closes itself if
            // the key is absent.
            bundle.putSerializable("EXTRA_THEME_INFO", this.entryView.themeInfo);
            ActivityNavigator.startActivity(this.context, ColumnHotThemeDetailActivity.class, bundle);
            UserActionManager.recordClickThemeAction(this.entryView.themeInfo.getId());
            DataStatisticsHelper.recordOpEvent("FT16002", EventExtraBuilder.create().setExtra("d_title", this.entryView.themeInfo.getTitle()).setExtra("d_theme_id", this.entryView.themeInfo.getId()));
        }
    }
}
