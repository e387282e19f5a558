/*
 * Opens the novel store screen from the title-bar entry, recording a statistics event first. The
 * intent is built from the fragment's context, so the fragment must still be attached when the
 * click arrives.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.novelmall.view.NovelMallActivity;

final class NovelMallClickListener implements View.OnClickListener {

    final FileDocFragment fragment;

    NovelMallClickListener(FileDocFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT14009");
        Intent intent = new Intent(fragment.getContext(), NovelMallActivity.class);
        ActivityNavigator.startActivity(fragment.getContext(), intent);
    }
}
