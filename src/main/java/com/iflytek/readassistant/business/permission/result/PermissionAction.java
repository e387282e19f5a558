/*
 * Mutable pair of a permission identifier and its PermissionStatus, used as one entry of a
 * permission result. Both fields start as null until the setters are called.
 */
package com.iflytek.readassistant.business.permission.result;

/**
 * 权限回调 Bean
 */
public final class PermissionAction {
	/** permission 标识 */
	private String action;
	/** permission 的状态 */
	private PermissionStatus status;

	public final String getAction() {
		return action;
	}

	public final void setAction(final String action) {
		this.action = action;
	}

	public final PermissionStatus getStatus() {
		return status;
	}

	public final void setStatus(final PermissionStatus status) {
		this.status = status;
	}

	@Override
	public final String toString() {
		return "{" + "action='" + action + ", status=" + status + '}';
	}

}
