/*
 * Pairs a NovelItem with a selection flag for multi-select lists. A new wrapper starts unselected,
 * and the flag changes only through setSelected.
 */
package com.iflytek.readassistant.ui.novel.select;

import com.iflytek.readassistant.dependency.model.NovelItem;

/**
 * 可选择的小说书籍（带选择状态）
 * 
 */
public final class SelectableBook {
		/**
		 * 小说书籍 
		 */
		private NovelItem book ;
		
		/**
		 * 是否已选中 
		 */
		private boolean selected;
		

		public SelectableBook(NovelItem book) {
			this.selected = false;
			this.book = book;
		}


		public final NovelItem getBook() {
			return book;
		}
		
		public final boolean isSelected() {
			return selected;
		}

		public final void setSelected(boolean selected) {
			this.selected = selected;
		}

	
	}
