/*
 * Dispatches taps from DocumentGuideLineView by view id. The category tap hides the other buttons,
 * flips the arrow and opens the category popup with the bar's title listener. The manager tap goes
 * through a login check. The sort tap toggles and stores the order, updates the bar and notifies
 * its callback.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.document.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.ui.main.document.title.TitleManager;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class GuideLineClickListener implements View.OnClickListener{

    final DocumentGuideLineView guideLine;

    GuideLineClickListener(DocumentGuideLineView documentGuideLineView) {
        this.guideLine = documentGuideLineView;
    }

    @Override
    public final void onClick(View view) {
        Context context = guideLine.getContext();
        switch (view.getId()) {
            case R.id.category_part:
                // These buttons stay hidden until GuideLineTitleListener.onDismiss makes them
                // visible again and resets the arrow.
                guideLine.managerButton.setVisibility(View.GONE);
                guideLine.sortButton.setVisibility(View.GONE);
                //展开
                guideLine.categoryImageView.setRotation(180);
                TitleManager.getInstance(context).show(guideLine);
                TitleManager.getInstance(context).setTitleListener(guideLine.titleListener);
                break;
            case R.id.btn_manager:
                // The manager screen opens only if the login check calls
                // ManagerClickListener.onProceed.
                LoginHelper.checkLogin(new ManagerClickListener(this));
                break;
            case R.id.btn_sort:
                // The new value is the inverse of the current one, e.g. true becomes false, which
                // shows '正序' and the add_to_list_top toast.
                boolean sort_order = !DocumentSortSetting.isSortEnabled();
                SettingsManager.getSettings("FLYSETTING")
                        .putBoolean("com.iflytek.readassistant.bookreader.KEY_DOCUMENT_SORT", sort_order);
                // refreshSortState reads the flag back through DocumentSortSetting instead of
                // using sort_order, so it must run after the write.
                guideLine.refreshSortState();
                ToastUtils.show(guideLine.getContext(), sort_order ?
                        R.string.add_to_list_bottom : R.string.add_to_list_top);
                DataStatisticsHelper.recordOpEvent(
                        sort_order ? "FT01064"
                                : "FT01065");
                if (guideLine.callback != null) {
                    guideLine.callback.onSortChanged();
                }
                break;
            //一键全删
            case R.id.btn_delete_all_docs:
                if (guideLine.callback != null) {
                    // 回调中没有一键全删的处理
                }
                break;
            default:
                break;
        }
    }
}
