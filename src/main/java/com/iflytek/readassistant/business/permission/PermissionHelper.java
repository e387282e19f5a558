package com.iflytek.readassistant.business.permission;

import android.Manifest;
import android.content.Context;

import com.iflytek.readassistant.business.permission.model.PermissionRequest;
import com.iflytek.readassistant.business.permission.request.PermissionRequestManager;
import com.iflytek.ys.core.thread.ThreadManager;

/**
 * Asks for the runtime permissions the app needs before it uses storage or the camera. The
 * request runs on the main thread; context should be the Activity asking.
 */
public final class PermissionHelper {
    /** Built on the main thread, so its requests run there. */
    private static PermissionRequestManager requestManager;

    private PermissionHelper() {
    }

    public static void requestStoragePermission(Context context, PermissionCallback callback) {
        request(context, callback, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestCameraPermission(Context context, PermissionCallback callback) {
        request(context, callback, Manifest.permission.CAMERA);
    }

    private static void request(final Context context, PermissionCallback callback, String... permissions) {
        final PermissionRequest request = new PermissionRequest(context, permissions, callback);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (requestManager == null) {
                    requestManager = new PermissionRequestManager(context.getApplicationContext());
                }
                requestManager.addRequest(request);
            }
        });
    }
}
