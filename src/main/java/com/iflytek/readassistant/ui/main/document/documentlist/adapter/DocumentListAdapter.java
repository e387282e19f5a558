/*
 * Feeds a ListView with one row per DocumentItem plus a trailing add-article row, and routes row
 * taps into playback, navigation, statistics and dialog helpers. The list is replaced through
 * setArticles and reordered in place by reverseArticles or onSortChanged. getView binds each
 * article row to its item, its play state and its read state. Click handling needs
 * setDocumentSetId to have been called first. Through the listener interfaces it implements, the
 * adapter also receives toast, loading-dialog and visible-row refresh requests.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.reporting.RecommendStatisticsHelper;
import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.main.document.articledoc.DocumentItemMoreHelper;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocItemView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleItemListener;
import com.iflytek.readassistant.ui.main.document.articledoc.view.DocumentAddArticleView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.DocumentGuideLineView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.GuideLineCallback;
import com.iflytek.readassistant.ui.main.document.common.DocumentViewHelper;
import com.iflytek.readassistant.ui.main.document.common.ItemViewListener;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.common.support.style.ViewStyleManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.Collections;
import java.util.List;

/**
 * 文集列表adapter
 *
 */
public final class DocumentListAdapter extends BaseAdapter implements ArticleItemListener, GuideLineCallback, ItemViewListener {

    /**
     * These are view type ids returned to the ListView recycler. They must stay between 0 and
     * LIST_ITEM_TYPE_COUNT - 1, as BaseAdapter requires.
     */
    private static final int LIST_ITEM_TYPE_TITLE = 0;
    private static final int LIST_ITEM_TYPE_ARTICLE = 1;
    private static final int LIST_ITEM_TYPE_ADD = 2;
    private static final int LIST_ITEM_TYPE_COUNT = 3;

    /**
     * 文集数据列表
     */
    private List<DocumentItem> articles;

    /**
     * 上下文
     */
    Context context;

    /**
     * 加载框
     */
    private LoadingDialog loadingDialog;

    /**
     * 文章更多操作帮助类
     */
    private DocumentItemMoreHelper articleActions;

    /**
     * 控件action辅助处理类
     */
    private DocumentViewHelper actionHelper;

    /**
     * 父view
     */
    private ViewGroup parentView;

    /**
     * 当前文集id
     */
    String documentSetId;

    public DocumentListAdapter(Context context) {
        this.context = context;
        // Both helpers get this adapter as their listener, so their callbacks land in the
        // overridden methods below.
        articleActions = new DocumentItemMoreHelper(context, this);
        actionHelper = new DocumentViewHelper();
        actionHelper.setItemViewListener(this);
    }

    /**
     * 获取item的数量，末尾多一个添加条目
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        // A null or empty list yields zero rows, which hides the add row too. Otherwise 5 articles
        // give 6 rows, with the add row at position 5.
        return CollectionUtils.isEmpty(articles) ? 0 : articles.size() + 0 + 1;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the article; data is read from articles
        // directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /** 设置每个item的type */
    @Override
    public final int getItemViewType(int position) {
        // Only the last position is the add row. Every other position maps to
        // articles.get(position), which relies on getCount being articles.size() + 1.
        if (position == getCount() - 1) {
            // 底部
            return LIST_ITEM_TYPE_ADD;
        } else {
            // 正文
            return LIST_ITEM_TYPE_ARTICLE;
        }
    }

    /** 设置有多少种类型的item */
    @Override
    public final int getViewTypeCount() {
        return LIST_ITEM_TYPE_COUNT;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The latest parent is kept so refreshVisibleItems can walk its children later.
        parentView = parent;

        Context context = parent.getContext();
        View view = convertView;

        // A non-null convertView is reused as is. ListView passes back only views of the same item
        // type, so the instanceof checks below match the type created earlier.
        if (view == null) {
            int type = getItemViewType(position);
            if (type == LIST_ITEM_TYPE_TITLE) {
                view = new DocumentGuideLineView(context);
            } else if (type == LIST_ITEM_TYPE_ADD) {
                view = new DocumentAddArticleView(context);
            } else if (type == LIST_ITEM_TYPE_ARTICLE) {
                view = new ArticleDocItemView(context);
            }
        }

        if (view instanceof DocumentGuideLineView) {
            DocumentGuideLineView guideLine = (DocumentGuideLineView) view;
            guideLine.hideDeleteAllButton();
            guideLine.setCallback(this);
        } else if (view instanceof ArticleDocItemView) {
            // 正文
        	ArticleDocItemView docItemView = (ArticleDocItemView) view;
            // Article rows are rebound on every call, because a recycled view still holds its
            // previous item.
            docItemView.bindData(articles.get(position));
            DocumentItem articleX = articles.get(position);
            docItemView.showPlayState(
            		actionHelper.getPlayState(articleX),
                    MetaDataUpdateHelper.getInstance().isRead(articleX.getOriginId()));
            docItemView.setItemListener(this);
        }

        // Skin and style are applied on every bind, recycled views included.
        SkinManager.getInstance().applySkin(view, true);

        ViewStyleManager.getInstance().applyStyle(view);
        return view;
    }

