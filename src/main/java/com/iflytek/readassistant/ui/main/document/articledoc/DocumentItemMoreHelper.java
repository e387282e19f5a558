/*
 * Builds and serves the per-article "more" menu with share, categorize, edit and delete.
 * showMoreMenu shows an ItemListDialog that carries a DocumentMoreItem. onItemClick records the
 * choice and hands it, through a login check, to ItemMoreActionCallback, which decides whether the
 * article text must be fetched first. The fetch callbacks and the category and delete listeners
 * hold this object and read its context, loading view, action numbers and request helpers; the
 * fetch callbacks end in shareItem or editItem. The action numbers set in the constructor must
 * stay in the same order as the entries added to the menu.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.article.ArticleDetailRequestHelper;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.ui.dialog.DialogItem;
import com.iflytek.readassistant.ui.dialog.DialogItemFilter;
import com.iflytek.readassistant.ui.dialog.DialogItemClickListener;
import com.iflytek.readassistant.ui.dialog.ItemListDialog;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.ui.feature.FeatureManager;
import com.iflytek.readassistant.ui.feature.FeatureType;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章项的“更多”合作类
 * 
 */
public final class DocumentItemMoreHelper implements DialogItemClickListener {

    final Context context;
    /**
     * Action numbers are the positions of the entries in the order showMoreMenu adds them; with
     * share shown they run from 0 to 3.
     */
    int shareAction = 0;
    int categoryAction = 1;
    int editAction = 2;
    int deleteAction = 3;

    /**
     * Set by ItemMoreActionCallback for each article-detail fetch and kept here while the reply is
     * pending. A newer fetch replaces the reference.
     */
    ArticleDetailRequestHelper articleFetcher;
    /**
     * Set by ItemMoreActionCallback for each server-id content fetch. A newer fetch replaces the
     * reference.
     */
    GetListenItemContentRequestHelper syncTask;
    /**
     * Shown while article text is being fetched, and hidden on each reply path of the two fetch
     * callbacks.
     */
    BaseView loadingDialog;

    public DocumentItemMoreHelper(Context context, BaseView loadingDialog) {
        this.context = context;
        this.loadingDialog = loadingDialog;

        // When sharing is hidden, no share entry is added, so every later entry moves up one
        // place: category is 0, edit 1 and delete 2. shareAction becomes -1, which matches no
        // entry position.
        if (FeatureManager.getInstance().isHidden(FeatureType.SHARE)) {
            shareAction = -1;
            categoryAction = 0;
            editAction = 1;
            deleteAction = 2;
        }
    }

    /**
     * 显示文章项的更多菜单
     * 
     * @param documentSetId 文章所在集合id
     * @param article 文章
     */
    public final void showMoreMenu(String documentSetId, DocumentItem article) {
        // No menu is shown without a set id or an article. The set id later decides whether a
        // chosen category shows the "already exists" toast.
        if (TextUtils.isEmpty(documentSetId) || article == null) {
            return;
        }
        List<DialogItem> items = new ArrayList<DialogItem>();
        // 添加分享
        DialogItem shareMenu = new DialogItem("分享", R.drawable.ra_ic_state_mainpage_list_share);
        // 添加其他功能菜单
        DialogItem addMenu = new DialogItem("分类到", R.drawable.ra_ic_state_mainpage_list_add);
        DialogItem editMenu = new DialogItem("编辑", R.drawable.ra_ic_state_mainpage_list_edit);
        DialogItem removeMenu = new DialogItem("删除", R.drawable.ra_ic_state_mainpage_list_delete);

        if (!FeatureManager.getInstance().isHidden(FeatureType.SHARE)) {
            items.add(shareMenu);
        }

        items.add(addMenu);
        items.add(editMenu);
        items.add(removeMenu);
        // 进行访问过滤
        items = DialogItemFilter.filter(context, items);
        // A null or empty result from the access filter means no menu is shown.
        if (items == null || items.isEmpty()) {
            return;
        }

        ItemListDialog dialog = new ItemListDialog<>(context,
                items);
        // onItemClick casts its data argument to DocumentMoreItem, which matches the object set
        // here.
        dialog.setItem(new DocumentMoreItem(documentSetId, article));
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public final void onItemClick(int action, View view, Object data) {
        DocumentMoreItem item = (DocumentMoreItem) data;

        // 统计更多操作项
        String dAction = "0";
        // Statistics codes stay 0 to 3 by function, whatever the shifted action numbers are. For
        // example, with share hidden, action 1 equals editAction and is recorded as "2"; an
        // unmatched action keeps "0".
        if (action == shareAction) {
            dAction = "0";
        } else if (action == categoryAction) {
            dAction = "1";
        } else if (action == editAction) {
            dAction = "2";
        } else if (action == deleteAction) {
            dAction = "3";
        }
        // The click is recorded before the login check runs.
        DataStatisticsHelper.recordOpEvent(
                "FT01055",
                EventExtraBuilder.create().setExtra("d_action", dAction));

        // 登录后方可做以下操作
        LoginHelper.checkLogin(new ItemMoreActionCallback(this, action, view,
                item));
    }

    /**
     * 分享操作
     * 
     * @param item 更多项数据
     */
    final void shareItem(DocumentMoreItem item) {
        // Shares the article with whatever text it holds; no fetch happens inside this method.
        DocumentItem article = item.article;
        ShareRoute shareRoute = ModuleFactory
                .getModule(ShareRoute.class);
        shareRoute.shareDocument(context, article, null, null);
    }

    /**
     * 编辑操作
     * 
     * @param item 更多项数据
     */
    final void editItem(DocumentMoreItem item) {
        // The article passed here already carries any text that a fetch callback set just before
        // the call.
        Bundle param = new Bundle();
        param.putSerializable(
                "EXTRA_DOCUMENT_SET_ID",
                item.documentSetId);
        param.putSerializable(
                "EXTRA_ARTICLE_EDIT_ITEM",
                item.article);
        ActivityNavigator.startActivity(context,
                ArticleEditActivity.class, param);
        // The Umeng event is recorded after the activity start has been requested.
        DefaultUmengEventHelper.recordEvent("homeArticle_list_more_edit_click");
    }
}
