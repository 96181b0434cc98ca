/*
 * A touch layer that feeds all its touch events to one GestureDetector. A confirmed single tap
 * calls the play/pause listener. A double tap shows a heart at the touch point and calls the like
 * listener. Each heart is a new ImageView that grows, fades and rises for 600 ms and then removes
 * itself, so quick repeated double taps leave several hearts on screen at once.
 */
package com.cy8.android.myapplication.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cy8.android.myapplication.R;

/**
 * 视频上的手势层: 单击暂停/继续, 双击点赞并在点击处冒出一颗心
 */
public class LikeView extends FrameLayout {
    public interface OnLikeListener {
        void onLikeListener();
    }

    public interface OnPlayPauseListener {
        void onPlayOrPause();
    }

    private OnLikeListener onLikeListener;
    private OnPlayPauseListener onPlayPauseListener;
    private final GestureDetector detector;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down claims the gesture. Without it the detector would not get
                // the rest of the event sequence, and no tap would ever be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A tap is only confirmed after the double-tap timeout runs out, so a double tap
                // never also toggles playback.
                if (onPlayPauseListener != null) onPlayPauseListener.onPlayOrPause();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                if (onLikeListener != null) onLikeListener.onLikeListener();
                return true;
            }
        });
    }

    private void showHeart(float x, float y) {
        // The heart is 80 dp across, e.g. 240 px at density 3.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.home_icon_like_pre);
        addView(heart, new LayoutParams(size, size));
        // Shifting by half the size centers the heart on the tap point, not its top-left corner.
        heart.setX(x - size / 2f);
        heart.setY(y - size / 2f);
        // The heart rises by its own height while scaling to 1.5x and fading out. The end action
        // removes the view, so hearts don't pile up as children.
        heart.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).translationYBy(-size).setDuration(600)
                .withEndAction(() -> removeView(heart)).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        onLikeListener = listener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        onPlayPauseListener = listener;
    }
}
