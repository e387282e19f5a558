package com.iflytek.readassistant.ui.ptr.loadmore;

import com.iflytek.readassistant.ui.ptr.CommonListView;

/**
 * 加载更多界面
 *
 */
public interface LoadMoreFooter {

  /**
   * 设置list view
   *
   * @param listView
   */
  void setListView(CommonListView listView);

  /**
   * 显示空闲状态
   *
   */
  void showIdle();

  /**
   * 显示加载状态
   *
   */
  void showLoading();

  /**
   * 释放后显示空闲状态
   *
   */
  void resetIdleAfterRelease();

  /**
   * 重置空闲状态
   *
   */
  void resetIdle();

  /**
   * 显示没有更多状态
   *
   */
  void showNoMore();

}
