/*
 * Renders the day-listen article list as two kinds of row, a guide header (type 1) and article
 * rows, and turns the list's articles into a play queue. getView gives every article row the same
 * DayListenEventListener and colors each row by the play state it reads from
 * ItemStateRefreshPresenter. That presenter is attached in the constructor, and refreshState
 * repeats the coloring for the visible rows. The listener calls preparePlayList before opening an
 * article and playArticles to start playback. Both build one CommonReadable per card that has a
 * first article, and mark the one matching the clicked article by reference. destroy detaches the
 * presenter and drops the context and list view.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.contentlist.ContentListAdapter;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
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
import com.iflytek.readassistant.ui.browser.PlayListManager;
import com.iflytek.readassistant.ui.column.ColumnListItem;
import com.iflytek.readassistant.ui.main.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.ui.main.article.ItemStateView;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DayListenArticleAdapter extends ContentListAdapter<ColumnListItem, CardsInfo>
        implements ItemStateView {
    /**
     * Matches the two kinds of row getView creates: type 1 gets a guide view and any other type an
     * article view. getItemViewType returns the item's type field directly, so types must stay
     * below this count for ListView recycling.
     */
    private static final int VIEW_TYPE_COUNT = 2;
    /**
     * One listener serves every article row. It holds this adapter to reach the context and the
     * playback methods.
     */
    private DayListenArticleActionListener articleListener = new DayListenEventListener(this);
    /**
     * Attached to this adapter in the constructor so it can call refreshState. It is detached and
     * cleared in destroy.
     */
    private ItemStateRefreshPresenter statusManager;
    /**
     * Package-visible so DayListenEventListener can show toasts and start activities with it. It
     * is null after destroy.
     */
    Context context;

    public DayListenArticleAdapter(Context context) {
        super(context);
        this.context = context;
        // The presenter is attached at once, so state refresh calls can reach this adapter as soon
        // as it exists.
        statusManager = new ItemStateRefreshPresenter();
        statusManager.attachView(this);
    }

    @Override
    protected final long getContentItemId(int position, ContentItem<CardsInfo> data) {
        // The id is the card's hashCode, so cards with equal hashes share an id. A missing item or
        // missing card data gives -1.
        return data == null ? -1 : (data.data == null ? -1 : data.data.hashCode());
    }

    @Override
    public final int getItemViewType(int position) {
        // The row type is the ContentItem's own type field. For example, the guide item that
        // DayListenListPresenter keeps at position 0 has type 1.
        ContentItem<CardsInfo> card = dataSource.get(position);
        return card.type;
    }

    @Override
    public final int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ContentItem<CardsInfo> item = dataSource.get(position);
        if (item == null) {
            // A null item produces no view for that position.
            return null;
        }
        View view = convertView;
        // A recycled view is reused without a class check. ListView only passes back views of the
        // same item type, so its class matches item.type.
        if (view == null) {
            if (item.type == 1) {
                view = new DayListenArticleGuideView(context);
            } else {
                view = new DayListenArticleView(context);
            }
        }

        // Article rows are only bound when the card has data. A recycled article row whose item
        // has no data keeps whatever it showed before.
        if (view instanceof DayListenArticleView && item.data != null) {
            DayListenArticleView thisView = (DayListenArticleView) view;
            thisView.bindArticle(item.data.getFirstArticle());
            thisView.setListener(articleListener);

            // The state number drives updatePlayState: 1 and 2 give the highlighted look and any
            // other value the normal look.
            int state = ItemStateRefreshPresenter.getDocumentState(item.data.getFirstArticle(),
                    ArticleSource.column_day_listen);
            ItemStateRefreshPresenter.isCached(item.data.getFirstArticle(), ArticleSource.column_day_listen);
            thisView.updatePlayState(state);
        } else if (view instanceof DayListenArticleGuideView) {
            DayListenArticleGuideView thisView = (DayListenArticleGuideView) view;
            // The guide row shows the title that DayListenListPresenter.showSelectedCount set on
            // the guide item's CardsInfo.
            thisView.setContent(item.data.getTitle());
        }
        // Skin attributes are applied to every row, new or reused, after its content is bound.
        SkinManager.getInstance().applySkin(view, true);
        return view;
    }

    /**
     * Hands all articles of the list to the play list, marking the given one as current.
     */
    void preparePlayList(ArticleInfo article) {
        // Items are read at call time, so the queue mirrors the list as it is when the article is
        // clicked.
        List<ContentItem<CardsInfo>> datas = dataSource.getItems();
        // An empty or null list leaves PlayListManager untouched.
        if (!CollectionUtils.isEmpty((Collection<?>) datas)) {
            CommonReadable currentReadable = null;
            ArrayList<Readable> readables = new ArrayList<Readable>();
            for (ContentItem<CardsInfo> card : datas) {
                if (card != null && card.data != null) {
                    ArticleInfo articleinfo = card.data.getFirstArticle();
                    if (articleinfo != null) {
                        PlayListItem playListItem = new PlayListItem();
                        playListItem
                                .setSource(ArticleSource.column_day_listen);
                        // Every queued item gets the time of this call as its update time.
                        playListItem.setUpdateTime(System.currentTimeMillis());
                        // Articles passing ItemConverter.isItemEnabled are queued as server TTS,
                        // the rest as server audio. DayListenArticleView.updatePlayState uses the
                        // same test to choose which origin id to read progress from.
                        MetaData tmp = MetaDataUtils
                                .generateMetaData(
                                        articleinfo,
                                        ItemConverter.isItemEnabled(articleinfo) ? TtsSource.SERVER_TTS
                                                : TtsSource.SERVER_AUDIO);
                        playListItem.setMetaData(tmp);
                        playListItem.setOriginId(tmp.getOriginId());
                        CommonReadable readable = new CommonReadable(
                                playListItem);
                        readables.add(readable);
                        // This is a reference comparison. It only matches when the caller passes
                        // the same object that getFirstArticle returned here; otherwise
                        // currentReadable stays null.
                        if (articleinfo == article) {
                            currentReadable = readable;
                        }
                    }
                }
            }

            PlayListManager playListManager = PlayListManager
                    .getInstance();
            playListManager.setDocuments(readables);
            // If no article matched, the current document is set to null.
            playListManager.setCurrent(currentReadable);
        }
    }

    /**
     * Index 1 is used because DayListenListPresenter keeps the guide item at index 0, so a
     * playable list needs at least two items. Playback starts with autoPlay set.
     */
    public final void playFirstArticle() {
        List<ContentItem<CardsInfo>> datas = dataSource.getItems();
        if (datas.size() > 1) {
            CardsInfo card = datas.get(1).data;
            if ((card != null) && (card.getFirstArticle() != null)) {
                playArticles(true, card.getFirstArticle());
            }
        }
    }

    /**
     * Builds the same queue as preparePlayList, but hands it to the broadcast controller to start
     * playback instead of only registering it.
     */
    void playArticles(boolean autoPlay, ArticleInfo article) {
        List<ContentItem<CardsInfo>> datas = dataSource.getItems();
        if (CollectionUtils.isEmpty((Collection<?>) datas)) {
            return;
        }
        CommonReadable currentReadable = null;
        ArrayList<Readable> readables = new ArrayList<Readable>();
        for (ContentItem<CardsInfo> card : datas) {
            if (card != null && card.data != null) {
                ArticleInfo articleinfo = card.data.getFirstArticle();
                if (articleinfo != null) {
                    PlayListItem playListItem = new PlayListItem();
                    playListItem.setSource(ArticleSource.column_day_listen);
                    playListItem.setUpdateTime(System.currentTimeMillis());
                    
                    final TtsSource ttsSource = ItemConverter.isItemEnabled(articleinfo)?TtsSource.SERVER_TTS:TtsSource.SERVER_AUDIO;
                    MetaData metaData = MetaDataUtils.generateMetaData(articleinfo, ttsSource);
                    playListItem.setMetaData(metaData);

                    playListItem.setOriginId(metaData.getOriginId());
                    CommonReadable readable = new CommonReadable(playListItem);
                    readables.add(readable);
                    if (articleinfo == article) {
                        currentReadable = readable;
                    }
                    // With autoPlay, updateReadPercent(0, 1) is called on every readable in the
                    // queue, not only on the current one.
                    if (autoPlay) {
                        readable.updateReadPercent(0, 1);
                    }
                }
            }
        }
        // The start index is the matched readable's place in the queue. For example, with five
        // queued articles and the third clicked it is 2. When nothing matched, indexOf(null) gives
        // -1.
        DocumentBroadcastControllerImpl.getInstance().broadcast(readables,
                readables.indexOf(currentReadable), DocumentSource.COLUMN_DAY_LISTEN);
    }

    /**
     * The loading and toast callbacks of ItemStateView do nothing here; only refreshState has an
     * effect.
     */
    @Override
    public final void hideLoading() {

    }

    @Override
    public final void showToast(String toast) {

    }

    @Override
    public final void showLoading(String toast) {

    }
    
    @Override
    public final void refreshState() {
        // Returns early before any data has arrived, or once destroy has cleared listView.
        if (dataSource.isEmpty() || listView == null) {
            return;
        }
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        // Only visible rows are updated. getChildAt takes the offset from the first visible
        // position, so positions 4..9 map to children 0..5. Guide rows fail the instanceof check
        // and are skipped.
        for (int position = firstPosition; position <= lastPosition; ++position) {
            View childView = listView.getChildAt(position - firstPosition);
            if (childView != null && childView instanceof DayListenArticleView) {
                DayListenArticleView listView = (DayListenArticleView) childView;
                // The state is read for the article bound to the row itself, not from the data
                // source, so it follows the row's current binding.
                ArticleInfo articleinfo = listView.getArticle();
                if (articleinfo != null) {
                    int state = ItemStateRefreshPresenter.getDocumentState(articleinfo,
                            ArticleSource.column_day_listen);
                    ItemStateRefreshPresenter.isCached(articleinfo, ArticleSource.column_day_listen);
                    listView.updatePlayState(state);
                }
            }
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        Logger.d("DayListenArticleAdapter", "destroy()");
        context = null;
        context = null;
        // With listView cleared, any later refreshState call returns early.
        listView = null;

        // Detaching stops the presenter from calling back into this adapter.
        if (statusManager != null) {
            statusManager.onDetach();
            statusManager = null;
        }
    }
}
