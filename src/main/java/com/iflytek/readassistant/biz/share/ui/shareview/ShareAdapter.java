/*
 * List adapter for the share grid. It holds the share target list by reference, binds each
 * target's title and icon into a reused item view, and applies the skin on every bind.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

import java.util.List;

public final class ShareAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports zero, so the grid asks for no item views.
     */
    private List<ShareActivityInfo> items;

    public final void setItems(List<ShareActivityInfo> paramList) {
        items = paramList;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int paramInt) {
        return items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        // The position doubles as the id, so ids change when the list is replaced or reordered.
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ShareActivityInfo shareItem = items.get(paramInt);
        ViewHolder localViewHolder;
        // A new view gets a holder stored as its tag, and a reused view takes the holder from its
        // tag, so each view's find-by-id lookups run only once.
        if (paramView == null) {
            paramView = LayoutInflater.from(paramViewGroup.getContext())
                    .inflate(R.layout.ra_view_publish_share_item, null);
            localViewHolder = new ViewHolder(this, (byte) 0);
            localViewHolder.imageView = ((ImageView) paramView.findViewById(R.id.setting_share_content_image_view));
            localViewHolder.textView = ((TextView) paramView.findViewById(R.id.setting_share_content_text_view));
            paramView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder) paramView.getTag();
        }
        localViewHolder.textView.setText(shareItem.getTitle());
        localViewHolder.imageView.setImageDrawable(shareItem.getIcon());
        // The skin is applied on every bind, for both new and reused views.
        SkinManager.getInstance().applySkin(paramView, true);
        return paramView;
    }
}
