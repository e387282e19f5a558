/*
 * Bottom dialog that lists background music and shows each item's download state and errors. The
 * constructor builds its own presenter, gives it a fresh provider model and this dialog as its
 * view, and refreshes at once. The presenter then calls back into setMusicList, updateState and
 * showError, and each of these redraws through the adapter. dismiss detaches the presenter, which
 * ends its event subscriptions. Because of this, the presenter must not outlive a dismissed
 * dialog.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.bgmusic.adapter.BgMusicAdapter;
import com.iflytek.readassistant.biz.bgmusic.adapter.BackgroundMusicProvider;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.presenter.BackgroundMusicPresenter;
import com.iflytek.readassistant.biz.bgmusic.presenter.BackgroundMusicPresenterImpl;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.model.MusicInfo;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.ui.dialog.base.BaseDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogContentView;
import com.iflytek.readassistant.ui.dialog.base.DialogParams;
import com.iflytek.readassistant.ui.dialog.common.TwoButtonDialog;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.List;

/**
 * 背景音乐弹出框
 */
public final class BackgroundMusicDialog extends BaseDialog
        implements BackgroundMusicView {

    private BackgroundMusicPresenter presenter;

    private CommonListView listView;

    private BgMusicAdapter adapter;

    @Override
    public final void setPresenter(BackgroundMusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void setData(Void data) {
    }

    public BackgroundMusicDialog(Context context) {
        super(context);
        // The window uses the bottom-dialog style for its show and hide animation.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        presenter = new BackgroundMusicPresenterImpl();
        presenter.setModel(new BackgroundMusicProvider());
        presenter.setView(this);
        // refresh calls back into setMusicList on this dialog, which uses the adapter created in
        // onViewCreated.
        presenter.refresh();
    }

    @Override
    protected final View createDefaultView(Context context) {
        return super.createDefaultView(context);
    }

    @Override
    protected final View createContentView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_background_music, null);
    }

    @Override
    protected final void onViewCreated(View view) {
        listView = (CommonListView) view.findViewById(R.id.background_music_list_view);
        // Pull-down is turned off; the list is reloaded only through the presenter.
        listView.setPullDownEnabled(false);
        adapter = new BgMusicAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    protected final boolean isDraggable() {
        return true;
    }

    @Override
    protected final View createButtonSplitterView(Context context) {
        View splitterView = LayoutInflater.from(context).
                inflate(R.layout.ra_dialog_splitter, null);
        // The splitter background is set through the skin builder with the white background color.
        SkinAttrBuilder.with(splitterView).addAttr("background", R.color.color_white_bg).apply(false);
        return splitterView;
    }

    @Override
    protected final DialogContentView createButtonView(Context context, DialogParams params) {
        TwoButtonDialog bar = new TwoButtonDialog(context, params);
        // Only the negative button is labelled, with the text "关闭" (close).
        bar.setNegativeText("关闭");
        return bar;
    }

    @Override
    protected final int getDialogHeight() {
        // Fixed height value passed to the base dialog, which decides its unit.
        return 80;
    }

    @Override
    public final String getDialogName() {
        return "BackgroundMusicDialog";
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The presenter is detached after the base dismiss, which unregisters it from both event
        // buses, so a closed dialog gets no further list or download updates.
        presenter.detachView();
    }

    @Override
    public final void setMusicList(List<MusicInfo> songs) {
        adapter.setMusicList(songs);
        // The adapter is told only that its data changed, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void updateState(String musicId, BgMusicDownloadState state) {
        adapter.refreshDownloadState(musicId, state);
        // A single item's state change still redraws the whole list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showError(String msg) {
        // The toast uses the application context, not the dialog's own context.
        ToastUtils.show(ReadAssistantApp.getAppContext(), msg);
    }
}
