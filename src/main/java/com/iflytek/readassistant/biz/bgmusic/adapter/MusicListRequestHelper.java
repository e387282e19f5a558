package com.iflytek.readassistant.biz.bgmusic.adapter;

/**
 * 背景音乐列表请求；请求本身在 uid 就绪后由 MusicUidCallback 发出，这里不保存状态
 */
final class MusicListRequestHelper {
}
