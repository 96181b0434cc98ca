/*
 * Robolectric test of share tokens. From each sharing screen, the share dialog copies a token
 * containing ¥ to the clipboard. When MainActivity comes back to the foreground it shows a token
 * dialog, and tapping it opens the shared screen. The test enters through LauncherActivity to
 * reach MainActivity and checks the video share first. It then loops over goods, store, flash-sale
 * and auction screens, comparing each opened intent's target and extras with the intent that built
 * the screen. copyAndOpen holds the shared steps in a fixed order: copy, close the share dialog,
 * pause and resume the main screen, then tap the token dialog.
 */
package com.cy8.android.myapplication.home.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.LauncherActivity;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.home.H5VideoDetailActivity;
import com.cy8.android.myapplication.luckyAuction.AuctionGoodsDetailActivity;
import com.cy8.android.myapplication.mall.GoodsDetailActivity;
import com.cy8.android.myapplication.mall.SecGoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.cy8.android.myapplication.TestSupport.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTokenTest {

    /** 口令: 视频、商品、店铺、秒杀、拍卖的分享弹窗里复制口令; 回到前台弹出口令弹窗, 点开进入各自的页面 */
    @Test
    public void copyTokenAndOpenIt() throws Exception {
        TestSupport.loginAs(1);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher is allowed to finish, and its started intent builds MainActivity, so the
        // app starts the way it normally does.
        TestSupport.waitFor("launcher", launcher::isFinishing);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.get().findViewById(R.id.rd_video).performClick();
        // On the video tab, the share dialog is opened from the tv_down view.
        Intent opened = copyAndOpen(main, main.get(), R.id.tv_down);
        assertEquals(H5VideoDetailActivity.class.getName(), opened.getComponent().getClassName());

        Context app = RuntimeEnvironment.getApplication();
        Intent[] screens = {new Intent(app, GoodsDetailActivity.class).putExtra("id", 1).putExtra("invite_code", ""),
                new Intent(app, WindowStoreActivity.class).putExtra("userId", 3),
                new Intent(app, SecGoodsDetailActivity.class).putExtra("sku_id", 3).putExtra("tb_id", 1).putExtra("invite_code", ""),
                new Intent(app, AuctionGoodsDetailActivity.class).putExtra("id", 2)};
        for (Intent screen : screens) {
            // Each screen class is loaded from its intent's component, so one loop can build all
            // four.
            Class<? extends Activity> type = Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class);
            opened = copyAndOpen(main, Robolectric.buildActivity(type, screen).setup().get(), R.id.iv_share);
            assertEquals(screen.getComponent().getClassName(), opened.getComponent().getClassName());
            // Extras are compared as Bundle strings, so the token must bring back the same ids and
            // the empty invite_code.
            assertEquals(screen.getExtras().toString(), opened.getExtras().toString());
        }
    }

    /** Copies the token from the screen's share dialog, brings the main screen back and taps the token dialog: what it starts. */
    private static Intent copyAndOpen(ActivityController<MainActivity> main, Activity screen, int share) {
        TestSupport.waitFor("share dialog", () -> {
            // Share is clicked on each poll until the dialog appears, because the share view may
            // not exist while the screen is still loading.
            if (screen.findViewById(share) != null) screen.findViewById(share).performClick();
            return dialogWith(R.id.recycler_view_operate) != null;
        });
        RecyclerView operate = dialogWith(R.id.recycler_view_operate).findViewById(R.id.recycler_view_operate);
        TestSupport.waitFor("operations", () -> operate.getChildCount() > 1);
        // The second operation in the dialog is the one that copies the token.
        operate.getChildAt(1).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        TestSupport.waitFor("token copied", () -> clip.hasPrimaryClip() && clip.getPrimaryClip().getItemAt(0).getText().toString().contains("¥"));
        // The share dialog is dismissed only if it is still showing.
        if (dialogWith(R.id.recycler_view_operate) != null) dialogWith(R.id.recycler_view_operate).dismiss();
        // Pausing and resuming MainActivity brings it back to the foreground, where the token
        // dialog is expected.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor("token dialog", () -> dialogWith(R.id.iv_play) != null);
        dialogWith(R.id.iv_play).findViewById(R.id.view_parent).performClick();
        return shadowOf(main.get()).getNextStartedActivity();
    }
}
