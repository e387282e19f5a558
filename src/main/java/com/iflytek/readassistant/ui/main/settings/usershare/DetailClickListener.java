/*
 * Handles taps on the share card row of the detail screen. A tap on the row root either opens the
 * card's article through the detail adapter's browser launcher, or re-requests the article and
 * passes the answer to the detail adapter's result callback. The context, loading listener and
 * callback it reads all belong to that adapter, which creates this listener in its constructor.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.base.contentlist.callback.OnComponentClickListener;
import com.iflytek.readassistant.business.usershare.ShareInfosRequester;
import com.iflytek.readassistant.business.usershare.model.OfflineEntryModel;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class DetailClickListener implements OnComponentClickListener<OfflineEntryModel> {
	final UserShareArticleDetailAdapter detailAdapter;

	@Override
	public final void onComponentClicked(View view, int componentId, OfflineEntryModel shareCardInfo, Object obj) {
		OfflineEntryModel offlineentrymodel = shareCardInfo;
		// Only item views carry share cards; taps on any other view are logged and ignored.
		if (!(view instanceof UserShareArticleItemView)) {
			Logger.debug("UserShareArticleDetailAdapter",
					"onComponentClicked()| not userShareArticleItemView, do nothing");
			return;
		}
		// Only the row root reacts to a tap; other component ids hit the default branch and do
		// nothing.
		switch (componentId) {
		default:
			break;
		case R.id.layout_root:
			// source types "2" and "4" open at once, other types fetch the article first
			if (offlineentrymodel != null)
				if (offlineentrymodel == null
						|| StringUtils.isEmpty(offlineentrymodel.getSourceType()))
					Logger.debug("UserShareArticleDetailAdapter",
							"handleItemClick()| shareCardInfo is null, do nothing");
				else if (!offlineentrymodel.getSourceType().equals("2")
						&& !offlineentrymodel.getSourceType().equals("4")) {
					// Without a network only a toast is shown. When the card has no article info,
					// nothing happens at all: no request and no loading indicator.
					if (!NetworkUtils.isNetworkAvailable())
						ToastUtils.showToast(detailAdapter.context, "网络未连接");
					else if (offlineentrymodel.getArticleInfo() != null) {
						// The requester accepts a list of ids; a single-entry list holding this
						// card's article id is built for it.
						List<String> arraylist = new ArrayList<>();
						arraylist.add(
								offlineentrymodel.getArticleInfo().getArticleId());
						// The loading indicator starts only if the detail adapter has a listener;
						// the result callback handed to the requester receives the answer.
						if (detailAdapter.listener != null)
							detailAdapter.listener.onLoadingStart("正在加载");
						(new ShareInfosRequester()).requestShareInfos(arraylist, false,
								offlineentrymodel.getSourceType(), detailAdapter.resultCallback);
					}
				} else
					detailAdapter.startBrowserActivity(offlineentrymodel.getArticleInfo(),
							offlineentrymodel.getSourceType());
			break;
		}
	}

	/**
	 * Stores the detail adapter whose fields every click reads.
	 */
	DetailClickListener(UserShareArticleDetailAdapter useshareArticledetailadapter) {
		detailAdapter = useshareArticledetailadapter;
	}
}
