/*
 * List adapter for the play-list dialog. setChapters swaps in the Readable list, and getView binds
 * one reusable row per item, showing a trimmed name and marking the row the broadcast controller
 * is on as selected. Callers must call notifyDataSetChanged after setChapters.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

import java.util.List;

public final class ChapterListAdapter extends BaseAdapter {
    private List<Readable> items;

    public final void setChapters(List<Readable> list) {
        this.items = list;
    }

    public final int getCount() {
        // A list that was never set counts as empty, so getView is never asked for rows.
        return this.items == null ? 0 : this.items.size();
    }

    public final Object getItem(int position) {
        // Returns the position itself, not the Readable.
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ChapterViewHolder viewHolder;
        // New rows keep a ChapterViewHolder in their tag, so recycled rows skip findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_broadcast_list_item, null);
            ChapterViewHolder viewHolder2 = new ChapterViewHolder(this);
            viewHolder2.titleView = (TextView) view.findViewById(R.id.news_title);
            view.setTag(viewHolder2);
            viewHolder = viewHolder2;
        } else {
            view = convertView;
            viewHolder = (ChapterViewHolder) view.getTag();
        }
        Readable item = this.items.get(position);
        // A book's chapter is named by its subtitle; other items have none and show their title.
        String title = item.getSubtitle() != null ? item.getSubtitle() : item.getTitle();
        // The content text is the last fallback; for example, an item with neither subtitle nor
        // title shows its trimmed content.
        if (title == null) {
            title = item.getContent();
        }
        viewHolder.titleView.setText(title.trim());
        // This check runs at bind time, so the highlight follows the controller only when the list
        // is redrawn.
        if (position == DocumentBroadcastControllerImpl.getInstance().getCurrentIndex()) {
            viewHolder.titleView.setSelected(true);
        } else {
            viewHolder.titleView.setSelected(false);
        }
        // The skin is reapplied on every bind, whether the row is new or recycled.
        SkinManager.getInstance().applySkin(view, true);
        return view;
    }
}
