/*
 * Supplies a two-page pager: position 0 gets an AddArticleFragment and position 1 a
 * DocumentListFragment, both with lazy loading disabled. Each getItem call builds a new fragment
 * and overwrites the stored reference for that page.
 */
package com.iflytek.readassistant.ui.main.document.documentlist.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle.AddArticleFragment;
import com.iflytek.readassistant.ui.main.document.documentlist.ui.addarticle.DocumentListFragment;

/**
 * 文集页面的PagerAdapter，共两页
 */
public final class DocumentPagerAdapter extends FragmentStatePagerAdapter {
	
	private Fragment firstFragment;
	private Fragment secondFragment;

	public DocumentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public final Fragment getItem(int position) {
		Fragment fragment = null;
		if (position == 0) {
			firstFragment = new AddArticleFragment().disableLazyLoad();
			fragment = firstFragment;
		} else if (position == 1) {
			secondFragment = new DocumentListFragment().disableLazyLoad();
			fragment = secondFragment;
		}

		return fragment;
	}

	@Override
	public final int getCount() {
		return 2;
	}

	/** 获取第二页Fragment
	 * 
	 * @return 第二页Fragment
	 */
	public final Fragment getSecondFragment() {
		// Returns null until getItem(1) has run, and afterwards the most recently built page-1
		// fragment.
		return secondFragment;
	}

}
