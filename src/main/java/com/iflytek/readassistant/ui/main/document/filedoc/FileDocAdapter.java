/*
 * Binds shelf entries (ContentItem wrapping NovelItem) to FileDocItemView cells in the fragment's
 * grid and wires their tap and long-press handlers. A tap goes to FileDocItemClickListener, which
 * resolves chapters and starts playback. A long press goes to FileDocItemLongClickListener, which
 * shows the menu from menuProvider and sends choices to menuClickListener. Each bound cell gets a
 * display state from a DocumentViewHelper, and refreshVisibleItems recomputes that state for
 * on-screen cells through the ContentListEvent given to setViewProvider. The package-visible
 * fields are read and written directly by those listeners.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.base.contentlist.data.ContentItemList;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.base.contentlist.view.ContentListAdapter;
import com.iflytek.readassistant.base.contentlist.view.ContentListEvent;
import com.iflytek.readassistant.base.contentlist.listener.ContentListListener;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.view.adapter.SkinSimpleListAdapter;
import com.iflytek.readassistant.ui.dialog.DialogItemClickListener;
import com.iflytek.readassistant.ui.main.document.common.DocumentViewHelper;
import com.iflytek.readassistant.ui.main.document.common.ItemViewListener;
import com.iflytek.readassistant.ui.main.document.filedoc.view.FileDocItemView;
import com.iflytek.ys.common.adapter.ItemViewClickListener;
import com.iflytek.ys.common.listener.OnItemLongClickListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastUtils;

public final class FileDocAdapter<CATEGORY> extends SkinSimpleListAdapter implements ContentListAdapter<CATEGORY, NovelItem>, ItemViewListener {

    private CATEGORY category;

    /**
     * Created once per adapter and shared by every FileDocItemView cell.
     */
    private ItemViewClickListener<ContentItem<NovelItem>> itemClickListener = new FileDocItemClickListener(this);

    private OnItemLongClickListener<ContentItem<NovelItem>> itemLongClickListener = new FileDocItemLongClickListener(this);

    /**
     * Read on each long press. When it is null no menu appears, although the long press is still
     * consumed.
     */
    MenuItemsProvider menuProvider;

    /**
     * Computes each cell's display state. It calls back into this adapter as its ItemViewListener,
     * and clearData resets it.
     */
    private DocumentViewHelper itemHelper = new DocumentViewHelper();

    private ContentListEvent viewProvider;

    /**
     * FileDocItemClickListener sets this to false before each new analysis. ChapterResolveCallback
     * checks it so that results and errors after a cancel are only logged.
     */
    boolean canceled; // 是否被取消了

    DialogItemClickListener menuClickListener;

    @Override
    protected final long getDataItemId(Object obj) {
        // The unchecked cast assumes every data object in this adapter is a
        // ContentItem<NovelItem>.
        ContentItem<NovelItem> item = (ContentItem<NovelItem>) obj;
        return itemIdOf(item);
    }

    @Override
    protected final void bindView(View v, Object o, int viewType, int index) {
        ContentItem<NovelItem> item = (ContentItem<NovelItem>) o;
        NovelItem documentInfo = item.data;

        // Requires item.data to be non-null, because its title is logged before any use.
        Logger.d("FileDocItemAdapter", "onBindView() documentInfo= "
                + documentInfo.getTitle() + " position= " + index
                + " type= " + item.type);

        // Only FileDocItemView cells are filled in; any other view is left as it is.
        if (v instanceof FileDocItemView) {
            FileDocItemView view = (FileDocItemView) v;
            view.setItem(documentInfo);
            view.setState(itemHelper.createItemState(documentInfo));
        }
    }

    @Override
    protected final int getItemViewType(Object o) {
        ContentItem<NovelItem> item = (ContentItem<NovelItem>) o;
        // The item's own type field is used directly as the view type.
        return item.type;
    }

    public FileDocAdapter(Context context) {
        super(context);
        itemHelper.setItemViewListener(this);
        // A long press applies to the whole cell, while taps are registered only on the cell root
        // id. That same id is what both listeners match against viewType.
        registerView(FileDocItemView.class)
                .setItemLongClickListener(itemLongClickListener)
                .addClickListener(R.id.ra_view_file_item_root, itemClickListener);
    }

    public final void setViewProvider(ContentListEvent viewProvider) {
        this.viewProvider = viewProvider;
    }

    /**
     * 获取ItemView的id
     */
    private static long itemIdOf(ContentItem<NovelItem> item) {
        Logger.d("FileDocItemAdapter", "getItemId()");

        // Stays -1 if anything in the chain throws, for example a null data or a null novel id.
        // Because the value is a hash, two different novel ids can produce the same item id.
        long id = -1;

        try {
            id = item.data.getNovelId().hashCode();
        } catch (Exception ignored) {
        }

        return id;
    }

    @Override
    public final void setListener(ContentListListener<CATEGORY> listener) {

    }

    @Override
    public final void setListView(ContentListEvent event) {

    }

    public final void onAttach() {

    }

    @Override
    public final void setData(CATEGORY category, ContentItemList<ContentItem<NovelItem>> list) {
        this.category = category;
    }

    /**
     * Description: 清空数据
     */
    @Override
    public final void clearData() {
        // Only the state helper is reset here.
        itemHelper.reset();
    }

    public final void setMenuClickListener(DialogItemClickListener listener) {
        menuClickListener = listener;
    }

    /**
     * 刷新 gridView 中可见 Item 的显示状态
     */
    public final void refreshVisibleItems() {
        // Nothing is refreshed until setViewProvider has been called.
        if (viewProvider != null) {
            int firstIndex = viewProvider.getFirstVisiblePosition();
            int lastIndex = viewProvider.getLastVisiblePosition();
            // Walks positions first..last and turns each into a child index by subtracting first.
            // With ChildViewProvider and 5 children, first is 0 and last is 4, so children 0 to 4
            // are visited.
            for (int i = firstIndex; i <= lastIndex; i++) {
                View view = viewProvider.getChildAt(i - firstIndex);
                if (view instanceof FileDocItemView) {
                    FileDocItemView itemView = (FileDocItemView) view;
                    // The state is rebuilt from the item the view already holds; the cell is not
                    // rebound.
                    itemView.setState(itemHelper.createItemState(itemView.getItem()));
                }
            }
        }
    }

    @Override
    public final void showError(String message) {
        // Shown as a toast using the adapter's context. The tap and chapter callbacks use it for
        // load and chapter-list failures.
        ToastUtils.show(context, message);
    }

    @Override
    public final void showWarning(String message) {

    }

    @Override
    public final void onRetry() {

    }

    public final void setMenuProvider(MenuItemsProvider provider) {
        menuProvider = provider;
    }
}
