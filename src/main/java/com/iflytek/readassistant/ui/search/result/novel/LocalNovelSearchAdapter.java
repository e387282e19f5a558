/*
 * Adapts local novel search results to a list of item views, binding each NovelItem and routing
 * taps on an item's root view to a NovelItemClickListener. Its package-private canceled flag and
 * displayMode are shared with that listener and with ChapterLoadCallback. displayMode decides both
 * how items are bound and what a tap does. canceled tells the callback whether the current chapter
 * load was abandoned.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.base.view.adapter.SkinSimpleListAdapter;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.search.item.LocalNovelSearchItemView;
import com.iflytek.ys.common.adapter.ItemViewClickListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 搜索结果本地小说列表适配器
 *
 */
public final class LocalNovelSearchAdapter extends SkinSimpleListAdapter {

    private ItemListener itemListener;
    boolean canceled;

    // 列表显示模式（默认正常）
    int displayMode = DisplayMode.NORMAL;

    private ItemViewClickListener<NovelItem> itemCallback = new NovelItemClickListener(this);

    public LocalNovelSearchAdapter(Context context) {
        super(context);
        // Only the item root's id is registered, and it is the action id that
        // NovelItemClickListener switches on.
        registerView(LocalNovelSearchItemView.class).addClickListener(R.id.local_novel_search_item_root, itemCallback);
    }

    public final void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected final long getDataItemId(Object t) {
        return computeItemId((NovelItem)t);
    }

    @Override
    protected final void bindView(View view, Object t, int position, int viewType) {
        LocalNovelSearchItemView itemView = (LocalNovelSearchItemView) view;
        NovelItem item = (NovelItem) t;
        Logger.debug("LocalNovelsSearchAdapter", "onBindView()");
        itemView.bindData(item, displayMode == DisplayMode.NORMAL);
    }

    private static long computeItemId(NovelItem item) {
        Logger.debug("LocalNovelsSearchAdapter", "getItemId()");
        // Stays -1 when getNovelId throws, for example when a null id's hashCode is called.
        // Otherwise the int hash is widened, so ids never leave the int range.
        long itemId = -1;
        try {
            itemId = item.getNovelId().hashCode();
        } catch (Exception e) {

        }
        return itemId;
    }

    public final void setDisplayMode(int mode) {
        displayMode = mode;
    }



}
