/*
 * Builds one equal-width entry per ColumnInfo from ColumnInfoCache, each an icon loaded with Glide
 * above its title. refresh, called on construction and again from outside, rebuilds the entries
 * only when the cache returns a different list object. A tap on an entry hands its ColumnInfo to
 * the ColumnEntryClickListener created for this view.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.column.ColumnInfoCache;
import com.iflytek.readassistant.dependency.model.ColumnInfo;

import java.util.List;

/** Row of column entries at the top of the recommend channel (ColumnInfoCache); a tap opens the column. */
public class ColumnEntryView extends LinearLayout {
    private final ColumnEntryActionListener listener = new ColumnEntryClickListener(this);
    private List<ColumnInfo> shownInfos;

    public ColumnEntryView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        refresh();
    }

    /** Shows the cached column entries, rebuilt when the cache received new ones. */
    public final void refresh() {
        List<ColumnInfo> infos = ColumnInfoCache.getInstance().getColumnInfos();
        // An identity check, not equals: the same list object skips the rebuild, while a new list
        // object with equal contents still rebuilds.
        if (infos == shownInfos) {
            return;
        }
        shownInfos = infos;
        // The old entries go before the null check, so a null list from the cache leaves the row
        // empty.
        removeAllViews();
        if (infos == null) {
            return;
        }
        Context context = getContext();
        // 40dp in pixels; at a density of 2.0 the icon is 80 px square.
        int iconSize = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (final ColumnInfo info : infos) {
            LinearLayout entry = new LinearLayout(context);
            entry.setOrientation(VERTICAL);
            entry.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            // One drawable serves as both placeholder and error image, so a failed load looks the
            // same as one still loading.
            Glide.with(context).load(info.getImgUrl()).placeholder(R.drawable.ra_btn_fg_round_default)
                    .error(R.drawable.ra_btn_fg_round_default).into(icon);
            entry.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(context);
            title.setText(info.getTitle());
            entry.addView(title);
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCheckItem(info);
                }
            });
            // Zero width with weight 1 gives every entry an equal share of the row.
            addView(entry, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
