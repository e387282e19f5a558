package com.iflytek.readassistant.ui.search.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.ui.browser.BrowserData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** "在网页中搜索" row under the results: opens the recommend url with the keyword in the browser. */
public class RecommendUrlView extends TextView implements View.OnClickListener {
    private String keyword;
    private String url;

    public RecommendUrlView(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setOnClickListener(this);
    }

    /** The card id carries the keyword. */
    public void setCardId(String keyword) {
        this.keyword = keyword;
        setText("在网页中搜索“" + keyword + "”");
    }

    /** The title carries the recommend url (search engine prefix). */
    public void setTitle(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (url == null || keyword == null) {
            return;
        }
        String query;
        try {
            query = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            query = keyword;
        }
        ActivityNavigator.startActivity(getContext(), BrowserData.create().setUrl(url + query));
    }
}
