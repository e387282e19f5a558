/*
 * What PushHistoryPresenter needs from the push history screen: a message, an error page whose
 * canRetry says whether a retry is offered, a network error, and the content list it fills.
 */
package com.iflytek.readassistant.ui.push;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.business.data.model.PushMessageInfo;

/** The push history screen as PushHistoryPresenter drives it. */
public interface PushHistoryView extends BaseView {
    void showMessage(String msg);

    void showError(boolean canRetry, String errorText);

    void showNetworkError();

    ContentListView<Object, PushMessageInfo> getContentListView();
}
