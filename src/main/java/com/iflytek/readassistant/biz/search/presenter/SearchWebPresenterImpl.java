/*
 * Turns typed search text into one of three outcomes: a warning for blank input, opening the text
 * as an address in a separate browser, or loading an engine results page in the screen's web view.
 * Each non-blank search is counted in statistics and handed back to the view to be remembered
 * before it is classified.
 */
package com.iflytek.readassistant.biz.search.presenter;

import android.net.Uri;

import com.iflytek.readassistant.biz.search.model.RecentSearchModel;
import com.iflytek.readassistant.biz.search.ui.SearchWebUi;
import com.iflytek.readassistant.biz.search.utils.SearchEngine;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索网页Presenter实现
 */
public final class SearchWebPresenterImpl extends BasePresenter<RecentSearchModel, SearchWebUi> implements
        SearchPresenter {

    /**
     * The prefix is read once when the presenter is built, so a later change to the engine setting
     * doesn't reach this instance.
     */
    private String searchPrefix = SearchEngine.getEngineUrl();

    private SearchWebView view;

    public final void setView(SearchWebView view) {
        this.view = view;
    }

    @Override
    public final void detachView() {

    }

    public final void search(String keywords) {
        if (keywords != null) {
            keywords = keywords.trim();
        }

        if (StringUtils.isEmpty((CharSequence) keywords)) {
            if (view != null) {
                view.showEmptyWarning("请输入关键词");
            }
            return;
        }

        DataStatisticsHelper.recordOpEvent("FT08005",
                EventExtraBuilder.create().setExtra("d_searchwords", keywords));

        if (view != null) {
            view.saveKeyword(keywords);
        }

        // Text containing any character from U+4E00 to U+9FBF is never treated as an address, even
        // when it matches the address pattern.
        Pattern p = Pattern.compile("[\\u4E00-\\u9FBF]");
        Matcher matcher  = p.matcher(keywords);
        boolean findCjk = matcher.find();

        if (StringUtils.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@×*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@×*{}?^=%&amp;/~\\+#])?",
                keywords) && !findCjk) {
            Logger.d("SearchWebPresenterImpl", "searchContent() | keyWords is url");
            String url = keywords;
            if (!keywords.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("ftp://")) {
                url = "http://" + url;
            }

            if (view != null) {
                view.openInBrowser(url);
            }
        } else if (view != null) {
            // The keywords are appended, URL-encoded, to the engine prefix.
            view.loadUrl(searchPrefix + Uri.encode(keywords));
        }
    }
}
