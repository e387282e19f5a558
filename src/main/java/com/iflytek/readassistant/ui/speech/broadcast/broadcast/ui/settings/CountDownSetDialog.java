/*
 * Bottom dialog for picking a CountDownType. The pending choice starts as CountDownManager's
 * current type. Row clicks change only selectedType and repaint the rows through refreshOptions.
 * Only the confirm button writes the choice back to the manager, records a statistics event and
 * shows a toast.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.business.speech.document.countdown.CountDownManager;
import com.iflytek.readassistant.business.speech.document.countdown.CountDownType;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.dialog.base.BaseDialog;
import com.iflytek.readassistant.ui.dialog.base.DialogContentView;
import com.iflytek.readassistant.ui.dialog.base.DialogParams;
import com.iflytek.readassistant.ui.dialog.common.TwoButtonDialog;
import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.core.util.toast.ToastUtils;

import java.util.HashMap;

public final class CountDownSetDialog extends BaseDialog {
    private ViewGroup optionContainer;
    /**
     * Pending choice, package-private so CountDownItemClickListener can write it; the constructor
     * replaces the NONE default.
     */
    CountDownType selectedType = CountDownType.NONE;

    public CountDownSetDialog(Context context) {
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        this.selectedType = CountDownManager.getInstance().getCountDownType();
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rows get their labels, flags and click handlers only here, once the content view exists.
        refreshOptions();
    }

    /**
     * Pairs child i of optionContainer with CountDownType.values()[i], so the layout's rows must
     * follow the enum's declaration order and never outnumber its constants. Each call sets every
     * label, shows the flag only on the selected row and attaches a new listener carrying the
     * row's index. It reads optionContainer, so it must not run before createContentView has set
     * it.
     */
    final void refreshOptions() {
        CountDownType[] values = CountDownType.values();
        for (int i = 0; i < this.optionContainer.getChildCount(); i++) {
            TextView optionName = (TextView) this.optionContainer.getChildAt(i).findViewById(R.id.count_down_type_name);
            ImageView flag = (ImageView) this.optionContainer.getChildAt(i).findViewById(R.id.count_down_chosen_flag);
            optionName.setText(values[i].getDescription());
            if (values[i] == this.selectedType) {
                flag.setVisibility(View.VISIBLE);
            } else {
                flag.setVisibility(View.GONE);
            }
            this.optionContainer.getChildAt(i).setOnClickListener(new CountDownItemClickListener(this, values, i));
        }
    }

    protected final View createHeaderView(Context context) {
        View header = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_layout, null);
        ((TextView) header.findViewById(R.id.dialog_title)).setText("定时关闭");
        return header;
    }

    protected final View createContentView(Context context) {
        // Kept so refreshOptions can walk its children; the layout's root must be a LinearLayout
        // for this cast.
        this.optionContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ra_dialog_count_down_set, null);
        return this.optionContainer;
    }

    protected final View createHeaderSplitterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    protected final DialogContentView createButtonView(Context context, DialogParams params) {
        TwoButtonDialog factory = new TwoButtonDialog(context, params);
        // Tints the confirm button's text with the main color through the skin system.
        SkinAttrBuilder.with((TextView) factory.getContentView().findViewById(R.id.positive_btn))
                .addAttr("textColor", R.color.ra_color_main).apply(false);
        factory.setNegativeText("取消");
        factory.setPositiveText("确定");
        return factory;
    }

    protected final View createButtonSplitterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    protected final void onPositiveButtonClick(View contentView) {
        super.onPositiveButtonClick(contentView);
        CountDownManager.getInstance().setCountDownType(this.selectedType);
        HashMap<String, String> postInfo = new HashMap<>();
        // The type is recorded as its ordinal in string form; for example, the third declared
        // constant is sent as "2".
        postInfo.put("d_closetime", "" + this.selectedType.ordinal());
        DataStatisticsHelper.recordOpEvent("FT06016", postInfo);
        // Choosing NONE is stored and recorded but shows no toast.
        if (this.selectedType != CountDownType.NONE) {
            ToastUtils.showToast(context, this.selectedType.getDescription() + "暂停朗读");
        }
    }

    public final String getDialogName() {
        return "CountDownSetDialog";
    }

    protected final int getGravity() {
        return 80;
    }

    protected final boolean isFullWidth() {
        return true;
    }
}
