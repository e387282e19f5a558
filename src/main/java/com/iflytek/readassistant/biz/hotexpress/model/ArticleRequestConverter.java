package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.network.protobuf.request.ProtobufResponseParser;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.model.ListenDetail;
import com.iflytek.readassistant.dependency.generated.proto.model.HotExpressArticleResponse;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 热点文章请求的响应解析器
 * 
 *
 */
final class ArticleRequestConverter
  extends ProtobufResponseParser
{
  public ArticleRequestConverter(ResultCallback callback)
  {
    super(callback);
  }
  
  /**
   * Chapters (cards), series and chapter (theme) go through ModelConverter into chapters, folder
   * and read config; hasMore is set while pages have cards. Any response that is not a HotExpressArticleResponse fails the cast.
   */
  @Override
  protected final Object parse(Object response)
  {
    HotExpressArticleResponse articleResponse = (HotExpressArticleResponse)response;
    
    ListenDetail listenDetail = new ListenDetail();
    listenDetail.setChapters(ModelConverter.convertSections(articleResponse.chapters));
    listenDetail.setFolder(ModelConverter.convertSeries(articleResponse.series));
    listenDetail.setReadConfig(ModelConverter.convertTag(articleResponse.chapter));
    // The response has no more-flag: a page with cards may be followed by another, an empty one
    // ends the paging.
    listenDetail.setHasMore(articleResponse.chapters != null && articleResponse.chapters.length > 0);
    
    return listenDetail;
  }
}
