/*
 * Robolectric tests of live streaming against the in-process BackendServer, with user 1 as anchor
 * and user 2 as viewer. setUp clears the live tables and the live chat groups and resets wallets,
 * so user 2 starts with 100 bl and user 1 with 0 bl and 0 ld. Server state is arranged either
 * through call, an HTTP request signed with a fresh token for a given user, or through ImApi. The
 * app side runs as the user chosen by useAs, which logs the IM client in and so comes before any
 * screen of that user is built. Tests then click views and wait for the screen, the Db rows or
 * both.
 */
package com.cy8.android.myapplication.live.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.person.PersonTests;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.data.LiveRoomCheckBean;
import com.cy8.android.myapplication.live.dialog.LiveTipDialog;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.cy8.android.myapplication.mall.settlement.WindowGoodsDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.data.MsgChildData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import backend.Db;
import backend.ImApi;
import backend.UserApi;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.cy8.android.myapplication.TestSupport.dialogWith;
import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 直播: 按分类浏览, 主播开播与关播, 观众进房聊天点赞, 送礼, 直播间商品, 主播任务与榜单 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private static final Gson GSON = new Gson();

    @Before
    public void setUp() {
        BackendServer s = TestSupport.server();
        synchronized (s.db) {
            // Clearing these tables leaves each test's lives as the only ones, so lookups by
            // user_id and counters such as ticket and like_num start fresh.
            for (String t : new String[]{"lives", "live_gift_logs", "live_goods", "live_likes", "live_speakers", "live_task_rewards"}) s.db.table(t).clear();
            // Chat groups of type AVChatRoom are removed; IM groups of other types remain.
            s.db.table("im_groups").removeIf(g -> "AVChatRoom".equals(Db.s(g, "groupType")));
            // These balances are what the gift tests count from: 100 for the viewer and zero for
            // the anchor.
            s.db.find("users", 2).getAsJsonObject("wallets").addProperty("bl", 100);
            s.db.find("users", 1).getAsJsonObject("wallets").addProperty("bl", 0);
            s.db.find("users", 1).getAsJsonObject("wallets").addProperty("ld", 0);
        }
    }

    /** The server's answer to a call that user uid makes (its BaseResponse envelope). */
    public static JsonObject call(int uid, String method, String path, String json) {
        // A new token is issued for uid on every call, so a call can act as any user regardless of
        // who the app is logged in as.
        String token;
        synchronized (TestSupport.db()) {
            token = TestSupport.db().newToken(uid);
        }
        Request.Builder b = new Request.Builder().url(TestSupport.server().baseUrl() + path).header("token", token);
        // POST sends the given JSON, or {} when it is null; any other method sends a GET with no
        // body.
        if (method.equals("POST")) b.post(RequestBody.create(json == null ? "{}" : json, MediaType.get("application/json")));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void startLive(int uid, String title, int category) {
        // The cover is a fixed seed path, and a response code other than 200 fails with the whole
        // envelope as the message.
        JsonObject env = call(uid, "POST", "live/start", "{\"title\":\"" + title + "\",\"cover\":\"seed/cover.png\",\"live_category_id\":" + category + "}");
        assertEquals(env.toString(), 200, env.get("code").getAsInt());
    }

    static JsonObject live(int uid) {
        synchronized (TestSupport.db()) {
            // Finds the user's live by user_id and returns a deep copy, so the result does not
            // change with later server updates.
            return TestSupport.db().findBy("lives", "user_id", String.valueOf(uid)).deepCopy();
        }
    }

    /** The app as user uid: logged in, its profile and the config stored, its IM logged in. */
    static void useAs(int uid) {
        TestSupport.loginAs(uid);
        Db db = TestSupport.db();
        String im, sig;
        synchronized (db) {
            JsonObject u = db.find("users", uid);
            // The stored profile is built with UserApi.self from the user's Db row.
            KsstoreSp.saveUserBean(GSON.fromJson(UserApi.self(db, u), UserBean.class));
            KsstoreSp.saveConfig(GSON.fromJson(db.obj("config"), ApiConfig.class));
            // The IM id and signature are made under the Db lock; the IM client is then set up and
            // logged in outside it.
            im = ImApi.imId(u);
            sig = ImApi.newSig(db, u);
        }
        IMTools.initImConfig(RuntimeEnvironment.getApplication());
        // ok stays -1 until the login callback runs, and the wait needs the result 1.
        int[] ok = {-1};
        IMTools.login(im, sig, r -> ok[0] = r);
        TestSupport.waitFor("IM login", () -> ok[0] == 1);
    }

    static boolean inRoom(String groupId, String member) {
        synchronized (TestSupport.db()) {
            JsonObject g = TestSupport.db().findBy("im_groups", "groupID", groupId);
            // Membership is found by searching the group's JSON text for the member's userID; it
            // is false when the group does not exist.
            return g != null && g.toString().contains("\"userID\":\"" + member + "\"");
        }
    }

    static LiveRoomActivity enterRoom(int anchor) {
        // live_id is the anchor's user id. The wait checks that member u2 is in group "u" plus
        // that id, so the caller must be running as user 2.
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, new Intent().putExtra("live_id", anchor)).setup().get();
        TestSupport.waitFor("joined the room", () -> inRoom("u" + anchor, "u2"));
        return room;
    }

    static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void send(EditText et, String words) {
        et.setText(words);
        // The IME send action sends the message as the keyboard's send key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** 按分类浏览直播间: 全部与所属分类里有, 别的分类里没有; 搜不到时提示; 点进直播间 */
    @Test
    public void browseByCategory() {
        startLive(1, "好物直播", 1);
        useAs(2);
        LiveFragment home = Robolectric.buildActivity(LiveFragment.class).setup().get();
        // Three pages are expected: all lives plus two categories, and the live started in
        // category 1 appears on the first category page only.
        TestSupport.waitFor("rooms listed", () -> home.fragments.size() == 3 && findText(home.getWindow().getDecorView(), "好物直播") != null);
        TestSupport.waitFor("category pages", () -> rooms(home.fragments.get(1)) == 1 && rooms(home.fragments.get(2)) == 0);

        RecyclerView all = home.fragments.get(0).getView().findViewById(R.id.base_list);
        TestSupport.waitFor("row laid out", () -> findText(all, "好物直播") != null);
        PersonTests.tapRow(all, "好物直播");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), next.getComponent().getClassName());
        // The row opens the room with the anchor's user id as live_id.
        assertEquals(1, next.getIntExtra("live_id", 0));

        home.findViewById(R.id.iv_search).performClick();
        ((EditText) home.findViewById(R.id.et_search)).setText("没有这个");
        ((EditText) home.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows a toast.
        TestSupport.waitFor("nothing found", () -> "搜索不到您想要的直播间".equals(ShadowToast.getTextOfLatestToast()));
    }

    static int rooms(Fragment f) {
        // Counts the page adapter's data items rather than laid-out rows.
        return ((BaseQuickAdapter) ((RecyclerView) f.getView().findViewById(R.id.base_list)).getAdapter()).getData().size();
    }

    /** 主播开播: 恢复上一场的标题封面分类, 推流, 观众进来人数+1; 关播后看到本场总结 */
    @Test
    public void anchorStartsAndEnds() {
        // A previous live in category 2 is started and closed. live/check then returns the data
        // the start screen restores its title and category from.
        startLive(1, "上一场", 2);
        call(1, "POST", "live/close", null);
        LiveRoomCheckBean check = GSON.fromJson(call(1, "GET", "live/check", null).get("data"), LiveRoomCheckBean.class);
        useAs(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<LiveActivity> screen = Robolectric.buildActivity(LiveActivity.class, new Intent().putExtra("restart", check)).setup();
        LiveActivity anchor = screen.get();
        assertEquals("上一场", ((EditText) anchor.findViewById(R.id.et_title)).getText().toString());
        assertEquals("生活", text(anchor, R.id.tv_select_type).getText().toString());

        anchor.findViewById(R.id.tv_start_live).performClick();
        TestSupport.waitFor("live", () -> anchor.findViewById(R.id.view_barrage).getVisibility() == View.VISIBLE);
        // A started live has status 1, and after closing it reads -1.
        assertEquals(1, Db.i(live(1), "status"));
        assertNotNull(findText(anchor.findViewById(R.id.anchor_video_view), "推流中\n前置摄像头（镜像） · 麦克风开"));

        synchronized (TestSupport.db()) {
            // The server adds u2 to group u1, which the anchor's screen must show as one watcher
            // and a join message in the barrage.
            ImApi.addMembers(TestSupport.server(), "u1", List.of("u2"));
        }
        TestSupport.waitFor("a viewer came", () -> "1".contentEquals(text(anchor, R.id.tv_watch_num).getText())
                && findText(anchor.findViewById(R.id.rv_barrage), "小明: 进入了直播间") != null);

        anchor.findViewById(R.id.iv_live_close).performClick();
        // Closing asks for confirmation, and tv_continue confirms it.
        dialog().findViewById(R.id.tv_continue).performClick();
        TestSupport.waitFor("closed", () -> anchor.isFinishing());
        assertEquals(-1, Db.i(live(1), "status"));
        screen.pause().stop();
        // After pause and stop, one second of wall time passes before the toast is checked, to let
        // any answer triggered by the pause arrive.
        long settled = System.currentTimeMillis() + 1000;
        TestSupport.waitFor("the stop's pause answered", () -> System.currentTimeMillis() > settled);
        assertNotEquals("没有进行中的直播", ShadowToast.getTextOfLatestToast());
        Intent summary = shadowOf(anchor).getNextStartedActivity();
        assertEquals(LiveCloseActivity.class.getName(), summary.getComponent().getClassName());
        LiveCloseActivity end = Robolectric.buildActivity(LiveCloseActivity.class, summary).setup().get();
        // The summary screen reports the one viewer who joined.
        assertEquals("1", text(end, R.id.tv_watch_num).getText().toString());
    }

    /** 观众进房: 看到主播发言, 自己发弹幕, 连点屏幕点赞, 服务端记下发言与点赞 */
    @Test
    public void viewerChatsAndLikes() {
        startLive(1, "聊天直播", 1);
        useAs(2);
        LiveRoomActivity room = enterRoom(1);
        TestSupport.waitFor("room shown", () -> "天空城小助手".contentEquals(text(room, R.id.tv_user_name).getText()));

        synchronized (TestSupport.db()) {
            JsonObject m = new JsonObject();
            m.addProperty("sender", "u1");
            m.addProperty("groupID", "u1");
            m.addProperty("elemType", "custom");
            // A custom IM message from u1 to group u1, carrying a desc and a user object, is
            // pushed through ImApi. The barrage should show it as the sender's name and the desc.
            m.addProperty("data", "{\"type\":10102,\"data\":{\"desc\":\"欢迎\",\"user\":{\"id\":1,\"im_user_id\":\"u1\",\"name\":\"天空城小助手\"}}}");
            ImApi.send(TestSupport.server(), m);
        }
        RecyclerView barrage = room.findViewById(R.id.rv_barrage);
        TestSupport.waitFor("anchor's words", () -> findText(barrage, "天空城小助手: 欢迎") != null);

        send(room.findViewById(R.id.et_message), "你好");
        // The viewer's own message appears with the 我 prefix, and the server records user 2 in
        // live_speakers.
        TestSupport.waitFor("own words", () -> findText(barrage, "我: 你好") != null);
        TestSupport.waitFor("spoken", () -> {
            synchronized (TestSupport.db()) {
                return TestSupport.db().findBy("live_speakers", "user_id", "2") != null;
            }
        });

        View touch = room.findViewById(R.id.view_touch);
        // Three touch-downs are sent. After 1.1 seconds of looper time the counter must read 2,
        // and the server's like_num must reach the same 2.
        for (int i = 0; i < 3; i++) {
            long t = SystemClock.uptimeMillis();
            touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        }
        shadowOf(room.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("2", text(room, R.id.tv_zan).getText().toString());
        TestSupport.waitFor("likes counted", () -> Db.i(live(1), "like_num") == 2);
    }

    /** 送礼: 从钱包扣棒豆给主播, 直播间飘出礼物, 本场送礼增加; 余额不足时不能送 */
    @Test
    public void giftFromWallet() {
        startLive(1, "送礼直播", 1);
        useAs(2);
        LiveRoomActivity room = enterRoom(1);
        room.findViewById(R.id.iv_gift).performClick();
        Dialog reward = dialog();
        RecyclerView gifts = reward.findViewById(R.id.rv_gift);
        // The wait needs the four gifts listed and the balance showing setUp's 100.
        TestSupport.waitFor("gifts and balance", () -> gifts.getChildCount() == 4 && ((TextView) reward.findViewById(R.id.tv_huodou)).getText().toString().startsWith("100"));
        // The second gift costs 5: user 2 goes from 100 to 95, user 1 from 0 to 5, and the live's
        // ticket becomes 5.
        gifts.getChildAt(1).performClick();
        reward.findViewById(R.id.tv_dashang).performClick();
        dialog().findViewById(R.id.tv_right).performClick();
        TestSupport.waitFor("gift shown", () -> room.findViewById(R.id.view_1).getVisibility() == View.VISIBLE);
        assertEquals("我", text(room, R.id.tv_name_1).getText().toString());
        assertEquals("送出棒棒糖", text(room, R.id.tv_gift_name_1).getText().toString());
        assertEquals("本场送礼 5 BD", text(room, R.id.tv_ticket).getText().toString());
        synchronized (TestSupport.db()) {
            assertEquals(95, TestSupport.db().find("users", 2).getAsJsonObject("wallets").get("bl").getAsInt());
            assertEquals(5, TestSupport.db().find("users", 1).getAsJsonObject("wallets").get("bl").getAsInt());
            // The balance is set to 1, so the retry of the same gift is refused and ticket stays
            // at 5.
            TestSupport.db().find("users", 2).getAsJsonObject("wallets").addProperty("bl", 1);
        }
        assertEquals(5, Db.i(live(1), "ticket"));

        shadowOf(room.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reward.findViewById(R.id.tv_dashang).performClick();
        dialog().findViewById(R.id.tv_right).performClick();
        TestSupport.waitFor("refused", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, Db.i(live(1), "ticket"));
    }

    /** 主播挑选带货商品; 观众在直播间看到商品, 点开去购买 */
    @Test
    public void goodsInTheRoom() {
        // User 1 adds spu 5 to their shop. The resulting shop_goods row is found by user and spu
        // and put on sale if it is not already.
        call(1, "POST", "shop/goods/add/5", null);
        JsonObject sg;
        synchronized (TestSupport.db()) {
            sg = TestSupport.db().where("shop_goods", x -> Db.i(x, "user_id") == 1 && Db.i(x, "spu_id") == 5).get(0);
        }
        if (!sg.get("on_sale").getAsBoolean()) call(1, "POST", "shop/goods/" + Db.i(sg, "id") + "/up", null);
        startLive(1, "带货直播", 1);
        useAs(1);
        LiveChooseGoodsActivity choose = Robolectric.buildActivity(LiveChooseGoodsActivity.class).setup().get();
        RecyclerView list = choose.findViewById(R.id.base_list);
        TestSupport.waitFor("shop goods", () -> list.getChildCount() >= 1);
        list.getChildAt(0).performClick();
        // One tap selects one item, and confirming puts it on the live and closes the chooser.
        assertEquals("已选1件", text(choose, R.id.tv_choose_number).getText().toString());
        choose.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor("goods on the live", () -> choose.isFinishing());

        useAs(2);
        LiveRoomActivity room = enterRoom(1);
        TestSupport.waitFor("room shown", () -> "天空城小助手".contentEquals(text(room, R.id.tv_user_name).getText()));
        room.findViewById(R.id.iv_shop).performClick();
        RecyclerView goods = dialog().findViewById(R.id.recycler_view);
        TestSupport.waitFor("goods listed", () -> goods.getChildCount() == 1);
        goods.getChildAt(0).performClick();
        Intent detail = shadowOf(room).getNextStartedActivity();
        assertEquals(WindowGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        int windowGoods;
        synchronized (TestSupport.db()) {
            // The detail screen gets the shop_goods row's goods_id, which the window goods API
            // must accept for user 2.
            windowGoods = Db.i(TestSupport.db().find("shop_goods", Db.i(sg, "id")), "goods_id");
        }
        assertEquals(windowGoods, detail.getIntExtra("id", 0));
        assertEquals(200, call(2, "GET", "shop/window/goods/" + windowGoods, null).get("code").getAsInt());
    }

    /** 主播任务与榜单: 首页提示直播间未关, 继续直播; 收到3朵玫瑰完成礼物任务得奖励; 送礼榜与观众榜 */
    @Test
    public void anchorTasksAndRanks() {
        startLive(1, "任务直播", 1);
        // Three gifts of item 1 from user 2 credit user 1 with 3 ld, as the assertion below
        // checks.
        for (int i = 0; i < 3; i++) call(2, "POST", "live/gift", "{\"live_id\":\"1\",\"reward_item_id\":1,\"reward_item_count\":1}");
        synchronized (TestSupport.db()) {
            // Adding u2 to the room gives the viewer rank one watcher to show.
            ImApi.addMembers(TestSupport.server(), "u1", List.of("u2"));
            assertEquals(3.0, TestSupport.db().find("users", 1).getAsJsonObject("wallets").get("ld").getAsDouble(), 0.001);
        }
        useAs(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog[] tip = new Dialog[1];
        // The tip dialog is picked out of all shown dialogs by its type, because MainActivity may
        // show others at start-up.
        TestSupport.waitFor("live tip", () -> (tip[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LiveTipDialog).findFirst().orElse(null)) != null);
        assertEquals("您的直播间还未关闭，是否继续直播？", ((TextView) tip[0].findViewById(R.id.tv_info)).getText().toString());
        tip[0].findViewById(R.id.tv_continue).performClick();
        ActivityController<LiveActivity> anchorScreen = Robolectric.buildActivity(LiveActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        LiveActivity anchor = anchorScreen.get();
        // Because the live was never closed, the start button reads as a resume.
        assertEquals("恢复直播", text(anchor, R.id.tv_start_live).getText().toString());
        anchor.findViewById(R.id.tv_start_live).performClick();
        TestSupport.waitFor("live again", () -> anchor.findViewById(R.id.view_barrage).getVisibility() == View.VISIBLE);
        // The three gifts show as 3 BD for this live.
        assertEquals("本场送礼 3 BD", text(anchor, R.id.tv_ticket).getText().toString());

        anchor.findViewById(R.id.iv_more).performClick();
        // MainActivity, behind, may still show its start-up dialogs: the ones asked for are found by their views.
        dialogWith(R.id.tv_4).findViewById(R.id.tv_4).performClick();
        TestSupport.waitFor("task dialog", () -> dialogWith(R.id.rv_gift) != null);
        Dialog tasks = dialogWith(R.id.rv_gift);
        // The amount shown, 3.00, matches the 3 ld credited by the three gifts.
        assertEquals("3.00", ((TextView) tasks.findViewById(R.id.tv_amount)).getText().toString());
        TestSupport.waitFor("gift task done", () -> findText(tasks.findViewById(R.id.rv_gift), "已完成100%") != null);
        assertNotNull(findText(tasks.findViewById(R.id.rv_task), "已完成0%"));

        anchor.findViewById(R.id.tv_ticket).performClick();
        TestSupport.waitFor("gift rank", () -> dialogWith(R.id.recycler_view) != null && findText(dialogWith(R.id.recycler_view).findViewById(R.id.recycler_view), "3 BD") != null);
        Dialog rank = dialogWith(R.id.recycler_view);
        assertNotNull(findText(rank.findViewById(R.id.recycler_view), "小明"));
        anchor.findViewById(R.id.tv_watch_num).performClick();
        // The wait needs a dialog other than the gift rank one, so it ends only once the viewer
        // list has replaced it.
        TestSupport.waitFor("viewers", () -> dialogWith(R.id.recycler_view) != rank && findText(dialogWith(R.id.recycler_view).findViewById(R.id.recycler_view), "小明") != null);
        assertEquals("观看人数1人", ((TextView) dialogWith(R.id.recycler_view).findViewById(R.id.tv_ticket)).getText().toString());

        // The gift dialog comes back, with the room's 收到礼物, when the screen is re-created (a rotation).
        anchor.findViewById(R.id.iv_gift).performClick();
        // Idling lets the gift dialog be added before the activity is re-created, and after
        // re-creation it is looked up under its GiftDialog tag.
        shadowOf(Looper.getMainLooper()).idle();
        anchorScreen.recreate();
        TestSupport.waitFor("received gifts after re-creation", () -> {
            Fragment gifts = anchorScreen.get().getSupportFragmentManager().findFragmentByTag("GiftDialog");
            return gifts != null && gifts.getView() != null && findText(gifts.getView(), "赠送玫瑰") != null;
        });
    }

    /** 主播暂离时观众看到"主播开了小差"和推荐; 回来后恢复; 关闭了的直播间不能恢复 */
    @Test
    public void awayBackAndClosedRoom() {
        startLive(1, "暂离直播", 1);
        // A second live by user 2 in another category is there to appear as a recommendation.
        startLive(2, "推荐直播", 2);
        useAs(2);
        LiveRoomActivity room = enterRoom(1);
        TestSupport.waitFor("room shown", () -> "天空城小助手".contentEquals(text(room, R.id.tv_user_name).getText()));
        // The anchor's pause is made through the API; the viewer's room must show the away status
        // and the recommendations.
        call(1, "POST", "live/pause", null);
        TestSupport.waitFor("anchor away", () -> "主播开了小差".contentEquals(text(room, R.id.tv_status).getText())
                && room.findViewById(R.id.view_status).getVisibility() == View.VISIBLE);
        TestSupport.waitFor("recommended", () -> findText(room.findViewById(R.id.rv_recommend), "推荐直播") != null);
        call(1, "POST", "live/restart", null);
        TestSupport.waitFor("anchor back", () -> room.findViewById(R.id.view_status).getVisibility() == View.GONE);

        // stale is read before the close, so it still describes an open live when the screen tries
        // to resume it.
        LiveRoomCheckBean stale = GSON.fromJson(call(1, "GET", "live/check", null).get("data"), LiveRoomCheckBean.class);
        call(1, "POST", "live/close", null);
        useAs(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveActivity anchor = Robolectric.buildActivity(LiveActivity.class, new Intent().putExtra("restart", stale)).setup().get();
        anchor.findViewById(R.id.tv_start_live).performClick();
        // Resuming a closed room makes the screen finish with a toast.
        TestSupport.waitFor("closed room refused", () -> anchor.isFinishing());
        assertEquals("直播间已关闭，请重新开启直播", ShadowToast.getTextOfLatestToast());
        // A start request without live_category_id is refused with a message asking for a
        // category.
        assertTrue(call(1, "POST", "live/start", "{\"title\":\"x\",\"cover\":\"c\"}").get("msg").getAsString().contains("请选择直播分类"));
    }
}
