/*
 * Result listener that plays a freshly parsed web article at once. It wraps the article as a
 * one-item readable list and stores that list for the page url through BrowserActivity. It then
 * starts document broadcast from that list and finally uploads the article. When it is handed to
 * BrowserAnalysisCallback, the loading indicator is already hidden before this runs.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.reporting.UploadUserArticleRequestHelper;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;

import java.util.List;

/**
 * 解析完成后直接播放文章的回调
 */
final class SpeechWebAnalysisCallback implements AnalysisResultListener {
    final BrowserActivity activity;
    final String url;

    SpeechWebAnalysisCallback(BrowserActivity browserActivity, String url) {
        activity = browserActivity;
        this.url = url;
    }

    /**
     * Same steps as WebAnalysisResultHandler, but instead of adding the item to the list it starts playback
     * at index 0 of the one-item list. It then uploads the parsed article.
     */
    @Override
    public void handle(WebAnalysisInfo webAnalysisInfo) {
        // The same parsed article info feeds the metadata that is played and the upload, so both
        // describe one article.
        ArticleInfo info = webAnalysisInfo.getArticleInfo();
        // Metadata is tagged TtsSource.URL_PARSE, the same tag WebAnalysisResultHandler uses for
        // parsed pages.
        PlayListItem rawItem = BrowserActivity.createPlayListItem(
                MetaDataUtils.generateMetaData(info, TtsSource.URL_PARSE));

        List<Readable> articles = BrowserActivity.buildReadableList(rawItem);
        BrowserActivity.savePlayList(activity, webAnalysisInfo, articles, url);
        // 播放解析出的文章
        DocumentBroadcastControllerImpl.getInstance().broadcast(articles, 0, DocumentSource.ARTICLE_DOC);

        new UploadUserArticleRequestHelper().uploadUserArticle(info);
    }
}
