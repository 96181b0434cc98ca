/*
 * Scrolls text sideways, one pixel per step, when the text is wider than the view, and turns back
 * at each end. The layout listener stays registered, so every layout pass measures the widths
 * again, scrolls to the stored offset, or back to 0 when the text fits. Each redraw posts run()
 * through UIHandler to move one pixel, and onScrollChange keeps the offset and the direction.
 * setText stops the scrolling and clears the offset until the next layout pass.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.qiniu.shortvideo.app.utils.UIHandler;

public class MyScrollTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener,
        View.OnScrollChangeListener, Runnable {

    private int mScrollPosition = 0;
    private int mViewWidth;
    private float mTextLength;

    private boolean canScroll = false;
    private boolean isSetScrollListener = false;
    private boolean scrollWay = true;

    public MyScrollTextView(Context context) {
        super(context);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public MyScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public MyScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onGlobalLayout() {
        mViewWidth = getWidth();
        mTextLength = getTextLength();
        // setOnScrollChangeListener exists from API 23, so below that level mScrollPosition and
        // scrollWay are never updated by scroll changes.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!isSetScrollListener) {
                setOnScrollChangeListener(this);
                isSetScrollListener = true;
            }
        }
        if(mTextLength > mViewWidth) {
            canScroll = true;
            scrollTo(mScrollPosition, 0);
        }else{
            canScroll = false;
            // Text that now fits is put back at the start, in case an earlier, longer text had
            // been scrolled.
            scrollTo(0, 0);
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
            // Drop any pending step, because each redraw posts again and only one step should be
            // queued.
            UIHandler.get().removeCallbacks(this);
            // The step waits 2000 ms at the start or at the end, where offset + width >= text
            // width; otherwise it runs immediately.
            UIHandler.get().postDelayed(this, (mScrollPosition == 0 || (mScrollPosition + mViewWidth) >= mTextLength )? 2000 : 0);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // The new text is not scrolled and starts from offset 0. The next onGlobalLayout measures
        // it and turns scrolling back on if it is too wide.
        canScroll = false;
        mScrollPosition = 0;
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
