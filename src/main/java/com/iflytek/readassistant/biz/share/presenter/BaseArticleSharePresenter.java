/*
 * Base for article shares whose content has to be prepared first. initialize runs the full article
 * setup and then passes the same ShareData to the subclass's prepareContent. Login and binding
 * stay required, and dismissDialog closes the view only when one is attached.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.route.share.ShareCallback;
import com.iflytek.readassistant.route.share.config.ShareConfig;

/**
 * <pre>
 * 需要先准备分享内容的文章分享基类
 *
 * </pre>
 */
public abstract class BaseArticleSharePresenter extends ArticleSharePresenter  {
	@Override
	public final void initialize(Context context, ShareData shareData, ShareConfig shareInfo,
								 ShareCallback callback) {
		super.initialize(context, shareData, shareInfo, callback);
		prepareContent(shareData);
	}

	protected abstract void prepareContent(ShareData shareData);


	@Override
	protected final boolean requiresLogin() {return true;}

	@Override
	protected final boolean requiresBind() {return true;}

	protected final void dismissDialog() {
		if (view != null) {
			view.dismissDialog();
		}
	}
}
