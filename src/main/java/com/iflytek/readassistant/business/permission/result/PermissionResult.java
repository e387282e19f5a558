/*
 * Immutable holder of a request's completion time and its per-permission results. The no-argument
 * form leaves the time at zero and the list null.
 */
package com.iflytek.readassistant.business.permission.result;

import java.util.List;

/**
 * 申请的结果，包括各个权限的申请结果 和 完成时间
 */
public final class PermissionResult {
	private long timeMillis;
	private List<PermissionAction> items;

	public PermissionResult() {
	}

	public PermissionResult(final long timeMillis,
			final List<PermissionAction> items) {
		this.timeMillis = timeMillis;
		// The list is kept by reference, so later changes by the caller show through getItems.
		this.items = items;
	}

	public final long getTimeMillis() {
		return timeMillis;
	}

	public final List<PermissionAction> getItems() {
		return items;
	}
}
