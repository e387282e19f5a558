/*
 * Shows the offline speakers in a three-column grid and ties together three sources of state: the
 * registry snapshot taken at construction, a download manager that reports back through the
 * listener callbacks, and an edit controller that plays audition text. The adapter, click listener
 * and download callback in this package read and write the package-private fields directly.
 * Download callbacks redraw only the visible cell of the affected speaker, while selection and
 * playback changes rebind the whole grid. An audition error detaches the view from the download
 * manager and from play-state bus events.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.base.download.model.DownloadTask;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.edit.EditModeController;
import com.iflytek.readassistant.ui.offline.OfflineManager;
import com.iflytek.readassistant.ui.offline.download.OfflineDownloadManager;
import com.iflytek.readassistant.ui.offline.speaker.OfflineSpeakerRegistry;
import com.iflytek.readassistant.ui.offline.ui.OfflineDownloadListener;
import com.iflytek.readassistant.ui.speech.broadcast.SpeakerAuditionListener;
import com.iflytek.readassistant.ui.speech.broadcast.SpeakerSelectListener;
import com.iflytek.ys.core.util.toast.ToastUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 离线发音人选择界面，并支持下载功能
 */
public final class OfflineSpeakerChooseView extends FrameLayout implements OfflineDownloadListener, SpeakerAuditionListener {
    /**
     * This is the speaker whose badge is shown. The adapter compares it with equals during each
     * bind, and it is cleared to null when an audition starts.
     */
    SpeakerInfo selectedSpeaker;

    /**
     * The click listener notifies this when a downloaded speaker is picked; it may be null.
     */
    SpeakerSelectListener speakerChooseListener;

    /**
     * Filled once from the registry in the constructor and not reloaded here; adapter positions
     * index into it.
     */
    ArrayList<SpeakerInfo> speakers = new ArrayList<>();

    /**
     * 离线下载管理器
     */
    OfflineDownloadManager downloadManager = new OfflineDownloadManager();

    /**
     * Created in the constructor; every bind reads its idle, playing and paused state.
     */
    final EditModeController editController;

    private RecyclerView recyclerView;
    private OfflineSpeakerAdapter adapter;

