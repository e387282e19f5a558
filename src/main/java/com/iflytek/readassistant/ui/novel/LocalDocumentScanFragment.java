/*
 * Fragment that searches external storage for book files, on a background thread, the first time
 * the page is shown. The thread collects the file paths already on the shelf, walks all folders
 * with scan, posts a progress message 1 after each file, then stores the result in documents and
 * posts message 2. ScanResultHandler handles these messages on the main looper. selectedCount
 * drives the import button through updateSelection, and importSelected sends the checked paths to
 * AddLocalFileActivity.importFiles.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.readassistant.ui.main.base.ContentFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * "智能扫描": searches the device storage for TXT, EPUB and MOBI files; the checked ones go onto
 * the shelf.
 */
public final class LocalDocumentScanFragment extends ContentFragment {
    /**
     * A type's index here is also its slot in the counts array and its key in the progress bundle.
     */
    private static final String[] TYPES = {".txt", ".epub", ".mobi"};

    List<LocalDocItem> documents;
    int selectedCount;
    TextView scanCountText;
    TextView scanTypeText;
    RecyclerView listView;
    LocalDocAdapter adapter = new LocalDocAdapter(this);
    private Button importButton;
    private boolean scanned;

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public void onContentInflated(View contentView) {
    }

    @Override
    public void onContainerReady(ViewGroup contentContainer) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        scanCountText = new TextView(getContext());
        scanTypeText = new TextView(getContext());
        root.addView(scanCountText);
        root.addView(scanTypeText);
        listView = new RecyclerView(getContext());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        importButton = new Button(getContext());
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                importSelected();
            }
        });
        root.addView(importButton);
        contentContainer.addView(root);
        // selectedCount starts at 0, so the button first reads "加入书架(0)" and is disabled.
        updateSelection();
        onPageShown();
    }

    /** Scans once, the first time the page is shown. */
    public void onPageShown() {
        // listView is null until onContainerReady, so an earlier call does nothing. scanned stops
        // any later call from starting a second scan.
        if (scanned || listView == null) {
            return;
        }
        // Set before the thread starts, so calls made while a scan runs also return at once.
        scanned = true;
        final Handler handler = new ScanResultHandler(this, Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Set<String> onShelf = new HashSet<String>();
                List<NovelItem> items = NovelListController.getInstance().getAllItems();
                if (items != null) {
                    for (NovelItem item : items) {
                        // Shelf books are matched by file path, so the hint marks only found files
                        // whose absolute path equals a shelf item's path.
                        onShelf.add(item.getFilePath());
                    }
                }
                List<LocalDocItem> found = new ArrayList<LocalDocItem>();
                // Holds one slot per type, plus a last slot for the total of non-folder files
                // seen.
                int[] counts = new int[TYPES.length + 1];
                scan(Environment.getExternalStorageDirectory(), found, onShelf, counts, handler);
                // documents is set only here, after the whole walk is done on this thread.
                documents = found;
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    private static void scan(File dir, List<LocalDocItem> found, Set<String> onShelf, int[] counts, Handler handler) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // The recursion goes as deep as the folders are nested.
                scan(file, found, onShelf, counts, handler);
                continue;
            }
            // Every file counts toward the total, whether or not it is a book.
            counts[TYPES.length]++;
            String name = file.getName();
            for (int i = 0; i < TYPES.length; i++) {
                // The match ignores case. The title drops the matched extension by its length, so
                // "Story.TXT" becomes "Story".
                if (name.toLowerCase().endsWith(TYPES[i])) {
                    counts[i]++;
                    LocalDocItem item = new LocalDocItem();
                    item.title = name.substring(0, name.length() - TYPES[i].length());
                    item.path = file.getAbsolutePath();
                    item.showHint = onShelf.contains(item.path);
                    found.add(item);
                }
            }
            // Message 1 carries the running total as its object and each type's count under its
            // extension key; one is sent after every file.
            Message message = handler.obtainMessage(1, counts[TYPES.length]);
            Bundle bundle = new Bundle();
            for (int i = 0; i < TYPES.length; i++) {
                bundle.putInt(TYPES[i], counts[i]);
            }
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    void updateSelection() {
        importButton.setText("加入书架(" + selectedCount + ")");
        // With nothing checked the button is disabled, so an empty import cannot be started from
        // here.
        importButton.setEnabled(selectedCount > 0);
    }

    private void importSelected() {
        List<String> paths = new ArrayList<String>();
        for (LocalDocItem item : documents) {
            if (item.selected) {
                paths.add(item.path);
            }
        }
        AddLocalFileActivity.importFiles(getActivity(), paths);
    }
}
