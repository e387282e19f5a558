/*
 * Keeps the nickname input within NICK_NAME_MAX_LENGTH characters and refreshes the clear button,
 * remaining count and confirm button on each change; only onTextChanged does any work.
 */
package com.iflytek.readassistant.biz.userprofile.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 昵称输入框监听
 *
 */
final class NickNameTextWatcher implements TextWatcher {

	final NickNameModifyActivity activity;

    NickNameTextWatcher(NickNameModifyActivity activity) {
    	this.activity = activity;
    }

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    	final boolean hasFocus = activity.nameInput.isFocused();

    	if (!StringUtils.isEmpty((CharSequence) activity.nameInput.getText().toString()) && hasFocus) {
    		activity.clearButton.setVisibility(View.VISIBLE);
    	} else {
    		activity.clearButton.setVisibility(View.GONE);
    	}

    	//文本长度不可超过最大长度
    	if (s.length() > NickNameModifyActivity.NICK_NAME_MAX_LENGTH) {
    		// Trims the excess from the end of the inserted run and puts the cursor there. For
    		// example, pasting 3 characters after 17 gives length 20, end 20 and delNum 2, so the
    		// range 18 to 20 is deleted and the cursor lands at 18.
    		final int end = start + count;
    		final int delNum = s.length() - NickNameModifyActivity.NICK_NAME_MAX_LENGTH;
    		Editable editable = activity.nameInput.getText();
    		// Deleting from the Editable fires onTextChanged again; that nested call sees 18
    		// characters and trims nothing.
    		editable.delete(end - delNum, end);
    		Selection.setSelection(editable, end - delNum);
    	}
    	activity.leftCountView.setText((NickNameModifyActivity.NICK_NAME_MAX_LENGTH -
    			activity.nameInput.getText().length()) + "");
    	activity.saveButton.setEnabled(s.length() > 0);
    }

	@Override
	public final void afterTextChanged(Editable s) {

	}
    
}
