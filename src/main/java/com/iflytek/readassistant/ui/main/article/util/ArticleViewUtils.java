/*
 * Static helpers for article list rows. They recolor a highlighted title with the current skin's
 * main color, set a text view or hide it, show a source URL's host, format counts in units of ten
 * thousand, and read the first middle image URL of an article.
 */
package com.iflytek.readassistant.ui.main.article.util;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.convert.HighlightResult;
import com.iflytek.readassistant.dependency.convert.SearchHighlighter;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.common.ColorUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 列表view更新工具方法；
 */
public final class ArticleViewUtils {

    public static void applyMainColor(final ArticleInfo articleInfo) {
        String mainColor = ColorUtils.toHexString(SkinManager.getInstance().getResources().getColor(R.color.ra_color_main));
        // Highlighting is skipped when the stored highlighted title already contains the current
        // main color hex. The title is therefore rebuilt only when no highlight exists or the skin
        // color no longer matches.
        boolean needHighlight = true;
        String oldHighlight = articleInfo.getHighlightTitle();
        if(oldHighlight != null){
            if(oldHighlight.contains(mainColor)){
                needHighlight = false;
            }
        }

        //update main color
        if(needHighlight){
            // The highlight is always rebuilt from the origin title, and its plain text replaces
            // the current title.
            HighlightResult result = SearchHighlighter.highlight(articleInfo.getOriginTitle(), mainColor);
            articleInfo.setTitle(result.plainText);
            articleInfo.setHighlightTitle(result.highlightedText);
        }
    }

    public static void setTextOrHide(final TextView textView, final CharSequence text) {
        if (textView == null) {
            return;
        }
        // Null or empty text hides the view with GONE, so it takes no layout space. The else
        // branch sets VISIBLE again so that a previously hidden view shows.
        if (StringUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the site (host) of the source url, or hides the view when there is none. */
    public static void showSource(final TextView textView, final String sourceUrl) {
        // The URL's host is shown. An empty URL, or one that parses without a host, passes null
        // and hides the view.
        setTextOrHide(textView, StringUtils.isEmpty(sourceUrl) ? null : Uri.parse(sourceUrl).getHost());
    }

    public static String formatCount(final int count, final String defValue) {
        // Negative counts return the caller's default value unchanged.
        if (count < 0) {
            return defValue;
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Counts of 10000 and up are shown in units of 万 with exactly two decimals. 12345 gives
        // 1.2345 and prints "1.23万", and 10000 prints "1.00万".
        double d = count / 10000.0;

        DecimalFormat format = new DecimalFormat("#.00");
        String str = format.format(d) + "万";

        return str;
    }

    public static String getFirstTagName(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }

        String tagName = null;
        // The result is the image URL of the first middle image. It is null when the article, the
        // list or its first element is missing, or when the list is empty.
        List<ImageData> images = articleInfo.getMiddleImageList();
        if (images != null && images.size() > 0) {
            ImageData imageData = images.get(0);
            if (imageData != null) {
                tagName = imageData.getImageUrl();
            }
        }
        return tagName;
    }
}
