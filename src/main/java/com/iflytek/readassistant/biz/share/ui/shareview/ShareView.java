/*
 * Compound view that switches between a share target grid and a loading indicator. The constructor
 * inflates the layout, starts the loading animation, leaves the grid visible, and connects a
 * ShareAdapter and a click listener to the grid. setShareItems replaces the list shown, and
 * showLoading and showGrid toggle the visibility of the two children.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.common.SmallLoadingView;
import com.iflytek.ys.common.share.model.ShareActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareView extends LinearLayout {
    /**
     * Starts empty and is replaced by reference in setShareItems.
     */
    List<ShareActivityInfo> shareItems = new ArrayList();
    ShareItemListener listener;
    private GridView gridView;
    private SmallLoadingView loadingView;
    private ShareAdapter adapter;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * grid is wired up.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ShareItemClickListener(this);

    public ShareView(Context paramContext) {
        this(paramContext, null);
    }

    public ShareView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public ShareView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        LayoutInflater.from(paramContext).inflate(R.layout.ra_view_share, this);
        gridView = ((GridView) findViewById(R.id.fl_share_grid_view));
        loadingView = ((SmallLoadingView) findViewById(R.id.fl_share_loading_view));
        loadingView.setLoadingText("正在加载");
        loadingView.showText();
        loadingView.showProgress();
        // The loader animates from the start even while hidden, so only visibility decides whether
        // it is seen.
        loadingView.startLoading();
        // Showing the grid first makes the view start with its targets instead of the loader.
        showGrid();
        adapter = new ShareAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    public final void setShareItems(List<ShareActivityInfo> paramList) {
        // The adapter receives the same list object, so later changes to that list appear only
        // after another notify.
        shareItems = paramList;
        adapter.setItems(shareItems);
        adapter.notifyDataSetChanged();
    }

    public final void showLoading() {
        // These guards make both toggles do nothing if either child was not found in the layout.
        if ((loadingView == null) || (gridView == null)) {
            return;
        }
        gridView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public final void showGrid() {
        if ((loadingView == null) || (gridView == null)) {
            return;
        }
        gridView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    public final void setListener(ShareItemListener paramShareItemListener) {
        listener = paramShareItemListener;
    }
}
