/*
 * Called after the login check. It reloads the web page if login succeeded, then shares the
 * article whatever the login result. The shared ArticleInfo is built from the task's id, title and
 * a single image, and is sent through the share route with the subscribe source and MODE_TWO.
 * ShareResultCallback receives the outcome.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.readassistant.business.session.LoginResultCallback;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.share.ShareCallback;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.config.ShareMode;

import java.util.ArrayList;
import java.util.List;

final class ShareAuthCallback implements LoginResultCallback {
    final ShareArticleTask task;
    ShareAuthCallback(ShareArticleTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(boolean p1) {
        if (p1) {
            task.utils.mWebView.reload();
        }
        // An empty id or the literal "earn_reward" marks an earn-reward share, which
        // ShareResultCallback then records. For example, id "" gives true and id "123" gives
        // false.
        final boolean isEarnReward = TextUtils.isEmpty(task.articleId) || "earn_reward".equals(task.articleId);
        ArticleInfo articleInfo = new ArticleInfo();
        articleInfo.setArticleId(task.articleId);
        articleInfo.setTitle(task.title);
        ImageData imageData = new ImageData();
        imageData.setImageUrl(task.imageUrl);
        List<ImageData> imageList = new ArrayList<>();
        imageList.add(imageData);
        articleInfo.setMiddleImageList(imageList);
        ShareRoute shareRoute = ModuleFactory.getModule(ShareRoute.class);
        ShareCallback shareCallback = new ShareResultCallback(this, isEarnReward);
        shareRoute.shareArticle(task.utils.mContext, articleInfo, ArticleSource.subscribe, ShareMode.MODE_TWO, null, shareCallback);
    }
}
