/*
 * Operations that ChapterListPresenter drives on its dialog, on top of BaseView's toast and
 * progress calls. ChapterListDialog implements them, and EmptyChapterListView does nothing for
 * each.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapter;

import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

/**
 * 播放列表Dialog相关的view
 */
public interface ChapterListView extends BaseView {
    public abstract void setModeFlagVisible(boolean visible);

    public abstract void dismiss();

    public abstract void hideLoading();

    public abstract void scrollToPosition(int pos);

    public abstract void setChapters(List<Readable> chapters);

    /**
     * The level passed is the play mode's ordinal.
     */
    public abstract void setModeFlagLevel(int level);

    public abstract void setTitle(String title);

    public abstract void showLoading();
}
