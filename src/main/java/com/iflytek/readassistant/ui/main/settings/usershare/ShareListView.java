/*
 * Operations a share-list screen offers beyond BaseView. The callbacks here call showMessage with
 * true for a failed load on an empty list and with false for an empty result.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.business.usershare.model.OfflineEntryModel;

public interface ShareListView extends BaseView {

	public abstract void finishLoading();

	public abstract ContentListView<Object, OfflineEntryModel> getContentListView();

	public abstract void resetContent();

	public abstract void showMessage(boolean isError, String message);
}
