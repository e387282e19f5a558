package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.dependency.model.ListenItem;

import java.util.List;

/**
 * 查询听友内容回调接口
 *
 */
public interface GetListenItemContentListener {
    /**
     * 请求成功的回调
     * @param listenItemList 听友夹列表
     */
    void onSuccess(List<ListenItem> listenItemList);

    /**
     * 请求失败的回调
     */
    void onError(String errorCode);
}
