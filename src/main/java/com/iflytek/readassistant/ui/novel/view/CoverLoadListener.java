/*
 * Glide listener for one cover load in FileDeleteItemView. It controls the title text drawn over
 * the cover: the text is filled when the image fails and hidden once the image loads.
 */
package com.iflytek.readassistant.ui.novel.view;

import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.ys.core.util.view.ViewUtils;

final class CoverLoadListener implements
		RequestListener {
	
	CoverLoadListener(FileDeleteItemView view,FileDeleteItemHolder holder, NovelItem book) {
		this.view = view;
		this.holder = holder;
		this.book = book;
	}

	final FileDeleteItemView view;
	final FileDeleteItemHolder holder;
	final NovelItem book;

	/**
	 * Returning false leaves Glide to show the error drawable, so the book title is written over
	 * the default cover.
	 */
	@Override
	public final boolean onException(Exception e, Object model, Target target,
			boolean isFirstResource) {
		ViewUtils.setText(holder.coverPicTitle,
				book.getTitle(), 8);
		return false;
	}

	/**
	 * Returning false lets Glide set the image itself.
	 */
	@Override
	public final boolean onResourceReady(Object resource, Object model,
			com.bumptech.glide.request.target.Target target, boolean isFromMemoryCache, boolean isFirstResource) {
		holder.coverPicTitle.setVisibility(View.GONE);
		return false;
	}

}
