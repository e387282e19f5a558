/*
 * Carries an integer index as an event parameter, passing empty strings to the base constructor.
 */
package com.iflytek.readassistant.ui.article;

import com.iflytek.readassistant.route.EventBaseParam;

public final class ArticleRoute extends EventBaseParam {

    /**
     * 索引
     */
    public int index;

    /**
     * 构造方法
     */
    public ArticleRoute(int i) {
        super("", "");
        index = i;
    }
}
