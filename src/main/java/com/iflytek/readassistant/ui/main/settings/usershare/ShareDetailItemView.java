/*
 * Plain text row showing one article's title in the share detail, padded vertically and skinned
 * for title color and a white background.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.usershare.model.OfflineItemModel;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/** An article row of the share detail: its title. */
final class ShareDetailItemView extends TextView {

    ShareDetailItemView(Context context) {
        super(context);
        // 12dp is applied above and below only, with no horizontal padding.
        int padding = DimensionUtils.dip2px(context, 12);
        setPadding(0, padding, 0, padding);
        setTextSize(15);
        SkinAttrBuilder.with(this).addAttr("textColor", R.color.ra_color_title)
                .addAttr("background", R.color.color_white_bg).apply(false);
    }

    void setItemInfo(OfflineItemModel item) {
        // A null item or a null article gives empty text, so a reused row never keeps an earlier
        // title.
        setText(item == null || item.getArticleInfo() == null ? "" : item.getArticleInfo().getTitle());
    }
}
