package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisInfo;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;

import java.util.List;

/**
 * 网页解析结果回调响应逻辑
 */
final class WebAnalysisResultHandler implements AnalysisResultListener {
    final ResultActionListener owner;
    final String url;

    WebAnalysisResultHandler(ResultActionListener listener, String url) {
        owner = listener;
        this.url = url;
    }

    /**
     * Turns the parsed article into a one-item play list and keeps it for this url. It then adds
     * that same item to the listen list without starting playback.
     */
    @Override
    public void handle(WebAnalysisInfo result) {
        ArticleInfo articleInfo = result.getArticleInfo();
        PlayListItem rawItem = BrowserActivity.createPlayListItem(
                MetaDataUtils.generateMetaData(articleInfo, TtsSource.URL_PARSE));

        List<Readable> articleList = BrowserActivity.buildReadableList(rawItem);
        BrowserActivity.savePlayList(owner.activity, result, articleList, url);
        BrowserActivity.addToDocumentList(owner.activity, rawItem);
    }

}
