/*
 * Supplies guide-site items to the grid on the add-article screen. It registers GuideSiteItemView
 * as the item view and attaches a GuideSiteItemClickListener to each item's root. In bindView it
 * reads the GuideSiteItemHolder stored in the view's tag to set the name and icon. Item ids come
 * from the hash of each site's id string.
 */
package com.iflytek.readassistant.ui.article.add;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.GuideSiteInfo;
import com.iflytek.readassistant.dependency.base.view.adapter.SkinSimpleListAdapter;
import com.iflytek.ys.common.adapter.ItemViewClickListener;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

public final class GuideSiteAdapter extends SkinSimpleListAdapter {
    /**
     * Package-visible so GuideSiteItemClickListener can start the browser from this context.
     */
    Context context;

    /**
     * 条目点击监听器
     */
    private ItemViewClickListener<GuideSiteInfo> itemClickListener = new GuideSiteItemClickListener(this);

    public GuideSiteAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;
        // GuideSiteItemClickListener matches this same root id in its switch on flags, so the two
        // must stay in sync.
        registerView(GuideSiteItemView.class)
                .addClickListener(R.id.guide_site_item_root, itemClickListener);
    }

    @Override
    protected final long getDataItemId(Object data) {
        return getSiteIdHash((GuideSiteInfo) data);
    }

    @Override
    protected final void bindView(View view, Object data, int position, int flags) {
        GuideSiteItemView itemView = (GuideSiteItemView) view;
        GuideSiteInfo guideSiteInfo = (GuideSiteInfo)data;
        if (null == guideSiteInfo) {
            Logger.d("GuideSiteItemView", "refreshData()| guideSiteInfo is null");
            return;
        }

        // GuideSiteItemView's constructor sets this holder. A view without one is skipped and
        // keeps its previous content.
        GuideSiteItemHolder guideSiteItemHolder = (GuideSiteItemHolder) itemView.getTag();
        if (null == guideSiteItemHolder) {
            Logger.d("GuideSiteItemView", "refreshData()| ho holder found");
            return;
        }
        // 名称
        guideSiteItemHolder.nameView.setText(guideSiteInfo.getName());
        // 图片
        if (guideSiteInfo.getImgId() != 0) {
            guideSiteItemHolder.iconView.setImageResource(guideSiteInfo.getImgId());
        } else {
            GlideRequestBuilder.with(Glide.with(itemView.getContext()))
                    .load(guideSiteInfo.getImgUrl())
                    .dontAnimate()
                    .placeholder(R.drawable.ra_ic_guide_site_default)
                    .error(R.drawable.ra_ic_guide_site_default)
                    .into(guideSiteItemHolder.iconView);
        }
    }

    /**
     * Returns the id string's hashCode widened to long, or -1 when reading it throws, for example
     * when getId returns null.
     */
    private static long getSiteIdHash(GuideSiteInfo guideSiteInfo) {
        long result = -1;
        try {
            result = guideSiteInfo.getId().hashCode();
        } catch (Exception e) {
        }
        return result;
    }
}
