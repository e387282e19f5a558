/*
 * Order matters: execute() acts on the list that prepare() fills, so prepare must run first;
 * without it, missing stays empty and execute reports granted without checking. When permissions
 * are missing, RequestFragment takes over the answer and removes itself once it arrives. A request
 * that cannot be asked, or that onFailed is called on, ends in onDenied.
 */
package com.iflytek.readassistant.business.permission.model;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.business.permission.PermissionCallback;
import com.iflytek.readassistant.business.permission.check.PermissionChecker;
import com.iflytek.readassistant.business.permission.result.PermissionStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * One request for permissions. prepare() finds those not granted yet; execute() answers at once
 * when there are none, else asks the user through a window-less fragment of the Activity.
 * Without an Activity nothing can be asked, and the request is denied.
 */
public class PermissionRequest {
    private final Context context;
    private final String[] permissions;
    private final PermissionCallback callback;
    /**
     * Rebuilt from scratch by every prepare() call, so calling prepare twice gives no duplicates.
     */
    private final List<String> missing = new ArrayList<String>();

    public PermissionRequest(Context context, String[] permissions, PermissionCallback callback) {
        this.context = context;
        this.permissions = permissions;
        this.callback = callback;
    }

    public void prepare() {
        missing.clear();
        for (String permission : permissions) {
            // Any status other than granted counts as missing, not only an explicit denial.
            if (PermissionChecker.checkPermission(context, permission) != PermissionStatus.granted) {
                missing.add(permission);
            }
        }
    }

    public void execute() {
        if (missing.isEmpty()) {
            callback.onGranted();
        } else if (!(context instanceof Activity)) {
            // Only an Activity can host the fragment, so an application context ends in onDenied
            // without asking the user.
            callback.onDenied();
        } else {
            RequestFragment fragment = new RequestFragment();
            fragment.callback = callback;
            FragmentManager manager = ((Activity) context).getFragmentManager();
            // commitAllowingStateLoss lets the fragment be added even after the Activity has saved
            // its state.
            manager.beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
            // Runs the add at once, so the fragment is attached before requestPermissions is
            // called on it; the request code is 1.
            manager.executePendingTransactions();
            fragment.requestPermissions(missing.toArray(new String[missing.size()]), 1);
        }
    }

    public void onFailed() {
        callback.onDenied();
    }

    /** Receives the user's answer, removes itself and passes the answer on. */
    public static final class RequestFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array counts as denied, and one non-granted entry denies all:
            // [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment is removed before the callback runs, so it does not stay in the
            // Activity after the answer.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // callback is a plain field set only in execute, so a RequestFragment created any
            // other way drops the answer.
            if (callback == null) {
                return;
            }
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
