/*
 * Receives the parsed guide-site list from the network request and passes it to the owning manager
 * for saving; errors are only logged, so the current sites stay in place.
 */
package com.iflytek.readassistant.business.guidesite;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;
import java.util.List;

/**
 * @ClassName: GuideSiteInfoCallback
 */
final class GuideSiteInfoCallback implements ResultCallback {

	final GuideSiteInfoManager manager;

	GuideSiteInfoCallback(GuideSiteInfoManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onResult(Object object, long unitId) {
		List guideSiteInfoList = (List) object;
		Logger.debug("GuideSiteInfoManager", "onResult() | guideSiteInfoList = " + guideSiteInfoList);
		// An empty result is dropped here, so it never overwrites the stored or default sites.
		if (!CollectionUtils.isEmpty((Collection<?>) guideSiteInfoList)) {
			manager.saveCache(guideSiteInfoList);
		}

	}

	@Override
	public final void onError(String errorType, String errorMsg, long unitId) {
		Logger.debug("GuideSiteInfoManager", "onError()");

	}
}