    /**
     * @param documentSetId 听单id
     */
    public final void setDocumentSetId(String documentSetId) {
    	this.documentSetId = documentSetId;
    }

    /**
     * @param articles 文章列表
     */
    public final void setArticles(List<DocumentItem> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    /**
     * Reverses the very list passed to setArticles, so the caller's list is reordered too.
     */
    public final void reverseArticles() {
        if (!CollectionUtils.isEmpty(articles)) {
            Collections.reverse(articles);
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onSortChanged() {
        // Same in-place reversal as reverseArticles, triggered as a sort callback; running both
        // restores the original order.
        if (!CollectionUtils.isEmpty(articles)) {
            Collections.reverse(articles);
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(int viewId, DocumentItem item) {

        // Every click action needs a document set id; without one, only a toast is shown.
        if (TextUtils.isEmpty(documentSetId)) {
            showToast("听单信息为空");
            return;
        }

        switch (viewId) {
            case R.id.fl_view_article_item_root:
                // 文章条目点击
            	actionHelper.handleItemClick(documentSetId, articles, item);
            	
                DefaultUmengEventHelper.recordEvent("homeArticle_list_click");
                DataStatisticsHelper.recordOpEvent("FT01027");
                
                // A null item skips only the recommendation click statistics; handleItemClick
                // above has already received it.
                if (item != null) {
	                ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(item.getMetaData());
	                if (articleInfo != null) {
	        			RecommendStatisticsHelper.getInstance()
	        			.recordArticleClickEvent(articleInfo);
	                }
                }
                break;
            case R.id.fl_layout_article_item_article_pic_wrapper:
                // 播放按钮点击
            	DefaultUmengEventHelper.recordEvent("homeArticle_list_play_btn_click");
            	DataStatisticsHelper.recordOpEvent("FT01026");
            	actionHelper.handlePlayClick(documentSetId, articles, item);
            	break;
            case R.id.fl_layout_article_item_article_actions:
                // 点击"..."后，显示更多操作菜单
            	articleActions.showMoreMenu(documentSetId, item);
            	
            	DefaultUmengEventHelper.recordEvent("homeArticle_list_more_click");
                DataStatisticsHelper.recordOpEvent("FT01053");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onItemLongClick(int viewId, DocumentItem item) {
        switch (viewId) {
            case R.id.fl_view_article_item_root:
                DataStatisticsHelper.recordOpEvent("FT01067");
                // DocumentManageCallback opens the item manager screen once LoginHelper calls its
                // onProceed.
                LoginHelper.checkLogin(new DocumentManageCallback(this, item));
                break;
            default:
                break;
        }
    }

    /**
     * 重刷可见的正文item
     */
    @Override
    public final void refreshVisibleItems() {
        // Only a ListView parent is handled; before the first getView call parentView is null and
        // nothing is refreshed.
        if (parentView instanceof ListView) {
            final ListView listView = (ListView) parentView;
            final int firstPos = listView.getFirstVisiblePosition();
            final int lastPos = listView.getLastVisiblePosition();

            for (int i = firstPos; i <= lastPos; i++) {
                // getChildAt takes an index among the visible children, hence the offset. For
                // example, if the first visible row is 10, position 12 is child 2. Non-article
                // rows such as the add row are skipped.
                View child = listView.getChildAt(i - firstPos);
                if (child instanceof ArticleDocItemView) {
                    ArticleDocItemView docItemView = (ArticleDocItemView) child;
                    DocumentItem articleInfo = docItemView.getArticle();
                    docItemView.showPlayState(
                    		actionHelper.getPlayState(articleInfo),
                            MetaDataUpdateHelper.getInstance().isRead(articleInfo.getOriginId()));
                }
            }
        }
    }

    public final void reverseHelperOrder() {
        // Releases actionHelper, which the constructor created once.
        actionHelper.release();
    }

    @Override
    public final void showToast(String msg) {
        ToastUtils.showToast(context, msg);
    }

    @Override
    public final void showLoading(String hint) {
        // Any dialog still showing is dismissed first, so at most one loading dialog is open at a
        // time.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setHintText(hint);
        loadingDialog.show();
    }

    @Override
    public final void hideLoading() {
        // Does nothing when no dialog is showing, so it may be called repeatedly.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
