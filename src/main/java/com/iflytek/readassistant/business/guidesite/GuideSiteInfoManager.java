/*
 * Keeps the process-wide list of guide sites shown to the user. The single instance fills the list
 * from a JSON string in settings when it is first created, falling back to four built-in sites.
 * requestSiteInfos later fetches a fresh list: a user-id check runs first, then the request goes
 * out, the parser validates the reply, and GuideSiteInfoCallback hands it to saveCache, whose
 * worker task persists it and replaces the list contents.
 */
package com.iflytek.readassistant.business.guidesite;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.GuideSiteInfo;
import com.iflytek.readassistant.business.uid.UidJudger;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.net.NetworkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 导航站点信息管理
 * @ClassName: GuideSiteInfoManager
 */
public class GuideSiteInfoManager {
	/**
	 * Volatile so the double-checked lock in getInstance never hands out a half-built manager.
	 */
	private static volatile GuideSiteInfoManager instance = null;

	/**
	 * Copy-on-write because SaveCacheTask clears and refills it on a worker thread while other
	 * code may be iterating it.
	 */
	List<GuideSiteInfo> siteInfos = new CopyOnWriteArrayList<>();// 导航站点信息列表

	private GuideSiteInfoManager() {
		loadCache();
	}

	public static GuideSiteInfoManager getInstance() {
		if (null == instance) {
			synchronized (GuideSiteInfoManager.class) {
				if (null == instance) {
					instance = new GuideSiteInfoManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 读取缓存
	 * @Title: loadCache
	 */
	private void loadCache() {
		siteInfos.clear();
		JSONArray jsArray;
		String siteCache = SettingsManager.getSettings("FLYSETTING").getString(
				"com.iflytek.readassistant.bookreader.KEY_RECOMMEND_SITE_CACHE", null);
		if (null != siteCache) {
			try {
				jsArray = new JSONArray(siteCache);
				for (int index = 0; index < jsArray.length(); index++) {
					JSONObject jsarticle = jsArray.getJSONObject(index);
					GuideSiteInfo guideSiteInfo = new GuideSiteInfo();
					guideSiteInfo.parseJson(jsarticle);
					siteInfos.add(guideSiteInfo);
				}

			} catch (Exception e) {
				Logger.error("GuideSiteInfoManager", "loadGuideSiteInfoCache()", e);
				siteInfos.clear();
			}
		}

		// Reached both when nothing was cached and when parsing failed, since the catch clears any
		// partial result.
		if (siteInfos.isEmpty()) {
			/** 若未保存则设置默认数据 */
			GuideSiteInfo tencentInfo = new GuideSiteInfo();
			tencentInfo.setName("腾讯新闻");
			tencentInfo.setImgId(R.drawable.ra_ic_guide_site_tencent);
			tencentInfo.setUrl("https://xw.qq.com");

			GuideSiteInfo sougouInfo = new GuideSiteInfo();
			sougouInfo.setName("搜狗微信");
			sougouInfo.setImgId(R.drawable.ra_ic_guide_site_sougou);
			sougouInfo.setUrl("http://weixin.sogou.com");

			GuideSiteInfo biqugeInfo = new GuideSiteInfo();
			biqugeInfo.setName("笔趣阁");
			biqugeInfo.setImgId(R.drawable.ra_ic_guide_site_biquge);
			biqugeInfo.setUrl("http://www.biquge5200.com/");

			GuideSiteInfo zhihuInfo = new GuideSiteInfo();
			zhihuInfo.setName("知乎");
			zhihuInfo.setImgId(R.drawable.ra_ic_guide_site_zhihu);
			zhihuInfo.setUrl("https://www.zhihu.com");

			siteInfos.add(tencentInfo);
			siteInfos.add(sougouInfo);
			siteInfos.add(biqugeInfo);
			siteInfos.add(zhihuInfo);
		}

	}

	/**
	 * 在工作线程中保存站点信息缓存并更新列表
	 */
	void saveCache(List siteInfoList) {
		ThreadManager.getWorkHandler().post(new SaveCacheTask(this, siteInfoList));
	}

	/**
	 * Returns the live list, not a copy, so later saves show through it.
	 */
	public final List<GuideSiteInfo> getSiteInfos() {
		return siteInfos;
	}

	/**
	 * 请求导航站点信息
	 * @Title: requestSiteInfos
	 */
	public final void requestSiteInfos() {
		// Offline calls return without notifying anyone, keeping the current list.
		if (!NetworkUtils.isNetworkAvailable()) {
			return;
		}

		GuideSiteInfoRequestHelper requestHelper = new GuideSiteInfoRequestHelper();
		GuideSiteInfoCallback callback = new GuideSiteInfoCallback(this);
		Logger.debug("GetGuideSiteInfoRequestHelper", "sendRequest()");
		UidJudger.judgeUid(new GuideSiteUidCallback(requestHelper, callback));
	}
}
