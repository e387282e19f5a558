/*
 * Handles the two actions offered by the hot-news entry card: opening the detail page and playing
 * every item in sequence. Each action first clears the cached update counter and records a
 * statistics event, so the count badge restarts at zero whichever action the user takes.
 * openDetail hands the theme to HotExpressDetailActivity in a Bundle. playAll builds the readable
 * list and passes it to the document broadcast controller, and reports an error instead when there
 * is nothing to play.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressCacheHelper;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModel;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressReadableListHelper;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressDetailActivity;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryContract;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.base.model.theme.ReadConfig;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;

import java.util.List;

public final class HotExpressPresenter extends BasePresenter<HotExpressModel, HotExpressEntryContract> implements HotExpressPresenterContract {
    @Override
    public final void openDetail(Context context, ReadConfig themeInfo) {
        // Reset before navigating so the entry's update count no longer includes items the user is
        // about to see.
        HotExpressCacheHelper.getInstance().resetUpdateCount();
        // 上报点击查看更多
        DataStatisticsHelper.recordOpEvent("FT03041");

        Bundle bundle = new Bundle();
        // The key must match the one HotExpressDetailActivity.onCreate reads; with a different key
        // the page opens with no theme or title.
        bundle.putSerializable("EXTRA_THEME_INFO", themeInfo);
        ActivityNavigator.startActivity(context, HotExpressDetailActivity.class, bundle);
    }

    @Override
    public final void playAll() {
        HotExpressCacheHelper.getInstance().resetUpdateCount();

        // 上报点击连读按钮
        DataStatisticsHelper.recordOpEvent("FT03046");

        List<Readable> readableList = HotExpressReadableListHelper.getInstance().getReadableList(true);
        // An empty list would give the broadcaster nothing to start from, so a playback-failure
        // message is shown instead.
        if (readableList.isEmpty()) {
            showError("播放失败");
        } else {
            // Index 0 starts playback at the first item and continues through the rest of the
            // list.
            DocumentBroadcastControllerImpl.getInstance().broadcast(readableList, 0, DocumentSource.HOT_EXPRESS_ALL);
        }
    }
}
