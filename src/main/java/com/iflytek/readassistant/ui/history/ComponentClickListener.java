/*
 * Routes clicks from one history row, forwarded by ItemClickListener, to the action for the tapped
 * view id. The play button starts or toggles playback and redraws the row's play state, and the
 * add-to-list button runs a login check before AddToListTaskCallback. Any other id opens the
 * article. Each row gets its own instance, holding the adapter and the row position given by
 * getView.
 */
package com.iflytek.readassistant.ui.history;

import android.view.View;

import com.iflytek.readassistant.base.contentlist.callback.OnComponentClickListener;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.model.PlayListItem;
import com.iflytek.readassistant.business.session.LoginHelper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.ys.core.util.log.Logger;

final class ComponentClickListener implements OnComponentClickListener {
    final ReadHistoryAdapter adapter;
    /**
     * Row position at bind time; it is passed on as the start index for playback and for the
     * browser's play list.
     */
    private int position;
    
    @Override
    public final void onComponentClicked(View parentView, int btnId, Object data, Object extra) {
        PlayListItem document = (PlayListItem) data;
        
        // Only ReadHistoryItemView parents are handled, because the row view is needed afterwards
        // to redraw its state.
        if (!(parentView instanceof ReadHistoryItemView)) {
            Logger.d("ReadHistoryContentAdapter",
                    "onComponentClicked()| not history view, do nothing");
        } else {
            final ReadHistoryItemView itemView = (ReadHistoryItemView) parentView;
            switch (btnId) {
                case R.id.btn_play:
                    DataStatisticsHelper.recordOpEvent("FT01075");
                    adapter.handlePlayClick(position, document);
                    // 修改播放状态
                    int playState = ReadHistoryAdapter.getPlayState(document);
                    MetaDataUpdateHelper.getInstance().isRead(document.getOriginId());
                    itemView.showPlayState(playState);
                    break;
                case R.id.btn_add_to_list:
                    DataStatisticsHelper.recordOpEvent("FT01076");
                    LoginHelper.checkLogin(new AddToListTaskCallback(this,document,itemView));
                    break;
                default:
                    adapter.handleItemClick(document, position);
                    break;
            }
        }
    }
    
    public ComponentClickListener(ReadHistoryAdapter readHistoryAdapter, int position) {
        this.adapter = readHistoryAdapter;
        this.position = position;
    }
}
