/*
 * Runs once a login check lets the user proceed, and toggles the current page in the user's
 * document list. If the current play item holds a CommonReadable or an OnlineReadable that is
 * already saved as a document, it is removed. If it is not saved but has enough data, it is added.
 * Otherwise the current web URL is sent for analysis, with WebAnalysisResultHandler taking the
 * result, or a failure toast is shown when there is no URL.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.session.LoginCheckCallback;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.OnlineReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class ResultActionListener implements LoginCheckCallback {
    final BrowserActivity activity;
    ResultActionListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProceed() {
        // Read before the checks, so the fallback analysis uses the URL that was current when the
        // callback ran.
        String readUrl = activity.webView.getCurrentUrl();
        PlayListEntry playItem = activity.getCurrentPlayItem();
        if (playItem != null) {
            Readable readable = playItem.getCurrent();
            if (readable instanceof CommonReadable) {
                CommonReadable commonReadable = (CommonReadable) readable;
                PlayListItem playListItem = commonReadable.getPlayListItem();
                // Finds a saved document by the play list item's origin id. A hit means the
                // article is already saved, so it is removed.
                DocumentItem documentItem = DocumentListController.getInstance().findById(playListItem.getOriginId());

                if (documentItem != null) {
                    BrowserActivity.removeDocument(activity, documentItem);
                    return;
                }
                // Added directly only when there is no read URL and the item either has a server
                // source or carries its own content. Otherwise control falls through to URL
                // analysis.
                if (TextUtils.isEmpty(commonReadable.getReadUrl())
                        && (SourceTypeUtils.isServerSource(playListItem.getSource()) || !TextUtils.isEmpty(commonReadable.getContent()))) {
                    BrowserActivity.addToDocumentList(activity, playListItem);
                    return;
                }
            } else if (readable instanceof OnlineReadable) {
                OnlineReadable onlineReadable = (OnlineReadable) readable;
                String title = onlineReadable.getArticle().getTitle();
                String content = onlineReadable.getContent();
                String url = onlineReadable.getArticle().getContentUrl();
                // Online articles are matched to saved documents by their content URL.
                DocumentItem documentItem = DataUtils.findArticleByUrl(url);
                if (documentItem != null) {
                    BrowserActivity.removeDocument(activity, documentItem);
                    return;
                }
                // When content is present, a new play list item is built from the title, content
                // and URL with the URL_PARSE TTS source, and then added.
                if (!TextUtils.isEmpty(content)) {
                    ArticleInfo articleInfo = new ArticleInfo();
                    articleInfo.setTitle(title);
                    articleInfo.setContent(content);
                    articleInfo.setContentUrl(url);
                    PlayListItem playListItem = BrowserActivity.createPlayListItem(MetaDataUtils.generateMetaData(articleInfo, TtsSource.URL_PARSE));
                    BrowserActivity.addToDocumentList(activity, playListItem);
                    return;
                }
            }
        }

        // Reached when there is no play item, the readable is of another type, or none of the
        // branches above returned.
        if (TextUtils.isEmpty(readUrl)) {
            ToastUtils.showToast(activity, R.string.ra_web_analysix_fail);
        } else {
            activity.analyzeUrl(readUrl, new WebAnalysisResultHandler(this, readUrl));
        }
    }
}
