/*
 * Builds the document home page: a title bar with search and novel-store entries, an
 * import-local-file entry, a shelf grid with a guide line, and an empty-state view.
 * onContentInflated wires it up in order. First come the views and their click listeners, then
 * hiding by feature flags, then the adapter, a ContentListPresenter bound to the grid, and last a
 * FileDocPresenter that is given both this view and that content list. The FileDocView methods
 * switch between the empty state and the content state. Deletions confirmed from the long-press
 * menu reach the presenter through the package-visible presenter field, and onDestroy releases the
 * presenter and the grid.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.contentlist.ContentListPresenter;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.search.SearchHintManager;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.feature.FeatureManager;
import com.iflytek.readassistant.ui.feature.FeatureType;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.readassistant.ui.main.document.articledoc.view.FileGuideLineView;
import com.iflytek.readassistant.ui.main.document.common.DocumentActionEntryView;
import com.iflytek.readassistant.ui.main.document.filedoc.mvp.FileDocPresenter;
import com.iflytek.readassistant.ui.main.document.filedoc.mvp.FileDocView;
import com.iflytek.readassistant.ui.main.document.filedoc.view.FileDocGridView;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.toast.ToastUtils;

/**
 * @Description: 文档首页页面实现
 */
public final class FileDocFragment extends ContentFragment implements FileDocView {

    private LinearLayout titleLayout;
    private LinearLayout searchButton;
    private TextView searchHintView;
    private View novelShopView;
    private DocumentActionEntryView actionEntryView;

    /**
     * Package-visible so ChildViewProvider can reach its RecyclerView children.
     */
    FileDocGridView gridView;

    private FileGuideLineView guideLineView;

    private View emptyView;

    private ContentListPresenter<Object, NovelItem> contentList;

    private FileDocAdapter adapter;

    /**
     * Package-visible so DeleteConfirmListener can delete through it.
     */
    FileDocPresenter presenter;

    @Override
    public final int getContentLayoutId() {
        return R.layout.ra_fragment_file_doc_list;
    }

    @Override
    public final void onContentInflated(View root) {
        gridView = (FileDocGridView) root.findViewById(R.id.file_doc_grid_view);

        emptyView = root.findViewById(R.id.ra_file_doc_list_empty_view);

        actionEntryView = (DocumentActionEntryView) root.findViewById(R.id.file_doc_entry_view);
        actionEntryView.init();
        actionEntryView.setTitle("导入本地文件");
        actionEntryView.setOnClickListener(new ImportClickListener(this));


        searchButton = (LinearLayout) root.findViewById(R.id.article_home_search_btn);
        searchHintView = (TextView) root.findViewById(R.id.article_home_search_hint_textview);
        // A network hint, when present, is both displayed and passed on as the search words.
        // Otherwise the local default text is shown and null is passed.
        String searchHintFromNet = SearchHintManager.getInstance().getHint();
        searchHintView.setText(
                searchHintFromNet != null ? searchHintFromNet : getResources().getString(R.string.search_hint_text));
        searchButton.setOnClickListener(new SearchClickListener(this, searchHintFromNet));

        novelShopView = root.findViewById(R.id.novel_shop);
        novelShopView.setOnClickListener(new NovelMallClickListener(this));

        titleLayout = (LinearLayout) root.findViewById(R.id.article_home_title_part);
        // When search is hidden, a centered text title takes its place in the title row.
        if (FeatureManager
                .getInstance().isHidden(FeatureType.SEARCH)) {
            searchButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(getContext());
            textView.setText("听书");
            textView.setTextSize(17);
            textView.setGravity(Gravity.CENTER);
            // Colored through the skin attribute builder rather than by setting a color directly.
            SkinAttrBuilder.with(textView).addAttr("textColor", R.color.color_white_text).apply(false);
            titleLayout.addView(textView, lp);
        }
        if (FeatureManager
                .getInstance().isHidden(FeatureType.NOVEL_MALL)) {
            novelShopView.setVisibility(View.GONE);
        }

        guideLineView = (FileGuideLineView) root.findViewById(R.id.file_doc_guideline_line_view);
        guideLineView.setGuideText("我的书架");

        // 配置适配器
        adapter = new FileDocAdapter<>(getActivity());
        // ChildViewProvider lets the adapter refresh the state of the grid's current children.
        adapter.setViewProvider(new ChildViewProvider(this));
        gridView.setAdapter(adapter);

        contentList = new ContentListPresenter<>();
        contentList.setContentListView(gridView);
        contentList.setCategory(null);

        gridView.setup();

        // 初始化Presenter
        presenter = new FileDocPresenter(getContext());
        presenter.attachView(this);

        presenter.setContentList(this.contentList);

        // 菜单只有删除项
        adapter.setMenuProvider(new DeleteMenuItemsProvider(this));


        // Menu choices go to MoreMenuClickListener, which turns index 0 into a delete
        // confirmation.
        adapter.setMenuClickListener(new MoreMenuClickListener(this));

        // Applied after the extra title text and all listeners are in place, so the added view is
        // included.
        SkinManager.getInstance().applySkin(root, true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before onContentInflated has run.
        if (presenter != null) {
            presenter.destroy();
        }
        if (gridView != null) {
            gridView.release();
        }
    }

    @Override
    public final void showEmptyState() {
        // The empty state hides both the grid and its guide line; showContentState is the exact
        // inverse.
        guideLineView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showContentState() {
        guideLineView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void showError(String message) {
        ToastUtils.show(getContext(), message);
    }

    @Override
    public final void showWarning(String message) {

    }

    @Override
    public final void onRetry() {

    }
}
