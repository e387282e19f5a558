/*
 * Reads the clipboard when created, trims it and closes at once if there is no text or it is
 * shorter than the stored limit; otherwise it builds a bottom panel with the text, a hint line and
 * four buttons that share one click listener. A presenter created per activity does the analysing
 * and reading. It reports back through the view methods: errors and network hints go into the hint
 * line, and finishDialog closes the screen. The presenter is destroyed with the activity.
 * prepareReadPlayback and onLoginSuccess use the activity's content and presenter, so they only
 * work after onCreate has passed the limit check.
 */
package com.iflytek.readassistant.ui.copy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.navigation.ActivityNavigator;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;

/**
 * Dialog over other apps for the text just copied: read it now, read it next (add to the list),
 * settings or close. Copied text shorter than the limit is not offered; with auto-read on for
 * links or for text, reading starts at once (a link's once its page is analysed).
 */
public class CopyReadDialogActivity extends BaseActivity implements CopyReadDialogView {
    /**
     * Package-visible so the static helpers can read it; after onCreate it holds the trimmed
     * clipboard text.
     */
    String content;
    private CopyReadDialogPresenter presenter;
    private TextView hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = readClipboard();
        // The limit is compared against the trimmed length: with limit 3, "  ab  " has length 2
        // and the dialog closes. With limit 0 any non-null text passes, even blank text.
        if (content == null || content.trim().length() < CopyReadSettings.getTextLimit()) {
            finish();
            // The return leaves presenter null, which is why onDestroy checks it before
            // destroying.
            return;
        }
        content = content.trim();
        presenter = new CopyReadDialogPresenter(this);
        setContentView(createView());
        // The whole trimmed text must match WEB_URL; a link inside longer text counts as text.
        boolean isLink = Patterns.WEB_URL.matcher(content).matches();
        // A link's page is analysed first: an auto-read then plays it when the result arrives.
        presenter.analyze(false, content);
        // The link switch applies to links and the text switch to everything else; when the
        // matching switch is on, reading starts without a button click.
        if (isLink ? CopyReadSettings.isLinkCopyEnabled() : CopyReadSettings.isTextCopyEnabled()) {
            prepareReadPlayback(this);
        }
    }

    private String readClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, and so can getPrimaryClip when nothing has been
        // copied; both cases end as null content.
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first clip item is used. coerceToText also turns URI or intent items into text.
        CharSequence text = clip.getItemAt(0).coerceToText(this);
        return text == null ? null : text.toString();
    }

    private LinearLayout createView() {
        CopyReadDialogClickListener listener = new CopyReadDialogClickListener(this);
        // 16dp in pixels, e.g. 32 px at density 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setId(R.id.copy_read_dialog_root_part);
        root.setOrientation(LinearLayout.VERTICAL);
        // The root fills the window and bottom gravity pushes the panel down; a click on the root
        // area around the panel goes to the shared listener under the root's id.
        root.setGravity(Gravity.BOTTOM);
        root.setOnClickListener(listener);
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        panel.setPadding(padding, padding, padding, padding);
        // A clickable panel consumes taps on itself, so they do not reach the root's listener.
        panel.setClickable(true);
        TextView contentView = new TextView(this);
        contentView.setMaxLines(3);
        contentView.setText(content);
        panel.addView(contentView);
        hintView = new TextView(this);
        panel.addView(hintView);
        LinearLayout buttons = new LinearLayout(this);
        addButton(buttons, R.id.copy_read_dialog_play_btn, "朗读", listener);
        addButton(buttons, R.id.copy_read_dialog_play_next_btn, "下条朗读", listener);
        addButton(buttons, R.id.copy_read_dialog_set_btn, "设置", listener);
        addButton(buttons, R.id.copy_read_dialog_close_btn, "关闭", listener);
        panel.addView(buttons);
        root.addView(panel);
        return root;
    }

    private void addButton(LinearLayout bar, int id, String text, CopyReadDialogClickListener listener) {
        TextView button = new TextView(this);
        button.setId(id);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        button.setOnClickListener(listener);
        // Width 0 with weight 1 splits the row evenly among the four buttons; each is 48dp high.
        bar.addView(button, new LinearLayout.LayoutParams(0, height, 1));
    }

    /** "朗读": reads the content now. */
    static void prepareReadPlayback(CopyReadDialogActivity activity) {
        activity.presenter.read(true, false, activity.content);
    }

    /** "下条朗读" after sign-in: adds the content to the listen list. */
    static void onLoginSuccess(CopyReadDialogActivity activity) {
        // Same call as prepareReadPlayback except for a false first argument.
        activity.presenter.read(false, false, activity.content);
    }

    /**
     * Uses the application context, so it needs no activity instance.
     */
    static void prepareSettings() {
        ActivityNavigator.startActivity(ReadAssistantApp.getAppContext(), CopyReadSettingActivity.class, null);
    }

    @Override
    public void showError(String errorMsg) {
        // Error and network hints share this one line, so the later call replaces the earlier
        // text.
        hintView.setText(errorMsg);
    }

    @Override
    public void showNetworkHint(String content) {
        hintView.setText(content);
    }

    @Override
    public void finishDialog() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate closed the screen before creating the presenter.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
