/*
 * Performs the add-to-list toggle for one article card once the login check lets it proceed. If
 * the card already has a document item, that item is removed from favorites, a change event goes
 * to the DOCUMENT bus and a removal toast is shown. Otherwise the adapter opens the article's
 * metadata as a document, an ArticleRouteOne event goes to the ARTICLE bus and the add toast is
 * shown. In both cases the card's button state is updated, and the parent listener supplies the
 * adapter and its context.
 */
package com.iflytek.readassistant.ui.main.article.view;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.session.LoginCheckCallback;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.main.article.model.ArticleRouteOne;
import com.iflytek.readassistant.ui.main.article.view.cards.CommonArticleView;
import com.iflytek.readassistant.ui.main.document.event.EventDocumentChanged;
import com.iflytek.ys.core.util.toast.ToastUtils;

final class DocumentListToggleCallback implements LoginCheckCallback {
	DocumentListToggleCallback(
			ArticleContentClickListener articleContentClickListener,
			CardsInfo document, CommonArticleView articleView,
			MetaData articleData) {
		
		this.parent = articleContentClickListener;
		this.document = document;
		this.articleView = articleView;
		this.articleData = articleData;
	}
	final CommonArticleView articleView;
	final CardsInfo document;
	final MetaData articleData;
	/**
	 * Gives access to the owner adapter, which supplies the toast context and is passed to
	 * openDocument.
	 */
	final ArticleContentClickListener parent;

	@Override
	public final void onProceed() {
		// Whether the article is already in the list is checked again here when the action
		// proceeds, not taken from the click-time lookup.
		DocumentItem documentItem = ArticleContentAdapter.getDocumentItem(document);
		if (documentItem != null) {
			DocumentListController.getInstance().removeFavorite(documentItem);
			EventBusManager.getBus(EventBusType.DOCUMENT).post(new EventDocumentChanged());
			// The button is shown as not added before the toast, so the card matches the removal.
			articleView.updateAddToListState(false);
			ToastUtils.show(parent.owner.context, R.string.already_remove_from_list);
		} else {
			// The button is marked as added before the document is opened, and the metadata built
			// by the click listener is what gets opened.
			articleView.updateAddToListState(true);
			ArticleContentAdapter.openDocument(parent.owner, articleData);
			EventBusManager.getBus(EventBusType.ARTICLE).post(new ArticleRouteOne());
			DataUtils.showAddToListToast(parent.owner.context);
		}
	}
}
