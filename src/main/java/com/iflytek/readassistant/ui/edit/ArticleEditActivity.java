/*
 * Builds the editor screen in code: a title bar, a text box that fills the free height, and two
 * buttons that both call save with their own play mode. save rejects blank text, makes metadata
 * whose title is taken from the content, then either modifies the edited item or saves a new
 * user-written article through DocumentHandler. The screen closes after every accepted save,
 * whichever button was pressed.
 */
package com.iflytek.readassistant.ui.edit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.dependency.convert.ReaderUtils;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.document.handler.DocumentHandler;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * Article editor. With EXTRA_ARTICLE_EDIT_ITEM it edits that listen-list article, otherwise it
 * writes a new one starting from EXTRA_ARTICLE_EDIT_HINT. "朗读" saves and plays, "保存" only
 * saves.
 */
public class ArticleEditActivity extends BaseActivity {
    private EditText contentView;
    /**
     * Null when writing a new article; in save it decides between modifying this item and creating
     * a new document.
     */
    private DocumentItem editItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no such extra this is null, which puts the screen in new-article mode.
        editItem = (DocumentItem) getIntent().getSerializableExtra("EXTRA_ARTICLE_EDIT_ITEM");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new PageTitleView(this).setTitle("编辑文章"));
        contentView = new EditText(this);
        contentView.setGravity(Gravity.TOP);
        contentView.setHint("输入或粘贴文字");
        // The item's content is used only when it has metadata; otherwise the hint extra fills the
        // box, and with neither the box stays empty so the setHint text shows.
        contentView.setText(editItem != null && editItem.getMetaData() != null ? editItem.getMetaData().getContent()
                : getIntent().getStringExtra("EXTRA_ARTICLE_EDIT_HINT"));
        // Zero height with weight 1 gives the text box all the vertical space left after the title
        // and the button row.
        root.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout actions = new LinearLayout(this);
        // Zero width with equal weights splits the row evenly between the two buttons.
        actions.addView(createButton("朗读", PlayMode.playForeground), new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        actions.addView(createButton("保存", PlayMode.noPlay), new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(actions);
        setContentView(root);
    }

    private Button createButton(String text, final PlayMode playMode) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(playMode);
            }
        });
        return button;
    }

    private void save(PlayMode playMode) {
        String content = contentView.getText().toString();
        // Trimming also rejects text made only of whitespace; the screen stays open so the user
        // can keep typing.
        if (StringUtils.isEmpty(content.trim())) {
            showToast("文章内容不能为空");
            return;
        }
        MetaData metaData = MetaDataUtils.createMetaData(ReaderUtils.extractTitle(content), content, 0.0);
        if (editItem != null) {
            // Passing the item's own source keeps the document's origin after the edit.
            DocumentHandler.getInstance().modifyDocument(editItem, metaData, editItem.getSource(), playMode, null);
        } else {
            // A new article is marked user_edit; the flag is true for "朗读" (playForeground) and
            // false for "保存" (noPlay).
            DocumentHandler.getInstance().saveArticleDocument(metaData, playMode, ArticleSource.user_edit,
                    playMode != PlayMode.noPlay, true, true, null);
        }
        finish();
    }
}
