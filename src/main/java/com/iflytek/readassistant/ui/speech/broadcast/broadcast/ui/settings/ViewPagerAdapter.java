/*
 * Builds the dialog's two speaker pages on demand, with the count taken from the length of
 * tabTitles. Each page is seeded with the dialog's selectedSpeaker and given the tab listener for
 * its position. It is then stored on the dialog, so dismiss, SpeakerEvent handling and the other
 * page's listener can reach it.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview.OfflineSpeakerChooseView;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview.SpeakerChooseView;

final class ViewPagerAdapter extends PagerAdapter {
    final SpeakerChooseDialog dialog;

    ViewPagerAdapter(SpeakerChooseDialog dialog) {
        this.dialog = dialog;
    }

    public int getCount() {
        return this.dialog.tabTitles.length;
    }

    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so object identity is the match
        // test.
        return view == object;
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        FrameLayout contentView;
        // Position 0 builds the SpeakerChooseView page; any other position, which with two tabs is
        // 1, builds the offline page.
        if (position == 0) {
            SpeakerChooseView onlineSpeakerChooseView = new SpeakerChooseView(this.dialog.activity);
            contentView = onlineSpeakerChooseView;
            onlineSpeakerChooseView.selectSpeaker(this.dialog.selectedSpeaker);
            onlineSpeakerChooseView.setSpeakerChooseListener(this.dialog.primaryListener);
            this.dialog.speakerListView = onlineSpeakerChooseView;
        } else {
            OfflineSpeakerChooseView offlineSpeakerChooseView = new OfflineSpeakerChooseView(this.dialog.activity);
            contentView = offlineSpeakerChooseView;
            offlineSpeakerChooseView.setSelectedSpeaker(this.dialog.selectedSpeaker);
            offlineSpeakerChooseView.setSpeakerChooseListener(this.dialog.secondaryListener);
            this.dialog.speedView = offlineSpeakerChooseView;
        }
        // The page is added to the container before it is returned, because the view itself serves
        // as the key.
        viewGroup.addView(contentView);
        return contentView;
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }
}
