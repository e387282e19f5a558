/*
 * Starts a local-file import from the entry view. It requests storage permission with a
 * StoragePermissionCallback that opens AddLocalFileActivity when permission is granted. Statistics
 * events are recorded immediately, whatever the outcome of the permission request.
 */
package com.iflytek.readassistant.ui.main.document.filedoc;

import android.view.View;

import com.iflytek.readassistant.business.permission.PermissionHelper;
import com.iflytek.readassistant.business.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;

final class ImportClickListener implements View.OnClickListener {
    final FileDocFragment fragment;

    ImportClickListener(FileDocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PermissionHelper.requestStoragePermission(fragment.getContext(), new StoragePermissionCallback(fragment, fragment.getContext()));
        // 进行统计
        DefaultUmengEventHelper.recordEvent("homeFile_import_click");
        DataStatisticsHelper.recordOpEvent("FT14013");
    }
}
