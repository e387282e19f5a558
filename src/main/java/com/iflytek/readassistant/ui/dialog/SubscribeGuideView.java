/*
 * A white overlay with a three-column grid of recommended subscriptions, an error line and a
 * finish button. onShow requests the list only while the adapter has none. The load callback
 * either fills the grid or shows error text that reloads on click when retry is allowed. A pick is
 * held in each SubscribeInfo's selected flag. refreshSelectionState enables "完成" only while
 * something is picked. finishGuide subscribes each picked item, stores the finished flag that
 * isShowable checks, and hides the view. The helper listeners get this view and call its package
 * methods.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.subscribe.SubscribeManager;
import com.iflytek.readassistant.business.subscribe.UserSubscribeListRequestHelper;
import com.iflytek.readassistant.dependency.model.SubscribeInfo;
import com.iflytek.ys.core.settings.SettingsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run guide over the home feed: recommended subscriptions to pick, then "完成" subscribes
 * the picked ones. Once finished it is not shown again.
 */
public class SubscribeGuideView extends FrameLayout {
    /**
     * Stored in the shared FLYSETTING settings.
     */
    private static final String KEY_GUIDE_FINISHED = "com.iflytek.readassistant.bookreader.KEY_SUBSCRIBE_GUIDE_FINISHED";
    /** Request type of the recommended subscription list (type "1" is the user's own list). */
    private static final String TYPE_RECOMMEND = "2";

    private final SubscribeAdapter adapter;
    private final GridView gridView;
    private final TextView errorView;
    private final TextView finishButton;

    public SubscribeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root);

        adapter = new SubscribeAdapter(context);
        adapter.setCallback(new SubscribeGuideRetryListener(this));
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);
        // The grid and the error view share the space with weight 1; the show methods keep only
        // one of them visible.
        root.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        SubscribeGuideClickListener clickListener = new SubscribeGuideClickListener(this);
        errorView = new TextView(context);
        errorView.setId(R.id.ra_subscribe_guide_error_part);
        errorView.setGravity(Gravity.CENTER);
        // Hidden until a load fails.
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(clickListener);
        root.addView(errorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        finishButton = new TextView(context);
        finishButton.setId(R.id.ra_subscribe_guide_finish_btn);
        finishButton.setText("完成");
        finishButton.setGravity(Gravity.CENTER);
        finishButton.setOnClickListener(clickListener);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        root.addView(finishButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // Nothing is loaded yet, so "完成" starts disabled.
        refreshSelectionState();
    }

    /** The guide shows until it was finished once. */
    public boolean isShowable() {
        return !SettingsManager.getSettings("FLYSETTING").getBoolean(KEY_GUIDE_FINISHED, false);
    }

    public void onShow() {
        // Runs only while the adapter holds no list, so showing again does not send a second
        // request.
        if (adapter.getSubscribeInfos() == null) {
            loadData();
        }
    }

    void loadData() {
        // Any earlier error is hidden before a retry sends its request.
        errorView.setVisibility(GONE);
        new UserSubscribeListRequestHelper(new SubscribeGuideLoadCallback(this)).sendRequest(TYPE_RECOMMEND, 0);
    }

    void showSubscribeInfos(List<SubscribeInfo> subscribeInfos) {
        errorView.setVisibility(GONE);
        gridView.setVisibility(VISIBLE);
        adapter.setSubscribeInfos(subscribeInfos);
        // The grid only redraws with the new list after this notify.
        adapter.notifyDataSetChanged();
    }

    /** Shows text in place of the list; a click on it loads again when retry is true. */
    void showErrorTips(String text, boolean retry) {
        gridView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        errorView.setText(text);
        // With retry false the text stays but clicks on it are turned off, so it no longer
        // reloads.
        errorView.setClickable(retry);
    }

    /** "完成" is enabled while at least one subscription is picked. */
    void refreshSelectionState() {
        // Must be called again after each pick changes: nothing picked disables the button, and
        // one pick enables it.
        finishButton.setEnabled(!getSelected().isEmpty());
    }

    void finishGuide() {
        for (SubscribeInfo info : getSelected()) {
            // One subscribe call per picked item, in list order; the finished flag below is
            // written whatever those calls return.
            SubscribeManager.getInstance().subscribe(info);
        }
        SettingsManager.getSettings("FLYSETTING").putBoolean(KEY_GUIDE_FINISHED, true);
        // The view hides itself, and isShowable returns false from now on.
        setVisibility(GONE);
    }

    private List<SubscribeInfo> getSelected() {
        List<SubscribeInfo> selected = new ArrayList<>();
        // Before any load the adapter has no list, and the result is empty.
        if (adapter.getSubscribeInfos() != null) {
            for (SubscribeInfo info : adapter.getSubscribeInfos()) {
                if (info.isSelected()) {
                    selected.add(info);
                }
            }
        }
        return selected;
    }
}
