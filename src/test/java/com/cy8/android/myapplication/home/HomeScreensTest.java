/*
 * Robolectric tests that drive the home-area screens against the test backend reached through
 * TestSupport: search and following, QR scan routing, removing a fan, picking music for recording,
 * and the settings screen. Each test starts as user 1. setUp also stores that user's profile and
 * the server config in the app's preferences, and deletes every follow row that involves user 1,
 * so follow counts start from zero. Screens are built with Robolectric and driven by clicks on
 * their views. Asynchronous results are awaited with TestSupport.waitFor before the test asserts
 * on the views or on the Db tables that the list, rows and follows helpers read.
 */
package com.cy8.android.myapplication.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.config.DefalutSp;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.search.MainSearchActivity;
import com.cy8.android.myapplication.home.search.SearchPersonFragment;
import com.cy8.android.myapplication.home.search.SearchVideoFragment;
import com.cy8.android.myapplication.login.LoginWithRegisterActivity;
import com.cy8.android.myapplication.mall.GoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.ScanActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.cy8.android.myapplication.person.KefuActivity;
import com.cy8.android.myapplication.person.PersonTests;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.qiniu.shortvideo.app.activity.ChooseMusicActivity;
import com.qiniu.shortvideo.app.activity.VideoRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Db;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Before
    public void setUp() {
        TestSupport.loginAs(1);
        Db db = TestSupport.db();
        // Every Db read or write in these tests holds the Db instance's lock, the same lock the
        // helpers below take.
        synchronized (db) {
            KsstoreSp.saveUserBean(new Gson().fromJson(db.find("users", 1), UserBean.class));
            KsstoreSp.saveConfig(new Gson().fromJson(db.obj("config"), ApiConfig.class));
            // The file URL base points at the backend's files/ path, so media URLs the app builds
            // resolve against the test server.
            DefalutSp.putQnUrl(db.baseUrl + "files/");
            // Follows are removed in both directions. This lets searchFollowAndFollowList expect
            // exactly one follow of user 2 after the click and zero after unfollowing, whatever
            // earlier tests left behind.
            db.table("follows").removeIf(f -> Db.i(f, "user_id") == 1 || Db.i(f, "follow_id") == 1);
        }
    }

    /**
     * Returns the RecyclerView of the first fragment of the given type. The cast assumes that
     * fragment is a BaseListFragment, and a missing fragment fails the test with the type's simple
     * name.
     */
    private static RecyclerView list(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return ((BaseListFragment<?>) f).recyclerView;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Counts the adapter's data items, not the laid-out children, so it reflects loaded rows even
     * before they are drawn.
     */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Number of follow rows from user to followed: 1 means followed and 0 means not followed.
     */
    private static int follows(int user, int followed) {
        synchronized (TestSupport.db()) {
            return TestSupport.db().where("follows", f -> Db.i(f, "user_id") == user && Db.i(f, "follow_id") == followed).size();
        }
    }

    /** 搜索: 视频按简介/话题, 用户按名字; 在结果里关注用户, 关注列表里再取消 */
    @Test
    public void searchFollowAndFollowList() {
        MainSearchActivity search = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.edt_search);
        input.setText("小明");
        // Firing the IME search action runs the search the same way the keyboard's search key
        // does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView people = list(search, SearchPersonFragment.class);
        // The wait needs the row view as well as the data, because getChildAt(0) is read right
        // after it.
        TestSupport.waitFor("user result", () -> rows(people) == 1 && people.getChildAt(0).findViewById(R.id.tv_name) != null);
        assertEquals("小明", ((TextView) people.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The row's status area toggles following. The effect is checked in the follows table, as
        // user 1 following user 2.
        people.getChildAt(0).findViewById(R.id.rl_status).performClick();
        TestSupport.waitFor("followed", () -> follows(1, 2) == 1);

        // The same activity searches again, and this time the video fragment's list is the one
        // polled.
        input.setText("红烧肉");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView videos = list(search, SearchVideoFragment.class);
        TestSupport.waitFor("video result", () -> rows(videos) == 1 && videos.getChildAt(0).findViewById(R.id.img_cover) != null);
        videos.getChildAt(0).performClick();
        // Tapping a video only records a started intent; the test checks its target class without
        // building that screen.
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        FansAndFollowActivity.toFansAndFollowActivity(search, "follow", 1);
        // The intent captured from the static launcher builds the follow list, so its extras are
        // whatever toFansAndFollowActivity put in.
        FansAndFollowActivity followList = Robolectric.buildActivity(FansAndFollowActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        TestSupport.waitFor("follow list", () -> rows(followList.recyclerView) == 1 && followList.recyclerView.getChildAt(0).findViewById(R.id.tv_status) != null);
        TextView status = followList.recyclerView.getChildAt(0).findViewById(R.id.tv_status);
        // A followed user's row shows the followed state, and tapping its status area unfollows.
        assertEquals("已关注", status.getText().toString());
        followList.recyclerView.getChildAt(0).findViewById(R.id.rl_status).performClick();
        TestSupport.waitFor("unfollowed", () -> follows(1, 2) == 0);
    }

    /** Scans text the way the camera would: the scan screen finishes with it as its result. */
    private static Intent scan(MainSearchActivity search, String text) {
        search.findViewById(R.id.fl_scan).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        ScanActivity camera = Robolectric.buildActivity(ScanActivity.class, open).setup().get();
        // The result intent is built by zxing-embedded's CaptureManager from a QR_CODE result that
        // holds only the text, so it has the same shape as a real scan result.
        camera.setResult(Activity.RESULT_OK, CaptureManager.resultIntent(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null), null));
        camera.finish();
        // Hands the scan screen's result code and intent back to the search activity against the
        // same request intent, as onActivityResult would receive them.
        shadowOf(search).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Idling lets the routing work run before the next started activity is read; a null return
        // means the scan opened nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(search).getNextStartedActivity();
    }

    /** 扫码: 商品码进商品详情(自己的邀请码不带), 店铺码进该用户的店铺, 别的码提示 */
    @Test
    public void scanRoutes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainSearchActivity search = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        // goodsid 3 becomes the id extra. The empty invite_code follows the rule in the test's
        // description that the scanner's own invite code is not passed on.
        Intent goods = scan(search, "https://h5.example/goods?storeid=-1&goodsid=3&c=SKY001");
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(3, goods.getIntExtra("id", 0));
        assertEquals("", goods.getStringExtra("invite_code"));
        // A shop code's storeid, 2 here, becomes the store screen's userId extra.
        Intent store = scan(search, "https://h5.example/shop?storeid=2");
        assertEquals(WindowStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(2, store.getIntExtra("userId", 0));
        // Text that matches neither form starts no activity and only shows a toast.
        assertNull(scan(search, "hello"));
        assertEquals("请扫描正确的空域城邦二维码", ShadowToast.getTextOfLatestToast());
    }

    /** 粉丝列表: 移除粉丝后对方不再关注我 */
    @Test
    public void removeFan() {
        synchronized (TestSupport.db()) {
            // User 2 now follows user 1. Because setUp cleared every other follow involving user
            // 1, the fan list holds exactly this one row.
            TestSupport.db().table("follows").add(com.google.gson.JsonParser.parseString("{\"user_id\":2,\"follow_id\":1}").getAsJsonObject());
        }
        // The activity takes a list type and a user id; here it is the fans of user 1.
        Intent intent = new Intent().putExtra("type", "fans").putExtra("userId", 1);
        FansAndFollowActivity fans = Robolectric.buildActivity(FansAndFollowActivity.class, intent).setup().get();
        TestSupport.waitFor("fans", () -> rows(fans.recyclerView) == 1 && fans.recyclerView.getChildAt(0).findViewById(R.id.tv_status) != null);
        // The fan row offers a follow back because user 1 does not follow user 2 after setUp.
        assertEquals("回关", ((TextView) fans.recyclerView.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        fans.recyclerView.getChildAt(0).findViewById(R.id.img_delet).performClick();
        // Removal must both delete user 2's follow of user 1 and drop the row from the list.
        TestSupport.waitFor("fan removed", () -> follows(2, 1) == 0 && rows(fans.recyclerView) == 0);
    }

    /** 选音乐: 录制页打开选音乐, 按分类列出, 收藏一首, 试听下载后选用, 录制页显示所选音乐 */
    @Test
    public void chooseMusicForRecording() {
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        record.findViewById(R.id.tv_music).performClick();
        Intent pick = shadowOf(record).getNextStartedActivity();
        assertEquals(ChooseMusicActivity.class.getName(), pick.getComponent().getClassName());
        ChooseMusicActivity choose = Robolectric.buildActivity(ChooseMusicActivity.class, pick).setup().get();
        // A one-element array lets the lambda passed to waitFor store the list it finds.
        RecyclerView[] songs = new RecyclerView[1];
        TestSupport.waitFor("songs of the first category", () -> {
            for (Fragment f : choose.getSupportFragmentManager().getFragments())
                if (songs[0] == null && f instanceof BaseListFragment) songs[0] = ((BaseListFragment<?>) f).recyclerView;
            return songs[0] != null && songs[0].getChildCount() == 2;
        });
        View first = songs[0].getChildAt(0);
        assertEquals("晴空", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The mark icon collects the song, and the check looks for a music_collects row for user 1
        // and bgm 1.
        first.findViewById(R.id.iv_mark).performClick();
        TestSupport.waitFor("collected", () -> {
            synchronized (TestSupport.db()) {
                return !TestSupport.db().where("music_collects", c -> Db.i(c, "user_id") == 1 && Db.i(c, "bgm_id") == 1).isEmpty();
            }
        });
        // The row is read from the list again after the collect. The copy into row exists because
        // first is reassigned and so cannot be captured by the lambda.
        first = songs[0].getChildAt(0);
        first.performClick();
        View row = first;
        // The wait takes the use button's visibility as the sign that the tapped song is ready.
        TestSupport.waitFor("downloaded", () -> row.findViewById(R.id.tv_use).getVisibility() == View.VISIBLE);
        row.findViewById(R.id.tv_use).performClick();
        assertTrue(choose.isFinishing());
        // The chooser's result is passed back to the record screen by hand with RESULT_OK, against
        // the intent that opened it.
        shadowOf(record).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("♪ 晴空", ((TextView) record.findViewById(R.id.tv_music)).getText().toString());
    }

    /** 设置: 取文案配置, 客服进在线客服页, 退出登录回到登录页 */
    @Test
    public void settings() throws Exception {
        PersonTests.config();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // PersonTests.config prepares the config, and the wait lasts until the screen has stored
        // the config texts locally.
        TestSupport.waitFor("config texts", () -> KsstoreSp.getConfigTxt() != null);
        setting.findViewById(R.id.tv_server).performClick();
        KefuActivity kefu = PersonTests.next(setting, KefuActivity.class);
        // The shadow WebView only records the URL it was given, so the page is fetched over HTTP
        // to check its content.
        String page = shadowOf((WebView) kefu.findViewById(R.id.webview)).getLastLoadedUrl();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            assertTrue(r.body().string().contains("天空城在线客服"));
        }
        setting.findViewById(R.id.tv_log_out).performClick();
        // Logging out clears the login flag and starts the login screen.
        assertFalse(DefalutSp.getIsLogin());
        assertEquals(LoginWithRegisterActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
