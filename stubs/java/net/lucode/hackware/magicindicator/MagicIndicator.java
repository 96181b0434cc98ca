// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): no registry serves it.
// A tab strip: a row of tab views given by the caller (equal widths in adjust mode, else a
// scrolling row), the selected one marked with View.setSelected and an optional line under it,
// kept in step with a ViewPager both ways.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The library's MagicIndicator is a FrameLayout whose look comes from a navigator passed to
 * setNavigator, and a helper ties it to a ViewPager. This stub is itself the scrolling tab row: it
 * takes its tab views and line through setTabs and setLine, and it listens to the pager itself.
 */
public class MagicIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mStrip;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private int mLineWidth, mLineHeight;
    private int mSelected = -1, mScrollPosition;
    private float mScrollOffset;
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;

    /** 选中状态变化时回调，用来改变标签的颜色、字号等 */
    public interface OnTabSelectListener {
        void onTabSelected(int index, View tab, boolean selected);
    }

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLineHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    /** adjustMode 为 true 时标签平分宽度，否则按内容宽度排成可横向滚动的一行 */
    public void setTabs(List<? extends View> tabs, boolean adjustMode) {
        mStrip.removeAllViews();
        setFillViewport(adjustMode);
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            final int index = i;
            tab.setOnClickListener(v -> {
                if (mViewPager != null && mViewPager.getAdapter() != null && index < mViewPager.getAdapter().getCount()) {
                    mViewPager.setCurrentItem(index);
                } else {
                    onPageSelected(index);
                }
            });
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mStrip.addView(tab, lp);
        }
        mSelected = -1;
        onPageSelected(mViewPager != null ? mViewPager.getCurrentItem() : 0);
    }

    /** 指示线：color 为 0 时不画；width 为 0 时与标签同宽 */
    public void setLine(int color, int widthPx, int heightPx) {
        mLinePaint.setColor(color);
        mLineWidth = widthPx;
        mLineHeight = heightPx;
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void bindViewPager(ViewPager viewPager) {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        mScrollPosition = position;
        mScrollOffset = 0;
        if (position < 0 || position >= mStrip.getChildCount()) {
            invalidate();
            return;
        }
        int old = mSelected;
        mSelected = position;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            View tab = mStrip.getChildAt(i);
            tab.setSelected(i == position);
            if (mListener != null && (i == position || i == old)) mListener.onTabSelected(i, tab, i == position);
        }
        View tab = mStrip.getChildAt(position);
        post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mStrip.getChildAt(mScrollPosition);
        if (mLinePaint.getColor() == 0 || mLineHeight <= 0 || tab == null) return;
        View next = mStrip.getChildAt(mScrollPosition + 1);
        float left = tab.getLeft(), right = tab.getRight();
        if (next != null && mScrollOffset > 0) {
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        if (mLineWidth > 0) {
            float center = (left + right) / 2;
            left = center - mLineWidth / 2f;
            right = center + mLineWidth / 2f;
        }
        float bottom = getHeight() - getPaddingBottom();
        mLineRect.set(left + mStrip.getLeft(), bottom - mLineHeight, right + mStrip.getLeft(), bottom);
        canvas.drawRoundRect(mLineRect, mLineHeight / 2f, mLineHeight / 2f, mLinePaint);
    }
}
