/*
 * Lets the user edit a nickname, prefilled from the intent extra name, and save it through a
 * presenter. onCreate builds the title bar with a confirm button. It then attaches the clear,
 * focus and text listeners before filling the input, so the text watcher sets the remaining count,
 * clear button and save state for the prefilled name. The listener classes reach into the
 * package-visible fields nameInput, clearButton, leftCountView, saveButton and presenter. Saving
 * goes through NickNameSaveClickListener to the presenter, and its callback finishes the screen on
 * success.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.biz.userprofile.model.AccountModelImpl;
import com.iflytek.readassistant.biz.userprofile.presenter.NickNameModifier;
import com.iflytek.readassistant.biz.userprofile.presenter.NickNameModifyPresenter;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.ui.DimensionUtils;
import com.iflytek.ys.core.util.system.KeyboardUtils;

/**
 * 修改昵称界面
 *
 */
public class NickNameModifyActivity extends BaseActivity implements NickNameView {

	/**等待修改的原昵称**/
	private String originalName;
	/**昵称输入框**/
	EditText nameInput;
	/**
	 * Upper bound on nickname length: NickNameTextWatcher trims input beyond it and shows the
	 * number of characters still free as the remaining count.
	 */
	NickNameModifier presenter;
	/**昵称最大可允许长度*/
	static final int NICK_NAME_MAX_LENGTH = 18;
	/**昵称输入框清空按钮**/
	View clearButton;
	/**昵称输入框剩余长度显示**/
	TextView leftCountView;

	private TextWatcher textWatcher = new NickNameTextWatcher(this);

	private PageTitleView titleView;

	View saveButton;

	private View.OnFocusChangeListener focusListener = new NickNameFocusListener(this);

	private View.OnClickListener saveClickListener = new NickNameSaveClickListener(this);

	private View.OnClickListener clearClickListener = new NickNameClearListener(this);

	@Override
	public void setPresenter(Presenter presenter) {
		// The raw View2 contract passes a plain Presenter, so anything other than a
		// NickNameModifier fails this cast with ClassCastException.
		this.presenter = (NickNameModifier) presenter;
	}

	@Override
	public void setData(Object data) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			originalName = intent.getStringExtra("name");
		}

		setContentView(R.layout.ra_activity_nick_name_modify);

		titleView = (PageTitleView) findViewById(R.id.page_title_view);
		titleView.setHorizontalPadding(DimensionUtils.dip2px(this, 15.0), DimensionUtils.dip2px(this, 15.0))
			.setTitleTextSize(17.0F)
			.setRightText("确定")
			.showRightView(true).setRightButtonClickListener(saveClickListener);
		// Kept so the text watcher can enable the confirm button only while the input holds text.
		saveButton = titleView.getRightView();

		nameInput = (EditText) findViewById(R.id.edittext_nickname);
		clearButton = findViewById(R.id.imgview_clear_input_btn);
		leftCountView = (TextView) findViewById(R.id.txtview_left_input_count);

		clearButton.setOnClickListener(clearClickListener);
		nameInput.setOnFocusChangeListener(focusListener);
		nameInput.addTextChangedListener(textWatcher);

		// An empty or missing name leaves the input blank and the watcher never runs, so the count
		// and the save button keep their layout defaults.
		if (!StringUtils.isEmpty((CharSequence) originalName)) {
			nameInput.setText(originalName);
			// Selecting the whole name lets the first keystroke replace it.
			nameInput.setSelection(0, nameInput.getText().length());
		}

		presenter = new NickNameModifyPresenter();
		presenter.setModel(new AccountModelImpl());
		presenter.setView(this);

		KeyboardUtils.showSoftInput(this, nameInput);
	}

	@Override
	protected boolean useDefaultStatusBar() {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Hides the keyboard that was opened at the end of onCreate.
		KeyboardUtils.hideSoftInput(this, nameInput);

		if (presenter != null) {
			presenter.detachView();
			presenter = null;
		}
	}

}
