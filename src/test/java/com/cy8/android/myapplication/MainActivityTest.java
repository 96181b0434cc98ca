/*
 * Drives the main screen with Robolectric against the test server. Each test logs a user in, lets
 * the launcher route to the main screen, then taps tabs or menu items or posts events, and checks
 * where the app goes. TestSupport.waitFor runs the main looper until a network-driven result
 * shows, so every wait also delivers pending answers. Login state lives in DefalutSp, which the
 * log-out and stale-token tests read back directly.
 */
package com.cy8.android.myapplication;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.core.config.DefalutSp;
import com.base.core.config.MenuBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.HomeVideoFragment;
import com.cy8.android.myapplication.mall.GoodsDetailActivity;
import com.cy8.android.myapplication.login.LoginWithRegisterActivity;
import com.cy8.android.myapplication.mall.MallFragment;
import com.cy8.android.myapplication.mall.settlement.WindowGoodsDetailActivity;
import com.cy8.android.myapplication.message.MessageHomeFragment;
import com.cy8.android.myapplication.person.AboutHtActivity;
import com.cy8.android.myapplication.person.PersonTests;
import com.cy8.android.myapplication.person.RuleActivity;
import com.cy8.android.myapplication.person.PersonFragment;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Goes through the launcher as a real start would: with user 1's token stored, the launcher
     * finishes once its checks answer, and the intent it starts must be the main screen. Building
     * MainActivity from that intent passes on whatever extras the launcher set.
     */
    private static MainActivity startLoggedIn() {
        TestSupport.loginAs(1);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestSupport.waitFor("launcher", launcher::isFinishing);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Several fragments can sit in main_container at once, so the visible one is the first that is
     * not hidden. The result is null when none is visible, which makes any instanceof check on it
     * false.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.main_container && !f.isHidden()) return f;
        return null;
    }

    /** 商品链接不带邀请码: 商城商品和橱窗商品都打开详情 */
    @Test
    public void goodsLinkWithoutInviteCode() {
        // Called only for its log-in and launcher pass; each link below builds its own main screen
        // from a fresh intent.
        startLoggedIn();
        // Pairs of storeId and the screen it must open: -1 opens a mall goods detail and 2 a
        // window goods detail, both for goods 3.
        String[][] links = {{"-1", GoodsDetailActivity.class.getName()}, {"2", WindowGoodsDetailActivity.class.getName()}};
        for (String[] link : links) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("goodsId", "3").putExtra("storeId", link[0]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            boolean opened = false;
            // The main screen may start more than one activity on creation, so every started
            // intent is drained and any match counts.
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                opened |= link[1].equals(next.getComponent().getClassName());
            }
            assertTrue(link[1], opened);
        }
    }

    /** 首页四个标签: 商城、视频、消息、我的, 逐个切换 */
    @Test
    public void fourTabs() {
        MainActivity main = startLoggedIn();
        // The mall page is shown first, without any tap.
        assertTrue(shown(main) instanceof MallFragment);
        // uptime as on a device, so the first tap on the video tab is not read as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // tabs[i] must open pages[i]; ending on the home tab checks that switching back to the
        // mall works too.
        int[] tabs = {R.id.rd_video, R.id.rd_message, R.id.rd_my, R.id.rd_home};
        Class<?>[] pages = {HomeVideoFragment.class, MessageHomeFragment.class, PersonFragment.class, MallFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Class<?> page = pages[i];
            // Fragment switches commit on the looper, hence the wait rather than a direct check.
            TestSupport.waitFor(page.getSimpleName(), () -> page.isInstance(shown(main)));
        }
    }

    /** 侧边菜单显示登录用户, 打开用户协议和关于我们; 退出登录清掉登录状态并回到登录页 */
    @Test
    public void slideMenuAndLogOut() {
        MainActivity main = startLoggedIn();
        // The menu is checked straight after the post with no looper run, so the post itself must
        // open it.
        EventBus.getDefault().post(new MenuBean(1));
        assertTrue(main.slidingMenuLayout.isMenuShowing());
        TextView name = main.slidingMenuLayout.getMenu().findViewById(R.id.tv_name);
        // The name comes from a user-info request, so the test waits for it.
        TestSupport.waitFor("user name", () -> "天空城小助手".contentEquals(name.getText()));
        main.slidingMenuLayout.getMenu().findViewById(R.id.tv_protocol).performClick();
        RuleActivity rule = PersonTests.next(main, RuleActivity.class);
        assertTrue(((TextView) rule.findViewById(R.id.tv_name)).getText().toString().startsWith("用户协议：欢迎使用天空城"));
        main.slidingMenuLayout.getMenu().findViewById(R.id.tv_about).performClick();
        AboutHtActivity about = PersonTests.next(main, AboutHtActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.tv_name)).getText().toString().startsWith("天空城：购物"));
        main.slidingMenuLayout.getMenu().findViewById(R.id.tv_log_out).performClick();
        // Log-out clears the flag and finishes the screen at the click, without a looper run.
        assertFalse(DefalutSp.getIsLogin());
        assertTrue(main.isFinishing());
        assertEquals(LoginWithRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** 登录已失效(服务器不认的 token): 启动时取用户信息被拒, 清掉登录状态后进登录页 */
    @Test
    public void staleTokenStartsOnLogin() {
        // A token the server never issued and no log-in flag, so the launcher's user-info request
        // is refused.
        DefalutSp.putToken("stale-token");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestSupport.waitFor("launcher", launcher::isFinishing);
        assertFalse(DefalutSp.getIsLogin());
        assertEquals(LoginWithRegisterActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /** 长连接: 登录后服务器推送 config, 首页重新拉取配置 */
    @Test
    public void websocketConfigPush() {
        startLoggedIn();
        // The server's data is changed under its lock, as its own threads read it.
        synchronized (TestSupport.db()) {
            TestSupport.db().obj("config").addProperty("service_url", "https://support.example/chat");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("type", "config");
        // A one-element array lets the lambda keep the last push time; starting at 0 makes the
        // first pass push at once.
        long[] sent = {0};
        TestSupport.waitFor("config pushed over the socket", () -> {
            // The socket may not be connected when the first push goes out, so the push repeats
            // every 500 ms until the app has fetched the new config.
            if (System.currentTimeMillis() - sent[0] > 500) {
                sent[0] = System.currentTimeMillis();
                // Only sockets owned by user 1, the user startLoggedIn logs in, get the message.
                TestSupport.server().push("/wss", owner -> Integer.valueOf(1).equals(owner), msg);
            }
            return "https://support.example/chat".equals(KsstoreSp.getConfig().getService_url());
        });
    }
}