    public OfflineSpeakerChooseView(Context context) {
        super(context);
        // The view itself receives download events for all speakers and routes each one to
        // updateSpeakerItem.
        downloadManager.setDownloadListener(this);
        speakers.addAll(OfflineSpeakerRegistry.getInstance().getOfflineSpeakers());

        editController = new EditModeController();
        // Every edit-mode change rebinds the grid through OfflineEditListener.
        editController.setEditModeListener(new OfflineEditListener(this));

        LayoutInflater.from(context).inflate(R.layout.ra_view_offline_speaker, this);
        recyclerView = (RecyclerView) findViewById(R.id.offline_speaker_recycler_view);
        // Uses three columns, so positions fill rows of three; for example, index 4 lands in row
        // 2, column 2.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new OfflineSpeakerAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 刷新ViewHolder的下载状态
     * @param viewHolder ViewHolder
     * @param speakerInfo 发音人信息
     */
    void refreshDownloadStatus(OfflineSpeakerViewHolder viewHolder,
                                                     SpeakerInfo speakerInfo) {
        Logger.debug("OfflineSpeakerChoosePageView", "refreshDownloadStatus()");

        // A null holder or speaker leaves the cell as it was.
        if (viewHolder == null || speakerInfo == null) {
            return;
        }
        // A downloaded speaker hides both the ring and the download icon, whatever task is left
        // over.
        if (OfflineManager.isDownloaded(speakerInfo)) {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.downloadImage.setVisibility(View.GONE);
        } else {
            // For a speaker not yet downloaded, the task state decides the display. A null task,
            // or any state not listed below, falls through to the idle look.
            DownloadTask downloadTask = downloadManager.getDownloadTask(speakerInfo);
            if (downloadTask != null) {
                switch (downloadTask.getState()) {
                    // Queued or just-started states show an empty ring without the download icon.
                    case pending:
                    case started:
                    case waiting:
                        //还没开始
                        viewHolder.progressBar.setProgress(0);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.downloadImage.setVisibility(View.GONE);
                        return;

                    case running:
                    case success:
                        // Float math avoids integer division, which would truncate to 0; for
                        // example, 3,000,000 of 12,000,000 bytes gives 0.25 * 100 = 25. A success
                        // state still draws the ring here until isDownloaded reports true.
                        int percent = (int) (downloadTask.getCurrentSize() * 1.0F / downloadTask.getTotalSize() * 100.0F);

                        DecimalFormat.getPercentInstance().format(percent);

                        viewHolder.progressBar.setProgress(percent);
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.downloadImage.setVisibility(View.GONE);
                        return;

                    default:
                        break;
                }
            }
            // This is the idle look: an empty ring plus the download icon, used when there is no
            // task or the state is outside the cases above.
            if (viewHolder != null) {
                viewHolder.progressBar.setProgress(0);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.downloadImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onStartDownload(SpeakerInfo speaker) {
        Logger.debug("OfflineSpeakerChoosePageView", "showStartDownload()");
        // Each state callback only redraws the affected cell; refreshDownloadStatus reads the
        // state back from the task.
        updateSpeakerItem(speaker);
    }

    @Override
    public final void onDownloadWaiting(SpeakerInfo speaker) {
        Logger.debug("OfflineSpeakerChoosePageView", "showDownloadWaiting()| speakerInfo= "
                + speaker);
        updateSpeakerItem(speaker);
    }

    /**
     * Only logs; the message is not shown to the user.
     */
    @Override
    public final void onDownloadWaitingMessage(String msg) {
        Logger.debug("OfflineSpeakerChoosePageView", "showDownloadWaiting()");
    }

    @Override
    public final void onDownloadPending(SpeakerInfo speaker) {
        Logger.debug("OfflineSpeakerChoosePageView", "showDownloadPending()| speakerInfo= "
                + speaker);
        updateSpeakerItem(speaker);
    }

    @Override
    public final void onDownloadStarted(SpeakerInfo speaker) {
        Logger.debug("OfflineSpeakerChoosePageView", "showDownloadStarted()| speakerInfo= "
                + speaker);
        updateSpeakerItem(speaker);
    }

    @Override
    public final void onDownloadRunning(SpeakerInfo speaker) {
        Logger.debug("OfflineSpeakerChoosePageView", "showDownloadRunning()| speakerInfo= "
                + speaker);
        updateSpeakerItem(speaker);
    }

    @Override
    public final void onDownloadStopped(SpeakerInfo speaker) {
        Logger.debug("OfflineSpeakerChoosePageView", "showDownloadStopped()| speakerInfo= "
                + speaker);
        updateSpeakerItem(speaker);
    }

    @Override
    public final void onDownloadRemoved(SpeakerInfo speaker) {
        Logger.debug("OfflineSpeakerChoosePageView",
                "showDownloadRemoved()| speakerInfo= "
                        + speaker);
        updateSpeakerItem(speaker);
    }

    @Override
    public final void onDownloadSuccess(SpeakerInfo speaker) {
        Logger.debug("OfflineSpeakerChoosePageView", "showDownloadSuccess()| speakerInfo= "
                + speaker);
        updateSpeakerItem(speaker);
    }

    @Override
    public final void onDownloadError(SpeakerInfo speaker, String errorCode) {
        Logger.debug("OfflineSpeakerChoosePageView",
                "showDownloadError() | speakInfo = " + speaker + " errorCode = " + errorCode);
        updateSpeakerItem(speaker);
    }

    @Override
    public final void onDownloadWaitingHint() {
        Logger.debug("OfflineSpeakerChoosePageView", "showDownloadWaiting()");
    }

    @Override
    public final void refreshUI2() {
        Logger.debug("OfflineSpeakerChoosePageView", "refreshUI()");
        // Rebinds every cell, unlike the per-item download callbacks.
        refreshList();
    }

    /**
     * 刷新列表
     */
    final void refreshList() {
        // Guards calls that arrive before the constructor assigns the adapter, such as an
        // edit-mode callback.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新列表单项
     */
    private void updateSpeakerItem(SpeakerInfo speakerInfo) {
        if (speakerInfo != null) {
            // Uses SpeakerInfo equals, and returns -1 when the speaker is not in this list.
            int index = speakers.indexOf(speakerInfo);

            OfflineSpeakerViewHolder viewHolder = null;
            if (index != -1) {
                // Returns null for positions not currently laid out, so off-screen speakers are
                // skipped and pick up their state on their next bind.
                RecyclerView.ViewHolder tempHolder = recyclerView.findViewHolderForAdapterPosition(index);
                if (tempHolder instanceof OfflineSpeakerViewHolder) {
                    viewHolder = (OfflineSpeakerViewHolder) tempHolder;
                }
            }

            if (viewHolder != null) {
                refreshDownloadStatus(viewHolder, speakerInfo);
            }
        }
    }

    @Override
    public final void onToast(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    /**
     * 设置选中的发音人
     *
     * @param speaker 发音人信息
     */
    public final void setSelectedSpeaker(SpeakerInfo speaker) {
        // Null or non-offline speakers are ignored, so an online selection leaves the offline
        // badge untouched.
        if (speaker != null && OfflineManager.isOfflineSpeaker(speaker)) {
            selectedSpeaker = speaker;
            refreshList();
        }
    }

    public final void setSpeakerChooseListener(SpeakerSelectListener speakerChooseListener) {
        this.speakerChooseListener = speakerChooseListener;
    }

    @Override
    public final void onAuditionStart() {
        // Clears the badge and stops the edit controller's playback before rebinding, so no cell
        // keeps a selection mark or a play animation.
        selectedSpeaker = null;
        if (editController != null) {
            editController.stop();
        }
        refreshList();
    }

    @Override
    public final void onAuditionStop() {

    }

    @Override
    public final void onAuditionError() {
        // After an error the view stops receiving download events and play-state bus events;
        // nothing here registers them again.
        if (downloadManager != null) {
            downloadManager.setDownloadListener(null);
        }
        if (editController != null) {
            editController.stop();
            EventBusManager.unregister(editController, EventBusType.PLAY_STATE);
        }
    }
}
