/*
 * Holds the adapter and one long-pressed article until a login check proceeds. It then opens
 * DocumentItemManagerActivity with the adapter's document set id and the article's origin id.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.adapter;

import android.os.Bundle;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.session.LoginCheckCallback;
import com.iflytek.readassistant.ui.article.DocumentItemManagerActivity;

/**
 * 文章管理回调
 * 
 */
final class DocumentManageCallback implements LoginCheckCallback {
    final DocumentItem article;
    final DocumentListAdapter owner;

    DocumentManageCallback(DocumentListAdapter adapter, DocumentItem article) {
        this.owner = adapter;
        this.article = article;
    }

    @Override
    public final void onProceed() {
    	
        Bundle bundle = new Bundle();
        // documentSetId is read when onProceed runs, not at the long press, so any id set in
        // between is the one sent.
        bundle.putSerializable("EXTRA_DOCUMENT_SET_ID", owner.documentSetId);
        bundle.putSerializable("EXTRA_DOCUMENT_ITEM_ID", article.getOriginId());
        
        ActivityNavigator.startActivity(owner.context, DocumentItemManagerActivity.class, bundle);
        
    }
}
