/*
 * Builds the add-article page. Every button is wired to one AddArticleClickListener, the edit box
 * is filled with a hint, and a grid of guide websites is shown. The grid is filled at once from
 * what GuideSiteInfoManager holds, and then a fresh request is sent. When a GuideSiteRoute event
 * arrives on the bus, the grid is filled again. An image picked from the album comes back through
 * onActivityResult, is resolved to a file path and handed to the OCR picture screen.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.GuideSiteInfo;
import com.iflytek.readassistant.business.guidesite.GuideSiteInfoManager;
import com.iflytek.readassistant.business.guidesite.GuideSiteRoute;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRPicModifyActivity;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.article.add.GuideSiteAdapter;
import com.iflytek.readassistant.ui.edit.EditHintHelper;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.readassistant.ui.main.document.filedoc.view.GridViewForScrollView;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 添加文章页面
 */
public final class AddArticleFragment extends ContentFragment {

    private static final String TAG = "AddArticleFragment";

    /**
     * Guide banner: hidden on inflate, and hidden again by the guide clicks in the listener.
     */
    View userGuideView;
    private View closeButton;

    private LinearLayout copyReadPart;
    private View copyReadSetButton, copyReadMoreButton;

    private LinearLayout editPart;
    /**
     * Starts with the hint text; the editor and the play button both use whatever text it holds
     * when clicked.
     */
    TextView editContent;
    private View editPlayButton;

    private View photoPart, photoButton, albumButton;

    private View webInputPart;
    private GridViewForScrollView webGridView;

    private GuideSiteAdapter adapter;

    /**
     * 按钮监听器
     */
    private View.OnClickListener clickListener = new AddArticleClickListener(this);

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_add_article;
    }

    @Override
    public void onContentInflated(View contentView) {
        userGuideView = contentView.findViewById(R.id.add_article_user_guide_part);
        closeButton = contentView.findViewById(R.id.add_article_user_guide_close_btn);

        copyReadPart = (LinearLayout) contentView.findViewById(R.id.add_article_copy_read_part);
        copyReadSetButton = contentView.findViewById(R.id.add_article_copy_read_set_btn);
        copyReadMoreButton = contentView.findViewById(R.id.add_article_copy_read_more_btn);

        editPart = (LinearLayout) contentView.findViewById(R.id.add_article_edit_part);
        editContent = (TextView) contentView.findViewById(R.id.add_article_edit_content);
        editPlayButton = contentView.findViewById(R.id.add_article_edit_play_btn);

        photoPart = contentView.findViewById(R.id.add_article_photo_part);
        photoButton = contentView.findViewById(R.id.add_article_photo_btn);
        albumButton = contentView.findViewById(R.id.add_article_album_btn);

        webInputPart = contentView.findViewById(R.id.add_article_web_input_part);
        webGridView = (GridViewForScrollView) contentView.findViewById(R.id.add_article_web_grid_view);

        // All clickable views share the one listener, which tells them apart by view id.
        userGuideView.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

        editContent.setText(EditHintHelper.getHint());
        copyReadSetButton.setOnClickListener(clickListener);
        copyReadMoreButton.setOnClickListener(clickListener);
        editContent.setOnClickListener(clickListener);
        editPlayButton.setOnClickListener(clickListener);
        photoButton.setOnClickListener(clickListener);
        albumButton.setOnClickListener(clickListener);
        webInputPart.setOnClickListener(clickListener);

        // The banner starts hidden on every inflate; no setting is read here to decide this.
        userGuideView.setVisibility(View.GONE);

        // The skin is applied only after all views have been found and set up.
        SkinManager.getInstance().applySkin(contentView, true);

        // 网站适配
        Context context = getContext();
        adapter = new GuideSiteAdapter(context);
        webGridView.setAdapter(adapter);
        // Fills the grid from what the manager holds now, then asks for fresh data; the update
        // arrives as an event handled in onEventMainThread.
        refreshData();
        GuideSiteInfoManager.getInstance().requestSiteInfos();
    }

    private void refreshData() {
        List<GuideSiteInfo> guideSiteInfoList = GuideSiteInfoManager.getInstance().getSiteInfos();
        // An empty result leaves the adapter's current data in place instead of clearing the grid.
        if (CollectionUtils.isEmpty(guideSiteInfoList)) {
            Logger.debug(TAG, "refreshData()| guideSiteInfoList is null");
            return;
        }
        adapter.setData(guideSiteInfoList);
    }

    @Override
    protected int[] getBusinessIds() {
        // Names GUIDE_SITE as this fragment's event channel.
        return new int[]{EventBusType.GUIDE_SITE};
    }

    public void onEventMainThread(EventBaseParam param) {
        Logger.debug(TAG, "onEventMainThread()| event = " + param);
        if (param == null) {
            return;
        }
        // Only GuideSiteRoute events reload the grid; every other event is just logged.
        if (param instanceof GuideSiteRoute) {
            refreshData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one AlbumPermissionCallback uses for the image picker, and -1 is
        // Activity.RESULT_OK. A cancelled pick or any other request is ignored.
        if (requestCode == 100 && resultCode == -1) {
            if (data != null) {
                String filePath = null;
                try {
                    Uri originalUri = data.getData();

                    // Queries the content provider for the DATA column, which holds a media
                    // image's file path.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContext().getContentResolver().query(originalUri, proj,
                            null, null, null);

                    if (cursor != null) {
                        try {
                            cursor.moveToFirst();
                            int column_index = cursor.getColumnIndex(proj[0]);
                            filePath = cursor.getString(column_index);
                        } finally {
                            cursor.close();
                        }
                    }

                    // When the provider gives no path, either because there was no cursor or the
                    // column was null, the URI's own path is used instead.
                    if (filePath == null) {
                        filePath = originalUri.getPath();
                    }

                } catch (Exception e) {
                    // Any exception during the lookup is logged and an error is shown, and no
                    // screen is opened.
                    Logger.error(TAG, "onActivityResult()| error happened", e);
                    showError("图片选择失败");
                    return;
                }

                // A path that is still empty also counts as a failed pick. Otherwise the OCR
                // picture screen gets the path under "filePath", the same key the camera flow
                // uses.
                if (StringUtils.isEmpty(filePath)) {
                    showError("图片选择失败");
                } else {
                    Bundle d = new Bundle();
                    d.putString("filePath", filePath);
                    ActivityNavigator.startActivity(getContext(), OCRPicModifyActivity.class, d);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
