/*
 * Orders document sets by their order value from high to low, with null sets placed before the
 * rest.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.model.DocumentSet;

import java.util.Comparator;

/**
 * 按排序号降序排序的比较器，null 排在最前
 */
final class CategoryComparator implements Comparator {
	@Override
	public final int compare(Object left, Object right) {
		final DocumentSet lCategory = (DocumentSet) left;
		final DocumentSet rCategory = (DocumentSet) right;
		final int result;
		if (lCategory == null) {
			result = -1;
		} else {
			if (rCategory == null) {
				result = 1;
			} else {
				final long order = lCategory.getOrder();
				final long rightOrder = rCategory.getOrder();
				// Example: orders 3 and 5 give 1, so the set with order 5 sorts first.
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
