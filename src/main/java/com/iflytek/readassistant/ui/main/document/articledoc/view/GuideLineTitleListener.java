/*
 * Receives events from the category popup. A non-null selection updates the bar's category text,
 * while null leaves it unchanged. Dismissal shows the manager and sort buttons again and turns the
 * arrow back to zero, undoing what the category tap set up.
 */
package com.iflytek.readassistant.ui.main.document.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.ui.main.document.title.TitleListener;

final class GuideLineTitleListener
        implements TitleListener {

    final DocumentGuideLineView guideLine;

    GuideLineTitleListener(DocumentGuideLineView documentGuideLineView) {
        this.guideLine = documentGuideLineView;
    }

    @Override
    public final void onTitleSelected(DocumentSet titleInfo) {
        if (titleInfo != null) {
            guideLine.categoryTextView.setText(titleInfo.getName());
        }
    }

    @Override
    public final void onDismiss() {
        this.guideLine.managerButton.setVisibility(View.VISIBLE);
        this.guideLine.sortButton.setVisibility(View.VISIBLE);
        //收回
        this.guideLine.categoryImageView.setRotation(0);
    }
}
