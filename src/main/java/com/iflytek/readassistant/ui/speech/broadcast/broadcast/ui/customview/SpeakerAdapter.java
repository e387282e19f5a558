/*
 * Binds the online chooser's list of user voices into grid cells, reusing the offline cell layout
 * and holder. A voice whose status is -1024 loads its portrait from a bundled resource id; any
 * other voice loads it from its image URL with full disk caching. Each bind also sets the badge,
 * name and accessibility text and attaches a click listener. A running play animation shows only
 * on the cell of the speaker that the owner's audition presenter reports as current. The unlock
 * mark is always hidden, and the skin is applied last.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.model.UserVoice;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestBuilder;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.impl.SkinManager;

/**
 * 发音人列表适配器
 */
final class SpeakerAdapter extends RecyclerView.Adapter {

    final SpeakerChooseView owner;

    SpeakerAdapter(SpeakerChooseView owner) {
        this.owner = owner;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the offline holder type, so each cell has a download ring and icon, but this
        // adapter never changes them.
        return new OfflineSpeakerViewHolder(owner, LayoutInflater.from(owner.getContext()).inflate(R.layout.ra_view_speaker_choose_item, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfflineSpeakerViewHolder viewHolder = (OfflineSpeakerViewHolder) holder;
        // Each position holds a UserVoice, and the SpeakerInfo inside it drives everything below.
        UserVoice userVoice = owner.speakers.get(position);
        SpeakerInfo speakerInfo = userVoice.getSpeaker();

        //设置头像
        {
            // The code treats status -1024 as local, so the portrait comes from a bundled resource
            // id instead of a network image with placeholder and cache.
            boolean isLocal = userVoice.getStatus() == -1024;
            if (isLocal) {
                // 展示本地图
                GlideRequestBuilder.with(Glide.with(owner.getContext()))
                        .load(speakerInfo.getSpeakerResId())
                        .dontAnimate()
                        .error(R.drawable.ra_ic_state_portrait_choice_nor)
                        .into(viewHolder.portraitImage);
            } else {
                // 展示网络图
                GlideRequestBuilder.with(Glide.with(owner.getContext()))
                        .load(speakerInfo.getImgUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                        .error(R.drawable.ra_ic_state_portrait_choice_nor)
                        .into(viewHolder.portraitImage);
            }
        }

        // 设置角标
        boolean isSelected = speakerInfo.equals(owner.selectedSpeaker);
        // INVISIBLE keeps the badge's space, so moving the selection doesn't shift the cell
        // layout.
        viewHolder.selectedHint.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        //设置昵称
        viewHolder.nameText.setText(speakerInfo.getNickName());

        // 设置描述
        viewHolder.itemRoot.setContentDescription(speakerInfo.getNickName());


        // 设置监听器
        viewHolder.itemRoot.setOnClickListener(new SpeakerClickListener(this, speakerInfo));

        // 译音人在读的状态监听
        if (owner.playController.isCurrentSpeaker(speakerInfo)) {
            // 显示
            viewHolder.shadowImage.setVisibility(View.VISIBLE);
            // There is no paused state here, unlike the offline adapter; the current speaker
            // always gets the running animation.
            viewHolder.playStateAnimation.setVisibility(View.VISIBLE);

            // 动态添加动画资源
            SkinAttrBuilder.with(viewHolder.playStateAnimation)
                    .addAttr("src", R.drawable.ra_animation_broadcast_portrait)
                    .apply(false)
            ;
            // The animation starts only after the skin sets the resource, and only if the drawable
            // is an AnimationDrawable.
            Drawable drawable = viewHolder.playStateAnimation.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        } else {
            // 隐藏
            viewHolder.shadowImage.setVisibility(View.GONE);
            viewHolder.playStateAnimation.setVisibility(View.GONE);
            viewHolder.shadowImage.setVisibility(View.GONE);
            viewHolder.offlineHint.setVisibility(View.GONE);
        }

        // Hidden on every bind, so the unlock mark never shows in this grid.
        viewHolder.unlockImage.setVisibility(View.GONE);

        // The skin is applied last so its attributes override those set above.
        SkinManager.getInstance().applySkin(viewHolder.itemView, true);
    }

    @Override
    public final int getItemCount() {
        return owner.speakers.size();
    }
}
