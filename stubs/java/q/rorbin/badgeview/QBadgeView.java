// Stand-in for BadgeView (q.rorbin.badgeview): no registry serves it.
// A red number badge drawn at the top-right corner of its target: the badge view is laid over
// the target (inside it when the target is a FrameLayout, else in a FrameLayout put in its place),
// as large as the badge, so it shows also where the target's height is not bounded (in a scroll view).
// A number of 0 hides it; above 99 it shows "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mNumber;
    private float mOffsetX, mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(Color.parseColor("#E84E40"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(DisplayUtil.dp2px(context, 11));
        mOffsetX = mOffsetY = DisplayUtil.dp2px(context, 1);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() == targetView) return this;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        FrameLayout host;
        if (targetView instanceof FrameLayout) {
            host = (FrameLayout) targetView;
        } else {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            int index = parent.indexOfChild(targetView);
            parent.removeView(targetView);
            host = new FrameLayout(getContext());
            host.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(host, index, targetView.getLayoutParams());
        }
        for (int i = host.getChildCount() - 1; i >= 0; i--) {
            if (host.getChildAt(i) instanceof QBadgeView) host.removeViewAt(i);
        }
        host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mNumber = badgeNum;
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? size * getResources().getDisplayMetrics().scaledDensity : size);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1;
        mOffsetX = offsetX * scale;
        mOffsetY = offsetY * scale;
        requestLayout();
        invalidate();
        return this;
    }

    private String text() {
        return mNumber > 99 ? "99+" : mNumber < 0 ? "" : String.valueOf(mNumber);
    }

    /** The badge's round rect, its top-right corner at (right, top). */
    private RectF badge(float right, float top) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float pad = textHeight * 0.25f;
        float height = mNumber < 0 ? textHeight / 2 : textHeight + pad;
        float width = Math.max(height, mTextPaint.measureText(text()) + 2 * pad);
        mRect.set(right - width, top, right, top + height);
        return mRect;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        RectF r = badge(0, 0);
        // In this stub the view is only as large as the badge plus its offsets and sits at the
        // container's top end. In the library the badge view fills the container around its target
        // and draws the badge inside that area.
        setMeasuredDimension(mNumber == 0 ? 0 : (int) Math.ceil(r.width() + mOffsetX), mNumber == 0 ? 0 : (int) Math.ceil(r.height() + mOffsetY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNumber == 0) return;
        String text = text();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float height = badge(getWidth() - mOffsetX, mOffsetY).height();
        canvas.drawRoundRect(mRect, height / 2, height / 2, mBackgroundPaint);
        if (!text.isEmpty()) canvas.drawText(text, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
