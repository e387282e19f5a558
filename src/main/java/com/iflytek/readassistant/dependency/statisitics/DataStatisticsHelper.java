/*
 * Wraps the statistics SDK's StatsAgent in static helpers that check their input and then pass
 * events to it. init hands the SDK its context and callback. The record methods send each event
 * under one of three log types: "oplog" for operation events, "haitunlog" for recordHtEvent and
 * recordRecEvent, and "crashlognew" for crash reports, whose JSON is flattened into a string map.
 * isStatsEnabled sends nothing: it only reads a settings list.
 */
package com.iflytek.readassistant.dependency.statisitics;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.dependency.statisitics.scene.StatisticsScene;
import com.iflytek.statssdk.StatsAgent;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 基于统计SDK的接口封装工具类
 * </p>
 * 
 */
public final class DataStatisticsHelper {
	
	/**
	 * 日志模块名
	 */
	private static final String TAG = "DataStatisticsHelper";
	
	/**
	 * 初始化
	 * @param context
	 */
	public static void init(Context context) {
		if (context != null) {
			// Passes the application context rather than the one given, which keeps the SDK from
			// holding a shorter-lived context such as an Activity; a null context makes this a
			// no-op.
			StatsAgent.init(context.getApplicationContext(), new StatisticsCallback());
		}
	}

	/**
	 * 设置用户ID
	 * 
	 * @param articleSource
	 */
	public static void setArticleSource(UserInfo articleSource) {
		
		Map<String, String> extraMap = new HashMap<String, String>();
		// A null user info still sends the "userid" key, with an empty string as its value; the
		// map holds exactly this one entry.
		extraMap.put("userid", articleSource != null ? articleSource.getUserId() : "");
		StatsAgent.setExtraParams(extraMap);
	
	}
	
	
	/**
	 * 上传激活数据
	 * @param scene 场景
	 */
	public static void recordActive(StatisticsScene scene) {
		// A null scene is only logged, and neither activate nor the scene record reaches the SDK.
		if (scene == null) {
			Logger.debug(TAG, "recordActive()| param is null");
			return;
		} 
		
		String sceneValue = scene.getValue();
		Logger.debug(TAG,"recordActive() | scene= " + sceneValue);
		
		// activate runs before the scene is recorded, and it runs on every call, not just the
		// first.
		StatsAgent.activate();
		StatsAgent.recordActiveScene(sceneValue);
	}
	
	/**
	 * 海豚相关日志log
	 * @param eventName
	 * @param extraParam
	 */
	public static void recordHtEvent(String eventName, Map<String, String> extraParam) {
		// The log line comes before the check, so empty or null names are still logged and then
		// dropped without reaching the SDK.
		Logger.debug(TAG, "recordHtEvent()| eventName= " + eventName + " extraParam= " + extraParam);
		if (StringUtils.isEmpty(eventName)){
			return;
		}
		StatsAgent.onEvent("haitunlog", eventName, extraParam);
		
	}
	
	/**
	 * 上传操作数据
	 * 
	 * @param eventName
	 *            事件名称
	 */
	public static void recordOpEvent(String eventName) {
		Logger.debug(TAG, "recordOpEvent()| eventName= " + eventName);
		if (StringUtils.isEmpty(eventName)){
			return;
		}
		StatsAgent.onEvent("oplog", eventName, null);
	}
	
	
	/**
	 * 上传操作数据
	 * 
	 * @param eventName
	 *            事件名称
	 * @param extraParam
	 *            事件扩展参数
	 */
	public static void recordOpEvent(String eventName, Map<String, String> extraParam) {
		Logger.debug(TAG, "recordOpEvent()| eventName= " + eventName + " extraParam= " + extraParam);
		if (StringUtils.isEmpty(eventName)){
			return;
		}
		StatsAgent.onEvent("oplog", eventName, extraParam);
	}
	
