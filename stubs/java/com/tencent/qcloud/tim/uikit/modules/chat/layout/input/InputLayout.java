package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

// Stand-in for TUIKit's chat input (see TUIKit): a text field with a send button, and a "+"
// button that opens the panel of more-actions (InputMoreActionUnit).

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;

/**
 * Only text can be typed and sent here. TUIKit's chat input also has voice recording and an emoji
 * panel, which this stub leaves out.
 */
public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendText(String text);
    }

    private final EditText input;
    private final LinearLayout actions;
    private MessageHandler handler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F6F6F6"));
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding((int) (8 * dp), (int) (6 * dp), (int) (8 * dp), (int) (6 * dp));
        input = new EditText(context);
        input.setHint("输入消息");
        input.setBackgroundColor(Color.WHITE);
        input.setPadding((int) (8 * dp), (int) (6 * dp), (int) (8 * dp), (int) (6 * dp));
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty() || handler == null) return;
            input.setText("");
            handler.sendText(text);
        });
        bar.addView(send);
        Button more = new Button(context);
        more.setText("+");
        bar.addView(more);
        addView(bar);
        // The actions panel starts empty and holds only the cells that addAction puts in. TUIKit's
        // panel also carries its own photo, camera, video and file actions.
        actions = new LinearLayout(context);
        actions.setPadding((int) (8 * dp), (int) (8 * dp), (int) (8 * dp), (int) (8 * dp));
        actions.setVisibility(GONE);
        addView(actions);
        more.setOnClickListener(v -> actions.setVisibility(actions.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    public void setMessageHandler(MessageHandler handler) {
        this.handler = handler;
    }

    public void addAction(InputMoreActionUnit action) {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding((int) (8 * dp), 0, (int) (8 * dp), 0);
        ImageView icon = new ImageView(getContext());
        if (action.getIconResId() != 0) icon.setImageResource(action.getIconResId());
        cell.addView(icon, new LayoutParams((int) (48 * dp), (int) (48 * dp)));
        TextView title = new TextView(getContext());
        if (action.getTitleId() != 0) title.setText(action.getTitleId());
        title.setTextColor(Color.parseColor("#666666"));
        cell.addView(title);
        cell.setOnClickListener(v -> {
            actions.setVisibility(GONE);
            if (action.getOnClickListener() != null) action.getOnClickListener().onClick(v);
        });
        actions.addView(cell);
    }
}
