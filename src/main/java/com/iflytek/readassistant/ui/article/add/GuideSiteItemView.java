/*
 * A LinearLayout that inflates the guide-site item layout into itself. It stores a
 * GuideSiteItemHolder in its tag holding the root, icon and name views, so GuideSiteAdapter can
 * bind data without looking views up again. The two shorter constructors chain to the
 * three-argument one, so every construction path does this setup.
 */
package com.iflytek.readassistant.ui.article.add;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;

/** 引导网站文章条目
 */
public class GuideSiteItemView extends LinearLayout {

    public GuideSiteItemView(Context context) {
        this(context, null);
    }

    public GuideSiteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideSiteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as parent attaches the layout as children, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_guide_site_item, this);
        GuideSiteItemHolder guideSiteItemHolder = new GuideSiteItemHolder();
        guideSiteItemHolder.rootView = findViewById(R.id.guide_site_item_root);
        guideSiteItemHolder.iconView = (ImageView)findViewById(R.id.guide_site_item_pic_imageview);
        guideSiteItemHolder.nameView = (TextView)findViewById(R.id.guide_site_item_name_textview);
        // GuideSiteAdapter.bindView reads this tag and skips binding when it is missing.
        setTag(guideSiteItemHolder);
    }
}
