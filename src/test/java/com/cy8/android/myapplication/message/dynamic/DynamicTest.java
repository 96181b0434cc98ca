/*
 * Covers a post's round trip across two accounts. User 1 picks a photo through an injected
 * PictureSelector result, posts text, and the new dynamics row is checked. User 2 opens that post
 * by id, likes it and comments on it. User 1 then sees the like and comment notices, and
 * afterwards no unread comment notice is left. Each login call changes which user the following
 * screens act for, so the three phases must run in this order.
 */
package com.cy8.android.myapplication.message.dynamic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.person.message.MessageHomeActivity;
import com.cy8.android.myapplication.person.message.MessageNoticeActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static android.app.Activity.RESULT_OK;
import static com.cy8.android.myapplication.TestSupport.findText;
import static com.cy8.android.myapplication.TestSupport.login;
import static com.cy8.android.myapplication.person.PersonTests.next;
import static com.cy8.android.myapplication.person.PersonTests.tapRow;
import static com.cy8.android.myapplication.person.PersonTests.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    /**
     * Writes an 8x8 blue PNG into the app's cache dir and wraps it in a LocalMedia whose path and
     * compress path both name that file, with the compressed flag set, so either path leads to a
     * real image.
     */
    private static LocalMedia photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setCompressPath(f.getPath());
        m.setCompressed(true);
        m.setMimeType("image/png");
        return m;
    }

    /** 发一条带图的动态; 别人点赞、评论; 作者在消息里看到获赞和评论 */
    @Test
    public void postLikeCommentAndNotices() throws Exception {
        login(1);
        DynamicSendActivity send = Robolectric.buildActivity(DynamicSendActivity.class).setup().get();
        RecyclerView images = send.findViewById(R.id.rv_img);
        // The image grid starts with one add cell; clicking it starts the picker activity, which
        // Robolectric records but does not run, so its result is fed back by hand.
        TestSupport.waitFor("add cell", () -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        Intent picker = shadowOf(send).getNextStartedActivity();
        // putIntentResult packs the one-photo list into a result Intent, and receiveResult
        // delivers it to send as if the picker had returned RESULT_OK.
        shadowOf(send).receiveResult(picker, RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(photo()))));
        // Two items means the add cell plus the picked photo.
        TestSupport.waitFor("photo shown", () -> images.getAdapter().getItemCount() == 2);
        type(send, R.id.et_content, "周末去爬山");
        send.findViewById(R.id.tv_send).performClick();
        TestSupport.waitFor("posted", send::isFinishing);
        JsonObject d;
        synchronized (TestSupport.db()) {
            List<JsonObject> all = TestSupport.db().table("dynamics");
            // The last dynamics row is taken as the new post; its id is reused below to open the
            // detail as user 2.
            d = all.get(all.size() - 1);
        }
        assertEquals("周末去爬山", d.get("content").getAsString());
        // One stored image is expected, matching the single photo picked.
        assertEquals(1, d.getAsJsonArray("images").size());

        login(2);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("dynamic_id", d.get("id").getAsInt())).setup().get();
        TestSupport.waitFor("detail", () -> "周末去爬山".equals(((TextView) detail.findViewById(R.id.tv_content)).getText().toString()));
        detail.findViewById(R.id.iv_like).performClick();
        // The like count must read 1 once user 2's like goes through.
        TestSupport.waitFor("liked", () -> "1".equals(((TextView) detail.findViewById(R.id.tv_like_num)).getText().toString()));
        // Tapping the comment field opens a dialog with its own edt_comment and tv_send, both read
        // from the latest dialog.
        detail.findViewById(R.id.edt_comment).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_comment)).setText("带上我");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        TestSupport.waitFor("comment shown", () -> findText(detail.findViewById(R.id.rv_comment), "带上我") != null);
        // After the comment is listed, the counter must read 1条评论.
        assertEquals("1条评论", ((TextView) detail.findViewById(R.id.tv_comment_num_1)).getText().toString());

        login(1);
        MessageHomeActivity home = Robolectric.buildActivity(MessageHomeActivity.class).setup().get();
        RecyclerView kinds = home.findViewById(R.id.base_list);
        // Back as user 1, the message home list must show the like notice by its text, which names
        // 小明, the account that liked.
        TestSupport.waitFor("like notice", () -> findText(kinds, "小明赞了你的动态") != null);
        tapRow(kinds, "评论");
        MessageNoticeActivity comments = next(home, MessageNoticeActivity.class);
        TestSupport.waitFor("comment notice", () -> findText(comments.findViewById(R.id.base_list), "带上我") != null);
        // No unread comment notice for user 1 may remain, so opening the comment notice list must
        // leave each of them marked read.
        synchronized (TestSupport.db()) {
            assertEquals(0, TestSupport.db().where("notices", n -> n.get("user_id").getAsInt() == 1
                    && n.get("action").getAsString().equals("comment") && n.get("is_read").getAsInt() == 0).size());
        }
    }
}
