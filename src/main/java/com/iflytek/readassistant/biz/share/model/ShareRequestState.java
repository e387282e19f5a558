package com.iflytek.readassistant.biz.share.model;

/**
 * 上传分享文章请求时传递的状态对象
 *
 */

final class ShareRequestState {
}
