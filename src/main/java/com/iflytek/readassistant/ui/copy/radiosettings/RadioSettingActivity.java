/*
 * Reads the title, the items and the checked index from intent extras, and closes at once when the
 * list is missing. It shows one radio button per item. Checking a button posts the pick on the
 * SETTINGS bus and finishes the screen, so the receiver must be registered on that bus to get it.
 */
package com.iflytek.readassistant.ui.copy.radiosettings;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.ui.common.BaseActivity;

import java.util.List;

/**
 * Picker screen: EXTRA_TITLE, EXTRA_LIST (RadioItems) and EXTRA_INDEX (checked position). The
 * pick is posted as a RadioSelectedEvent on SETTINGS, then the screen closes.
 */
public class RadioSettingActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String title = getIntent().getStringExtra("EXTRA_TITLE");
        final List<RadioItem> items = (List<RadioItem>) getIntent().getSerializableExtra("EXTRA_LIST");
        // Defaults to -1 when the extra is absent, which leaves every button unchecked.
        int checked = getIntent().getIntExtra("EXTRA_INDEX", -1);
        if (items == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        root.addView(titleView);
        RadioGroup group = new RadioGroup(this);
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 and the listener subtracts 1 again: the button with id 3 maps to
            // items.get(2).
            button.setId(i + 1);
            button.setText(items.get(i).getName());
            // The initial check is set before the listener is attached, so it posts no event and
            // does not close the screen.
            button.setChecked(i == checked);
            group.addView(button);
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup g, int checkedId) {
                // A pick titled after the same null title still posts; receivers filtering by
                // title will then ignore it.
                EventBusManager.getBus(EventBusType.SETTINGS).post(new RadioSelectedEvent(title, items.get(checkedId - 1)));
                finish();
            }
        });
        root.addView(group);
        setContentView(root);
    }
}
