/*
 * Handles a tap on a shelf cell. If the item is a local file whose path no longer exists, the user
 * is told and the item is removed from the novel list. Otherwise the adapter's canceled flag is
 * cleared, a loading dialog is prepared, and a ChapterAnalyzer splits the item into chapters and
 * reports back through ChapterResolveCallback, which shows and dismisses that dialog. A statistics
 * event is recorded in both cases.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.business.novel.analyze.exception.BookLoadException;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.base.model.novel.NovelSource;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.novel.FileDocumentHandler;
import com.iflytek.ys.common.adapter.ItemViewClickListener;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class FileDocItemClickListener implements ItemViewClickListener {

    final FileDocAdapter adapter;

    FileDocItemClickListener(FileDocAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(View v, Object o, int viewType) {
        ContentItem<NovelItem> itemInfo = (ContentItem<NovelItem>) o;
        // viewType is the id the click was registered on; only the cell root is handled.
        switch (viewType) {
            case R.id.ra_view_file_item_root:
                try {
                    NovelItem novelItem = itemInfo.data;

                    // 本地文件要去检查文件是否存在，不存在要提示并且删除记录
                    if (NovelSource.file_system == novelItem.getSource()
                            && !FileUtils.exists(novelItem.getFilePath())) {
                        ToastUtils.show(adapter.context, "文件已被删除");
                        NovelListController.getInstance().deleteItem(novelItem.getNovelId());
                    } else {
                        // Reset so that a cancel from an earlier tap does not suppress this
                        // analysis's result.
                        adapter.canceled = false;

                        // 创建loading框
                        LoadingDialog loadingDialog = new LoadingDialog(adapter.context);
                        loadingDialog.setHintText("正在获取文章章节");
                        // Touching outside cannot dismiss the dialog. Cancelling it by other
                        // means, such as the back key, goes to ChapterResolveCancelListener.
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setOnCancelListener(new ChapterResolveCancelListener(adapter));

                        // 拆分章节
                        ChapterAnalyzer resolveTask = ChapterAnalyzer
                                .create(novelItem);

                        // The callback receives the analyzer itself so it can build the play list
                        // from its chapters. The dialog is shown from the callback's onStart, not
                        // here.
                        resolveTask.analyze(new ChapterResolveCallback(adapter, loadingDialog, novelItem, resolveTask));
                    }
                    // 进行统计上报
                    DefaultUmengEventHelper.recordEvent("homeFile_list_click");
                    DataStatisticsHelper.recordOpEvent("FT14007");
                } catch (BookLoadException e) {
                    adapter.showError(e.getMessage() + "：" + e.getDocId());
                    FileDocumentHandler.getInstance().dismissLoading();
                    Logger.e("FileDocItemAdapter", e.getMessage(), e);
                } catch (Exception e) {
                    Logger.e("FileDocItemAdapter", e.getMessage(), e);
                }
                break;
            default:
                break;
        }
    }
}
