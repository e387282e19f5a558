/*
 * When onProceed is called, it reads the currently selected category id and puts it into a Bundle
 * as a serializable extra under EXTRA_DOCUMENT_SET_ID. It then opens DocumentItemManagerActivity
 * from the guide bar's context, reached through the click listener that created this callback, and
 * finally records an operation statistic.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.os.Bundle;

import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.session.LoginCheckCallback;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.article.DocumentItemManagerActivity;
import com.iflytek.readassistant.ui.main.document.documentlist.CategorySelector;

final class ManagerClickListener
        implements LoginCheckCallback {
    final GuideLineClickListener clickListener;

    ManagerClickListener(GuideLineClickListener guideLineClickListener) {
        this.clickListener = guideLineClickListener;
    }

    @Override
    public final void onProceed() {
        String selectedCategoryId = CategorySelector.getInstance()
                .getSelectedCategory();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_DOCUMENT_SET_ID", selectedCategoryId);
        ActivityNavigator.startActivity(clickListener.guideLine.getContext(),
                DocumentItemManagerActivity.class, bundle);
        DataStatisticsHelper.recordOpEvent("FT01049");
    }
}
