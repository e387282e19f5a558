/*
 * List view for article cards. Its constructor creates an ArticleContentAdapter and installs it as
 * the content adapter, and later view callbacks and download-state refreshes are forwarded to it.
 * destroy releases the adapter and clears the field, so setListener and refresh do nothing after
 * that.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.ui.main.article.model.ArticleSourceType;
import com.iflytek.readassistant.ui.main.article.view.cards.ArticleDisplayConfig;

/**
 * 文章列表视图
 *
 */
public class ArticleListView extends ContentListView<ArticleSourceType, CardsInfo> {
    private ArticleContentAdapter<ArticleSourceType> adapter;
    public ArticleListView(Context context){
        // Delegates with null attributes, so both constructors build the adapter the same way.
        this(context, null);
    }
    public ArticleListView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        adapter = new ArticleContentAdapter<ArticleSourceType>(context);
        this.setContentAdapter(adapter);
    }
    public final void setListener(ArticleDisplayConfig paramArticleDisplayConfig)
    {
        if (adapter != null)
            adapter.setViewCallback(paramArticleDisplayConfig);
    }

    public final void refresh()
    {
        if (adapter != null)
            adapter.refreshDownloadState();
    }

    @Override
    public final void destroy()
    {
        // The base view is destroyed before the adapter. The field is then nulled so that later
        // calls hit the null guards.
        super.destroy();
        if (adapter != null)
        {
            adapter.destroy();
            adapter = null;
        }
    }
}
