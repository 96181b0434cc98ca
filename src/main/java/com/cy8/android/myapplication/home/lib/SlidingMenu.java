/*
 * A FrameLayout whose layout children are the content, plus one menu view inflated by setMenu. The
 * menu fills the whole width except behindOffset pixels on the right. toggle flips the showing
 * flag, shows or hides the menu (optionally sliding it from one screen width to the left over 250
 * ms) and fires the open or close listener. While the menu is open, touches in the uncovered right
 * strip are intercepted, and lifting the finger there closes it.
 */
package com.cy8.android.myapplication.home.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 左侧滑出菜单: 布局里的子 View 是内容, setMenu 的布局是菜单, 打开时盖在内容左侧,
 * 右边留出 behindOffset 宽的内容, 点这块内容即收起
 */
public class SlidingMenu extends FrameLayout {
    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private View menu;
    private int behindOffset;
    private boolean showing;
    private OnOpenedListener openedListener;
    private OnCloseListener closeListener;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBehindOffset(int offset) {
        // The offset is stored so a menu inflated later gets the same margin. An existing menu's
        // params are changed in place without requestLayout, so the new margin takes effect on the
        // next layout pass.
        behindOffset = offset;
        if (menu != null) ((LayoutParams) menu.getLayoutParams()).rightMargin = offset;
    }

    public void setMenu(int layoutRes) {
        // Any earlier menu is removed first, so there is only ever one menu child.
        if (menu != null) removeView(menu);
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.rightMargin = behindOffset;
        // The menu is added after the content children, so FrameLayout draws it on top of them.
        addView(menu, lp);
        // A clickable menu consumes its own taps, so they don't fall through to the content drawn
        // beneath it.
        menu.setClickable(true);
        menu.setVisibility(showing ? VISIBLE : GONE);
    }

    public View getMenu() {
        return menu;
    }

    public boolean isMenuShowing() {
        return showing;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void toggle(boolean animate) {
        // Without a menu, toggle does nothing and the showing flag stays unchanged.
        if (menu == null) return;
        showing = !showing;
        // The off-screen position for the slide is one full display width to the left, e.g. -1080
        // on a 1080-pixel-wide display.
        float hidden = -getResources().getDisplayMetrics().widthPixels;
        if (showing) {
            menu.setVisibility(VISIBLE);
            if (animate) {
                menu.setTranslationX(hidden);
                menu.animate().translationX(0).setDuration(250).start();
            }
            if (openedListener != null) openedListener.onOpened();
        } else {
            if (animate) {
                // The end action checks showing again because the menu may have been reopened
                // during the slide. It then resets the translation to 0, so a later open without
                // animation shows the menu in place.
                menu.animate().translationX(hidden).setDuration(250).withEndAction(() -> {
                    if (!showing) menu.setVisibility(GONE);
                    menu.setTranslationX(0);
                }).start();
            } else {
                menu.setVisibility(GONE);
            }
            if (closeListener != null) closeListener.onClose();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Reads as (showing && in strip) || super. Example: with width 1080 and behindOffset 200,
        // any touch with x > 880 is taken from the children while the menu is open.
        return showing && ev.getX() > getWidth() - behindOffset || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (showing && ev.getX() > getWidth() - behindOffset) {
            // Every event in the strip is consumed, but only ACTION_UP closes the menu, so a drag
            // that ends in the strip also closes it.
            if (ev.getAction() == MotionEvent.ACTION_UP) toggle(true);
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
