/*
 * Feeds the play-list dialog from DocumentBroadcastControllerImpl and reacts to settings and
 * document events. refresh fills the list and picks one of two headers. An online play list gets a
 * fixed title, plus pull-up loading through NovelChapterListManager for online_public sources. Any
 * other list shows the play mode, which a header click cycles. Views are reached through
 * getChapterListView, so calls made after detaching do nothing. onDetach must be called to end
 * both registrations.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapter;

import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.novel.ChapterListListener;
import com.iflytek.readassistant.business.novel.NovelChapterListManager;
import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.event.PlayListChangedEvent;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeChangedEvent;
import com.iflytek.readassistant.business.speech.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.business.speech.document.readable.OnlineReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.speech.document.readable.ReadableConvertHelper;
import com.iflytek.readassistant.business.text.source.ContentCallbackAdapter;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.List;

/**
 * 播放列表Dialog的presenter
 *
 */
public final class ChapterListPresenter extends BasePresenter<ChapterListView> implements ChapterListListener {
    private List<Readable> chapters;
    /**
     * Set only in refresh's online branch; while it is null, loadMore does nothing.
     */
    private NovelItem playlist;
    private DocumentBroadcastControllerImpl documentManager = DocumentBroadcastControllerImpl.getInstance();
    /**
     * Header text, which the mode-change toast reuses.
     */
    private String title;

    public ChapterListPresenter() {
        // Lasts for the presenter's lifetime; onDetach unregisters the same two types.
        EventBusManager.register(this, EventBusType.SETTINGS, EventBusType.DOCUMENT);
    }

    public final void refresh() {
        this.chapters = this.documentManager.getReadables();
        getChapterListView().setChapters(this.chapters);
        if (!CollectionUtils.isEmpty(this.chapters)) {
            // Scrolls two rows above the current item, clamped at 0: current index 5 scrolls to
            // row 3, and current index 1 scrolls to row 0.
            int pos = this.documentManager.getCurrentIndex() - 2;
            if (pos < 0) {
                pos = 0;
            }
            getChapterListView().scrollToPosition(pos);
        }
        // Online lists hide the mode flag and keep a fixed title; the play-mode display appears
        // only for other lists.
        if (this.documentManager.getCurrentReadable() instanceof OnlineReadable) {
            getChapterListView().setModeFlagVisible(false);
            this.title = "播放列表";
            getChapterListView().setTitle(this.title);
            this.playlist = ((OnlineReadable) this.documentManager.getCurrentReadable()).getDocument();
            // Only online_public lists can fetch more chapters, so only they turn on pull-up
            // loading.
            if (this.playlist.getSource() == NovelSource.online_public) {
                getChapterListView().showLoading();
                return;
            }
            return;
        }
        getChapterListView().setModeFlagVisible(true);
        refreshPlayMode();
    }

    /**
     * Called on pull-up. With a network and more chapters left it starts an asynchronous fetch,
     * whose callbacks end the indicator. With no more chapters or no network it ends the indicator
     * itself. It does nothing when playlist is null or its source is not online_public.
     */
    public final void loadMore() {
        if (this.playlist != null && this.playlist.getSource() == NovelSource.online_public) {
            if (NetworkUtils.isNetworkAvailable()) {
                NovelChapterListManager.getInstance();
                if (NovelChapterListManager.hasMoreChapters(this.playlist)) {
                    // Registers before requesting, so the result reaches onChaptersLoaded or
                    // onError.
                    NovelChapterListManager.getInstance().addListener(this);
                    NovelChapterListManager.getInstance().requestChapterList(this.playlist);
                    return;
                }
                getChapterListView().showToast("没有更多了");
                getChapterListView().hideLoading();
                return;
            }
            getChapterListView().hideLoading();
        }
    }

    /**
     * Runs on the main thread for events on the SETTINGS and DOCUMENT buses; it ignores any other
     * event type.
     */
    public final void onEventMainThread(EventBaseParam eventData) {
        if (eventData instanceof PlayListChangedEvent) {
            this.chapters = this.documentManager.getReadables();
            getChapterListView().setChapters(this.chapters);
        } else if (eventData instanceof BroadcastModeChangedEvent) {
            // refreshPlayMode updates title first, so the toast names the new mode.
            refreshPlayMode();
            getChapterListView().showToast("播放模式改为" + this.title);
        }
    }

    private void refreshPlayMode() {
        BroadcastMode mode = BroadcastModeManager.getInstance().getMode();
        this.title = BroadcastModeManager.getInstance().getModeName();
        getChapterListView().setTitle(this.title);
        // The mode's ordinal becomes the flag's image level, so the drawable's levels must follow
        // the enum order.
        getChapterListView().setModeFlagLevel(mode.ordinal());
    }

    public final void selectChapter(int pos) {
        // Selecting the item already playing does not restart it; the dialog closes in either
        // case.
        if (this.documentManager.getCurrentIndex() != pos) {
            this.documentManager.jumpTo(pos);
        }
        getChapterListView().dismiss();
    }

    public final void startPlayback() {
        // Moves BroadcastModeManager to its next mode; while an OnlineReadable is current, it does
        // nothing.
        if (!(this.documentManager.getCurrentReadable() instanceof OnlineReadable)) {
            BroadcastModeManager.getInstance().switchToNextMode();
        }
    }

    public final void onDetach() {
        super.onDetach();
        // Ends both registrations so that callbacks stop reaching a closed dialog.
        NovelChapterListManager.getInstance().removeListener(this);
        EventBusManager.unregister(this, EventBusType.SETTINGS, EventBusType.DOCUMENT);
    }

    public final void onChaptersLoaded(NovelItem novelItem, List<ChapterInfo> list) {
        // Ignores results for any other novel the manager delivers.
        if (this.playlist.equals(novelItem)) {
            Logger.d("PlaylistDialogPresenter", "onSuccess() chapterInfoList = " + list);
            // The new chapters end the stored list, which the analyzer loads; they join the play list.
            ChapterAnalyzer analyzer = ChapterAnalyzer.create(this.playlist);
            analyzer.analyze(new ContentCallbackAdapter());
            List<ChapterInfo> all = analyzer.getChapters();
            // Takes the last list.size() chapters: with 120 analyzed chapters and 20 just loaded,
            // subList(100, 120) is converted and appended.
            this.documentManager.appendReadables(ReadableConvertHelper.buildReadableList(this.playlist,
                    all.subList(all.size() - list.size(), all.size()), analyzer));
            getChapterListView().hideLoading();
        }
    }

    public final void onError(NovelItem novelItem, String errorCode, String errorDetail) {
        // Applies the same novel check as onChaptersLoaded before reporting the failure.
        if (this.playlist.equals(novelItem)) {
            Logger.d("PlaylistDialogPresenter", "onError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);
            getChapterListView().showToast("获取章节列表失败");
            getChapterListView().hideLoading();
        }
    }

    private ChapterListView getChapterListView() {
        // Returns a no-op view when none is attached, so late callbacks and events need no null
        // checks.
        return this.view != null ? this.view : new EmptyChapterListView();
    }
}
