package com.iflytek.readassistant.dependency.statisitics.scene;

/**
 * <p>
 * 统计的激活场景枚举
 * </p>
 * 
 */
public enum StatisticsScene {
	/**
	 * 的激活场景 广播
	 */
	broacast("broacast"),
	/**
	 * 复制阅读
	 */
	copy_read("copy_read"), 
	/**
	 * 功能槽 通知，运行的条目
	 */
	notifybar_click("notifybar_click"),
	/**
	 * 功能槽 通知，播放按钮
	 */
	notifybar_play_pause("notifybar_play_pause"),
	/**
	 * 功能槽 通知，下一篇按钮
	 */
	notifybar_next("notifybar_next"),
	/**
	 * 功能槽 通知，停止按钮
	 */
	notifybar_finish("notifybar_finish"),
	/**
	 * 页面恢复
	 */
	activity_resume("activity_resume");
	
	
	/**
	 * 取值
	 */
	private final String value;
	
	/**
	 * 构造函数
	 * @param value
	 */
	private StatisticsScene(String value) {
		// recordActive sends this value, not the constant name. Renaming a constant leaves the
		// recorded scene unchanged.
		this.value = value;
	}
	
	/**
	 * 获取值
	 * @return
	 */
	public final String getValue() {
		return value;
	}
	
	
}
