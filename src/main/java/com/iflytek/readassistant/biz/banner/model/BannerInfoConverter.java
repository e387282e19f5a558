/*
 * Turns a decoded banner list response into a list of BannerInfo objects for the callback given to
 * the ProtobufResponseParser base. Each non-null item is copied field by field, and its images and
 * actions are converted through ModelConverter.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.BannerItemResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.BannerListResponse;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

final class BannerInfoConverter extends ProtobufResponseParser {
    public BannerInfoConverter(ResultCallback callback) {
        super(callback);
    }

    @Override
    protected final Object parse(Object resp) {
        List<BannerInfo> bannerInfoList = null;
        // The cast requires the base class to pass a BannerListResponse; any other type throws
        // ClassCastException.
        BannerItemResponse[] columnInfoRespList = ((BannerListResponse) resp).items;
        // A response with no items array yields null, while an empty array yields an empty list,
        // so callers can receive two different empty results.
        if (null != columnInfoRespList) {
            bannerInfoList = new ArrayList<>();
            for (BannerItemResponse columnInfoResp : columnInfoRespList) {
                final BannerInfo bannerInfo;
                // Null entries are dropped rather than kept as gaps, so items [a, null, b] give a
                // list of two.
                if (null == columnInfoResp) {
                    bannerInfo = null;
                } else {
                    bannerInfo = new BannerInfo();
                    bannerInfo.setBannerId(columnInfoResp.bannerId);
                    bannerInfo.setName(columnInfoResp.name);
                    bannerInfo.setDesc(columnInfoResp.desc);
                    bannerInfo.setImageDataList(ModelConverter.convertItems(columnInfoResp.images));
                    bannerInfo.setActionInfo(ModelConverter.convertItem(columnInfoResp.actions));
                }
                if (null != bannerInfo) {
                    bannerInfoList.add(bannerInfo);
                }
            }
        }
        return bannerInfoList;
    }
}
