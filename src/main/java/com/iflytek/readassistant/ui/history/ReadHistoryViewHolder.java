/*
 * A plain holder for the child views of one ReadHistoryItemView, filled once in its constructor
 * and kept as the view's tag so that later updates need no lookups by id. The comments group the
 * fields by screen area.
 */
package com.iflytek.readassistant.ui.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 最近播放列表项Holder
 * 
 */
public final class ReadHistoryViewHolder {
    // 标题
    public TextView titleView;
    
    // --- 标签部分
    
    // 1.提示信息区域
    public View hintPart;
        
        // 1.1 订阅
        public View subscribePart;
        public ImageView subscribeIcon;
        public TextView subscribeName;
        
        // 1.2来源
        public TextView sourceView;
        
        // 1.3播报次数
        public TextView broadcastCountView;
    
        // 1.4阅读进度
        public TextView readProgressView;
        
    // 2.动作区域
    public View actionPart;
        
        // 2.1播放按钮
        public ImageView playButton;
        // 2.2加入听单
        public ImageView addToListButton;
    
}
