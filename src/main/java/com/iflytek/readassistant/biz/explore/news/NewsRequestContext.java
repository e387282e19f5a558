package com.iflytek.readassistant.biz.explore.news;

/**
 * 请求上下文
 */

final class NewsRequestContext {


}
