package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.common.net.protobuf.ProtobufResponseParser;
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
   * Chapters are kept as received, while series and chapter go through ModelConverter into folder
   * and read config. Any response that is not a HotExpressArticleResponse fails the cast.
   */
  @Override
  protected final Object parse(Object response)
  {
    HotExpressArticleResponse articleResponse = (HotExpressArticleResponse)response;
    
    ListenDetail listenDetail = new ListenDetail();
    listenDetail.setChapters(articleResponse.chapters);
    listenDetail.setFolder(ModelConverter.convertSeries(articleResponse.series));
    listenDetail.setReadConfig(ModelConverter.convertChapter(articleResponse.chapter));
    
    return listenDetail;
  }
}
