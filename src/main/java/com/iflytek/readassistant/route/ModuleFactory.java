/*
 * Maps each route interface, keyed by its fully qualified name, to an implementation class loaded
 * by name, and hands out one lazily built instance per interface. The static block registers every
 * binding when the class is first used, and a class name that cannot be loaded is logged and left
 * unbound. getModule builds the instance through the no-argument constructor on the first request
 * and caches it in the ModuleHolder. Rebinding an interface clears that cached instance. All three
 * methods are synchronized on the class, so construction and rebinding do not interleave.
 */
package com.iflytek.readassistant.route;

import com.iflytek.readassistant.route.banner.BannerModule;
import com.iflytek.readassistant.route.bgmusic.BgMusicRoute;
import com.iflytek.readassistant.route.home.HomeCreateRoute;
import com.iflytek.readassistant.route.startup.StartupRoute;
import com.iflytek.readassistant.route.hotexpress.HotExpressRoute;
import com.iflytek.readassistant.route.search.SearchRoute;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.userprofile.UserProfileRoute;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * 模块入口Routing
 * </p>
 * 
 */
public final class ModuleFactory {

	/**
	 * Module容器
	 */
	private static Map<String, ModuleHolder> moduleHolders  = new ConcurrentHashMap<String, ModuleHolder>();

	static {
		
		// Binding happens during class initialization, so an implementation that is not in the
		// build shows up only later, as a "module not registered" exception when getModule is
		// called for that interface.
		registerModule(
				BannerModule.class, 
				"com.iflytek.readassistant.biz.banner.BannerModuleImpl");
		registerModule(
				SearchRoute.class,
				"com.iflytek.readassistant.biz.search.SearchModuleImpl");
		registerModule(
				UserProfileRoute.class,
				"com.iflytek.readassistant.biz.userprofile.UserProfileModuleImpl");
		registerModule(
				BgMusicRoute.class,
				"com.iflytek.readassistant.biz.bgmusic.BgMusicModuleImpl");
		registerModule(
				HotExpressRoute.class,
				"com.iflytek.readassistant.biz.hotexpress.HotExpressModuleImpl");
		registerModule(
				HomeCreateRoute.class,
				"com.iflytek.readassistant.biz.commonalert.CommonAlertModuleImpl");
		registerModule(
				ShareRoute.class,
				"com.iflytek.readassistant.biz.share.ShareModuleImpl");
		registerModule(
				StartupRoute.class, 
				"com.iflytek.readassistant.biz.explore.ExploreModuleImpl");
		
	}
			
	/**
	 * 根据接口类和实现类，绑定接口和实现类的映射关系
	 * 
	 * @param interCls
	 *           接口类
	 * @param implCls
	 *           实现类
	 */
	private synchronized static <I, C extends I> boolean bindModule(Class<I> interCls, Class<C> implCls) {
		// Returns false without touching the map when either argument is null.
		if (interCls == null || implCls == null) {
			return false;
		}
		
		String intefaceName = interCls.getName();
		ModuleHolder holder =  moduleHolders.get(intefaceName);
		if (holder == null) {
			holder = new ModuleHolder<C>();
			holder.setModuleClass(implCls);
			moduleHolders.put(intefaceName, holder);
		} else {
			// setModuleClass also clears the cached instance, so the next getModule call builds a
			// new one from the new class.
			holder.setModuleClass(implCls);
		}
		return true;
	}
	
	/**
	 * 根据接口类和实现类，完成接口和实现类的映射关系绑定
	 * 
	 * @param intefaceType
	 *           接口类
	 * @param className
	 *           实现类
	 */
	private synchronized static  <I, C extends I> boolean registerModule(Class<I> intefaceType, String className) {
		if (!StringUtils.isEmpty(className)) {
			Class implClass = null;
			boolean isRight = false;
			
			try {
				// Class.forName also initializes the implementation class, so its static
				// initializers run during this registration.
				implClass = Class.forName(className);
			} catch (ClassNotFoundException e) {
				Logger.error("ModuleFactory", "registerModule()| error happened", e);
			}
			
			if (implClass == null) {
				Logger.debug("ModuleFactory", "registerModule()| clz is null");
			} else {
				if (implClass instanceof Class) {
					isRight = bindModule(intefaceType, implClass);
				} else {
					Logger.debug("ModuleFactory", "registerModule()| type not match, return");
				}
			}
			return isRight;
		} 
		
		// An empty or null class name registers nothing and returns false.
		return false;
	}
	
	/**
	 * 根据接口类获取其实现类的实例对象
	 * 
	 * @param intefaceType
	 *            接口类
	 * @return <T extends I> 实现类的实例对象
	 */
	@SuppressWarnings("unchecked")
	public synchronized static <I, C extends I> I getModule(Class<I> intefaceType) {
		// A null interface type throws NullPointerException here.
		String intefaceName = intefaceType.getName();
		ModuleHolder holder =  moduleHolders.get(intefaceName);

		if (holder == null) {
			throw new RuntimeException("module not registered");
		}
		
		I instance = (I) holder.getModuleInstance();
		if (instance == null) {
			Class implClass = holder.getModuleClass();
			if (implClass == null) {
				throw new RuntimeException("module not registered");
			}

			try {
				// Uses the declared no-argument constructor and makes it accessible, so a private
				// one also works. A class without one, or a constructor that throws, ends in a
				// RuntimeException that wraps the cause; nothing is cached in that case, so the
				// next call tries again.
				Constructor<C> constructor = implClass.getDeclaredConstructor();
				constructor.setAccessible(true);
				C obj = constructor.newInstance();
				instance = (I) obj;
				// The instance is cached in the holder, so later calls for this interface return
				// the same object until the class is rebound.
				holder.setModuleInstance(instance);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		
		return instance;
	}

}
