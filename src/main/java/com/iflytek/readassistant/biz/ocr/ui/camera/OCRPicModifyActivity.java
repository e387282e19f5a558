/*
 * Lays out a title, a picture area where a CropView and a FrameOverlayView are stacked in one
 * FrameLayout, and a recognize button. The picture path and content type come from the launching
 * intent's extras. A tap takes the overlay's frame rectangle, has the crop view cut that region
 * out of what it shows, and passes the bitmap to OcrManager. Non-empty text opens
 * ArticleEditActivity with the text as its edit hint and closes this screen, while a failed crop
 * or empty result only shows a toast.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.biz.ocr.OcrManager;
import com.iflytek.readassistant.biz.ocr.ui.crop.CropView;
import com.iflytek.readassistant.biz.ocr.ui.crop.FrameOverlayView;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * Shows the picture at "filePath" under a frame; "识别" reads the text inside the frame and opens
 * it in the article editor.
 */
public class OCRPicModifyActivity extends BaseActivity {
    private CropView cropView;
    private FrameOverlayView overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new PageTitleView(this).setTitle("识别文字"));
        FrameLayout pictureLayout = new FrameLayout(this);
        cropView = new CropView(this);
        overlayView = new FrameOverlayView(this);
        // Sets the shade and outline paints; without this call the overlay draws with default
        // paints.
        overlayView.initFrame();
        // Added without layout params, both children fill the FrameLayout from its origin, so the
        // overlay's frame coordinates are also crop view coordinates.
        pictureLayout.addView(cropView);
        pictureLayout.addView(overlayView);
        root.addView(pictureLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button recognizeButton = new Button(this);
        recognizeButton.setText("识别");
        recognizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recognize();
            }
        });
        root.addView(recognizeButton);
        setContentView(root);
        cropView.setFilePath(getIntent().getStringExtra("filePath"));
    }

    private void recognize() {
        Bitmap picture = cropView.crop(overlayView.getFrameRect());
        if (picture == null) {
            showToast("图片读取失败");
            return;
        }
        String text = OcrManager.recognize(picture, getIntent().getStringExtra("contentType"));
        if (StringUtils.isEmpty(text)) {
            showToast("未识别到文字");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ARTICLE_EDIT_HINT", text);
        ActivityNavigator.startActivity(this, ArticleEditActivity.class, bundle);
        finish();
    }
}
