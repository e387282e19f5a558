package com.iflytek.readassistant.business.update.model;

/***
 * 版本更新的方式类型，包括无更新，可选择更新，强制更新，后台更新
 */
public enum UpdateType {
	/**
	 * This is the default in VersionInfo and the fallback for any unrecognised needupdate value.
	 */
	noUpdate, // 无更新
	chooseUpdate, // 可选择更新
	forceUpdate, // 强制更新
	backgroundUpdate, // 后台更新
}
