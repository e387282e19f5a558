/*
 * Caches the child views of one speaker grid cell so binds don't search the layout again. Both the
 * offline and online adapters use it, each touching only the views it needs, and every lookup runs
 * once, in the constructor.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;

/** 
* 发音人ViewHolder
*/
final class OfflineSpeakerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the chooser view that created the holder, either the offline or the online one; it is
     * stored but not read in this class.
     */
    final View owner;

    /**
     * 列表项根View
     */
    public View itemRoot;

    /**
     * 发音人头像
     */
    public ImageView portraitImage;

    /**
     * 发音人试听状态动画
     */
    public ImageView playStateAnimation;

    /**
     * 已选中的提示
     */
    public ImageView selectedHint;

    /**
     * 解锁标识
     */
    public ImageView unlockImage;

    /**
     * 发音人昵称
     */
    public TextView nameText;

    /**
     * 发音人阴影图片
     */
    public ImageView shadowImage;

    /**
     * 离线下载提示
     */
    public View offlineHint;

    /**
     * 下载进度：圆形
     */
    public RoundProgressBar progressBar;

    /**
     * 下载图片
     */
    public ImageView downloadImage;

    /**
     * itemView must be inflated from the speaker item layout, since each id below is looked up in
     * it and cast to its expected type.
     */
    public OfflineSpeakerViewHolder(View owner, View itemView) {
        super(itemView);
        this.owner = owner;
        itemRoot = itemView;
        portraitImage = (ImageView) itemView.findViewById(R.id.speaker_img);
        playStateAnimation = (ImageView) itemView.findViewById(R.id.speaker_play_state_animation);
        selectedHint = (ImageView) itemView.findViewById(R.id.speaker_selected_hint);
        unlockImage = (ImageView) itemView.findViewById(R.id.speaker_img_unlock);
        nameText = (TextView) itemView.findViewById(R.id.speaker_name);
        shadowImage = (ImageView) itemView.findViewById(R.id.speaker_img_shadow);
        // Kept as a plain View because the adapters only change its visibility.
        offlineHint = itemView.findViewById(R.id.offline_hint);
        // This custom ring view has its progress set from 0 to 100 by OfflineSpeakerChooseView.
        progressBar = (RoundProgressBar) itemView.findViewById(R.id.offline_speaker_round_progress_bar);
        downloadImage = (ImageView) itemView.findViewById(R.id.offline_speaker_download_pic);
    }
}
