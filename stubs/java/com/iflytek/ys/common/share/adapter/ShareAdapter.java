/* Stand-in for the maker's common library share adapter (com.iflytek.ys.common.share), not available here. */
package com.iflytek.ys.common.share.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.iflytek.ys.common.share.entity.ShareImageInfo;
import com.iflytek.ys.common.share.entity.ShareWebPageInfo;
import com.iflytek.ys.common.share.model.ShareActivityInfo;

import java.io.File;

/**
 * Shares to one platform. Plain stand-in for the platform SDKs, which are not available: the
 * content is handed to the target app with a system ACTION_SEND intent, and a toast tells when
 * that app is not installed.
 */
public abstract class ShareAdapter {
    public abstract String getId();

    public void share(Context context, ShareWebPageInfo page, ShareActivityInfo target) {
        String text = page.getTitle() + " " + page.getUrl() + (page.getText() != null ? " " + page.getText() : "");
        send(context, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, page.getTitle()).putExtra(Intent.EXTRA_TEXT, text), target);
    }

    public void share(Context context, ShareImageInfo image, ShareActivityInfo target) {
        send(context, new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image.getImagePath()))), target);
    }

    private void send(Context context, Intent intent, ShareActivityInfo target) {
        intent.setPackage(target.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, target.getPackageName() + " not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
