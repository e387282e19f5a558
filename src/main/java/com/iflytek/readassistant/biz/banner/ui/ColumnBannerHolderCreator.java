package com.iflytek.readassistant.biz.banner.ui;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

/** Makes the page holders of a column banner, each knowing the banner's channel. */
final class ColumnBannerHolderCreator implements CBViewHolderCreator<ColumnBannerItemHolder> {
    final ColumnBannerView bannerView;

    ColumnBannerHolderCreator(ColumnBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public ColumnBannerItemHolder createHolder() {
        return new ColumnBannerItemHolder(bannerView.channelId);
    }
}
