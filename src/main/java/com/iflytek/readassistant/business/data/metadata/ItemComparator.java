/*
 * Orders document items by their order value from high to low, with null items placed before the
 * rest.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.model.DocumentItem;

import java.util.Comparator;

/**
 * 按排序号降序排序的比较器，null 排在最前
 */
final class ItemComparator implements Comparator {
	@Override
	public final int compare(Object left, Object right) {
		final DocumentItem lItem = (DocumentItem) left;
		final DocumentItem rItem = (DocumentItem) right;
		final int result;
		if (lItem == null) {
			result = -1;
		} else {
			if (rItem == null) {
				result = 1;
			} else {
				final long order = lItem.getOrder();
				final long rightOrder = rItem.getOrder();
				// Example: orders 3 and 5 give 1, so the item with order 5 sorts first.
				if (order < rightOrder) {
					result = 1;
				} else if (order > rightOrder) {
					result = -1;
				} else {
					result = 0;
				}
			}
		}
		return result;
	}
}
