package com.tencent.liteav.demo.beauty.view;

// Stand-in for the Tencent LiteAV demo's beauty panel (sliders over the pusher's beauty filter).
// The stand-in pusher draws no camera frames, so the panel is a plain placeholder: a title and a
// close button that asks OnBeautyListener.onClose(), and hides the panel if the listener doesn't.

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.beauty.TXBeautyManager;

public class BeautyPanel extends LinearLayout {
    private OnBeautyListener listener;
    private TXBeautyManager beautyManager;

    public interface OnBeautyListener {
        boolean onClose();
    }

    public BeautyPanel(Context context) {
        this(context, null);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#CC222222"));
        TextView title = new TextView(context);
        title.setText("美颜");
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (listener == null || !listener.onClose()) {
                setVisibility(GONE);
            }
        });
        addView(close);
    }

    public void setBeautyManager(TXBeautyManager beautyManager) {
        this.beautyManager = beautyManager;
    }

    public void setOnBeautyListener(OnBeautyListener listener) {
        this.listener = listener;
    }
}
