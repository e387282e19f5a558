/*
 * Feeds the document set management list, where position 0 is an empty placeholder and each later
 * position shows one set from the activity's list, shifted by one. Binding fills in the name and
 * article count and hides the checkbox and rename icon for default sets. It then wires the rename
 * and selection listeners and restores the selected state from the activity's selection map, after
 * which skin and style are applied.
 */
package com.iflytek.readassistant.ui.article;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.DataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.common.support.style.ViewStyleManager;
import com.iflytek.ys.core.util.view.ViewUtils;

import java.util.List;

/**
 * @ClassName: DocumentSetAdapter
 */
final class DocumentSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final DocumentSetManagerActivity activity;

    DocumentSetAdapter(DocumentSetManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemViewType(int position) {
        // View type 1 marks the leading placeholder row; every other position uses type 0.
        if (position == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View contentView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.ra_view_document_set_delete, parent, false);
                return new DocumentSetViewHolder(activity, contentView);
            // Type 1 falls through to default, so the placeholder row is a bare, empty View.
            case 1:

            default:
                return new EmptyViewHolder(
                        new View(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DocumentSetViewHolder) {
            DocumentSetViewHolder documentSetViewHolder = (DocumentSetViewHolder) holder;
            // Subtracting one skips the placeholder, so position 1 maps to the first set in the
            // list.
            DocumentSet documentItem = activity.documentSetList.get(position - 1);
            documentSetViewHolder.titleView.setText(documentItem.getName());
            List<DocumentItem> documentItems = DataUtils.getArticlesByCategory(documentItem.getId());
            ViewUtils.setText(documentSetViewHolder.countView, (documentItems != null ? documentItems.size() : 0) + "篇", View.GONE);
            if (DocumentSetManagerActivity.isDefaultDocumentSet(documentItem.getId())) {
                documentSetViewHolder.checkBox.setVisibility(View.GONE);
                documentSetViewHolder.renameSortFlag.setVisibility(View.GONE);
            } else {
                documentSetViewHolder.checkBox.setVisibility(View.VISIBLE);
                documentSetViewHolder.renameSortFlag.setVisibility(View.VISIBLE);
            }
            documentSetViewHolder.dragSortFlag.setVisibility(View.GONE);
            //重命名点击
            documentSetViewHolder.renameSortFlag.setOnClickListener(new DeleteClickListener(this, documentItem));
            //点击
            documentSetViewHolder.itemView.setOnClickListener(new SelectItemClickListener(this,documentItem));

            // Selection is kept in the activity's map, not in the holder, so a recycled row gets
            // the right state again on every bind.
            holder.itemView.setSelected(activity.selectedDocumentSets.containsKey(documentItem));

            // 设置皮肤
            SkinManager.getInstance().applySkin(holder.itemView, true);
            ViewStyleManager.getInstance().applyStyle(holder.itemView);

        }

    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows, so not even the placeholder appears; otherwise one extra
        // row is counted for the placeholder.
        return activity.documentSetList == null ? 0 : activity.documentSetList.size()+1;
    }
}
