/*
 * Shows the phone number bound to the current session user, with a button handled by
 * ChangePhoneBindClickListener. The number is read when the page is created. It is read again when
 * an EventUserDataChange of type 0 arrives through onEventMainThread; other events leave the
 * screen unchanged.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.model.UserInfo;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.business.session.EventUserDataChange;
import com.iflytek.readassistant.business.session.UserSessionAccess;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 修改手机绑定页面
 *
 */
public class ChangePhoneBindActivity extends BaseActivity {

    private PageTitleView titleView;
    private TextView phoneNumText;
    private LinearLayout changeBindButton;

    @Override
    protected final boolean useDefaultStatusBar() {
        return false;
    }

    @Override
    protected final int[] getEventBusTypes() {
        // Declares USER_DATA as the only event bus type for this page; onEventMainThread then
        // filters what arrives.
        return new int[]{EventBusType.USER_DATA};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ra_activity_change_phone_bind);

        titleView = (PageTitleView) this.findViewById(R.id.fl_page_title_view);

        phoneNumText = (TextView) this.findViewById(R.id.phone_num);
        changeBindButton = (LinearLayout) this.findViewById(R.id.change_phone_bind_btn);

        // Unlike the other phone pages, no left-button listener is set on the title here.
        titleView.setTitle(R.string.bind_phone).setTitleTextSize(17.0F).setHorizontalPadding(DimensionUtils.dip2px(this, 15.0), DimensionUtils.dip2px(this, 15.0));

        loadPhoneNum();

        changeBindButton.setOnClickListener(new ChangePhoneBindClickListener(this));

    }

    /**
     * 从session获取绑定手机号
     */
    private void loadPhoneNum(){
        // With no session user, the text view keeps its current text, which on create is whatever
        // the layout sets.
        UserInfo session = UserSessionAccess.getSession().getUserInfo();
        if (session != null) {
            String p = session.getPhoneNumber();
            phoneNumText.setText(p);
        }
    }

    @Override
    public void onEventMainThread(EventBaseParam param) {
        if (param instanceof EventUserDataChange) {
            // Only type 0 triggers a reload; any other type or event class is ignored.
            if (((EventUserDataChange)param).getType() == 0) {
                loadPhoneNum();
            }
        }
    }
}
