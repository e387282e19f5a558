/*
 * Wraps SimpleListAdapter so that each row view it returns, new or recycled, goes to the
 * SkinManager singleton for skinning before the list gets it, as long as mSupportSkinChange is
 * true.
 */
package com.iflytek.readassistant.dependency.base.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.adapter.SimpleListAdapter;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 皮肤资源适配列表适配器
 * 
 */
public abstract class SkinSimpleListAdapter<DATA, VIEW extends View> extends SimpleListAdapter<DATA, VIEW> {

    private boolean mSupportSkinChange = true;

    public SkinSimpleListAdapter(Context context){
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Logger.debug("SkinSimpleListAdapter", "getView()| mSupportSkinChange= " + mSupportSkinChange);
        // The skin is applied after the parent has built or rebound the row, so the row's content
        // is already in place.
        if (mSupportSkinChange) {
            SkinManager.getInstance().applySkin(view, true);
        }
        return view;
    }
}
