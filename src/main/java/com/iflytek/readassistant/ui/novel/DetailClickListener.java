/*
 * Handles the two action buttons of NovelDetailActivity. Each delegates to a static helper on the
 * activity and then records an operation event, and clicks on any other view are ignored.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.NovelDataUtils;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.model.ServerNovelInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;

final class DetailClickListener implements View.OnClickListener {
    final NovelDetailActivity activity;

    DetailClickListener(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ServerNovelInfo novelInfo;
        switch (v.getId()) {
            case R.id.btn_add_to_shelf:
                NovelDetailActivity.addToShelf(this.activity);
                DataStatisticsHelper.recordOpEvent("FT14004");
                // Only a novel with server info has an id to record as a favorite. A novel without
                // it is still added to the shelf and counted, but no favorite action is recorded.
                novelInfo = NovelDataUtils.extractServerNovelInfo(this.activity.novelItem);
                if (novelInfo != null) {
                    UserActionManager.getInstance();
                    UserActionManager.recordFavoriteBook(novelInfo.getNovelId());
                    return;
                }
                return;
            case R.id.btn_read_immediately:
                NovelDetailActivity.readImmediately(this.activity);
                DataStatisticsHelper.recordOpEvent("FT14005");
                return;
            default:
                return;
        }
    }
}
