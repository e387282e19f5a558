/*
 * Decides what a tap on a local novel result does, based on the adapter's displayMode. In NORMAL
 * mode, a file-system novel whose file is gone is reported and removed from the novel list. Any
 * other novel gets a loading dialog, and a ChapterAnalyzer is created for it and run with a
 * ChapterLoadCallback that turns the chapters into playback. In any other mode the item is handed
 * to the detail screen instead.
 */
package com.iflytek.readassistant.ui.search.result.novel;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.novel.NovelDetailActivity;
import com.iflytek.ys.common.adapter.ItemViewClickListener;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class NovelItemClickListener implements ItemViewClickListener {

    final LocalNovelSearchAdapter adapter;

    NovelItemClickListener(LocalNovelSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(View v, Object node, int action) {
        NovelItem item = (NovelItem) node;
        switch (action) {
            case R.id.local_novel_search_item_root:
                if (item == null) {
                    break;
                }
                if (adapter.displayMode == DisplayMode.NORMAL) {
                    if (NovelSource.file_system == item.getSource()) {
                        if (!FileUtils.exists(item.getFilePath())) {// 如果源文件已经不存在，剔除此文件
                            ToastUtils.show(adapter.context, "文件已被删除");
                            NovelListController.getInstance().deleteItem(
                                    item.getNovelId());
                            break;
                        }
                    }
                    // The flag belongs to the adapter, not to one load, so it is cleared before
                    // every new load. If it were left set by an earlier cancelled load, the
                    // callback would drop this load's result.
                    adapter.canceled = false;
                    // 点击时显示正在加载的dialog
                    LoadingDialog loadingDialog = new LoadingDialog(adapter.context);
                    loadingDialog.setHintText("正在获取文章章节");
                    // Touches outside do not dismiss the dialog, and cancelling it goes to a
                    // CancelListener built on the same adapter.
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setOnCancelListener(new CancelListener(adapter));

                    ChapterAnalyzer chapterAnalyzer = ChapterAnalyzer
                            .create(item);
                    ChapterLoadCallback callback = new ChapterLoadCallback(adapter, loadingDialog, item, chapterAnalyzer);

                    // 拿到章节信息后，将文档转换为播报素材
                    chapterAnalyzer.analyze(callback);
                } else {// 弹出详情
                    Bundle argument = new Bundle();
                    // The item travels to the detail screen as a Serializable extra under
                    // EXTRA_NOVEL_ITEM.
                    argument.putSerializable("EXTRA_NOVEL_ITEM", item);
                    ActivityNavigator.startActivity(adapter.context, NovelDetailActivity.class, argument);
                }
                break;
            default:
                break;
        }
    }


}
