/*
 * One row of the background music list. It shows the title, a choose marker only when the music is
 * downloaded, and an icon that reflects the playback status. A click on the row root goes to
 * ItemClickListener, which passes the row's current music to the listener set by setListener. The
 * music and itemListener fields are package-visible so that listener can read them.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

/**
 * 单个背景音乐条目视图
 */
public class BackgroundMusicItemView extends FrameLayout {

    /**
     * Null until setMusic receives a non-null value; a click before then passes null to the
     * listener.
     */
    MusicInfo music;
    OnMusicChooseListener itemListener;
    private View.OnClickListener clickListener = new ItemClickListener(this);
    private View rootView;
    private TextView titleView;
    private ImageView stateIcon;
    private ImageView chooseButton;

    public BackgroundMusicItemView(Context context) {
        this(context, null, 0);
    }

    public BackgroundMusicItemView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(
                R.layout.ra_view_background_music_item, this);
        rootView = findViewById(R.id.background_music_item_root_part);
        titleView = (TextView) findViewById(R.id.background_music_item_title_textview);
        stateIcon = (ImageView) findViewById(R.id.background_music_item_imageview);
        chooseButton = (ImageView) findViewById(R.id.background_music_item_choose_btn);
        rootView.setOnClickListener(clickListener);
    }

    /**
     * A null argument is ignored, so the previous title, marker and music stay in place.
     */
    public final void setMusic(MusicInfo musicInfo) {
        if (musicInfo != null) {
            this.music = musicInfo;
            titleView.setText(musicInfo.getName());
            chooseButton.setVisibility(musicInfo.isDownloaded() ? VISIBLE : GONE);
        }
    }

    /**
     * Status 1 shows the playing frame animation and status 3 shows a spinning loading icon. Any
     * other value hides the icon and stops its animation.
     */
    public final void setPlayState(int status) {
        // 播放态
        if (1 == status) {
            stateIcon.setVisibility(VISIBLE);
            // Clears a rotation left over from the loading state before the frame animation
            // starts.
            stateIcon.clearAnimation();
            SkinAttrBuilder.with(stateIcon).addAttr("src", R.drawable.ra_animation_state_bgm_list_item_playing).apply(false);
            // The cast relies on the playing drawable being an AnimationDrawable.
            AnimationDrawable bgMusicListItemAnim = (AnimationDrawable)stateIcon.getDrawable();
            bgMusicListItemAnim.start();
        } else if (3 == status) {
            // 缓存态
            stateIcon.setVisibility(VISIBLE);
            SkinAttrBuilder.with(stateIcon).addAttr("src", R.drawable.ra_ic_state_loading_dark).apply(false);
            // Rotates from 0 to 360 degrees around the icon's centre (0.5 of its width and
            // height). Each turn takes 1000 ms at even speed and repeats without end.
            RotateAnimation animation =
                    new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(1000);
            stateIcon.startAnimation(animation);
        } else {
            // 非播放和缓存状态
            stateIcon.setVisibility(GONE);
            stateIcon.clearAnimation();
        }
    }

    public final void setListener(OnMusicChooseListener listener) {
        this.itemListener = listener;
    }
}
