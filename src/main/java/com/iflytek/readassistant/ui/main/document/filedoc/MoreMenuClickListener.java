/*
 * Handles a choice from the long-press item menu. The dialog passes back the NovelItem it was
 * given. Index 0, the only case handled, opens a confirmation dialog whose confirm action runs
 * DeleteConfirmListener, and records a statistics event.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.ui.dialog.DialogItemClickListener;
import com.iflytek.ys.core.util.log.Logger;

final class MoreMenuClickListener implements DialogItemClickListener {
    final FileDocFragment fragment;

    MoreMenuClickListener(FileDocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int index, View view, Object obj) {
        NovelItem itemInfo = (NovelItem) obj;
        // A null item is logged and the choice is ignored.
        if (null == itemInfo) {
            Logger.d("NovelFragment", "onClickItem()| cardinfo is null");
            return;
        }
        // The index follows DeleteMenuItemsProvider's list, whose only entry is remove. Any other
        // index does nothing.
        switch (index) {
            // 删除
            case 0:
                // The view's context is cast to Activity, so the menu must be shown from an
                // activity context.
                new AlertDialogBuilder()
                        .setMessage("确定删除所选的内容吗？")
                        .setNegativeButton("取消")
                        .setPositiveButton("确定")
                        .build()
                        .setListener(new DeleteConfirmListener(this, itemInfo))
                        .show((Activity) view.getContext());

                // 统计
                DefaultUmengEventHelper.recordEvent("homeFile_list_more_remove_click");
                break;
        }
    }
}
