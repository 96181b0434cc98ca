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

import java.io.File;
import java.time.Duration;
import java.util.List;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeVideoTest {

    private static void loginAs(int id) {
        TestSupport.loginAs(id);
        Db db = TestSupport.db();
        synchronized (db) {
            KsstoreSp.saveUserBean(new Gson().fromJson(db.find("users", id), UserBean.class));
            KsstoreSp.saveConfig(new Gson().fromJson(db.obj("config"), ApiConfig.class));
        }
    }

    private static List<JsonObject> rows(String table, java.util.function.Predicate<JsonObject> test) {
        synchronized (TestSupport.db()) {
            return TestSupport.db().where(table, test);
        }
    }

    /** 视频标签: 精选视频一屏一条; 点赞、关注作者、发表评论都记到服务器 */
    @Test
    public void feedLikeFollowComment() {
        loginAs(2);
        Db db = TestSupport.db();
        int id;
        synchronized (db) {
            db.table("follows").removeIf(f -> Db.i(f, "user_id") == 2 && Db.i(f, "follow_id") == 1);
            JsonObject v = db.find("videos", 1).deepCopy();
            v.remove("id");
            v.addProperty("praise_num", 0);
            v.addProperty("comment_num", 0);
            id = Db.i(db.insert("videos", v), "id");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.rd_video).performClick();
        TestSupport.waitFor("video tab", () -> home(main) != null && home(main).pickVideoFragment != null);
        Fragment pick = home(main).pickVideoFragment;
        RecyclerView pages = (RecyclerView) ((ViewPager2) pick.getView().findViewById(R.id.vp_video)).getChildAt(0);
        TestSupport.waitFor("first video", () -> pages.getChildCount() > 0
                && "天空城小助手".contentEquals(((TextView) pages.getChildAt(0).findViewById(R.id.tv_name)).getText()));
        View item = pages.getChildAt(0);

        item.findViewById(R.id.tv_like).performClick();
        TestSupport.waitFor("like", () -> "1".contentEquals(((TextView) item.findViewById(R.id.tv_like)).getText()));
        assertEquals(1, rows("likes", l -> Db.i(l, "user_id") == 2 && Db.i(l, "target_id") == id).size());

        item.findViewById(R.id.iv_follow).performClick();
        TestSupport.waitFor("follow", () -> item.findViewById(R.id.iv_follow).getVisibility() == View.INVISIBLE);
        assertEquals(1, rows("follows", f -> Db.i(f, "user_id") == 2 && Db.i(f, "follow_id") == 1).size());

        item.findViewById(R.id.tv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DYCommentDialog dialog = (DYCommentDialog) pick.getChildFragmentManager().findFragmentByTag("");
        View sheet = dialog.getView();
        ((EditText) sheet.findViewById(R.id.edt_comment)).setText("拍得真好");
        sheet.findViewById(R.id.tv_send).performClick();
        TestSupport.waitFor("comment", () -> "1条评论".contentEquals(((TextView) sheet.findViewById(R.id.tv_comment_num)).getText()));
        assertEquals(1, rows("video_comments", c -> Db.i(c, "video_id") == id && "拍得真好".equals(Db.s(c, "content"))).size());
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_comment)).getText().toString());
    }

    private static HomeVideoFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeVideoFragment) return (HomeVideoFragment) f;
        return null;
    }

    /** 拍视频: 录一段, 下一步写描述和话题, 发布时上传到七牛(替身)再发布, 服务器多一条视频 */
    @Test
    public void recordAndPublish() {
        loginAs(1);
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        record.findViewById(R.id.tv_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.findViewById(R.id.tv_record).performClick();
        record.findViewById(R.id.tv_next).performClick();
        Intent edit = shadowOf(record).getNextStartedActivity();
        assertEquals(EditeVideoActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(new File(edit.getStringExtra("intent_path")).length() > 0);

        EditeVideoActivity publish = Robolectric.buildActivity(EditeVideoActivity.class, edit).setup().get();
        ((EditText) publish.findViewById(R.id.edt_des)).setText("#旅行 第一次拍视频");
        publish.findViewById(R.id.tv_fabu).performClick();
        TestSupport.waitFor("published", () -> !rows("videos", v -> Db.s(v, "intro").startsWith("#旅行")).isEmpty());
        JsonObject v = rows("videos", o -> Db.s(o, "intro").startsWith("#旅行")).get(0);
        assertEquals(1, Db.i(v, "user_id"));
        assertEquals("旅行", Db.s(v, "topics"));
        String key = Db.s(v, "url").substring(Db.s(v, "url").indexOf("/files/") + 7);
        assertTrue("uploaded file kept by the server", new File(TestSupport.db().filesDir, key.replace("/", "%2F")).length() > 0);
        TestSupport.waitFor("publish closes the screens", () -> publish.isFinishing() && record.isFinishing());
    }
}
