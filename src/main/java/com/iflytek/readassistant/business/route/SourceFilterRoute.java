/*
 * Event parameter holding a list of NovelItem sources that can be checked for membership. The base
 * constructor gets two nulls.
 */
package com.iflytek.readassistant.business.route;

import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.route.EventBaseParam;

import java.util.Arrays;
import java.util.List;

/**
 * 数据源过滤通知
 */
public final class SourceFilterRoute extends EventBaseParam {

	private List<NovelItem> sources;

	public SourceFilterRoute(NovelItem... sources) {
		super(null, null);
		// Arrays.asList wraps the varargs array in a fixed-size list; containsSource then matches
		// by NovelItem.equals.
		this.sources = Arrays.asList(sources);
	}

	public final boolean containsSource(NovelItem source) {
		return sources != null && sources.contains(source);
	}
}
