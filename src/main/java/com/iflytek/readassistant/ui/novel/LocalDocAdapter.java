/*
 * RecyclerView adapter over the scan fragment's documents list, read afresh on every call. Each
 * bind fills a DocViewHolder with the title, the path, a file-type icon, and either a hint or a
 * checkbox. It then attaches new click listeners for that item and reapplies the current skin to
 * the row.
 */
package com.iflytek.readassistant.ui.novel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.common.StringUtils;

final class LocalDocAdapter extends RecyclerView.Adapter {
    final LocalDocumentScanFragment fragment;

    LocalDocAdapter(LocalDocumentScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocViewHolder viewHolder = (DocViewHolder) holder;
        LocalDocItem documentItem = this.fragment.documents.get(position);
        viewHolder.titleView.setText(documentItem.title);
        viewHolder.pathView.setText(documentItem.path);
        int iconId;
        // A path ending in .epub gets the epub icon, and any other path, such as a .txt or .mobi
        // file, gets the generic file icon.
        if (StringUtils.endsWith(documentItem.path, ".epub")) {
            iconId = R.drawable.ra_ic_state_explorer_epub;
        } else {
            iconId = R.drawable.ra_ic_state_explorer_file;
        }
        SkinAttrBuilder.with(viewHolder.iconView).addAttr("src", iconId).apply(false);
        // A hint row hides the checkbox; otherwise the
        // checkbox shows with the item's selected state.
        if (documentItem.showHint) {
            viewHolder.hintView.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        } else {
            viewHolder.hintView.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // Both states are set explicitly because a recycled holder keeps the previous row's
            // checkbox state.
            if (documentItem.selected) {
                viewHolder.checkBox.setSelected(true);
            } else {
                viewHolder.checkBox.setSelected(false);
            }
        }
        // Listeners are replaced on every bind so a recycled row never acts on the item it showed
        // before. The checkbox listener is attached even on hint rows, where the box is hidden.
        viewHolder.checkBox.setOnClickListener(new DocCheckClickListener(this, documentItem));
        viewHolder.rootLayout.setOnClickListener(new DocRowClickListener(this, viewHolder));
        SkinManager.getInstance().applySkin(viewHolder.itemView, true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DocViewHolder(this.fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_local_doc_item, parent, false));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be bound before the scan fills it.
        return this.fragment.documents == null ? 0 : this.fragment.documents.size();
    }
}
