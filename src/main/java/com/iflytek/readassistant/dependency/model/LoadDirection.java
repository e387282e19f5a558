/*
 * Names the two list-refresh directions, pulling down to refresh and pulling up to load more, each
 * with a fixed string code returned by getCode.
 */
package com.iflytek.readassistant.dependency.model;

/**
 * 下拉，上拉刷新
 */
public enum LoadDirection {
    /**
     * 下拉刷新
     */
    pull_down("1"),
    /**
     * 上拉加载
     */
    pull_up("2");

    /**
     * 方向代码
     */
    private final String code;

    private LoadDirection(String code) {
        this.code = code;
    }

    /**
     * 获取方向代码
     *
     * @return 返回方向代码
     */
    public final String getCode() {
        return this.code;
    }
}
