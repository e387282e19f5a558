/*
 * Base for the document-set name dialogs: a centered dialog with a title header, one name field
 * with a remaining-character counter, and cancel/confirm buttons. Subclasses supply only the title
 * and the confirm action. The dialog wires its field to a NameLengthWatcher, which caps the
 * length, updates the counter and enables the confirm button. It also wires itself to a
 * DocumentSetShowListener that raises the soft keyboard on show. Both helpers read the
 * package-private view fields filled in while the views are built, so those fields are valid only
 * after createContentView and createButtonView have run.
 */
package com.iflytek.readassistant.ui.document;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.dialog.base.BaseDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogContentView;
import com.iflytek.readassistant.ui.dialog.base.DialogParams;
import com.iflytek.readassistant.ui.dialog.common.TwoButtonDialog;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.ui.DimensionUtils;
import com.iflytek.ys.core.util.system.KeyboardUtils;

/**
 * 听单输入对话框
 *
 */
public abstract class DocumentSetInputDialog extends BaseDialog {

    /**
     * Assigned in createContentView and null before it. NameLengthWatcher,
     * DocumentSetShowListener, dismiss and subclasses all dereference it.
     */
    protected EditText nameEditText;
    /**
     * Shows how many of the 18 allowed characters remain. NameLengthWatcher writes it on every
     * text change.
     */
    TextView countText;
    private TextView negativeButton;
    /**
     * Assigned in createButtonView. NameLengthWatcher enables it only while the field holds text.
     */
    TextView positiveButton;

    /**
     * The caller's show listener. The real window listener is always DocumentSetShowListener,
     * which forwards to this field after raising the keyboard.
     */
    DialogInterface.OnShowListener showListener;

    public DocumentSetInputDialog(Context context) {
        super(context);

        Window window = getWindow();
        if (window != null) {
            // 设置dialog的动画
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
        // Calls the superclass directly because the overridden setOnShowListener below only stores
        // into showListener. Going through the override would leave the keyboard listener
        // uninstalled.
        super.setOnShowListener(new DocumentSetShowListener(DocumentSetInputDialog.this));
    }

    /**
     * Keeps DocumentSetShowListener installed. A caller's listener is chained behind it instead of
     * replacing it, and a second call replaces the first stored listener.
     */
    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        showListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs nameEditText to have been assigned by createContentView already, otherwise this
        // throws. Attaching the watcher here means later setText calls, such as the rename
        // dialog's prefill, also update the counter and confirm button.
        nameEditText.addTextChangedListener(new NameLengthWatcher(DocumentSetInputDialog.this));

        // 换肤：对话框背景
        SkinAttrBuilder.with(contentView).addAttr("background", R.drawable.ra_bg_document_set_create_dialog).apply(false);
    }

    @Override
    protected final View createHeaderView(Context context) {
        View headerView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_layout_transparent, null);
        TextView titleText = (TextView) headerView.findViewById(R.id.dialog_title);
        // The cast assumes the title view's parent in the transparent header layout is a
        // FrameLayout. The title is then forced to 45dp high.
        FrameLayout.LayoutParams titleTextParams = (FrameLayout.LayoutParams) titleText.getLayoutParams();
        titleTextParams.height = DimensionUtils.dip2px(this.context, 45.0);
        titleText.setLayoutParams(titleTextParams);
        titleText.setText(getTitle());
        return headerView;
    }

    @Override
    protected final View createContentView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_document_set_create, null);
        // The only place the input and counter views are bound. Everything that touches them
        // depends on this method having run.
        nameEditText = (EditText) contentView.findViewById(R.id.edttext_input_document_set_name);
        countText = (TextView) contentView.findViewById(R.id.txtview_left_input_count);
        return contentView;
    }

    @Override
    protected final View createHeaderSplitterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final DialogContentView createButtonView(Context context, DialogParams params) {
        TwoButtonDialog qualifiedButtonView = new TwoButtonDialog(context, params);

        // Both buttons are taken from the TwoButtonDialog's own view so their skins can be set
        // here. The positive one is also kept for NameLengthWatcher to enable or disable.
        positiveButton = (TextView) qualifiedButtonView.getContentView().findViewById(R.id.positive_btn);
        negativeButton = (TextView) qualifiedButtonView.getContentView().findViewById(R.id.negative_btn);

        SkinAttrBuilder.with(negativeButton)
                .addAttr("background", R.drawable.ra_btn_bg_dialog_thin_left_bottom_round).apply(false);
        SkinAttrBuilder.with(positiveButton).addAttr("background", R.drawable.ra_btn_bg_dialog_thin_right_bottom_round)
                .addAttr("textColor", R.color.ra_btn_text_color_document_name_confirm).apply(false);

        qualifiedButtonView.setNegativeText("取消");
        qualifiedButtonView.setPositiveText("确定");
        return qualifiedButtonView;
    }

    @Override
    protected final View createButtonSplitterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected final boolean isCancelableOnOutside() {
        // Touching outside does not close the dialog. Only the buttons or an explicit dismiss do.
        return false;
    }

    @Override
    public void dismiss() {
        // 对话框消失时隐藏输入法
        KeyboardUtils.hideSoftInput(context, nameEditText);
        // The keyboard is hidden before the window goes away, while nameEditText still has a
        // window to hide it from.
        super.dismiss();
    }

    /**
     * 获取输入框标题内容
     */
    protected abstract String getTitle();

}
