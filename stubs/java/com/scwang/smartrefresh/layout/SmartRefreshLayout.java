// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): no registry serves it.
// Wraps one content child: pulling it down at the top refreshes, pulling it up at the end (or
// scrolling to the end with auto load-more) loads more; a header and a footer text show the state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mExtent;
    private final int mTouchSlop;
    private boolean mEnableRefresh = true, mEnableLoadMore, mManualLoadMore, mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollDrag, mEnableLoadMoreWhenContentNotFull = true;
    private boolean mRefreshing, mLoading, mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY, mOffset;
    private int mDragMode; // 1 下拉, -1 上拉
    private RecyclerView mWatched;
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkAutoLoadMore;
    private final RecyclerView.OnScrollListener mRecyclerWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mExtent = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = makeBar(context);
        mFooter = makeBar(context);
        updateTexts();
    }

    private TextView makeBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.parseColor("#666666"));
        bar.setTextSize(14);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, mExtent));
        return bar;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) return child;
        }
        return null;
    }

    /** 真正滚动的视图：内容里第一个竖向可滚动的视图 */
    private View findTarget(View view) {
        if (view == null || view.getVisibility() != VISIBLE) return null;
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) view).getLayoutManager();
            return lm != null && !lm.canScrollVertically() ? null : view;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findTarget(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private View target() {
        View content = content();
        View target = findTarget(content);
        return target != null ? target : content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        View content = content();
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int barWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int barHeight = MeasureSpec.makeMeasureSpec(mExtent, MeasureSpec.EXACTLY);
        mHeader.measure(barWidth, barHeight);
        mFooter.measure(barWidth, barHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        int top = getPaddingTop(), bottom = top;
        if (content != null) {
            bottom = top + content.getMeasuredHeight();
            content.layout(getPaddingLeft(), top, getPaddingLeft() + content.getMeasuredWidth(), bottom);
        }
        mHeader.layout(0, top - mExtent, r - l, top);
        mFooter.layout(0, bottom, r - l, bottom + mExtent);
        View target = findTarget(content);
        if (target instanceof RecyclerView && target != mWatched) {
            if (mWatched != null) mWatched.removeOnScrollListener(mRecyclerWatcher);
            mWatched = (RecyclerView) target;
            mWatched.addOnScrollListener(mRecyclerWatcher);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    /**
     * Children jump straight to the new offset, where the library animates the header or footer
     * open and back.
     */
    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
        updateTexts();
    }

    private void updateTexts() {
        mHeader.setText(mRefreshing ? "正在刷新..." : mOffset >= mExtent ? "释放立即刷新" : "下拉可以刷新");
        mFooter.setText(mNoMoreData ? "没有更多数据了" : mLoading ? "正在加载..." : -mOffset >= mExtent ? "释放立即加载" : "上拉加载更多");
    }

    private void checkDrag(float dy) {
        if (mRefreshing || mLoading || mDragMode != 0) return;
        View target = target();
        if (target == null) return;
        if (dy > mTouchSlop && mEnableRefresh && !target.canScrollVertically(-1)) {
            mDragMode = 1;
        } else if (dy < -mTouchSlop && (mEnableLoadMore || mEnableOverScrollDrag) && !target.canScrollVertically(1)
                && (mEnableLoadMoreWhenContentNotFull || target.canScrollVertically(-1))) {
            mDragMode = -1;
        }
        if (mDragMode != 0) mDownY += mDragMode * mTouchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragMode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev.getY() - mDownY);
        }
        return mDragMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev.getY() - mDownY);
                if (mDragMode == 0) return true;
                // Content follows half the finger's travel with no upper bound, where the library
                // damps the drag and caps it at a maximum height.
                float dy = (ev.getY() - mDownY) / 2;
                setOffset(mDragMode > 0 ? Math.max(0, dy) : Math.min(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (up && mDragMode > 0 && mOffset >= mExtent) {
                    startRefresh(false);
                } else if (up && mDragMode < 0 && -mOffset >= mExtent && mEnableLoadMore && !mNoMoreData) {
                    startLoadMore();
                } else if (!mRefreshing && !mLoading) {
                    setOffset(0);
                }
                mDragMode = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh(boolean posted) {
        mRefreshing = true;
        setOffset(mExtent);
        Runnable call = () -> {
            if (mRefreshing && mRefreshListener != null) mRefreshListener.onRefresh(this);
        };
        if (posted) post(call);
        else call.run();
    }

    private void startLoadMore() {
        mLoading = true;
        setOffset(-mExtent);
        post(() -> {
            if (mLoading && mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        });
    }

    private void checkAutoLoadMore() {
        if (!mEnableLoadMore || !mEnableAutoLoadMore || mNoMoreData || mRefreshing || mLoading || mDragMode != 0) return;
        View target = target();
        if (target != null && !target.canScrollVertically(1) && target.canScrollVertically(-1)) startLoadMore();
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) return false;
        startRefresh(true);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        Runnable finish = () -> {
            if (!mRefreshing) return;
            mRefreshing = false;
            setOffset(0);
        };
        if (delayed > 0) postDelayed(finish, delayed);
        else finish.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            setOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateTexts();
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
