/*
 * Holds the row views of one scanned local document for LocalDocAdapter.
 */
package com.iflytek.readassistant.ui.novel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;

final class DocViewHolder extends RecyclerView.ViewHolder {
    final LocalDocumentScanFragment fragment;
    TextView titleView;
    ImageView iconView;
    TextView pathView;
    ImageView checkBox;
    TextView hintView;
    LinearLayout rootLayout;

    /**
     * Each child view is looked up once here, so binding a recycled row only sets values. The ids
     * must exist in the ra_view_local_doc_item layout the adapter inflates, or findViewById leaves
     * the field null.
     */
    public DocViewHolder(LocalDocumentScanFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.titleView = (TextView) itemView.findViewById(R.id.doc_title);
        this.iconView = (ImageView) itemView.findViewById(R.id.doc_icon);
        this.pathView = (TextView) itemView.findViewById(R.id.doc_path);
        this.checkBox = (ImageView) itemView.findViewById(R.id.doc_check_box);
        this.hintView = (TextView) itemView.findViewById(R.id.doc_hint);
        this.rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
    }
}
