/*
 * Applies scan progress and results to LocalDocumentScanFragment on the looper it is built with. A
 * scan running elsewhere can therefore post messages that change the fragment's views.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.core.util.log.Logger;

final class ScanResultHandler extends Handler {
    final LocalDocumentScanFragment fragment;

    public ScanResultHandler(LocalDocumentScanFragment fragment, Looper mainLooper) {
        super(mainLooper);
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Progress message: obj carries the total number of files scanned, and the data bundle
            // holds a count per extension. A missing key reads as 0.
            case 1:
                int count = ((Integer) msg.obj).intValue();
                Bundle bundle = msg.getData();
                int txtCount = bundle.getInt(".txt");
                int epubCount = bundle.getInt(".epub");
                int mobiCount = bundle.getInt(".mobi");
                this.fragment.scanCountText.setText("已扫描" + count + "个文件...");
                this.fragment.scanTypeText.setText("发现：TXT(" + txtCount + ") EPUB(" + epubCount + ") MOBI(" + mobiCount + ")");
                return;
            case 2:
                // Result message: the list is reattached to the adapter only when documents were
                // found, so an empty scan leaves the list as it was.
                if (!(this.fragment.documents == null || this.fragment.documents.isEmpty())) {
                    Logger.log("LocalDocumentScanFragment", "refresh RecyclerView");
                    this.fragment.listView.removeAllViews();
                    this.fragment.listView.setAdapter(this.fragment.adapter);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
