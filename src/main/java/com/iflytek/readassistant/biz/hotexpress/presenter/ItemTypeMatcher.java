/*
 * Filter that matches a ContentItem whose type equals the Integer it is compared with;
 * HotExpressDetailListPresenter uses it with type 2 to remove the day labels.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.base.contentlist.filter.ItemFilter;

final class ItemTypeMatcher implements ItemFilter {

	final HotExpressDetailListPresenter presenter;
	
	ItemTypeMatcher(HotExpressDetailListPresenter presenter) { 
		this.presenter = presenter;
	}
	
	@Override
	public final boolean matches(Object item1, Object item2) {
		// Both casts throw ClassCastException unless item1 is a ContentItem and item2 an Integer.
		return ((ContentItem) item1).type == ((Integer) item2).intValue();
	}
	
}
