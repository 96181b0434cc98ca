/*
 * Shows a list of text options in a full-width dialog pinned to the bottom of the screen, with a
 * cancel control below them. The constructor only keeps the list. onCreate, which the framework
 * runs on the first show, builds one 50dp row per entry, with 1px dividers between rows. Tapping a
 * row dismisses the dialog and then passes the row's index and text to the listener, if one is
 * set.
 */
package com.example.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cy8.android.myapplication.R;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.UIUtils;

import java.util.List;

/**
 * 底部选项弹窗: 点选项后关闭并回调, 底部有取消
 */
public class BottomDialog extends Dialog {
    /**
     * Read once when the rows are built and again on each row tap, so the text passed to the
     * listener comes from the list as it is at tap time.
     */
    private final List<String> items;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void itemClick(int position, String text);
    }

    public BottomDialog(Context context, List<String> items) {
        super(context);
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_bottom);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout llItems = findViewById(R.id.common_ll_items);
        // An empty list builds no rows, leaving only the cancel control.
        for (int i = 0; i < items.size(); i++) {
            // A divider goes before every row except the first, so three items give two lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_line));
                llItems.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView tv = new TextView(getContext());
            tv.setText(items.get(i));
            tv.setTextSize(16);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text));
            tv.setGravity(Gravity.CENTER);
            // Copied into a final local because the lambda cannot capture the changing loop
            // variable.
            final int position = i;
            tv.setOnClickListener(v -> {
                dismiss();
                if (itemClickListener != null) itemClickListener.itemClick(position, items.get(position));
            });
            llItems.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
        }
        findViewById(R.id.common_tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // Runs after the dialog is shown, so onCreate has already built the rows by then.
        UIUtils.setBotDialog(this);
    }
}
