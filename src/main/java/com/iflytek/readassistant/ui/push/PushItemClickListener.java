/*
 * Click handler for one push history row. It records an operation event with the message id as an
 * extra, then routes the message's action info with push history as the source.
 */
package com.iflytek.readassistant.ui.push;

import android.view.View;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.business.data.model.PushMessageInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.common.action.ActionRouter;

final class PushItemClickListener implements View.OnClickListener {
	private final PushHistoryAdapter adapter;
	/**
	 * Raw ContentItem, so its data is cast to PushMessageInfo on each click; the adapter builds
	 * this only with push message items.
	 */
	private final ContentItem item;

	PushItemClickListener(PushHistoryAdapter adapter, ContentItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		DataStatisticsHelper.recordOpEvent("FT04008", 
								EventExtraBuilder.create()
								.setExtra("d_msgid", 
										((PushMessageInfo)item.data).getMsgId())
								);
		// The action info carries the icon URL that the adapter copied in when it bound the row.
		ActionRouter.route(((PushMessageInfo)item.data).getActionInfo(), "push_history", "push_history");
	}
}
