/*
 * Worker-thread job that writes a new guide-site list to settings as a JSON array, then replaces
 * the manager's in-memory list and posts a GuideSiteRoute event so listeners can reload.
 */
package com.iflytek.readassistant.business.guidesite;

import com.iflytek.readassistant.business.data.model.GuideSiteInfo;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.ys.core.settings.SettingsManager;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @ClassName: SaveCacheTask
 */
final class SaveCacheTask implements Runnable {

	final GuideSiteInfoManager manager;

	final List siteInfos;

	SaveCacheTask(GuideSiteInfoManager manager, List siteInfos) {
		this.manager = manager;
		this.siteInfos = siteInfos;
	}

	@Override
	public final void run() {
		try {
			JSONArray jsonArray = new JSONArray();
			Iterator guideSiteInfoIterator = this.siteInfos.iterator();

			while (guideSiteInfoIterator.hasNext()) {
				GuideSiteInfo guideSiteInfo = (GuideSiteInfo) guideSiteInfoIterator.next();
				jsonArray.put(guideSiteInfo.toJson());
			}

			// Persisting comes first: if any toJson call throws, the catch skips the save, the
			// list swap and the event, leaving the old sites in place.
			SettingsManager.getSettings("FLYSETTING").putString(
					"com.iflytek.readassistant.bookreader.KEY_RECOMMEND_SITE_CACHE", jsonArray.toString());
			// Clears and refills the shared list, not replacing it, so references from
			// getSiteInfos stay current.
			this.manager.siteInfos.clear();
			this.manager.siteInfos.addAll(this.siteInfos);
			EventBusManager.getBus(EventBusType.GUIDE_SITE).post(new GuideSiteRoute());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
