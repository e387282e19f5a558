/*
 * Routes clicks inside one column article row to the row's listener: the play wrapper goes to
 * onPlayClick and the title goes to onDetailClick, both with the row's current article.
 */
package com.iflytek.readassistant.ui.column;

import android.view.View;

import com.iflytek.readassistant.bookreader.R;

final class ColumnArticleItemClickListener implements View.OnClickListener {
	final ColumnArticleItemView itemView;
	
	ColumnArticleItemClickListener(ColumnArticleItemView itemView) {
		this.itemView = itemView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_column_article_item_play_wrapper:
			// An unset listener means the click is ignored; any other view id falls to default and
			// does nothing.
			if (this.itemView.listener != null) {
				this.itemView.listener.onPlayClick(this.itemView.article);
			}
			break;
		case R.id.txtview_column_article_item_title:
			if (this.itemView.listener != null) {
				this.itemView.listener.onDetailClick(this.itemView.article);
			}
			break;
		default:
			break;
		}
	}
}
