/*
 * Process-wide cache of the hot-express CardsInfo, kept in memory and mirrored as JSON in the
 * "FLYSETTING" settings. A write replaces the memory copy at once and posts the JSON write to the
 * work handler. A read parses the stored JSON only while the memory copy is null. A separate
 * stored update counter adds up within one calendar day and starts over on the first addition of a
 * new day.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.ThreadManager;
import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热点资讯缓存器
 * 
 *
 */
public class HotExpressCacheHelper {
	
	/**日报CardsInfo*/
	private CardsInfo hotExpress;

	/**
	 * Created lazily in getInstance with a double check under the class lock.
	 */
	private static HotExpressCacheHelper instance = null;
	
	/**
	 * 获取本类对象
	 * @return 本类对象
	 */
	public static final HotExpressCacheHelper getInstance() {
		if (null == instance) {
			synchronized (HotExpressCacheHelper.class) {
				if (null == instance) {
					instance = new HotExpressCacheHelper();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 缓存日报的CardsInfo
	 * @param cardsInfo 日报的CardsInfo
	 */
	public final void setHotExpressCache(CardsInfo cardsInfo) {
		// A null card is ignored, so it cannot clear the cache; clearHotExpressCache does that.
		if(cardsInfo == null) {
			return;
		}
		this.hotExpress = cardsInfo;
		
		try {
			// Serialised on the calling thread, and only the settings write is posted; if
			// serialising throws, the memory copy is already replaced but nothing is stored.
			final String localab = JsonUtils.toJson(hotExpress);
			ThreadManager.getWorkHandler().post(new HotExpressCacheWriteTask(this, localab));
		} catch (Exception exception) {
			Logger.error("HotExpressCacheHelper", "setHotExpressCache()", exception);
		}
	}
	
	/**
	 * 获取缓存的热点资讯
	 * @return 热点资讯cardsinfo
	 */
	public final CardsInfo getHotExpressCache() {
		
		// Settings are consulted only while no copy is in memory; once parsed, later calls return
		// that same object.
		if(hotExpress == null) {
			
			// An empty value under KEY_HOT_EXPRESS_CACHE is removed; the card itself is read only
			// from KEY_HOT_EXPRESS_CACHE_V2.
			if (StringUtils.isEmpty((CharSequence) SettingsManager.getSettings("FLYSETTING").getString("KEY_HOT_EXPRESS_CACHE"))) {
				SettingsManager.getSettings("FLYSETTING").remove("KEY_HOT_EXPRESS_CACHE");
			}
			
			final String localab = SettingsManager.getSettings("FLYSETTING").getString("KEY_HOT_EXPRESS_CACHE_V2");
			Logger.debug("HotExpressCacheHelper", "loadHotExpressCache() | data = " + localab);
			if (!TextUtils.isEmpty(localab)) {

				try {
					CardsInfo localCardsInfo = new CardsInfo();
				    // On a parse error hotExpress stays null, so the next call tries the stored
				    // JSON again.
				    localCardsInfo.parseJson(new JSONObject(localab));
				    hotExpress = localCardsInfo;
				} catch (JSONException localJSONException) {
					Logger.error("HotExpressCacheHelper", "loadHotExpressCache()", localJSONException);
				}

			}
		}
		
		return this.hotExpress;
	}
	
	/**
	 * 清除热点资讯缓存
	 */
	public final void clearHotExpressCache() {
	    
	    hotExpress = null;
	    
	    // Both the memory copy and the stored JSON value are dropped here.
	    SettingsManager.getSettings("FLYSETTING").putString("KEY_HOT_EXPRESS_CACHE_V2", null);
	}
	
	/**
	 * 获取热点资讯更新的条数
	 */
	public static int getUpdateCount() {
	    return SettingsManager.getSettings("FLYSETTING").getInt("KEY_HOT_EXPRESS_UPDATE_COUNT", 0);
	}
	
	/**
	 * 添加热点资讯更新的条数
	 * @param count 热点资讯更新的条数
	 */
	public static void addUpdateCount(int count) {
	       
	       long currentTime = System.currentTimeMillis();
	       
	       long lastTime = SettingsManager.getSettings("FLYSETTING").getLong(
	               "KEY_HOT_EXPRESS_COUNT_UPDATE_TIME", 0L);
	       
	       // Example: 3 updates stored earlier today plus count 5 stores 8; the first call on a
	       // later day stores just 5 and moves the day marker to now.
	       if(DateUtils.isSameDay(currentTime, lastTime)) {
	           
	           Logger.info(
	                   "HotExpressCacheHelper",
	                   "addUpdateCount()| interval < ONE_DAY, add update count");
	           
	           //加上旧的count
	           count += getUpdateCount();
	      } else {
	          Logger.info(
	                  "HotExpressCacheHelper",
	                  "addUpdateCount()| interval > ONE_DAY, reset update count");
	          
	          Logger.info(
	                  "HotExpressCacheHelper",
	                  "setCountUpdateTime()| updateTime = " + currentTime);
	          
	          //更新时间点
	          SettingsManager.getSettings("FLYSETTING").putLong("KEY_HOT_EXPRESS_COUNT_UPDATE_TIME",
	                  currentTime);
	      }
	      
	      // Written in both branches; the day marker moves only when a new day starts, so it keeps
	      // the first update time of the current day.
	      SettingsManager.getSettings("FLYSETTING").putInt("KEY_HOT_EXPRESS_UPDATE_COUNT", count);
	}
	
	/**
	 * 重置更新条数记录
	 */
    public static void resetUpdateCount() {
        // Only the count is zeroed; the day marker stays, so further additions today build up from
        // 0.
        SettingsManager.getSettings("FLYSETTING").putInt("KEY_HOT_EXPRESS_UPDATE_COUNT", 0);
    }
}
