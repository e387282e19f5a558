package com.iflytek.readassistant.route;

/**
 * <p>
 * Module容器，持有Module类对象及其实例
 * </p>
 * 
 */
final class ModuleHolder<C> {

	/**
	 * 保存模块对应实现类
	 */
	private Class<C> moduleClass;
	
	/**
	 * 模块实例
	 */
	private C moduleInstance;
	/**
	 * 设置接口实现类
	 * 
	 * @param moduleClass
	 *           {@link #moduleClass}
	 */
	final void setModuleClass(Class<C> moduleClass) {
		// Replacing the class drops any cached instance, so the next getModule builds one from the
		// new class.
		this.moduleClass = moduleClass;
		this.moduleInstance = null;
	}
	
	/**
	 * 获取接口实现类
	 * 
	 * @return {@link #moduleClass}
	 */
	final synchronized Class<C> getModuleClass() {
		return moduleClass;
	}
	
	/**
	 * 获取模块实例，模块未实例化时返回null
	 * 
	 * @return {@link #moduleInstance}
	 */
	final synchronized C getModuleInstance() {
		// Null means no instance has been built yet. getModule creates and stores it on first use.
		return moduleInstance;
	}

	/**
	 * 设置模块实例
	 * 
	 * @param moduleInstance
	 *            {@link #moduleInstance}
	 */
	final synchronized void setModuleInstance(C moduleInstance) {
		this.moduleInstance = moduleInstance;
	}
	
}
