/*
 * Scrolls text sideways, one pixel per step, when the text is wider than the view, and turns back
 * at each end. onGlobalLayout measures the view width and the text width and turns scrolling on or
 * off. Each redraw then posts this view as a Runnable through UIHandler, and run() moves the
 * offset one pixel, which redraws and posts the next step. onScrollChange records each new offset
 * and flips the direction at either end. On API 23 and above the layout listener removes itself
 * after its first pass, so the widths are measured only once.
 */
package com.qiniu.shortvideo.app.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import com.qiniu.shortvideo.app.utils.UIHandler;

public class MyOnceTimeScrollTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener,
        View.OnScrollChangeListener, Runnable {

    private int mScrollPosition = 0;
    private int mViewWidth;
    private float mTextLength;

    /**
     * Set only while the measured text is wider than the view; onDraw schedules steps only while
     * it is true.
     */
    private boolean canScroll = false;
    private boolean isSetScrollListener = false;
    /**
     * true moves the offset up by one pixel per step, false moves it down by one.
     */
    private boolean scrollWay = true;

    public MyOnceTimeScrollTextView(Context context) {
        super(context);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public MyOnceTimeScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public MyOnceTimeScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onGlobalLayout() {
        mViewWidth = getWidth();
        mTextLength = getTextLength();
        // setOnScrollChangeListener exists from API 23, so below that level onScrollChange is
        // never called and mScrollPosition and scrollWay keep their starting values.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!isSetScrollListener) {
                setOnScrollChangeListener(this);
                isSetScrollListener = true;
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
        if(mTextLength > mViewWidth) {
            canScroll = true;
            scrollTo(mScrollPosition, 0);
        }else{
            canScroll = false;
        }
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 滚动到文字末端时改为反向，回到起点时恢复正向
        if(mViewWidth + scrollX >= mTextLength && scrollWay) {
            scrollWay = false;
        }else if(mScrollPosition <= 1 && !scrollWay) {
            scrollWay = true;
        }
        mScrollPosition = scrollX;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(canScroll) {
            // Drop any step still pending first, because each redraw posts again and only one step
            // should be queued.
            UIHandler.get().removeCallbacks(this);
            // The step waits 2000 ms at the start (offset 0) or at the end (e.g. 200 + 300 >=
            // 500); otherwise it runs at once.
            UIHandler.get().postDelayed(this, (mScrollPosition == 0 || (mScrollPosition + mViewWidth) >= mTextLength )? 2000 : 0);
        }
    }

    private float getTextLength() {
        TextPaint paint = getPaint();
        String str = getText().toString();
        return paint.measureText(str);
    }

    @Override
    public void run() {
        if(scrollWay) {
            scrollTo(mScrollPosition + 1, 0);
        } else {
            scrollTo(mScrollPosition - 1, 0);
        }
    }
}
