/*
 * Detail screen for one book, read from the intent extra "EXTRA_NOVEL_ITEM"; without it the screen
 * closes at once. onCreate builds a header (the cover picture with the title text on top, plus
 * title, author and description), two buttons sharing a DetailClickListener, and a chapter list.
 * It loads the cover with Glide and shows the chapters known so far. It also registers for
 * chapter-list events, which refresh the list for this book until onDestroy unregisters. A
 * DetailPlayRunnable is posted to run after onCreate returns.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.novel.ChapterListListener;
import com.iflytek.readassistant.business.novel.NovelChapterListManager;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.ui.DimensionUtils;

import java.util.List;

/**
 * A book's page (EXTRA_NOVEL_ITEM): cover, author, summary and chapter list, with "加入书架" and
 * "立即收听".
 */
public class NovelDetailActivity extends BaseActivity implements ChapterListListener {
    NovelItem novelItem;
    /** The book's title over the cover until the cover picture is loaded. */
    TextView coverView;
    private ArrayAdapter<String> chapterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra returns null when the extra is absent. The early return then skips
        // every step that reads novelItem.
        novelItem = (NovelItem) getIntent().getSerializableExtra("EXTRA_NOVEL_ITEM");
        if (novelItem == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new PageTitleView(this).setTitle(novelItem.getTitle()));
        LinearLayout header = new LinearLayout(this);
        // 15 dp of padding is converted to pixels and used around the header and between the cover
        // and the text.
        int padding = DimensionUtils.dip2px(this, 15);
        header.setPadding(padding, padding, padding, padding);
        FrameLayout cover = new FrameLayout(this);
        ImageView coverPic = new ImageView(this);
        coverPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView = new TextView(this);
        coverView.setGravity(Gravity.CENTER);
        cover.addView(coverPic);
        // The title view is added after the picture, so it draws on top of it.
        cover.addView(coverView);
        // The cover is 90 by 120 dp.
        header.addView(cover, new LinearLayout.LayoutParams(DimensionUtils.dip2px(this, 90), DimensionUtils.dip2px(this, 120)));
        TextView infoView = new TextView(this);
        infoView.setPadding(padding, 0, 0, 0);
        // Author and description are added only if they are not empty: title "T", author "A" and
        // no description give "T\nA".
        infoView.setText(novelItem.getTitle() + (StringUtils.isEmpty(novelItem.getAuthor()) ? "" : "\n" + novelItem.getAuthor())
                + (StringUtils.isEmpty(novelItem.getDesc()) ? "" : "\n\n" + novelItem.getDesc()));
        header.addView(infoView);
        root.addView(header);
        LinearLayout actions = new LinearLayout(this);
        View.OnClickListener clickListener = new DetailClickListener(this);
        // Both buttons share one listener and differ only by their resource ids.
        actions.addView(createButton("加入书架", R.id.btn_add_to_shelf, clickListener),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        actions.addView(createButton("立即收听", R.id.btn_read_immediately, clickListener),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(actions);
        ListView chapterList = new ListView(this);
        chapterAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        chapterList.setAdapter(chapterAdapter);
        root.addView(chapterList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // CoverLoadListener is told about the cover load, which completes after onCreate.
        Glide.with(this).load(novelItem.getCoverUrl()).listener(new CoverLoadListener(this)).into(coverPic);
        // Shows whatever chapter list is known now; null gives an empty list.
        showChapters(NovelChapterListManager.loadChapterList(novelItem));
        NovelChapterListManager.getInstance().addListener(this);
        // The posted runnable runs on a later main-thread turn, after onCreate has finished.
        root.post(new DetailPlayRunnable(this));
    }

    private Button createButton(String text, int id, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void showChapters(List<ChapterInfo> chapters) {
        // The list is cleared first, so a refresh replaces the chapters instead of appending to
        // them.
        chapterAdapter.clear();
        if (chapters != null) {
            for (ChapterInfo chapter : chapters) {
                chapterAdapter.add(chapter.getTitle());
            }
        }
    }

    @Override
    public void onChaptersLoaded(NovelItem item, List<ChapterInfo> chapterInfos) {
        // Only events for this page's novel id refresh the list, and events with a null item are
        // ignored. The list is re-read through loadChapterList instead of taken from chapterInfos.
        if (item != null && StringUtils.isEqual(item.getNovelId(), novelItem.getNovelId())) {
            showChapters(NovelChapterListManager.loadChapterList(novelItem));
        }
    }

    @Override
    public void onError(NovelItem item, String errorCode, String errorDesc) {
        // Error events are filtered the same way, so only this book's failure shows the toast.
        if (item != null && StringUtils.isEqual(item.getNovelId(), novelItem.getNovelId())) {
            showToast("获取章节列表失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the chapter manager from calling this activity after it is
        // destroyed.
        NovelChapterListManager.getInstance().removeListener(this);
    }

    static void addToShelf(NovelDetailActivity activity) {
        // Adds the book to the shelf through the controller, and always follows it with the
        // "已加入书架" toast.
        NovelListController.getInstance().addItem(activity.novelItem);
        activity.showToast("已加入书架");
    }

    /** Plays the book from where it was left and opens the player. */
    static void readImmediately(NovelDetailActivity activity) {
        FileDocumentHandler.playDocument(FileDocumentHandler.getInstance(), activity.novelItem, PlayMode.playForeground,
                true, true);
    }
}
