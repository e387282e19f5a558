/* Stand-in for the maker's common library share targets (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share.model;

/** The share platforms: WeChat moments and friends, Weibo, QQ friends and Qzone. */
public enum ShareMedia {
    WX_TIME_LINE, WX_FRIEND, WB, QQ_FRIEND, QQ_QZONE
}
