package com.iflytek.readassistant.business.permission.result;

/**
 * 权限授权的状态：允许 or 拒绝 or 拒绝且不再提示
 */
public enum PermissionStatus {
	/** 允许 */
	granted,
	/** 拒绝 */
	denied,
	/** 拒绝且不再提示 */
	unrationale
}
