/*
 * Parses a feed page response into a ChapterPage: sections go through ModelConverter, while
 * hasMore and pageIndex are copied from the response unchanged.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.ChapterPage;
import com.iflytek.readassistant.dependency.generated.proto.model.HotExpressResponse;
import com.iflytek.ys.core.callback.ResultCallback;

final class HotExpressRequestConverter 
    extends ProtobufResponseParser {
    
    public HotExpressRequestConverter(ResultCallback callback) {
        super(callback);
    }

    @Override
    protected final Object parse(Object response) {
        // A response of any other type fails this cast with a ClassCastException.
        HotExpressResponse hotExpressResponse = (HotExpressResponse) response;
        
        ChapterPage chapterPage = new ChapterPage();
        chapterPage.setChapters(ModelConverter.convertSections(hotExpressResponse.chapters));
        chapterPage.setHasMore(hotExpressResponse.hasMore);
        chapterPage.setPageIndex(hotExpressResponse.pageIndex);
        
        return chapterPage;
    }
}
