/*
 * Bottom-anchored share dialog that shows a title and a grid of share targets, and forwards each
 * tapped target to the presenter set through setPresenter. The content comes from the share
 * layout, and its views are looked up in onViewCreated. The presenter then drives the title, the
 * items, loading, errors, and showing or dismissing through the view interface methods.
 */
package com.iflytek.readassistant.biz.share.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.readassistant.biz.share.presenter.SharePresenter2;
import com.iflytek.readassistant.biz.share.ui.shareview.ShareItemListener;
import com.iflytek.readassistant.biz.share.ui.shareview.ShareView;
import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.ui.dialog.base.BaseDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogContentView;
import com.iflytek.readassistant.ui.dialog.base.DialogParams;
import com.iflytek.readassistant.ui.dialog.common.TwoButtonDialog;
import com.iflytek.ys.common.share.model.ShareActivityInfo;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;

import java.util.List;

public final class ShareDialog extends BaseDialog implements ShareDialogView, ShareItemListener {
    private SharePresenter2 presenter;
    private TextView titleTextView;
    private ShareView shareView;

    public ShareDialog(Context context) {
        super(context);
        // The constructor reads shareView, so it relies on onViewCreated having assigned it during
        // the super constructor; otherwise setListener would throw.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setCanceledOnTouchOutside(true);
        shareView.setListener(this);
    }

    @Override
    public void setPresenter(SharePresenter2 paramPresenter) {
        presenter = paramPresenter;
    }

    @Override
    public void setData(Void data) {

    }

    public String getLogTag() {
        return "ShareDialog";
    }

    @Override
    protected DialogContentView createButtonView(Context paramContext, DialogParams paramDialogParams) {
        return new TwoButtonDialog(paramContext, paramDialogParams);
    }

    @Override
    protected void onContentViewCreated(View paramView) {
        super.onContentViewCreated(paramView);
        // Registers the content background as a skin attribute instead of setting the color
        // directly.
        SkinAttrBuilder.with(paramView).addAttr("background", R.color.color_white_bg)
                .apply(false);
    }

    @Override
    protected boolean isCancelableOnOutside() {
        return true;
    }

    @Override
    protected int getGravity() {
        // 80 is Android's Gravity.BOTTOM, which places the dialog at the bottom of the window to
        // match the bottom animation set in the constructor.
        return 80;
    }

    @Override
    protected View createContentView(Context paramContext) {
        // Inflates with no parent, so the layout's root layout parameters are not resolved against
        // a parent.
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_share, null);
    }

    @Override
    protected void onViewCreated(View paramView) {
        super.onViewCreated(paramView);
        titleTextView = ((TextView) paramView.findViewById(R.id.share_dialog_title_textview));
        shareView = ((ShareView) paramView.findViewById(R.id.share_dialog_share_view));
    }

    @Override
    protected View createButtonSplitterView(Context paramContext) {
        return LayoutInflater.from(paramContext).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    public void setTitle(String paramString) {
        // Throws if called before onViewCreated has set the title view.
        titleTextView.setText(paramString);
    }

    @Override
    public void showShareItems(List<ShareActivityInfo> paramList) {
        shareView.setShareItems(paramList);
    }

    @Override
    public void showDialog() {
        show();
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void showLoading() {
        shareView.showLoading();
    }

    @Override
    public void hideLoading() {
        // Hiding loading means switching the share view back to its grid.
        shareView.showGrid();
    }

    @Override
    public void showError(String paramString) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(getContext(), paramString, 0).show();
    }

    @Override
    public void onShareItemClick(ShareActivityInfo shareItem) {
        // Clicks that arrive before a presenter is set are ignored.
        if (presenter != null) {
            presenter.handleItemClick(shareItem);
        }
    }
}
