/*
 * Runs after a login check passes and toggles whether one history document is in the listening
 * list. If the document is already listed it is removed; otherwise an add is started, and
 * AddToListResultCallback reports its result. The adapter is reached through the
 * ComponentClickListener that created this callback, and the row's add-to-list button is updated
 * last.
 */
package com.iflytek.readassistant.ui.history;

import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.speech.document.manager.DocumentManager;
import com.iflytek.readassistant.business.session.LoginCheckCallback;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.readassistant.bookreader.R;

final class AddToListTaskCallback implements LoginCheckCallback {
    
    final ComponentClickListener outer;
    final PlayListItem document;
    final ReadHistoryItemView itemView;
    
    AddToListTaskCallback(ComponentClickListener outer, PlayListItem document, ReadHistoryItemView itemView) {
        this.outer = outer;
        this.document = document;
        this.itemView = itemView;
    }
    
    @Override
    public final void onProceed() {
        // 判断加入听单还是从听单删除文档
        boolean addToList = false;
        ReadHistoryAdapter adapter = outer.adapter;
        if (adapter.documents == null || adapter.documents.isEmpty()) {
            Logger.d("ReadHistoryContentAdapter",
                    "handleAddToList()| historyDocument is null");
        } else {
            DataStatisticsHelper.recordOpEvent("FT01007");
            if (DocumentManager.getInstance().isInList(document)) {
                DocumentManager.getInstance().removeFromList(document);
                ToastUtils.showToast(adapter.context, R.string.already_remove_from_list);
            } else {
                DocumentManager.getInstance().addToList(document, new AddToListResultCallback(adapter));
                addToList = true;
            }
        }
    
        // 更新状态
        itemView.setAddToListSelected(addToList);
    }
    
}
