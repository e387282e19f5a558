/*
 * Inflates and binds the title row at the top of the chapter list. The item's data is the title
 * string, which becomes the text, and then the skin and view style are applied.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.base.view.adapter.ItemViewDelegate;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.common.support.style.ViewStyleManager;

final class LyricTitleDelegate
        implements ItemViewDelegate
{
    final LyricAdapter adapter;
    final ChapterView chapterView;

    LyricTitleDelegate(LyricAdapter adapter, ChapterView chapterView)
    {
        this.adapter = adapter;
        this.chapterView = chapterView;
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        // Inflating with attachToRoot false leaves adding the row to the list; the cast fails at
        // once if the layout's root is not a TextView.
        return (TextView) LayoutInflater.from(context).inflate(R.layout.ra_view_broadcast_lyric_title, parent, false);
    }

    @Override
    public final void bindView(View view, Object data)
    {
        TextView textView = (TextView)view;
        textView.setText((String)data);

        SkinManager.getInstance().applySkin(textView, true);
        ViewStyleManager.getInstance().applyStyle(textView);
    }
}
