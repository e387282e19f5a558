/*
 * A settings screen with one switch that turns headset control on and off. The switch holds no
 * state of its own. Each click reads the flag from HeadsetControlManager, stores the opposite
 * value, and then updateSwitchState redraws the switch from what is stored. onCreate calls
 * updateSwitchState once so the first frame matches.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.ys.core.util.ui.DimensionUtils;

/**
 * 耳机设置界面
 */
public class HeadsetSettingActivity extends BaseActivity {
	private PageTitleView titleView;
	private ImageView switchButton;

	@Override
	protected final boolean hasTitleBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ra_activity_headset_setting);
		titleView = (PageTitleView)findViewById(R.id.page_title_view);
		switchButton = (ImageView)findViewById(R.id.switch_btn);
		
		titleView.setHorizontalPadding(DimensionUtils.dip2px(this, 15), DimensionUtils.dip2px(this, 15))
		  .setTitleTextSize(17.0F)
		  .setTitle(R.string.headset_control);
		
		switchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The new value comes from the manager's stored flag, not the button's selected
				// state, so the two cannot drift apart.
				boolean currentState = HeadsetControlManager.getInstance(HeadsetSettingActivity.this).isHeadsetControlEnabled();
				HeadsetControlManager.getInstance(HeadsetSettingActivity.this).setHeadsetControlEnabled(!currentState);
				updateSwitchState();
				
			}
		});
		
		updateSwitchState();
	}
	
	/**
	 * The switch is selected when control is enabled. It reads the value back from the manager, so
	 * it shows what was actually stored.
	 */
	final void updateSwitchState() {
		boolean state = HeadsetControlManager.getInstance(this).isHeadsetControlEnabled();
		if(state) {
			switchButton.setSelected(true);
		} else {
			switchButton.setSelected(false);
		}
	}

}
