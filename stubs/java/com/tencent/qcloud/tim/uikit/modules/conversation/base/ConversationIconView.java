package com.tencent.qcloud.tim.uikit.modules.conversation.base;

// Stand-in for TUIKit's conversation icon (see TUIKit): an image with rounded corners showing a
// resource, or the first icon of a conversation (its avatar) loaded with Glide.

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class ConversationIconView extends ImageView {
    private float radius;
    private final Path clip = new Path();

    public ConversationIconView(Context context) {
        this(context, null);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Corner radius in dp. */
    public void setRadius(int radius) {
        this.radius = radius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setBitmapResId(int resId) {
        Glide.with(this).clear(this);
        setImageResource(resId);
    }

    public void setConversation(ConversationInfo info) {
        List<Object> icons = info.getIconUrlList();
        setIcon(icons == null || icons.isEmpty() ? null : icons.get(0));
    }

    /** An image URL, file or resource id; null or "" shows the default avatar. */
    public void setIcon(Object icon) {
        if (icon == null || "".equals(icon)) setBitmapResId(R.drawable.default_user_icon);
        else Glide.with(this).load(icon).placeholder(R.drawable.default_user_icon).error(R.drawable.default_user_icon).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            float r = Math.min(radius, Math.min(getWidth(), getHeight()) / 2f);
            clip.reset();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
