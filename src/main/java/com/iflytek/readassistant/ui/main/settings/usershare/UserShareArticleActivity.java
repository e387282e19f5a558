/*
 * Lists the user's shared articles. `onCreate` puts a title above a frame that holds the content
 * list and a centered message view, then attaches a `UserShareArticlePresenter` and asks it for
 * the first page. The presenter drives the screen through the `ShareListView` methods here.
 * `resetContent` and `showMessage` swap which of the two overlapping views shows, `finishLoading`
 * stops the list's loading state, and `showLoading`/`hideLoading` keep at most one `LoadingDialog`
 * on screen. `onDestroy` dismisses any dialog and detaches the presenter.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.business.usershare.model.OfflineEntryModel;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;

/**
 * "我的分享": the articles the user shared, as cards; a tap opens the article.
 */
public class UserShareArticleActivity extends BaseActivity implements ShareListView {
    private ContentListView<Object, OfflineEntryModel> contentListView;
    private TextView messageView;
    private LoadingDialog loadingDialog;
    private UserShareArticlePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new PageTitleView(this).setTitle("我的分享"));
        FrameLayout content = new FrameLayout(this);
        contentListView = new ContentListView<Object, OfflineEntryModel>(this);
        messageView = new TextView(this);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        content.addView(contentListView);
        // Added after the list, so in the frame the message draws on top; only one of the two is
        // visible at a time.
        content.addView(messageView);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        presenter = new UserShareArticlePresenter();
        // Attached before `loadMore`, so the presenter has this view before the first load starts.
        presenter.attachView(this);
        presenter.loadMore();
    }

    @Override
    public void finishLoading() {
        contentListView.cancelLoading();
    }

    @Override
    public ContentListView<Object, OfflineEntryModel> getContentListView() {
        return contentListView;
    }

    @Override
    public void resetContent() {
        messageView.setVisibility(View.GONE);
        contentListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(boolean isError, String message) {
        // Hides the list and shows only the message text; the `isError` flag does not change how
        // it looks.
        contentListView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    @Override
    public void showLoading(String message) {
        // Any dialog already showing is dismissed first, so a second call replaces it instead of
        // stacking a new one.
        hideLoading();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setHintText(message);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so that later calls find no dialog and do nothing.
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before `super.onDestroy`, so no dialog is left attached to the closing window.
        hideLoading();
        // Detaches the presenter before the activity goes away.
        presenter.onDetach();
        super.onDestroy();
    }
}
