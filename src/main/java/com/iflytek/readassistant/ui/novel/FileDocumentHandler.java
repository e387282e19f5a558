/*
 * Process-wide singleton that turns local file paths into novel documents and starts their
 * playback. saveDocuments creates one document per path and stores them in the novel list. For the
 * first path, if its document was created, it may show a loading dialog and starts chapter
 * analysis with a DocumentPlayCallback. Cancelling that dialog sets the canceled flag and fires
 * the finish callback. playDocument and playBackground play a single document through
 * PlayBackgroundCallback and can open the broadcast screen. The static helpers give the package's
 * listeners access to the shared dialog, flag and callback.
 */
package com.iflytek.readassistant.ui.novel;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.business.document.DocumentOperationHelper;
import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.business.text.source.ContentProcessor;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.speech.document.SpeakerManager;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.dependency.model.SpeakerInfo;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.document.handler.PlayMode;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FileDocumentHandler {
    /**
     * Declared volatile so the double-checked locking in getInstance cannot publish a partly built
     * handler.
     */
    private static volatile FileDocumentHandler instance;
    /**
     * The dialog shown while the first document's chapters load. saveDocuments sets it, and
     * dismissLoading or clearLoadingDialog drops it.
     */
    LoadingDialog loadingDialog;
    /**
     * Set by markCanceled when the loading dialog is cancelled, and cleared by saveDocuments
     * before each new analysis.
     */
    volatile boolean canceled;
    private ContentProcessor documentSource = DocumentOperationHelper.getInstance();

    // launchDirectly starts BroadcastActivity by class instead of by the broadcast action
    static void playDocument(FileDocumentHandler handler, NovelItem document, PlayMode playMode,
            boolean playImmediately, boolean launchDirectly) {
        Logger.log("FileDocumentHandler",
                "playDocument()| documentInfo= " + document + " playMode= " + playMode + " playImmediately= " + playImmediately);
        // A null document or a null mode does nothing.
        if (document != null && playMode != null) {
            switch (playMode) {
                case playBackground:
                    {
                        handler.playBackground(document, playImmediately);
                        break;
                    }
                case playForeground:
                    {
                        // Foreground play starts the same background playback and then opens the
                        // broadcast screen over the top activity. With playImmediately false, only
                        // the screen opens.
                        handler.playBackground(document, playImmediately);
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        // Without a top activity, playback still runs but no screen is launched.
                        if (activity == null) {
                            Logger.log("FileDocumentHandler", "launchActivity()| activity is null");
                            break;
                        }
                        if (!launchDirectly) {
                            Intent intent = new Intent("com.iflytek.readassistant.bookreader.ENTER_BROADCAST_ACTIVITY");
                            // Limiting the implicit intent to this app's package keeps the
                            // broadcast action from resolving to another app.
                            intent.setPackage(activity.getPackageName());
                            ActivityNavigator.startActivity(activity, intent);
                            break;
                        }
                        ActivityNavigator.startActivity(activity, new Intent(activity, BroadcastActivity.class));
                        break;
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Static accessors that let the package's listeners reach the handler's fields. Their return
     * values are constants: true here and null below.
     */
    static boolean markCanceled(FileDocumentHandler handler) {
        handler.canceled = true;
        return true;
    }

    static LoadingDialog clearLoadingDialog(FileDocumentHandler handler) {
        handler.loadingDialog = null;
        return null;
    }

    public static FileDocumentHandler getInstance() {
        if (instance == null) {
            synchronized (FileDocumentHandler.class) {
                if (instance == null) {
                    instance = new FileDocumentHandler();
                }
            }
        }
        return instance;
    }

    private FileDocumentHandler() {
    }

    /**
     * Does nothing for a null or empty path list. Paths are visited from last to first, so
     * documents holds them in reverse and the path at index 0 is handled last. Only that path gets
     * the loading dialog and chapter analysis.
     */
    public final void saveDocuments(List<String> filePathList, PlayMode playMode, FinishCallback callback) {
        boolean hasError = false;
        Logger.log("FileDocumentHandler", "saveFileDocument()| filePathList= " + filePathList + " playMode= " + playMode);
        if (!CollectionUtils.isEmpty((Collection) filePathList)) {
            SpeakerInfo speaker = SpeakerManager.getInstance().getCurrentSpeaker();
            List<NovelItem> documents = new ArrayList<>();
            for (int i = filePathList.size() - 1; i >= 0; i--) {
                String filePath = filePathList.get(i);
                NovelItem document = this.documentSource.createRequest(filePath, null, speaker);
                if (document == null) {
                    Logger.log("FileDocumentHandler", "saveFileDocument()| document info is null");
                    hasError = true;
                } else {
                    documents.add(document);
                    if (i != 0) {
                        continue;
                    } else {
                        // Reset before each new analysis so that a cancel from an earlier load
                        // does not carry over to this one.
                        this.canceled = false;
                        boolean showLoading;
                        // The dialog shows only when the chapters still have to be found from a
                        // file, in either play mode. For example, a document that already has a
                        // chapter list, or a null mode, skips the dialog and finishes the callback
                        // at once.
                        if (document.getChapterList() == null && !StringUtils.isEmpty(document.getFilePath())
                                && (PlayMode.playForeground == playMode || PlayMode.playBackground == playMode)) {
                            showLoading = true;
                        } else {
                            showLoading = false;
                        }
                        if (showLoading) {
                            Activity topActivity = ActivityStack.getInstance().getTopActivity();
                            if (topActivity != null) {
                                this.loadingDialog = new LoadingDialog(topActivity);
                                this.loadingDialog.setHintText("正在获取文章章节");
                                this.loadingDialog.setCanceledOnTouchOutside(false);
                                this.loadingDialog.setOnCancelListener(new LoadingCancelListener(this, callback, document));
                                this.loadingDialog.show();
                            } else {
                                // With no activity to host the dialog, the caller is released at
                                // once, though analysis still starts below.
                                finishCallback(callback);
                            }
                        } else {
                            finishCallback(callback);
                        }
                        ChapterAnalyzer chapterAnalyzer = ChapterAnalyzer.create(document);
                        chapterAnalyzer.analyze(new DocumentPlayCallback(this, document, playMode, callback));
                    }
                }
            }
            // Saves every created document to the novel list (one already there is left as it is),
            // even when some paths failed.
            for (NovelItem item : documents) NovelListController.getInstance().addItem(item);
            // A path that failed releases the caller too, even while a dialog may still be showing
            // for the first path.
            if (hasError) {
                finishCallback(callback);
            }
        }
    }

    /**
     * Starts chapter analysis with a fresh ChapterAnalyzer only when playImmediately is set. The
     * result is always true.
     */
    final boolean playBackground(NovelItem document, boolean playImmediately) {
        if (playImmediately) {
            ChapterAnalyzer resolver = new ChapterAnalyzer(document);
            resolver.analyze(new PlayBackgroundCallback(this, document, resolver));
        }
        return true;
    }

    /**
     * Accepts a null callback, so callers may pass none.
     */
    static void finishCallback(FinishCallback callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Dismisses the dialog and forgets it, so a second call finds it null and does nothing.
     */
    public final void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }
}
