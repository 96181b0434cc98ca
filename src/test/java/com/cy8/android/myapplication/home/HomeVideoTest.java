/*
 * Robolectric tests of the video feed, rewards and publishing, run against the test backend.
 * openFeed logs user 2 in and removes user 2's follow of user 1. It then inserts a zero-count copy
 * of video 1 and opens MainActivity's video tab, waiting until the first page shows that video.
 * The feed tests click on the first page's views and check both the counters on screen and the
 * rows the server wrote: likes, follows, comments and wallets. recordAndPublish follows a
 * recording through the edit screen to a new row in the videos table and a file kept by the
 * server.
 */
package com.cy8.android.myapplication.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.home.dialog.DYCommentDialog;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.sendVideo.EditeVideoActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.shortvideo.app.activity.VideoRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeVideoTest {

    /**
     * After the login, the user's profile and the server config are stored in KsstoreSp, so
     * screens that read them locally see the same user the server does.
     */
    private static void loginAs(int id) {
        TestSupport.loginAs(id);
        Db db = TestSupport.db();
        synchronized (db) {
            KsstoreSp.saveUserBean(new Gson().fromJson(db.find("users", id), UserBean.class));
            KsstoreSp.saveConfig(new Gson().fromJson(db.obj("config"), ApiConfig.class));
        }
    }

    /**
     * Runs the where query under the Db lock; callers use the returned list after the lock is
     * released.
     */
    private static List<JsonObject> rows(String table, java.util.function.Predicate<JsonObject> test) {
        synchronized (TestSupport.db()) {
            return TestSupport.db().where(table, test);
        }
    }

    /** Logs user 2 in, adds a fresh handpick video by user 1 (the newest, so first in the feed) and opens the video tab. */
    private Fragment openFeed(int[] videoId) {
        loginAs(2);
        Db db = TestSupport.db();
        synchronized (db) {
            // Removing user 2's follow of user 1 makes the follow step in feedLikeFollowComment
            // start from not following.
            db.table("follows").removeIf(f -> Db.i(f, "user_id") == 2 && Db.i(f, "follow_id") == 1);
            // The copy leaves video 1 untouched. The id is removed so insert assigns a new one,
            // and the counters are zeroed so the tests can expect each to become exactly 1.
            JsonObject v = db.find("videos", 1).deepCopy();
            v.remove("id");
            v.addProperty("praise_num", 0);
            v.addProperty("comment_num", 0);
            v.addProperty("reward_num", 0);
            // The new id goes out through the one-element array because the method returns the
            // fragment.
            videoId[0] = Db.i(db.insert("videos", v), "id");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of main-looper time passes before the video tab is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.rd_video).performClick();
        TestSupport.waitFor("video tab", () -> home(main) != null && home(main).pickVideoFragment != null);
        Fragment pick = home(main).pickVideoFragment;
        // ViewPager2's first child is its internal RecyclerView, whose children are the pages.
        RecyclerView pages = (RecyclerView) ((ViewPager2) pick.getView().findViewById(R.id.vp_video)).getChildAt(0);
        TestSupport.waitFor("first video", () -> pages.getChildCount() > 0
                && "天空城小助手".contentEquals(((TextView) pages.getChildAt(0).findViewById(R.id.tv_name)).getText()));
        return pick;
    }

    /**
     * First laid-out page of the feed. The tests keep this view and read its counters after each
     * action.
     */
    private static View firstItem(Fragment pick) {
        return ((RecyclerView) ((ViewPager2) pick.getView().findViewById(R.id.vp_video)).getChildAt(0)).getChildAt(0);
    }

    /** 视频标签: 精选视频一屏一条; 点赞、关注作者、发表评论都记到服务器 */
    @Test
    public void feedLikeFollowComment() {
        int[] v = new int[1];
        Fragment pick = openFeed(v);
        int id = v[0];
        View item = firstItem(pick);

        item.findViewById(R.id.tv_like).performClick();
        // tv_like shows the like count, so "1" means the like went from 0 to 1.
        TestSupport.waitFor("like", () -> "1".contentEquals(((TextView) item.findViewById(R.id.tv_like)).getText()));
        assertEquals(1, rows("likes", l -> Db.i(l, "user_id") == 2 && Db.i(l, "target_id") == id).size());

        item.findViewById(R.id.iv_follow).performClick();
        // After a follow the follow icon turns INVISIBLE, and a follows row from user 2 to user 1
        // must exist.
        TestSupport.waitFor("follow", () -> item.findViewById(R.id.iv_follow).getVisibility() == View.INVISIBLE);
        assertEquals(1, rows("follows", f -> Db.i(f, "user_id") == 2 && Db.i(f, "follow_id") == 1).size());

        item.findViewById(R.id.tv_comment).performClick();
        // Idling adds the comment dialog, which is looked up under the empty tag it is shown with.
        shadowOf(Looper.getMainLooper()).idle();
        DYCommentDialog dialog = (DYCommentDialog) pick.getChildFragmentManager().findFragmentByTag("");
        View sheet = dialog.getView();
        ((EditText) sheet.findViewById(R.id.edt_comment)).setText("拍得真好");
        sheet.findViewById(R.id.tv_send).performClick();
        // After sending, the sheet's count reads one comment and the feed item's comment count
        // reads "1".
        TestSupport.waitFor("comment", () -> "1条评论".contentEquals(((TextView) sheet.findViewById(R.id.tv_comment_num)).getText()));
        assertEquals(1, rows("video_comments", c -> Db.i(c, "video_id") == id && "拍得真好".equals(Db.s(c, "content"))).size());
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_comment)).getText().toString());
    }

    /** 打赏: 选礼物确认后按礼物价从自己的 bl 付给作者, 打赏数加一; 余额不足时被拒 */
    @Test
    public void rewardVideo() {
        int[] v = new int[1];
        View item = firstItem(openFeed(v));
        // User 2's wallet is set to 0 first, so the first attempt is refused.
        setWallet(2, 0);
        item.findViewById(R.id.tv_shang).performClick();
        android.app.Dialog rewardDialog = ShadowDialog.getLatestDialog();
        RecyclerView gifts = rewardDialog.findViewById(R.id.rv_gift);
        TestSupport.waitFor("gifts", () -> gifts.getChildCount() > 0);
        gifts.getChildAt(0).performClick();
        // Taps the reward button and then the right-hand button of the newest dialog, the
        // confirmation that the reward opens.
        Runnable reward = () -> {
            rewardDialog.findViewById(R.id.tv_dashang).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        };
        reward.run();
        TestSupport.waitFor("refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        setWallet(2, 10);
        double authorBefore = wallet(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second attempt reuses the open dialog and the gift already selected.
        reward.run();
        TestSupport.waitFor("reward", () -> "1".contentEquals(((TextView) item.findViewById(R.id.tv_shang)).getText()));
        // With 10 bl, the first gift's price comes out as 1: the giver drops from 10 to 9, the
        // author gains 1 and reward_num goes from 0 to 1.
        assertEquals(9, wallet(2), 0.001);
        assertEquals(authorBefore + 1, wallet(1), 0.001);
        assertEquals(1, Db.i(rows("videos", o -> Db.i(o, "id") == v[0]).get(0), "reward_num"));
    }

    /**
     * Sets the user's bl balance directly in the Db, under its lock.
     */
    private static void setWallet(int user, double bl) {
        synchronized (TestSupport.db()) {
            TestSupport.db().find("users", user).getAsJsonObject("wallets").addProperty("bl", bl);
        }
    }

    private static double wallet(int user) {
        synchronized (TestSupport.db()) {
            return TestSupport.db().find("users", user).getAsJsonObject("wallets").get("bl").getAsDouble();
        }
    }

    /**
     * Returns null until the video tab's fragment exists, which lets openFeed's wait poll it.
     */
    private static HomeVideoFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeVideoFragment) return (HomeVideoFragment) f;
        return null;
    }

    /** 拍视频: 录一段, 下一步写描述和话题, 发布时上传到七牛(替身)再发布, 服务器多一条视频 */
    @Test
    public void recordAndPublish() {
        loginAs(1);
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        // Two clicks on the record button, three seconds of looper time apart, start and stop a
        // recording.
        record.findViewById(R.id.tv_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.findViewById(R.id.tv_record).performClick();
        record.findViewById(R.id.tv_next).performClick();
        Intent edit = shadowOf(record).getNextStartedActivity();
        assertEquals(EditeVideoActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen must receive the path of a non-empty recorded file.
        assertTrue(new File(edit.getStringExtra("intent_path")).length() > 0);

        EditeVideoActivity publish = Robolectric.buildActivity(EditeVideoActivity.class, edit).setup().get();
        ((EditText) publish.findViewById(R.id.edt_des)).setText("#旅行 第一次拍视频");
        publish.findViewById(R.id.tv_fabu).performClick();
        TestSupport.waitFor("published", () -> !rows("videos", v -> Db.s(v, "intro").startsWith("#旅行")).isEmpty());
        JsonObject v = rows("videos", o -> Db.s(o, "intro").startsWith("#旅行")).get(0);
        assertEquals(1, Db.i(v, "user_id"));
        assertEquals("旅行", Db.s(v, "topics"));
        // The storage key is the part of the url after /files/, skipping those 7 characters. The
        // server keeps the file in filesDir under the key with slashes encoded as %2F.
        String key = Db.s(v, "url").substring(Db.s(v, "url").indexOf("/files/") + 7);
        assertTrue("uploaded file kept by the server", new File(TestSupport.db().filesDir, key.replace("/", "%2F")).length() > 0);
        TestSupport.waitFor("publish closes the screens", () -> publish.isFinishing() && record.isFinishing());
    }
}
