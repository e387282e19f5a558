/*
 * Lets the user rename an existing document set. The set is handed in before creation and prefills
 * the input. On confirm the trimmed name is checked against empty input, the current name and
 * existing sets, in that order. If it passes, the set is reloaded by id, renamed, stamped and
 * saved, and the listener receives the saved set looked up by its new name.
 */
package com.iflytek.readassistant.ui.document;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.toast.ToastUtils;

/**
 * 听单重命名对话框
 *
 */
public final class DocumentSetRenameDialog extends DocumentSetInputDialog {

    /**
     * May be null. The confirm click then only shows a toast.
     */
    private DocumentSet documentSet;
    private DocumentSetRenameListener renameListener;

    public DocumentSetRenameDialog(Context context) {
        super(context);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after the base onCreate has attached NameLengthWatcher, so the prefill also sets
        // the counter and confirm-button state. The cursor is placed at the end of the name.
        if (documentSet != null) {
            nameEditText.setText(documentSet.getName());
            nameEditText.setSelection(nameEditText.length());
        }
    }

    public final void setRenameListener(DocumentSetRenameListener listener) {
        this.renameListener = listener;
    }

    /**
     * 对话框内容展示，需要在onCreate前设置
     */
    public final void setDocumentSet(DocumentSet documentSet) {
        this.documentSet = documentSet;
    }

    @Override
    protected final String getTitle() {
        return "编辑听单名称";
    }

    @Override
    protected final void onPositiveButtonClick(View view) {
        // 统计点击确定事件
        DataStatisticsHelper.recordOpEvent("FT01041");
        // The statistics event is recorded on every confirm click, whatever the outcome of the
        // checks below.
        if (documentSet == null) {
            ToastUtils.show(context, "当前听单不存在");
        } else {
            // 去除首尾空格后计算数据
            String name = nameEditText.getText().toString().trim();
            // Because of the trim, an all-space name, which still enables the confirm button,
            // lands here. It is compared as empty, and " A " is stored as "A".
            if (StringUtils.isEmpty(name)) {
                ToastUtils.show(context, "请输入名称");
            } else if (StringUtils.isEqual(name, documentSet.getName())) {
                // 若同名则直接关闭
                dismiss();
            } else if (DocumentListController.getInstance().getCategory(name) != null) {
                ToastUtils.show(context, "已存在此听单");
            } else {
                // The set is fetched again by id instead of editing the held instance, and the
                // rename applies only if the controller still knows that id.
                DocumentSet categoryToModify = DocumentListController.getInstance().findCategory(
                        documentSet.getId());
                if (categoryToModify == null) {
                    ToastUtils.show(context, "此听单不存在");
                } else {
                    // 待重命名的听单存在，且重命名不为空，且无与重命名名称相同的听单
                    categoryToModify.setName(name);
                    categoryToModify.setUpdateTime(System.currentTimeMillis());

                    // 保存修改后的听单
                    DocumentListController.getInstance().saveCategory(categoryToModify);

                    // The listener receives the set looked up again by the new name after saving,
                    // not categoryToModify itself.
                    if (renameListener != null) {
                        // 返回重命名后的听单
                        renameListener.onRenamed(DocumentListController.getInstance().getCategory(
                                name));
                    }
                    dismiss();
                }
            }
        }
    }

    @Override
    public final String getDialogName() {
        return "DocumentSetRenameDialog";
    }
}
