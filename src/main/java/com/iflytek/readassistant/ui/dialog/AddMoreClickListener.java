/*
 * Handles a tap on the trailing "add more" row of the subscribe list by recording an operation
 * event and then opening the subscription management screen.
 */
package com.iflytek.readassistant.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.main.explore.manage.SubscribeManageActivity;

final class AddMoreClickListener implements View.OnClickListener {
	final SubscribeAdapter adapter;
	final ViewGroup parent;

	AddMoreClickListener(SubscribeAdapter adapter, ViewGroup parent) {
		this.adapter = adapter;
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		DataStatisticsHelper.recordOpEvent("FT02016");
		// The screen is started from the list's own context, and no extras are passed.
		ActivityNavigator.startActivity(parent.getContext(), SubscribeManageActivity.class, null);
	}
}
