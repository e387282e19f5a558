/*
 * Builds a single-line search field with a clear button in code and forwards its events to one
 * SearchBoxListener. The clear button's visibility follows the text through a text watcher. The
 * keyboard's search action calls onSearchClick, and focus changes call onInputStateChanged; with a
 * null listener both events are silent. Callers read the trimmed text and move the focus and the
 * soft keyboard together through setInputFocus.
 */
package com.iflytek.readassistant.ui.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Search input with a clear button ("×" while there is text). */
public class ContentSearchBoxView extends LinearLayout {
    private final EditText editText;
    private final TextView clearButton;
    private SearchBoxListener listener;

    public ContentSearchBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // A width of 0 with weight 1 lets the field take all the space the clear button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearButton = new TextView(context);
        clearButton.setText("×");
        clearButton.setVisibility(GONE);
        addView(clearButton);

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which hides the button again.
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                    listener.onSearchClick();
                    return true;
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener != null) {
                    listener.onInputStateChanged(hasFocus);
                }
            }
        });
    }

    public String getText() {
        // Surrounding spaces are removed, so a box holding only spaces reads as an empty string.
        return editText.getText().toString().trim();
    }

    /** Sets the text with the cursor at its end. */
    public void setText(String text) {
        editText.setText(text);
        // The selection is taken from the text actually set, so the cursor lands after its last
        // character.
        editText.setSelection(editText.getText().length());
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /** Focuses the input and opens the keyboard, or clears the focus and closes it. */
    public void setInputFocus(boolean focus) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus) {
            editText.requestFocus();
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            editText.clearFocus();
            // Hiding needs the field's window token, and the clearFocus call above also makes the
            // focus listener report false.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void setSearchBoxListener(SearchBoxListener listener) {
        this.listener = listener;
    }
}
