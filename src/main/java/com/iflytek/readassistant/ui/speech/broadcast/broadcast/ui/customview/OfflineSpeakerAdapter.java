/*
 * Binds the offline chooser's shared speaker list into grid cells, one cell per entry in the
 * owner's speakers list. Each bind loads the portrait, name and selected badge, and attaches a
 * fresh click listener for that speaker. A play animation shows only while the owner's edit
 * controller is not idle and is playing this speaker, with a static image when paused. Download
 * progress is delegated back to the owner, and the skin is applied last so it covers every
 * attribute set during the bind.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

/**
 * 发音人列表适配器
 */
final class OfflineSpeakerAdapter extends RecyclerView.Adapter {

    final OfflineSpeakerChooseView owner;

    OfflineSpeakerAdapter(OfflineSpeakerChooseView owner) {
        this.owner = owner;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item root's XML layout params are not applied, so the grid's
        // layout manager supplies the defaults. Each holder keeps the chooser view as its owner.
        return new OfflineSpeakerViewHolder(owner, LayoutInflater.from(owner.getContext()).inflate(R.layout.ra_view_speaker_choose_item, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfflineSpeakerViewHolder viewHolder = (OfflineSpeakerViewHolder) holder;
        // Position indexes straight into the owner's list, so that list must not change without a
        // following notifyDataSetChanged.
        SpeakerInfo speakerInfo = owner.speakers.get(position);

        //设置头像
        {

            GlideRequestBuilder.with(Glide.with(owner.getContext()))
                    .load(speakerInfo.getSpeakerResId())
                    .dontAnimate()
                    .error(R.drawable.ra_ic_state_portrait_choice_nor)
                    .into(viewHolder.portraitImage);

        }

        //设置昵称
        viewHolder.nameText.setText(speakerInfo.getNickName());

        // 设置角标
        boolean isSelected = speakerInfo.equals(owner.selectedSpeaker);
        // INVISIBLE rather than GONE keeps the badge's space, so cells don't shift when the
        // selection moves.
        viewHolder.selectedHint.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        // 设置描述
        viewHolder.itemRoot.setContentDescription(speakerInfo.getNickName());

        // 设置监听器
        viewHolder.itemRoot.setOnClickListener(new OfflineSpeakerClickListener(this, speakerInfo));

        // 译音人在读的状态监听
        if (!owner.editController.isIdle() && owner.editController.isPlaying(speakerInfo)) {
            // 显示
            viewHolder.shadowImage.setVisibility(View.VISIBLE);
            viewHolder.playStateAnimation.setVisibility(View.VISIBLE);

            // Paused playback shows a static image instead of the animation. An idle controller
            // never reaches here because of the isIdle check above.
            if (owner.editController.isPaused()) {
                // 显示静态图片
                SkinAttrBuilder.with(viewHolder.playStateAnimation)
                        .addAttr("src", R.drawable.ra_ic_animation_portrait_broadcast_00)
                        .apply(false)
                ;
            } else {
                // 动态添加动画资源
                SkinAttrBuilder.with(viewHolder.playStateAnimation)
                        .addAttr("src", R.drawable.ra_animation_broadcast_portrait)
                        .apply(false)
                ;
                // The drawable is read back after the skin sets the animation resource, and is
                // started only if it really is an AnimationDrawable; setting the resource alone
                // does not run the frames.
                Drawable drawable = viewHolder.playStateAnimation.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
            }
        } else {
            //未选中情况下，隐藏动画
            // 隐藏
            viewHolder.shadowImage.setVisibility(View.GONE);
            // Set to GONE so a recycled cell that last showed a playing speaker loses its overlay.
            viewHolder.playStateAnimation.setVisibility(View.GONE);
            viewHolder.offlineHint.setVisibility(View.GONE);
        }

        // Download status is rebound on every bind, so the progress ring is right even for cells
        // recycled from another speaker.
        owner.refreshDownloadStatus(viewHolder, speakerInfo);

        // 刷新皮肤
        SkinManager.getInstance().applySkin(viewHolder.itemView, true);
    }

    @Override
    public final int getItemCount() {
        return owner.speakers.size();
    }
}
