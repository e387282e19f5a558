package com.iflytek.readassistant.dependency.statisitics;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 用于构建各event的extra参数内容
 * </p>
 * 
 */
public final class EventExtraBuilder {

	/**
	 * 日志模块名
	 */
	private static final String TAG = "EventExtraBuilder";

	/**
	 * 日志的扩展信息，其是一个map的数据结构，所以提供此类方便extra属性的构建
	 */
	private HashMap<String, String> mExtraMap;
	
	/**
	 * 私有化构造函数
	 */
	private EventExtraBuilder() {
		mExtraMap = new HashMap<String, String>();
	}

	/**
	 * 创建一个{@link EventExtraBuilder}对象
	 * 
	 * @return
	 */
	public static EventExtraBuilder create() {
		return new EventExtraBuilder();
	}

	/**
	 * 根据给出的键-值对，以构建一个extra项
	 * 
	 * @param key
	 *            键
	 * @param value
	 *            值
	 * @return this
	 */
	public final EventExtraBuilder setExtra(String key, String value) {
		Logger.debug(TAG, "setExtra()| key= " + key + " value= " + value);
		// Null or empty keys are skipped silently. A null value is stored as "". Setting a key
		// again overwrites the earlier value.
		if (!StringUtils.isEmpty(key)) {
			if (null == value) {
				value  = "";
			}
			
			mExtraMap.put(key, value);
		}
		
		return this;
	}
	
	/**
	 * 获取本构建器所构建的extra参数的map结构
	 * 
	 * @return 返回extra参数的map结构内容，其为此次所有extra参数的集合，其是通过 {@link #setExtra(String, String)}
	 *         方法得到
	 */
	public final Map<String, String> getExtraMap() {
		// This returns the internal map itself, so later setExtra calls also change a map a
		// caller already holds.
		return mExtraMap;
	}

	@Override
	public final String toString() {
		return "EventExtraBuilder{" + "mExtraMap=" + mExtraMap + '}';
	}

}
