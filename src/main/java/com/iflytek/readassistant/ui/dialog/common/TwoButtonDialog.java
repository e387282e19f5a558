package com.iflytek.readassistant.ui.dialog.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.bookreader.R;
import com.iflytek.readassistant.ui.dialog.base.DialogContentView;
import com.iflytek.readassistant.ui.dialog.base.DialogParams;

/** Button bar of a dialog: negative (default "取消") and positive (default "确定") side by side. */
public class TwoButtonDialog extends DialogContentView {
    private TextView negativeView;
    private TextView positiveView;

    public TwoButtonDialog(Context context, DialogParams params) {
        super(context, params);
    }

    @Override
    protected View createView(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        negativeView = addButton(bar, R.id.negative_btn, "取消");
        positiveView = addButton(bar, R.id.positive_btn, "确定");
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                params.onNegativeClick(v);
            }
        });
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                params.onPositiveClick(v);
            }
        });
        return bar;
    }

    private static TextView addButton(LinearLayout bar, int id, String text) {
        TextView button = new TextView(bar.getContext());
        button.setId(id);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int height = (int) (48 * bar.getResources().getDisplayMetrics().density);
        bar.addView(button, new LinearLayout.LayoutParams(0, height, 1));
        return button;
    }

    public void setNegativeText(String text) {
        getContentView();
        negativeView.setText(text);
    }

    public void setPositiveText(String text) {
        getContentView();
        positiveView.setText(text);
    }
}
