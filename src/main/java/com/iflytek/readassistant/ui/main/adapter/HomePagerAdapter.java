/*
 * Pager adapter for the home screen's four pages. getItem builds a new content fragment for each
 * position, and getCount fixes the page count at four, so positions 0 to 3 reach the switch.
 */
package com.iflytek.readassistant.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.biz.explore.fragment.ExploreFragment;
import com.iflytek.readassistant.ui.main.base.ContentFragment;
import com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle.DocumentMainFragment;
import com.iflytek.readassistant.ui.main.document.filedoc.FileDocFragment;
import com.iflytek.readassistant.ui.main.settings.SettingsFragment;

/**
 * 首页内容 Fragment PagerAdapter
 */

public final class HomePagerAdapter extends FragmentStatePagerAdapter {

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        ContentFragment fragment = null;
        // Position 0 is FileDocFragment, 1 ExploreFragment and 2 DocumentMainFragment; 3 and any
        // other value fall to SettingsFragment.
        switch (position) {
            case 0:
                fragment = new FileDocFragment();
                break;
            case 1:
                fragment = new ExploreFragment();
                break;
            case 2:
                fragment = new DocumentMainFragment();
                break;
            default:
                fragment = new SettingsFragment();
                break;
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        // Must stay in step with the switch in getItem, which has three explicit cases plus a
        // default.
        return 4;
    }
}
