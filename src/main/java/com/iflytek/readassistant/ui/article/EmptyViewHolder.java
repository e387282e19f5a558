package com.iflytek.readassistant.ui.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A row with nothing to bind (the list header). */
final class EmptyViewHolder extends RecyclerView.ViewHolder {
    EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
