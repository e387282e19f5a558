/*
 * Holds the views of one document set row, found once by id in the inflated row layout so that
 * binding does not repeat the lookups. The adapter sets the title, article count, checkbox, rename
 * icon and drag flag through these fields.
 */
package com.iflytek.readassistant.ui.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;

final class DocumentSetViewHolder extends RecyclerView.ViewHolder {
    /**
     * 阴影View
     */
    View dragShadow;
    /**
     * 标题内容View
     */
    TextView titleView;
    /**
     * Shows how many articles the set contains.
     */
    TextView countView;
    /**
     * 选择框
     */
    ImageView checkBox;
    /**
     * 拖动排序标记
     */
    ImageView dragSortFlag;
    /**
     * 重命名按钮
     */
    ImageView renameSortFlag;
    /**
     * 内容
     */
    View contentView;
    final DocumentSetManagerActivity activity;

    /**
     * 构造方法
     */
    public DocumentSetViewHolder(DocumentSetManagerActivity activity, View itemView) {
        // The ids must exist in the row layout; a missing id leaves the field null.
        super(itemView);
        this.activity = activity;
        titleView = (TextView) itemView.findViewById(R.id.fl_article_delete_item_title);
        countView = (TextView) itemView.findViewById(R.id.ra_document_set_count);
        checkBox = (ImageView) itemView.findViewById(R.id.fl_article_delete_item_check_box);
        dragSortFlag = (ImageView) itemView.findViewById(R.id.fl_article_drag_sort_flag);
        renameSortFlag = (ImageView) itemView.findViewById(R.id.fl_article_rename_sort_flag);
        dragShadow = itemView.findViewById(R.id.drag_shadow);
        contentView = itemView.findViewById(R.id.fl_article_delete_item_content);
    }
}