	/**
	 * 上传操作数据
	 * 
	 * @param eventName
	 *            事件名称
	 * @param eventExtraBuilder
	 *            事件扩展参数构建器
	 */
	public static void recordOpEvent(String eventName, EventExtraBuilder eventExtraBuilder) {
		Logger.debug(TAG, "recordOpEvent()| eventName= " + eventName + " eventExtraBuilder= " + eventExtraBuilder);
		if (StringUtils.isEmpty(eventName)){
			return;
		}
		// A null builder sends null extras; otherwise the builder's own internal map is passed,
		// not a copy.
		StatsAgent.onEvent("oplog", eventName, 
				eventExtraBuilder == null ? null : eventExtraBuilder.getExtraMap());
	}
	

	/**
	 * 上传海豚日志事件
	 * 
	 * @param eventName
	 *            事件名称
	 * @param eventExtraBuilder
	 *            事件扩展参数构建器
	 */
	public static void recordRecEvent(String eventName, EventExtraBuilder eventExtraBuilder) {
		Logger.debug(TAG, "recordRecEvent()| eventName= " + eventName + " eventExtraBuilder= " + eventExtraBuilder);
		if (StringUtils.isEmpty(eventName)){
			return;
		}
		// This is the same as recordOpEvent(String, EventExtraBuilder), but under the "haitunlog" type that recordHtEvent
		// also uses.
		StatsAgent.onEvent("haitunlog", eventName, 
				eventExtraBuilder == null ? null : eventExtraBuilder.getExtraMap());
	}
	
	
	/**
	 * 上传崩溃日志(新)
	 * 
	 * @param crashInfoJson
	 *            崩溃信息json数据
	 */
	public static void recordCrashLogEvent(String crashInfoJson) {
		Logger.debug(TAG, "recordCrashLogEvent()| crashInfoJson = " + crashInfoJson);
		if (StringUtils.isEmpty(crashInfoJson)) {
			return;
		}
		
		JSONObject jsonObject = null;
		// Text that is not a JSON object makes the constructor throw, and the report is then
		// dropped without any log line.
		try {
			jsonObject = new JSONObject(crashInfoJson);
		} catch (JSONException e) {
			return;
		}
		
		// The crash event has a null name, so every field travels in the extras map.
		StatsAgent.onEvent("crashlognew", null, parseJsonToMap(jsonObject));
	}
	
	/**
	 * json转成map
	 * @param jsonObject
	 * @return
	 */
	private static Map<String, String> parseJsonToMap(JSONObject jsonObject){
		Map<String, String> map = new HashMap<String, String>();
		Iterator<String> keys = jsonObject.keys();  
		while(keys.hasNext()){  
		   try {
			   String key = keys.next();  
			   // Values are converted with toString, so a nested object or array arrives as its
			   // JSON text and a number 3 arrives as "3"; a key that fails here is logged and
			   // skipped, and the other keys are kept.
			   String value = jsonObject.get(key).toString();  
			   map.put(key, value);
		   } catch (Exception e) {
			   Logger.debug(TAG, "JsonToMap()| Exception = " + e);
		   }
		}
		
		return map;
		
	}
	
	/**
	 * 是否启用统计功能
	 * @return true：启用，false：不启用
	 */
	public static boolean isStatsEnabled() {
		boolean statsEnable = false;
		// 当前渠道号在禁用列表中时不启用统计
		if (!"STATS_APP_ID_PLACEHOLDER".equals("OTHER_STATS_APP_ID_PLACEHOLDER")) {
			// Reads a JSON array of disabled channel strings; when the setting is absent, the
			// default "[]" leaves the loop empty and stats stay enabled.
			String jsonStr = SettingsManager.getSettings("FLYSETTING").getString(
							"com.iflytek.readassistant.bookreader.KEY_ILLEGAL_BROADCAST_DISABLED_CHANNELS", "[]");
			boolean isDisabled = false;
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(jsonStr);
				// Example: ["98010000"] matches the channel set in StatisticsLogConfigImpl, so
				// isDisabled becomes true and the method returns false; ["123"] returns true.
				for (int i = 0; i < jsonArray.length(); i++) {
					String band = jsonArray.optString(i);
					if ("98010000".equals(band)) {
						isDisabled = true;
						break;
					}
				}
			} catch (Exception e) {
				// do nothing
			}
            // If the stored text is not a JSON array, the catch leaves isDisabled false, so stats
            // count as enabled.
            statsEnable = !isDisabled;
		}

		return statsEnable;
	}
	
}
