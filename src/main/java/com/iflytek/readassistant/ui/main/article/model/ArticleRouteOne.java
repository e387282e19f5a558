/*
 * Route event parameter that passes the base class a fixed code and an empty string.
 */
package com.iflytek.readassistant.ui.main.article.model;

import com.iflytek.readassistant.route.EventBaseParam;

public final class ArticleRouteOne extends EventBaseParam {

    public ArticleRouteOne() {
        super("000000", "");
    }
}
