/*
 * Builds a PopupWindow from a layout resource through chained setters and shows it next to an
 * anchor view. apply inflates the layout, creates the window sized from the layout root, and hands
 * the views to the listener. showAtAnchorView calls apply itself if it has not yet run. Before
 * each show, an optional black overlay dims the host Activity, and the window's dismiss listener
 * removes it. Setters change nothing on a window already built unless apply runs again.
 */
package com.example.common.widgets.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 依附于某个控件显示的弹窗. 用法: create().setContext().setContentView()...apply(), 再 showAtAnchorView
 * 垂直方向: 0 居中, 1 在上方, 2 在下方, 3 顶部对齐, 4 底部对齐;
 * 水平方向: 0 居中, 1 在左侧, 2 在右侧, 3 左边对齐, 4 右边对齐
 */
public class EasyPopup {
    /**
     * Used for inflating; dimming works only when this is an Activity.
     */
    private Context context;
    private int layoutId;
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;
    private boolean dimEnable;
    /**
     * Overlay opacity from 0 to 1.
     */
    private float dimValue = 0.7f;
    private OnViewListener onViewListener;
    /**
     * Null until apply runs.
     */
    private PopupWindow popupWindow;
    private View contentView;
    private ColorDrawable dimDrawable;

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Context context) {
        this.context = context;
        return this;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
        return this;
    }

    /**
     * true: 可获取焦点, 点外部关闭
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    /**
     * 显示时页面背景变暗
     */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.dimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup apply() {
        // 带上父布局再解析, 弹窗用布局根节点写的宽高
        contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        // Width and height may be the MATCH_PARENT or WRAP_CONTENT constants, which PopupWindow
        // takes as they are.
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        popupWindow = new PopupWindow(contentView, lp.width, lp.height);
        if (animationStyle != 0) popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any dismissal, including an outside tap, clears the dim overlay.
        popupWindow.setOnDismissListener(this::clearDim);
        // Runs after the window is built, so the listener can call dismiss or findViewById.
        if (onViewListener != null) onViewListener.initViews(contentView, this);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Returns null before apply. The cast is unchecked, so asking for the wrong view type
        // fails at the caller.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (popupWindow == null) apply();
        int lw = contentView.getLayoutParams().width;
        // A fixed positive root width is measured exactly. MATCH_PARENT or WRAP_CONTENT is
        // measured unbounded, so the content's natural size drives the offsets.
        contentView.measure(lw > 0 ? View.MeasureSpec.makeMeasureSpec(lw, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = contentView.getMeasuredWidth(), h = contentView.getMeasuredHeight();
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        int xOff;
        // showAsDropDown starts at the anchor's bottom-left corner, so offsets count from there.
        // Example with a 100-wide anchor and a 60-wide popup: centered gives 20, left of the
        // anchor gives -60, right-aligned gives 40.
        switch (xGravity) {
            case 1: xOff = -w; break;
            case 2: xOff = aw; break;
            case 3: xOff = 0; break;
            case 4: xOff = aw - w; break;
            default: xOff = (aw - w) / 2; break;
        }
        int yOff;
        // Example with a 40-high anchor and a 100-high popup: above gives -140, top-aligned -40,
        // bottom-aligned -100, and centered -70, which puts both centers at the same height.
        switch (yGravity) {
            case 1: yOff = -(ah + h); break;
            case 2: yOff = 0; break;
            case 3: yOff = -ah; break;
            case 4: yOff = -h; break;
            default: yOff = -(ah + h) / 2; break;
        }
        applyDim();
        // The caller's x and y are added after the gravity offsets.
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    private void applyDim() {
        // Does nothing unless dimming is on and the context is an Activity.
        if (!dimEnable || !(context instanceof Activity)) return;
        ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        dimDrawable = new ColorDrawable(Color.BLACK);
        // The overlay takes the root's current size and is not resized later.
        dimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        // The float product is truncated, so 0.7 gives 178.
        dimDrawable.setAlpha((int) (255 * dimValue));
        root.getOverlay().add(dimDrawable);
    }

    private void clearDim() {
        if (dimDrawable == null || !(context instanceof Activity)) return;
        ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        root.getOverlay().remove(dimDrawable);
        // Cleared so a repeated dismiss does nothing more.
        dimDrawable = null;
    }
}
