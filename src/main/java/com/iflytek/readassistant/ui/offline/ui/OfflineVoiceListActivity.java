/*
 * Lists the offline voices with their state. A tap either switches to a downloaded voice or starts
 * that voice's download. refreshList fills both the speakers field and the adapter from
 * OfflineSpeakerRegistry in one loop, so row positions match speakers; it runs again after a
 * switch or a finished download. The activity owns its OfflineDownloadManager and is that
 * manager's listener from onCreate until onDestroy clears it.
 */
package com.iflytek.readassistant.ui.offline.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.speech.document.SpeakerManager;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.offline.DownloadActionCallback;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.readassistant.ui.offline.download.OfflineDownloadManager;
import com.iflytek.readassistant.ui.offline.event.OfflineModeChangedEvent;
import com.iflytek.readassistant.ui.offline.speaker.OfflineSpeakerRegistry;

import java.util.List;

/**
 * "离线朗读": the offline voices; a downloaded one becomes the reading voice, so reading works
 * without network; any other is downloaded first.
 */
public class OfflineVoiceListActivity extends BaseActivity implements OfflineDownloadListener {
    /**
     * One manager per screen, so its tracked tasks live as long as this activity object.
     */
    private final OfflineDownloadManager downloadManager = new OfflineDownloadManager();
    /**
     * Kept alongside the adapter so a clicked row position maps back to its speaker.
     */
    private List<SpeakerInfo> speakers;
    private ArrayAdapter<String> listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new PageTitleView(this).setTitle(R.string.offline_read));
        ListView listView = new ListView(this);
        TextView emptyView = new TextView(this);
        emptyView.setText("暂无离线发音人");
        // The empty view is shown while the adapter has no rows.
        listView.setEmptyView(emptyView);
        listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes speakers directly, which holds because refreshList fills the
                // adapter and this list together.
                onSpeakerClick(speakers.get(position));
            }
        });
        root.addView(emptyView);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Receives download callbacks from here on; onDestroy sets the listener back to null.
        downloadManager.setDownloadListener(this);
        refreshList();
    }

    private void refreshList() {
        // getOfflineSpeakers returns a copy, so later registry changes do not show until the next
        // refresh.
        speakers = OfflineSpeakerRegistry.getOfflineSpeakers();
        SpeakerInfo current = SpeakerManager.getInstance().getCurrentSpeaker();
        listAdapter.clear();
        for (SpeakerInfo speaker : speakers) {
            // The current voice shows 使用中 even when it is also downloaded. Other voices show 已下载
            // when their resource dir exists, and 下载 otherwise.
            String state = speaker.equals(current) ? "使用中" : OfflineManager.isDownloaded(speaker) ? "已下载" : "下载";
            // Each row is the nickname, four spaces, then the state.
            listAdapter.add(speaker.getNickName() + "    " + state);
        }
    }

    private void onSpeakerClick(final SpeakerInfo speaker) {
        // A downloaded voice is saved as the speaker right away, and OfflineModeChangedEvent is
        // posted on the OFFLINE bus for other parts. refreshList then marks the voice in use.
        if (OfflineManager.isDownloaded(speaker)) {
            SpeakerManager.saveSpeaker(speaker);
            EventBusManager.getBus(EventBusType.OFFLINE).post(new OfflineModeChangedEvent());
            showToast("已切换为离线发音人" + speaker.getNickName());
            refreshList();
        } else {
            // requestDownload checks the network first and runs the callback only when it is
            // available, so startDownload is not reached offline.
            OfflineManager.requestDownload(this, speaker, new DownloadActionCallback() {
                @Override
                public void onCallbackStart() {
                    downloadManager.startDownload(speaker);
                }
            });
        }
    }

    @Override
    public void onDownloadSuccess(SpeakerInfo speaker) {
        showToast(speaker.getNickName() + "下载完成");
        // refreshList picks up the new resource dir, so the row turns to 已下载.
        refreshList();
    }

    @Override
    public void onDownloadError(SpeakerInfo speaker, String errorCode) {
        // Only a toast is shown; the row keeps its state, so tapping it again retries.
        showToast(speaker.getNickName() + "下载失败");
    }

    @Override
    public void onToast(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener before super stops callbacks into a finished activity. The manager
        // stays registered while it still tracks a task.
        downloadManager.setDownloadListener(null);
        super.onDestroy();
    }

    // The list shows only whether a voice is downloaded: the other steps change nothing on it.
    @Override
    public void onStartDownload(SpeakerInfo speaker) {
    }

    @Override
    public void onDownloadWaiting(SpeakerInfo speaker) {
    }

    @Override
    public void onDownloadWaitingMessage(String msg) {
    }

    @Override
    public void onDownloadPending(SpeakerInfo speaker) {
    }

    @Override
    public void onDownloadStarted(SpeakerInfo speaker) {
    }

    @Override
    public void onDownloadRunning(SpeakerInfo speaker) {
    }

    @Override
    public void onDownloadStopped(SpeakerInfo speaker) {
    }

    @Override
    public void onDownloadRemoved(SpeakerInfo speaker) {
    }

    @Override
    public void onDownloadWaitingHint() {
    }

    @Override
    public void refreshUI2() {
    }
}
