/*
 * Builds a title and three clickable rows that share one click listener, then fills the rows from
 * CopyReadSettings. The screen registers for SETTINGS events. When the radio picker posts a pick
 * titled "字数范围", the picked option's id is stored as the new limit and the limit row is redrawn.
 * refreshSettingViews redraws the two switch rows from the stored values and can be called again
 * after they change.
 */
package com.iflytek.readassistant.ui.copy;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.route.EventBaseParam;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.copy.radiosettings.RadioSelectedEvent;

/** Copy-read settings: auto-read copied links, auto-read copied text, text length limit. */
public class CopyReadSettingActivity extends BaseActivity {
    private TextView linkSwitch;
    private TextView textSwitch;
    private TextView limitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CopyReadSettingClickListener listener = new CopyReadSettingClickListener(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        PageTitleView titleView = new PageTitleView(this);
        titleView.setTitle("复制朗读");
        root.addView(titleView);
        // Rows appear in this order: link switch, text switch, limit; each gets its own id for the
        // shared listener.
        linkSwitch = addRow(root, R.id.btn_switch_read_copy_link, listener);
        textSwitch = addRow(root, R.id.btn_switch_read_copy_text, listener);
        limitView = addRow(root, R.id.layout_copy_read_text_limit_setting, listener);
        setContentView(root);
        // These two calls come after the rows are created because they write into them.
        refreshSettingViews(this);
        refreshView();
    }

    private TextView addRow(LinearLayout root, int id, View.OnClickListener listener) {
        TextView row = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setId(id);
        row.setOnClickListener(listener);
        root.addView(row);
        return row;
    }

    /** Shows the two auto-read switches as stored. */
    static void refreshSettingViews(CopyReadSettingActivity activity) {
        // Both the selected state and the label follow the stored value, so they stay in step.
        activity.linkSwitch.setSelected(CopyReadSettings.isLinkCopyEnabled());
        activity.linkSwitch.setText("复制链接自动朗读：" + (CopyReadSettings.isLinkCopyEnabled() ? "开" : "关"));
        activity.textSwitch.setSelected(CopyReadSettings.isTextCopyEnabled());
        activity.textSwitch.setText("复制文字自动朗读：" + (CopyReadSettings.isTextCopyEnabled() ? "开" : "关"));
    }

    /** Shows the stored text length limit. */
    void refreshView() {
        int limit = CopyReadSettings.getTextLimit();
        // 0 is shown as no limit; 50 is shown as "50字以上".
        limitView.setText("字数范围：" + (limit == 0 ? "不限" : limit + "字以上"));
    }

    @Override
    protected int[] getEventBusTypes() {
        return new int[] {EventBusType.SETTINGS};
    }

    /** The limit picked in RadioSettingActivity. */
    @Override
    public void onEventMainThread(EventBaseParam event) {
        // Matching the title skips picks from other pickers on the same bus. The option's id is
        // used directly as the limit, since TextLimitOptions gives each option its limit as id.
        if (event instanceof RadioSelectedEvent && "字数范围".equals(((RadioSelectedEvent) event).getTitle())) {
            CopyReadSettings.setTextLimit(((RadioSelectedEvent) event).getItem().getId());
            refreshView();
        }
    }
}
