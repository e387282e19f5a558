/*
 * Bottom dialog that lists the broadcast controller's play list and acts as the view of
 * ChapterListPresenter. The constructor creates and attaches the presenter and loads the list at
 * once, so the widgets set in onViewCreated must exist by then. dismiss detaches the presenter.
 * Small listener classes forward row clicks, title-row clicks and pull-up loading to the
 * presenter, and scrolling is posted as a ScrollToPositionTask.
 */
package com.iflytek.readassistant.ui.speech.broadcast.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.ui.dialog.base.BaseDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogContentView;
import com.iflytek.readassistant.ui.dialog.base.DialogParams;
import com.iflytek.readassistant.ui.dialog.common.TwoButtonDialog;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.List;

/**
 * 播放列表Dialog
 *
 */
public final class ChapterListDialog extends BaseDialog implements BaseView, ChapterListView {

    /**
     * Package-private because ScrollToPositionTask reads it.
     */
    CommonListView listView;
    private ChapterListAdapter adapter;
    private ImageView modeFlagView;
    private TextView titleText;
    /**
     * Package-private so the click and refresh listeners can reach it.
     */
    ChapterListPresenter presenter;

    public ChapterListDialog(Context context) {
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        presenter = new ChapterListPresenter();
        presenter.attachView(this);
        presenter.refresh();
    }

    public void dismiss() {
        super.dismiss();
        // Detaching unregisters the presenter from the event bus and the chapter-list manager, so
        // a closed dialog receives no further updates.
        presenter.onDetach();
    }

    protected final View createContentView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_broadcast_chapter_list, null);
    }

    protected final void onViewCreated(View rootView) {
        this.listView = (CommonListView) rootView.findViewById(R.id.list_view);
        this.modeFlagView = (ImageView) rootView.findViewById(R.id.broadcast_mode_flag);
        this.titleText = (TextView) rootView.findViewById(R.id.title_text);
        // Only pull-up is used; RefreshListener acts on loading more and ignores refresh.
        this.listView.setPullDownEnabled(false);
        this.listView.getListView().setDividerHeight(0);
        this.listView.getListView().setOnItemClickListener(new ChapterItemClickListener(this));
        this.adapter = new ChapterListAdapter();
        this.listView.setAdapter(this.adapter);
        ((ViewGroup) this.titleText.getParent()).setOnClickListener(new HeaderClickListener(this));
        this.listView.setOnRefreshListener(new RefreshListener(this));
    }

    protected final boolean isFullWidth() {
        return true;
    }

    protected final View createButtonSplitterView(Context context) {
        View splitter = LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
        SkinAttrBuilder.with(splitter).addAttr("background", R.color.color_white_bg).apply(false);
        return splitter;
    }

    protected final DialogContentView createButtonView(Context context, DialogParams params) {
        TwoButtonDialog contentView = new TwoButtonDialog(context, params);
        contentView.setNegativeText("关闭");
        return contentView;
    }

    protected final int getGravity() {
        return 80;
    }

    public final String getDialogName() {
        return "ChapterListDialog";
    }

    public final void showToast(String toastContent) {
        ToastUtils.showToast(getContext(), toastContent);
    }

    public final void showProgressDialog(String message) {
    }

    public final void hideProgressDialog() {
    }

    public final void scrollToPosition(int pos) {
        // Runs later on the UI thread, after the work already in progress there, such as the
        // setChapters that refresh calls just before.
        this.listView.post(new ScrollToPositionTask(this, pos));
    }

    public final void setChapters(List<Readable> chapters) {
        this.adapter.setChapters(chapters);
        this.adapter.notifyDataSetChanged();
    }

    public final void setModeFlagVisible(boolean visible) {
        // A hidden flag takes up no space.
        this.modeFlagView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setTitle(String title) {
        this.titleText.setText(title);
    }

    public final void setModeFlagLevel(int level) {
        // The presenter passes the play mode's ordinal, and the flag drawable's levels pick the
        // icon from it.
        this.modeFlagView.setImageLevel(level);
    }

    public final void showLoading() {
        // Enables pull-up so an online play list can load more chapters; onRefreshComplete clears
        // any indicator still running.
        this.listView.setPullUpEnabled(true);
        this.listView.onRefreshComplete();
    }

    public final void hideLoading() {
        // Ends the pull-up indicator but leaves pull-up enabled.
        this.listView.onRefreshComplete();
    }
}
