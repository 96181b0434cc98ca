/*
 * Scrolls short messages, each with an avatar, from right to left across the view in randomly
 * chosen rows. setData supplies the list, and startDanmu then runs a loop on a one-thread executor
 * that posts one message per second carrying the index i % size. The handler runs on the thread
 * that built the view; it inflates an item, animates it past the left edge and removes it when the
 * animation ends. setPause stops posting without ending the loop, and stop ends the loop and drops
 * pending messages. The list is read on both threads and must be set before startDanmu.
 */
package com.cy8.android.myapplication.luckyBox;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyBox.data.BarrageBean;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BarrageView extends RelativeLayout {
    private static final String TAG = "BarrageView";
    private Context mContext;
    private View view;
    private RelativeLayout mContainerVG;
    /**
     * Top margins already used in the current round of up to three picks, so that consecutive
     * items land in different rows.
     */
    private Set existMarginValues = new HashSet();
    /**
     * The third margin picked in the last full round. The first pick of the next round avoids it.
     */
    private int lastMarginValue;
    /**
     * Usable height of the container. It is measured on first use and kept once it is non-zero.
     */
    private int validHeightSpace;

    /**
     * The pool has one thread, so each queued startDanmu task runs only after any earlier loop has
     * ended.
     */
    ExecutorService executorService = Executors.newFixedThreadPool(1);

    private boolean isPause = false;
    private boolean isDestroy = false;

    private Activity mActivity;


    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * view, so handleMessage and showDanmu run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //如果此时Activity已经在执行销毁流程，或者已经销毁，则不发弹幕
            int sdkVersion = Build.VERSION.SDK_INT;
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            // Messages whose what is not 1 are ignored.
            if (mActivity != null && !mActivity.isFinishing()
                    && (sdkVersion < 17 || !mActivity.isDestroyed()) &&
                    msg.what == 1) {
                int index = msg.arg1;
                // arg1 holds i % size, computed when the message was sent.
                showDanmu(mList.get(index));
            }
        }
    };


    private List<BarrageBean> mList;

    public BarrageView(Context context) {
        super(context);
    }


    public BarrageView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // The context must be an Activity, because the handler checks and the screen-width lookups
        // rely on this cast.
        mActivity = (Activity) context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_barrage_view, null, false);
        mContainerVG = view.findViewById(R.id.danmu);
        mContainerVG.setBackgroundDrawable(null);
        addView(view);
    }

    public void stop() {
        // Set before shutdownNow so the loop exits at its next check. SystemClock.sleep does not
        // stop on interrupt, so up to one more second can pass first.
        isDestroy = true;
        if (mHandler != null) {
            // Drops messages that are already queued, so no further item appears after stop.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (executorService != null) {
            executorService.shutdownNow();
        }
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public void setData(List<BarrageBean> list) {
        this.mList = list;
    }

    /**
     * 插入弹幕，立即显示
     */
    public void insertDanmu(BarrageBean danmu) {
        // The new item is shown at once and then appended, so later loops replay it.
        showDanmu(danmu);
        mList.add(danmu);
        // Queues another loop task. With one executor thread it starts only after an earlier loop
        // has stopped.
        startDanmu();
    }

    /**
     * 开始循环播放弹幕
     */
    public void startDanmu() {
        // Resets the row history so the new loop starts a fresh round of margins.
        existMarginValues.clear();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Runs until stop sets isDestroy or the list becomes empty. The Integer.MAX_VALUE
                // bound keeps i from overflowing into negative values of i % size.
                for (int i = 0; i < Integer.MAX_VALUE && !isDestroy; i++) {
                    if (!isPause) {
                        int size = mList.size();
                        if (size == 0) { //没有弹幕，就停止
                            break;
                        }
                        // With 3 items, passes i = 0, 1, 2, 3, 4 send the indexes 0, 1, 2, 0, 1,
                        // so the list repeats in order.
                        Message msg = mHandler.obtainMessage(1, i % size, 0);
                        msg.sendToTarget();
                        // Spaces items one second apart. While the loop is paused, it neither
                        // sends nor sleeps.
                        SystemClock.sleep(1000);
                    }
                }
            }
        });
    }

    public void showDanmu(BarrageBean danmu) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_barrage, null, false);
        final RelativeLayout danmu_container = view.findViewById(R.id.view_barrage);
        TextView tv_content = view.findViewById(R.id.tv_content);
        RoundedImageView iv_head = view.findViewById(R.id.iv_head);

        GlideUtil.loadImageBarrage(mContext, danmu.avatar, iv_head, R.drawable.ic_barrage_default_img);

        String danmuContent = danmu.title;
        tv_content.setText(danmuContent);
        // The item starts at the container's inner right edge. For example, left 0, right 1080 and
        // padding 0 give 1080.
        int fromXDelta = mContainerVG.getRight() - mContainerVG.getLeft() - mContainerVG.getPaddingLeft();
        int randomTopMargin = getRandomTopMargin();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.topMargin = randomTopMargin;
        danmu_container.setLayoutParams(layoutParams);
        AnimationHelper helper = new AnimationHelper();
        // Ends at minus the screen width, so an item up to a screen wide has fully left the screen
        // before it is removed.
        Animation translateAnim = helper.createTranslateAnim(mContext, fromXDelta, -getScreenWidth((Activity) mContext));
        translateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the finished item so that items do not pile up in the container.
                mContainerVG.removeView(danmu_container);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        danmu_container.startAnimation(translateAnim);
        mContainerVG.addView(danmu_container);
    }

    private int getRandomTopMargin() {
        // Measured lazily because the container has no size until it is laid out. While the height
        // is still 0 it is measured again on each call.
        if (validHeightSpace == 0) {
            validHeightSpace = mContainerVG.getBottom() - mContainerVG.getTop() - mContainerVG.getPaddingBottom() - mContainerVG.getPaddingTop();
        }
        // With less than 5 pixels of height there is no room for rows, so every item goes at the
        // top.
        if (validHeightSpace / 5 == 0) {
            return 0;
        }
        // After three distinct rows a new round begins. Its first pick differs from the previous
        // round's last row, so one row is never used twice in a row across rounds.
        if (existMarginValues.size() == 3) { //如果3种情况都尝试过
            existMarginValues.clear();
            int target;
            do {
                // Picks one of five rows. With 500 pixels of height the step is 100, so the margin
                // is 0, 100, 200, 300 or 400.
                target = ((int) (Math.random() * 5)) * (validHeightSpace / 5);
            } while (lastMarginValue == target);
            existMarginValues.add(target);
            return target;
        }

        int target;
        do {
            // Retries until it finds a row not yet used in this round. At most two of the five
            // rows are taken at that point.
            target = ((int) (Math.random() * 5)) * (validHeightSpace / 5);
        } while (existMarginValues.contains(target));
        existMarginValues.add(target);
        if (existMarginValues.size() == 3) { // 记录第3种结果
            // Remembered so that the next round's first pick avoids it.
            lastMarginValue = target;
        }

        return target;
    }

    private int getScreenWidth(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Reads the width of the default display in pixels.
        return wm.getDefaultDisplay().getWidth();
    }

    public class AnimationHelper {
        public Animation createTranslateAnim(Context context, int fromXDelta, int toXDelta) {
            final TranslateAnimation animation = new TranslateAnimation(
                    fromXDelta, toXDelta,
                    0, 0);
            int screenWidth = getScreenWidth((Activity) context);
            // Duration scales with distance. A 1080-pixel container on a 1080-pixel screen travels
            // 2160 pixels, giving rate 2 and 12000 ms, which is one screen width per 6 seconds.
            float rate = Math.abs(toXDelta - fromXDelta) * 1.0f / screenWidth;
            animation.setDuration((long) (rate * 6000));
            animation.setFillAfter(true);
            return animation;
        }
    }

    public class DecelerateAccelerateInterpolator implements Interpolator {
        // 先减速后加速。
        @Override
        public float getInterpolation(float input) {
            float result;

            // Maps 0 to 0, 0.5 to 0.5 and 1 to 1. The slope is steepest at the ends and flattest
            // in the middle, so motion slows toward the midpoint and then speeds up.
            result = (float) (Math.tan((input * 2 - 1) / 4 * Math.PI) / 2 + 0.5f);

            return result;
        }
    }

    /**
     * 按中文字数裁剪过长文字
     *
     * @param s         文字
     * @param charCount 限制显示字符数量
     */
    public static String clipLongTextByChineseCount(String s, int charCount) {
        if (s != null) {
            try {
                byte[] bytes = s.getBytes("GBK");
                // In GBK a Chinese character takes two bytes, so charCount of them fill
                // charCount*2 bytes. Text is clipped only when at least two more bytes follow; for
                // example, with charCount 5, text of 12 or more bytes is cut to 10.
                if (bytes.length >= (charCount + 1) * 2) {
                    String cutString = new String(bytes, 0, charCount * 2, "GBK");
                    // If the cut splits a two-byte character, the decoded prefix is not found in
                    // s, so one byte fewer is used. Either way "..." is appended.
                    return s.indexOf(cutString) == -1 ? new String(bytes, 0, charCount * 2 - 1, "GBK") + "..." : cutString + "...";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Null input, text that is short enough, or an unsupported encoding all return the input
        // unchanged.
        return s;
    }
}
