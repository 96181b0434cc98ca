package com.tencent.rtmp.ui;

// Stand-in for the Tencent LiteAV SDK's video view (TXCloudVideoView). The SDK renders camera
// and stream frames into it; here no frames exist, so it is a dark placeholder whose label says
// what the stand-in pusher or player would show.

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TXCloudVideoView extends FrameLayout {
    private final TextView label;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#333333"));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the placeholder's label (used by the stand-in pusher and players). */
    public void setPlaceholderText(String text) {
        label.setText(text);
    }

    public void clearLastFrame(boolean clear) {
        if (clear) {
            label.setText("");
        }
    }
}
