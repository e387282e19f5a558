/*
 * Supplies the broadcast player's two-page pager: position 0 builds a BroadcastInfoFragment and
 * position 1 a LyricFragment. As a FragmentStatePagerAdapter, it is asked for a new fragment
 * whenever a page must be rebuilt.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.fragment.BroadcastInfoFragment;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.fragment.LyricFragment;

/**
 * 播放器的viewpager适配器
 *
 */
public final class BroadcastPagerAdapter extends FragmentStatePagerAdapter {

    public BroadcastPagerAdapter(FragmentManager p_fgM) {
        super(p_fgM);
    }

    public final Fragment getItem(int pos) {
        if (pos == 0) {
            return new BroadcastInfoFragment();
        }
        if (pos == 1) {
            return new LyricFragment();
        }
        // Reached only for positions beyond the two that getCount reports, so the two methods must
        // change together.
        return null;
    }

    public final int getCount() {
        return 2;
    }
}
