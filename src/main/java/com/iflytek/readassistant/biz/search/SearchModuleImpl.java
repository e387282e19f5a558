package com.iflytek.readassistant.biz.search;

import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.search.ui.SearchWebActivity;
import com.iflytek.readassistant.route.search.SearchRoute;
import com.iflytek.ys.core.settings.SettingsManager;

/** The web search module (ModuleFactory). */
public final class SearchModuleImpl implements SearchRoute {

    /** The text, if any, goes into the search box (SearchWebActivity reads EXTRA_KEY_WORDS). */
    @Override
    public void startSearchWebActivity(Context context, String url) {
        Intent intent = new Intent(context, SearchWebActivity.class);
        intent.putExtra("EXTRA_KEY_WORDS", url);
        ActivityNavigator.startActivity(context, intent);
    }

    /** The engine prefix SearchEngine.getEngineUrl answers from now on. */
    @Override
    public void setSearchWebEngine(String webReplaceUrl) {
        SettingsManager.getSettings("FLYSETTING").putString("KEY_SEARCH_WEB_ENGINE", webReplaceUrl);
    }
}
