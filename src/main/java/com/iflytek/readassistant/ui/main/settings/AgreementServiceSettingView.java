/*
 * A settings row that opens the software licence and service agreement. It is built on
 * CommonSettingView, has no icon, and uses its own title and item type. A tap opens a
 * WebPageDialog that loads a bundled HTML page from the app's assets.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.ui.dialog.WebPageDialog;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 设置项-软件许可及服务协议
 */

public class AgreementServiceSettingView extends CommonSettingView {

    public AgreementServiceSettingView(Context context) {
        this(context, null);
    }

    public AgreementServiceSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getIconRes() {
        // Zero is not a positive resource id, so CommonSettingView hides the icon view for this
        // row.
        return 0;
    }

    @Override
    protected final String getTitle() {
        return "示例阅读器软件许可及服务协议";
    }

    @Override
    protected final SettingItemType getItemType() {
        return SettingItemType.AGREEMENT_SERVICE;
    }

    @Override
    protected final void onItemClick() {
        WebPageDialog dialog = new WebPageDialog(
                getContext(),
                "示例阅读器软件许可及服务协议",
                "file:///android_asset/web/agreement/service_agreement.html");
        // The close button is given a null listener, so pressing it only closes the dialog.
        dialog.setCloseButton("关闭", null);
        dialog.show();
    }

    @Override
    public final int getTopMargin() {
        // Asks the containing list for a 10 dp gap above this row.
        return DimensionUtils.dip2px(context, 10);
    }

}
