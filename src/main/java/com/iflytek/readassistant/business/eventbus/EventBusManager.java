/*
 * Keeps one EventBus per integer bus type, created on first request under a shared lock, so every
 * caller using the same type gets the same bus. The register, unregister and safe variants loop
 * over the given types and act on each type's bus.
 */
package com.iflytek.readassistant.business.eventbus;

import android.util.SparseArray;

import de.greenrobot.event.EventBus;

/**
 * <p>EventBus管理器类，主要管理EventBusType和EventBus对象</p> 
 *
 */
public final class EventBusManager {

	/**
	 * eventBus集合，根据eventBusType取得
	 */
	private static SparseArray<EventBus> busMap = new SparseArray<EventBus>();
	
	/**
	 * A zero-length array used only as the monitor for getBus, so lookup and lazy creation happen
	 * together and no type gets two buses.
	 */
	private static byte[] busLock = new byte[0];

	/**
	 * 根据 EventBusType 获取 EventBus对象
	 * */
	public static EventBus getBus(int eventBusType) {
		synchronized (busLock) {
			// Keys are shifted down by one, so type 1 is stored at key 0. Looking up, registering
			// or unregistering on a type also creates its bus if it does not exist yet.
			EventBus bus = busMap.get(eventBusType - 1);
			if (bus == null) {
				bus = new EventBus();
				busMap.put(eventBusType - 1, bus);
			}
			return bus;
		}
	}

	/**
	 * 注册 EventBus 对象
	 * */
	public static void register(Object subscriber, int ... eventBusTypes) {
		for (int eventBusType : eventBusTypes) {
			getBus(eventBusType).register(subscriber);
		}
	}
	
	/**
	 * 安全注册EventBus对象，如果没有注册再注册
	 * */
	public static void registerSafe(Object subscriber, int... eventBusTypes) {
		// Registration is checked per type, so calling this repeatedly for the same subscriber
		// registers it once on each bus.
		for (int eventBusType : eventBusTypes) {
			if (!isRegistered(subscriber, eventBusType)) {
				register(subscriber, eventBusType);
			}
		}
	}

	/**
	 * 注销Eventbus对象
	 */
	public static void unregister(Object subscriber, int ... eventBusTypes) {
		for (int eventBusType : eventBusTypes) {
			getBus(eventBusType).unregister(subscriber);
		}
	}
	
	public static void unregisterSafe(Object subscriber, int... eventBusTypes) {
		for (int eventBusType : eventBusTypes) {
			if (isRegistered(subscriber, eventBusType)) {
				unregister(subscriber, eventBusType);
			}
		}
	}

	/**
	 * 判断指定的订阅是否已经注册了
	 */
	private static boolean isRegistered(Object subscriber, int eventBusType) {
		return getBus(eventBusType).isRegistered(subscriber);
	}

}
