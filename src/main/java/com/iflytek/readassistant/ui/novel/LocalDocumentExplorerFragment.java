/*
 * Fragment that browses files one folder at a time, starting from external storage. entries and
 * listAdapter are filled in parallel, so row i of the list is entries.get(i). Tapping a folder
 * makes it currentDir and rebuilds both lists through onPageShown. Tapping a book file passes its
 * single path to AddLocalFileActivity.importFiles.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.iflytek.readassistant.ui.main.base.ContentFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * "浏览文件": walks the device storage folder by folder; a tapped TXT, EPUB or MOBI file goes onto
 * the shelf.
 */
public final class LocalDocumentExplorerFragment extends ContentFragment {
    private final List<File> entries = new ArrayList<File>();
    private ArrayAdapter<String> listAdapter;
    private File currentDir = Environment.getExternalStorageDirectory();

    @Override
    public int getContentLayoutId() {
        // No layout resource is used; the list is built in code in onContainerReady.
        return 0;
    }

    @Override
    public void onContentInflated(View contentView) {
    }

    @Override
    public void onContainerReady(ViewGroup contentContainer) {
        ListView listView = new ListView(getContext());
        listAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = entries.get(position);
                if (file.isDirectory()) {
                    currentDir = file;
                    onPageShown();
                } else {
                    AddLocalFileActivity.importFiles(getActivity(), Collections.singletonList(file.getAbsolutePath()));
                }
            }
        });
        contentContainer.addView(listView);
        onPageShown();
    }

    /** Lists the current folder: its parent (".."), its folders, then its book files. */
    public void onPageShown() {
        // Before onContainerReady there is no adapter, so an earlier call is ignored.
        if (listAdapter == null) {
            return;
        }
        entries.clear();
        listAdapter.clear();
        File parent = currentDir.getParentFile();
        // ".." appears only when the parent can be read, so browsing never steps into an
        // unreadable folder.
        if (parent != null && parent.canRead()) {
            entries.add(parent);
            listAdapter.add("..");
        }
        // listFiles gives null for an unreadable folder; the page then shows at most "..".
        File[] files = currentDir.listFiles();
        if (files != null) {
            // Files sort by their path names, and both loops below keep this order.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory()) {
                    entries.add(file);
                    listAdapter.add(file.getName() + "/");
                }
            }
            for (File file : files) {
                // The name is lowercased so "Book.EPUB" matches as well as "book.epub".
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".txt") || name.endsWith(".epub") || name.endsWith(".mobi"))) {
                    entries.add(file);
                    listAdapter.add(file.getName());
                }
            }
        }
    }
}
