// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview): no registry serves it.
// A ViewPager2 (child 0) of pages built by a BaseBannerAdapter, with auto play, page clicks and
// an indicator (a drawn slider row, or the IIndicator view given).
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.List;

public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {
    private final ViewPager2 mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SliderIndicator mSlider;
    private IIndicator mIndicator;
    private BaseBannerAdapter<T, VH> mAdapter;
    private OnPageClickListener mPageClickListener;
    private boolean mAutoPlay, mCanLoop = true, mLooping;
    private int mInterval = 3000, mScrollDuration, mPageStyle, mIndicatorGravity, mIndicatorVisibility = VISIBLE;
    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            int next = mViewPager.getCurrentItem() + 1;
            if (count <= 1 || (next >= count && !mCanLoop)) {
                mLooping = false;
                return;
            }
            // This stub loops by jumping from the last page straight back to page 0 without a
            // smooth scroll, while the library's adapter reports a much larger virtual count when
            // looping, so paging keeps moving forward.
            mViewPager.setCurrentItem(next >= count ? 0 : next, next < count);
            mHandler.postDelayed(this, mInterval);
        }
    };

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) mIndicator.onPageSelected(position);
            }
        });
        mSlider = new SliderIndicator(context);
        mIndicator = mSlider;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T, VH> getAdapter() {
        return mAdapter;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        // The duration is only stored in this stub, so page changes keep ViewPager2's default
        // speed; the library applies it to the pager's scrolling.
        mScrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        // The page style is only stored here, so each page always fills the view; the library uses
        // it for its multi-page styles.
        mPageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T, VH> setOrientation(int orientation) {
        mViewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T, VH> setUserInputEnabled(boolean enabled) {
        mViewPager.setUserInputEnabled(enabled);
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        mPageClickListener = listener;
        if (mAdapter != null) mAdapter.mPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mViewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorView(IIndicator indicator) {
        mIndicator = indicator;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        mIndicatorVisibility = visibility;
        return this;
    }

    /** 0 居中, 2 靠左, 4 靠右 */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        // The slide mode is ignored in this stub, so the indicator only changes when a page is
        // selected; the library uses it to choose how the indicator moves while pages scroll.
        return this;
    }

    /** 0 圆点, 2 短线, 4 圆角矩形 */
    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        mSlider.style = style;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        mSlider.gap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mSlider.normalWidth = normalWidth;
        mSlider.checkedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mSlider.normalColor = normalColor;
        mSlider.checkedColor = checkedColor;
        return this;
    }

    public void create() {
        if (mAdapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        mAdapter.mPageClickListener = mPageClickListener;
        mViewPager.setAdapter(mAdapter);
        View indicatorView = (View) mIndicator;
        if (indicatorView.getParent() != this) {
            for (int i = getChildCount() - 1; i > 0; i--) removeViewAt(i);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(mIndicatorGravity == 2 ? ALIGN_PARENT_START : mIndicatorGravity == 4 ? ALIGN_PARENT_END : CENTER_HORIZONTAL);
            int margin = (int) (10 * getResources().getDisplayMetrics().density);
            lp.setMargins(margin, margin, margin, margin);
            addView(indicatorView, lp);
        }
        indicatorView.setVisibility(mIndicatorVisibility);
        refreshIndicator();
    }

    public void refreshData(List<T> list) {
        if (mAdapter == null) return;
        stopLoop();
        mAdapter.setData(list);
        mViewPager.setCurrentItem(0, false);
        refreshIndicator();
        startLoop();
    }

    private void refreshIndicator() {
        mIndicator.setPageSize(mAdapter.getItemCount());
        mIndicator.onPageSelected(mViewPager.getCurrentItem());
    }

    public void startLoop() {
        if (mLooping || !mAutoPlay || mAdapter == null || mAdapter.getItemCount() <= 1) return;
        mLooping = true;
        mHandler.postDelayed(mLoop, mInterval);
    }

    public void stopLoop() {
        mLooping = false;
        mHandler.removeCallbacks(mLoop);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) stopLoop();
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startLoop();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    /** 默认指示器：一排滑块，选中的一块更宽、颜色不同 */
    private static class SliderIndicator extends View implements IIndicator {
        int style, gap, normalWidth, checkedWidth, normalColor = Color.parseColor("#8CFFFFFF"), checkedColor = Color.WHITE;
        private int pageSize, current;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        SliderIndicator(Context context) {
            super(context);
            gap = normalWidth = checkedWidth = (int) (8 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
            requestLayout();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = pageSize <= 1 ? 0 : (pageSize - 1) * (normalWidth + gap) + checkedWidth;
            setMeasuredDimension(width, pageSize <= 1 ? 0 : normalWidth);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float left = 0, height = getHeight();
            float radius = style == 2 ? 0 : height / 2;
            for (int i = 0; i < pageSize; i++) {
                int width = i == current ? checkedWidth : normalWidth;
                paint.setColor(i == current ? checkedColor : normalColor);
                rect.set(left, 0, left + width, height);
                canvas.drawRoundRect(rect, radius, radius, paint);
                left += width + gap;
            }
        }
    }
}
