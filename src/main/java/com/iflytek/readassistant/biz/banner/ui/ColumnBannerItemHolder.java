/*
 * Builds and fills one page of the ConvenientBanner carousel. createView inflates the item layout,
 * keeps its image and name views and applies the skin; UpdateUI then loads the first banner image
 * with Glide, sets the name and attaches a click listener. Because the views are kept from
 * createView, createView must have run on the same holder before UpdateUI. The channel id is
 * carried only so the click listener can report it.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.common.CollectionUtils;

final class ColumnBannerItemHolder implements Holder<BannerItemData> {
    private View itemView;
    private ImageView imageView;
    private TextView nameTextView;

    String channelId;

    public ColumnBannerItemHolder(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.ra_view_column_banner_item, null);
        imageView = (ImageView) itemView.findViewById(R.id.image_view);
        nameTextView = (TextView) itemView.findViewById(R.id.name_text_view);
        SkinManager.getInstance().applySkin(itemView, true);
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, BannerItemData data) {
        // 数据绑定
        String imageUrl = "";
        // Only the first image is used. When the data, its BannerInfo, the image list or that
        // first entry is missing, the URL stays empty and the request still runs with the default
        // placeholder.
        if (null != data && null != data.routeInfo
                && !CollectionUtils.isEmpty(data.routeInfo.getImageDataList())
                && null != data.routeInfo.getImageDataList().get(0)) {
            imageUrl = data.routeInfo.getImageDataList().get(0).getImageUrl();
        }
        GlideRequestBuilder.with(Glide.with(context))
                .load(imageUrl)
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ra_ic_column_banner_default).into(imageView);
        // The name is read without the checks used for the image, so data and data.routeInfo must
        // be non-null here.
        nameTextView.setText(data.routeInfo.getName());
        // A fresh listener is attached on every bind, so a recycled page view always reports the
        // item it currently shows.
        itemView.setOnClickListener(new BannerItemClickListener(this, data));
    }
}
