/*
 * A settings row that opens the privacy guide. It is built on CommonSettingView, has no icon, and
 * uses its own title and item type. A tap opens a WebPageDialog that loads a bundled HTML page
 * from the app's assets.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.ui.dialog.WebPageDialog;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 设置项-用户隐私保护指引
 */

public class AgreementPrivacySettingView extends CommonSettingView {

    public AgreementPrivacySettingView(Context context) {
        this(context, null);
    }

    public AgreementPrivacySettingView(Context context, AttributeSet attrs) {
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
        return "示例阅读器隐私保护指引";
    }

    @Override
    protected final SettingItemType getItemType() {
        return SettingItemType.AGREEMENT_PRIVACY;
    }

    @Override
    protected final void onItemClick() {
        WebPageDialog dialog = new WebPageDialog(
                getContext(),
                "示例阅读器隐私保护指引",
                "file:///android_asset/web/agreement/privacy_agreement.html");
        // The close button has no listener; it only closes the dialog.
        dialog.setCloseButton("关闭", null);
        dialog.show();
    }

    @Override
    public final int getTopMargin() {
        // Asks the containing list for a 10 dp gap above this row.
        return DimensionUtils.dip2px(context, 10);
    }

}
