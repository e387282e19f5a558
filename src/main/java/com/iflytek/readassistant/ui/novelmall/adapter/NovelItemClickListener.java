/*
 * Click handler for a novel row in the mall list. It opens NovelDetailActivity with the card's
 * first novel passed under EXTRA_NOVEL_ITEM, using the adapter's context to start it.
 */
package com.iflytek.readassistant.ui.novelmall.adapter;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.contentlist.model.ContentItem;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.novel.NovelDetailActivity;

final class NovelItemClickListener implements View.OnClickListener {
	NovelItemClickListener(NovelMallAdapter adapter,ContentItem contentItem	) {
		this.adapter = adapter;
		this.item = contentItem;
	}

	final NovelMallAdapter adapter;
	final ContentItem item;

	@Override
	public final void onClick(View v) {
		// Assumes the item's data is a CardsInfo; only its first novel is passed.
		Bundle bundle = new Bundle();
		bundle.putSerializable("EXTRA_NOVEL_ITEM",
				((CardsInfo) item.data).getFirstNovelItem());
		ActivityNavigator.startActivity(
				adapter.context,
				NovelDetailActivity.class,
				bundle);
	}
	
}
