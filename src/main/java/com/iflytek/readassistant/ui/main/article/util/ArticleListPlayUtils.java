/*
 * Turns a content list of article cards into a play queue. playListAsync posts a PlayAllTask to
 * the work handler, and that task calls playList. playList takes the first article of each type 0
 * card and finds the start index. playFrom wraps every article in a CommonReadable and posts a
 * PlayListTask to the main handler, which hands the queue to the broadcast controller. The list is
 * built on the worker thread, and playback is always started on the main thread.
 */
package com.iflytek.readassistant.ui.main.article.util;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放相关工具类
 *
 */
public final class ArticleListPlayUtils {
    private static final String TAG = "ArticleListPlayUtils";

    /**
     * Collects the first article of every article card and plays them, starting at the given article
     * (or at the first one if it is not in the list).
     */
    public static void playList(final List items, final ArticleInfo articleInfo, final DocumentSource documentSource, final ArticleSource articleSource) {
        // A null list returns quietly, without logging.
        if (items == null) {
            return;
        }
        ArrayList<ArticleInfo> articleInfos = new ArrayList<ArticleInfo>();
        // The raw list is cast element by element, so any element that is not a ContentItem throws
        // ClassCastException.
        for (ContentItem item : (List<ContentItem>) items) {
            // Only type 0 items count as cards. Their data is cast to CardsInfo, and cards with no
            // data or no first article are skipped.
            if (item.type == 0) {
                CardsInfo cardsInfo = (CardsInfo) item.data;
                if (cardsInfo != null) {
                    ArticleInfo firstArticle = cardsInfo.getFirstArticle();
                    if (firstArticle != null) {
                        articleInfos.add(firstArticle);
                    }
                }
            }
        }
        if (articleInfos.size() == 0) {
            Logger.debug(TAG, "playList()| no content to play, return");
            return;
        }
        // The start index defaults to 0 and is matched with ==, reference identity. For articles
        // [A, B, C] and articleInfo B, index becomes 1. An equal but distinct ArticleInfo object,
        // or a null one, starts at 0.
        int index = 0;
        for (int i = 0; i < articleInfos.size(); i++) {
            if (articleInfo == articleInfos.get(i)) {
                index = i;
                break;
            }
        }
        playFrom(articleInfos, index, documentSource, articleSource);
    }

    private static void playFrom(final List<ArticleInfo> articleInfos, final int index, final DocumentSource documentSource, final ArticleSource articleSource) {
        // A negative index, an index above the list size, or a null document source only logs, and
        // nothing is queued.
        if (index < 0 || index > articleInfos.size() || documentSource == null) {
            Logger.debug(TAG, "play()| param not legal, return");
        } else {
            ArrayList<CommonReadable> readables = new ArrayList<CommonReadable>();
            CommonReadable readable;
            PlayListItem itemEntry;
            // Server TTS is the default; column sources switch to server audio.
            TtsSource ttsSource = TtsSource.SERVER_TTS;
            // column sources play server audio instead of server tts
            if (SourceTypeUtils.isColumn(articleSource)) {
                ttsSource = TtsSource.SERVER_AUDIO;
            }
            for (ArticleInfo articleInfo : articleInfos) {
                if (articleInfo == null) {
                    continue;
                }
                // Each article becomes metadata for the chosen TTS source, then a play list item
                // tagged with articleSource.
                itemEntry = DataUtils.createItemEntry(MetaDataUtils.generateMetaData(articleInfo, ttsSource), articleSource);
                readable = new CommonReadable(itemEntry);
                readables.add(readable);
            }
            // Posting to the main handler means the broadcast runs on the main thread even when
            // this method runs on the work thread.
            ThreadManager.getMainHandler().post(new PlayListTask(readables, index, documentSource));
        }
    }

    public static void playListAsync(final List<ContentItem<CardsInfo>> items, ArticleInfo articleInfo,
                                     final DocumentSource documentSource, final ArticleSource articleSource) {
        // List filtering is deferred to the work handler, so this call returns before anything is
        // built or played.
        ThreadManager.getWorkHandler().post(new PlayAllTask(items, articleInfo, documentSource, articleSource));
    }
}
