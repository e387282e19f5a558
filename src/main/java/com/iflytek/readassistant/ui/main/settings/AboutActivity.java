/*
 * Shows the about page: a title bar, the app's version name, two agreement entries and a company
 * line. onCreate fills the views in one pass. The two agreement entries are hidden when
 * FeatureManager reports the AGREEMENT feature as hidden, and the company text is hidden every
 * time.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.feature.FeatureManager;
import com.iflytek.readassistant.ui.feature.FeatureType;
import com.iflytek.ys.core.util.system.DeviceInfo;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private PageTitleView titleView;
    private TextView versionText;
    private View agreementServiceItem;
    private View agreementPrivacyItem;
    private TextView companyText;

    @Override
    protected final boolean hasTitleBar() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, because they look up views in this layout;
        // without it they return null and the chained calls throw.
        setContentView(R.layout.ra_activity_about);

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        titleView.setHorizontalPadding(DimensionUtils.dip2px(this, 15), DimensionUtils.dip2px(this, 15))
                .setTitleTextSize(17.0F)
                .setTitle("关于");

        versionText = (TextView) findViewById(R.id.ra_about_version);
        // The version name is shown exactly as DeviceInfo reports it, with no prefix added.
        versionText.setText(DeviceInfo.getVersionName());

        agreementServiceItem = findViewById(R.id.about_agreement_service_item);
        agreementPrivacyItem = findViewById(R.id.about_agreement_privacy_item);
        // Both agreement rows are controlled by this one feature check, so they are always shown
        // or hidden together.
        if(FeatureManager.getInstance().isHidden(FeatureType.AGREEMENT)) {
            agreementServiceItem.setVisibility(View.GONE);
            agreementPrivacyItem.setVisibility(View.GONE);
        }



        companyText = (TextView)findViewById(R.id.ra_about_company);
        companyText.setVisibility(View.GONE);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
             }
    }

}
