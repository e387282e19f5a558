/*
 * Builds one column issue as a vertical view: a header row holding the title and two buttons, then
 * one ColumnArticleItemView per article. setCardsInfo rebuilds the article rows from the issue and
 * then calls refreshPlayState, which looks up each row's play state and read flag by its article's
 * item key. The header buttons share one ColumnViewClickListener, and the rows share one
 * ColumnArticleClickHandler; both are built with this view. playArticles turns the stored
 * cardsInfo into a play list through buildPlayListResult and passes it to the broadcast
 * controller.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.DocumentSource;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.model.TtsSource;
import com.iflytek.readassistant.ui.document.handler.DocumentUtil;
import com.iflytek.readassistant.ui.document.handler.PlayListResult;
import com.iflytek.ys.core.util.common.DateUtils;

import java.util.ArrayList;
import java.util.List;

/** One issue of a column: its title and date, history and play-all buttons, its articles. */
public class ColumnView extends LinearLayout {
    final Context context;
    /**
     * Holds the issue from the last setCardsInfo call, or null after setCardsInfo(null);
     * buildPlayListResult reads it, so a play list always reflects the last call.
     */
    CardsInfo cardsInfo;
    boolean playing;
    private final TextView titleView;
    private final LinearLayout articlesView;
    /**
     * One handler for every row, created with this view, so each row's actions come back to this
     * issue.
     */
    private final ColumnArticleActionListener articleListener = new ColumnArticleClickHandler(this);

    public ColumnView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        ColumnViewClickListener clickListener = new ColumnViewClickListener(this);
        LinearLayout header = new LinearLayout(context);
        titleView = new TextView(context);
        // A width of 0 with weight 1 gives the title all the width left after the two buttons have
        // taken theirs.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView historyButton = new TextView(context);
        // Both buttons get the same listener, so their ids are the only difference between the two
        // clicks.
        historyButton.setId(R.id.btn_column_go_to_history);
        historyButton.setText("往期");
        historyButton.setOnClickListener(clickListener);
        header.addView(historyButton);
        TextView playAllButton = new TextView(context);
        playAllButton.setId(R.id.btn_column_play_all);
        playAllButton.setText("听全部");
        playAllButton.setOnClickListener(clickListener);
        header.addView(playAllButton);
        addView(header);
        articlesView = new LinearLayout(context);
        articlesView.setOrientation(VERTICAL);
        addView(articlesView);
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public final void setCardsInfo(CardsInfo info) {
        cardsInfo = info;
        // Old rows are removed first so that repeated calls do not pile up rows; a null issue also
        // clears them.
        articlesView.removeAllViews();
        // With a null issue the title is blanked, no rows remain, and refreshPlayState is skipped.
        if (info == null) {
            titleView.setText(null);
            return;
        }
        // The title, two spaces, then the update time as a two-digit month and day joined by a
        // hyphen.
        titleView.setText(info.getTitle() + "  " + DateUtils.format(info.getUpdateTime(), "MM-dd"));
        // A null article list leaves a header with no rows; refreshPlayState then has nothing to
        // update.
        if (info.getArticleList() != null) {
            for (ArticleInfo article : info.getArticleList()) {
                ColumnArticleItemView itemView = new ColumnArticleItemView(context);
                itemView.setArticleInfo(article);
                itemView.setActionListener(articleListener);
                articlesView.addView(itemView);
            }
        }
        // The new rows get their play and read state at once instead of waiting for the next
        // refresh.
        refreshPlayState();
    }

    public final void refreshPlayState() {
        for (int i = 0; i < articlesView.getChildCount(); i++) {
            // The cast holds because setCardsInfo is the only place that adds children, and it
            // adds only ColumnArticleItemView rows.
            ColumnArticleItemView itemView = (ColumnArticleItemView) articlesView.getChildAt(i);
            String itemKey = ItemConverter.getItemKey(itemView.getArticleInfo());
            // The play state and the read flag are both looked up by the same ItemConverter key of
            // the row's article.
            itemView.updateState(DocumentUtil.getPlayState(itemKey), MetaDataUpdateHelper.getInstance().isRead(itemKey));
        }
    }

    /** Column articles that can be synthesized are read by TTS, the others play their audio. */
    static ArticleSource resolveSource(ArticleInfo article) {
        return ItemConverter.isItemEnabled(article) ? ArticleSource.column_hist_tts : ArticleSource.column;
    }

    /** The articles of this issue as a play list starting at the given article (else the first). */
    final PlayListResult buildPlayListResult(ArticleInfo current) {
        PlayListResult result = new PlayListResult();
        // The list is never null, so callers can call isEmpty directly; index keeps
        // PlayListResult's default when current is null or not found.
        result.documents = new ArrayList<Readable>();
        List<ArticleInfo> articles = cardsInfo == null ? null : cardsInfo.getArticleList();
        if (articles != null) {
            for (ArticleInfo article : articles) {
                // Null articles are skipped and do not count toward index. For example, with [a,
                // null, b] and current b, index is 1.
                if (article == null) {
                    continue;
                }
                // This is an identity check, so current must be the same object as the one in
                // cardsInfo's list; an equal copy does not match.
                if (article == current) {
                    result.index = result.documents.size();
                }
                PlayListItem item = new PlayListItem();
                item.setSource(resolveSource(article));
                // Every item is stamped with the time the list is built, not with the article's
                // own time.
                item.setUpdateTime(System.currentTimeMillis());
                MetaData metaData = MetaDataUtils.generateMetaData(article,
                        ItemConverter.isItemEnabled(article) ? TtsSource.SERVER_TTS : TtsSource.SERVER_AUDIO);
                item.setMetaData(metaData);
                item.setOriginId(metaData.getOriginId());
                result.documents.add(new CommonReadable(item));
            }
        }
        return result;
    }

    static void playArticles(ColumnView view, boolean playAll, ArticleInfo first) {
        PlayListResult result = view.buildPlayListResult(first);
        // When there is nothing to play, such as a null cardsInfo or an all-null list, nothing is
        // broadcast.
        if (result.documents.isEmpty()) {
            return;
        }
        // The list and start index are passed on unchanged; only the document source depends on
        // playAll.
        DocumentBroadcastControllerImpl.getInstance().broadcast(result.documents, result.index,
                playAll ? DocumentSource.COLUMN_ALL : DocumentSource.COLUMN);
    }
}
