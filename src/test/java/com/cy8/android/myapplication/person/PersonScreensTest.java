/*
 * Opens message and person-centre screens directly through open and checks each against data put
 * into the backend first. messageRows seeds a system notice and follows two rows of the message
 * home list. chatShowsHistoryAndSends checks that a private chat shows only its peer's messages
 * and that sent text reaches the server. shareToFriend sends a goods share as a custom message,
 * and myVideos hosts the person video fragment and waits for its list.
 */
package com.cy8.android.myapplication.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.message.ChatActivity;
import com.cy8.android.myapplication.message.MessageTests;
import com.cy8.android.myapplication.message.ShareFriendsActivity;
import com.cy8.android.myapplication.person.message.MessageActivity;
import com.cy8.android.myapplication.person.message.MessageHomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Db;
import backend.ImApi;
import backend.MessageApi;

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The screens of messages and the person centre that no job test walks through show what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class PersonScreensTest {

    /**
     * Builds and sets up activity c from an explicit intent carrying the given extras; an empty
     * Intent means no extras.
     */
    private static <T extends Activity> T open(Class<T> c, Intent extras) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtras(extras)).setup().get();
    }

    /** 消息页的系统消息、系统公告两行打开的页面标题随行, 公告列出服务器的公告 */
    @Test
    public void messageRows() {
        TestSupport.loginWithIm(1);
        PersonTests.config();
        synchronized (TestSupport.db()) {
            JsonObject content = new JsonObject();
            content.addProperty("content", "今晚系统维护");
            // Stores a system notice for user 1 with content 今晚系统维护, which the 系统公告 screen must
            // list later.
            MessageApi.notice(TestSupport.db(), 1, "system", "system", 0, 0, content);
        }
        FragmentActivity centre = open(MessageHomeActivity.class, new Intent());
        RecyclerView rows = centre.findViewById(R.id.base_list);
        // Rows are addressed by adapter position, with 3 expected to be 系统消息 and 4 to be 系统公告; the
        // wait covers the list's asynchronous layout.
        TestSupport.waitFor("message rows", () -> rows.getLayoutManager().findViewByPosition(3) != null);
        View messageRow = rows.getLayoutManager().findViewByPosition(3);
        assertNotNull(findText(messageRow, "系统消息"));
        messageRow.performClick();
        // Both rows open MessageActivity, so the title text tells which kind was opened.
        Activity conversations = PersonTests.next(centre, MessageActivity.class);
        assertEquals("系统消息", ((TextView) conversations.findViewById(R.id.core_title_text)).getText().toString());
        assertNotNull(conversations.findViewById(R.id.conversation_layout));
        // The list is scrolled to position 4 first, since findViewByPosition returns null for an
        // item that is not laid out.
        rows.scrollToPosition(4);
        TestSupport.waitFor("notice row", () -> rows.getLayoutManager().findViewByPosition(4) != null);
        View noticeRow = rows.getLayoutManager().findViewByPosition(4);
        assertNotNull(findText(noticeRow, "系统公告"));
        noticeRow.performClick();
        Activity system = PersonTests.next(centre, MessageActivity.class);
        assertEquals("系统公告", ((TextView) system.findViewById(R.id.core_title_text)).getText().toString());
        TestSupport.waitFor("system notice", () -> findText(system.findViewById(R.id.base_list), "今晚系统维护") != null);
    }

    /** 私聊页: 对方的消息在历史里; 发出的文字到了服务器 */
    @Test
    public void chatShowsHistoryAndSends() {
        TestSupport.loginWithIm(1);
        synchronized (TestSupport.db()) {
            ImApi.send(TestSupport.server(), JsonParser.parseString("{\"sender\":\"u2\",\"userID\":\"u1\",\"elemType\":\"text\",\"text\":\"在吗\"}").getAsJsonObject());
        }
        // ChatActivity is given the peer's IM id as imUserId and the peer's name as userName.
        ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("imUserId", "u2").putExtra("userName", "小明"));
        TestSupport.waitFor("history", () -> findText(chat.findViewById(R.id.recycler_view), "在吗") != null);
        synchronized (TestSupport.db()) {
            // A message from u3 is sent along with a new one from u2; the u2 text must appear
            // while the u3 text must not, showing that the chat lists only its peer's messages.
            ImApi.send(TestSupport.server(), JsonParser.parseString("{\"sender\":\"u3\",\"userID\":\"u1\",\"elemType\":\"text\",\"text\":\"别人的消息\"}").getAsJsonObject());
            ImApi.send(TestSupport.server(), JsonParser.parseString("{\"sender\":\"u2\",\"userID\":\"u1\",\"elemType\":\"text\",\"text\":\"还在吗\"}").getAsJsonObject());
        }
        TestSupport.waitFor("new message", () -> findText(chat.findViewById(R.id.recycler_view), "还在吗") != null);
        assertNull(findText(chat.findViewById(R.id.recycler_view), "别人的消息"));
        ((EditText) chat.findViewById(R.id.et_content)).setText("在的");
        chat.findViewById(R.id.tv_send).performClick();
        // The sent text is checked on the server, among the messages u1 sent to u2.
        TestSupport.waitFor("sent", () -> MessageTests.messages("u1", "u2").stream().anyMatch(m -> "在的".equals(Db.s(m, "text"))));
    }

    /** 分享给好友: 好友列表(种子里的好友)里点好友, 确认分享, 分享内容作为自定义消息发给他 */
    @Test
    public void shareToFriend() {
        TestSupport.loginWithIm(1);
        // type 2 with a goods JSON as shareMsgStr; that exact string must later appear as the data
        // field of a message from u1 to u2.
        ShareFriendsActivity share = open(ShareFriendsActivity.class, new Intent().putExtra("type", 2).putExtra("shareMsgStr", "{\"goods_id\":3}"));
        TestSupport.waitFor("friend listed", () -> findText(share.findViewById(R.id.contact_layout), "小明") != null);
        PersonTests.tapRow(share.findViewById(R.id.contact_layout), "小明");
        // Tapping the friend opens a confirm dialog naming them, read from the latest dialog's
        // decor view; tv_right confirms.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "分享该商品到小明"));
        dialog.findViewById(R.id.tv_right).performClick();
        TestSupport.waitFor("shared", () -> MessageTests.messages("u1", "u2").stream().anyMatch(m -> "{\"goods_id\":3}".equals(Db.s(m, "data"))));
    }

    /** 个人主页的作品页列出服务器上这个人的视频 */
    @Test
    public void myVideos() {
        TestSupport.login(1);
        FragmentActivity a = open(MessageHomeActivity.class, new Intent());
        PersonVideoListFragment f = PersonVideoListFragment.getInstance(null, 1);
        // MessageHomeActivity serves only as a host: the video fragment for user 1 replaces
        // fl_container and is committed at once, so its view exists.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, f).commitNow();
        View videos = f.getView();
        // The wait needs exactly two list children and at least one cover image view.
        TestSupport.waitFor("my videos", () -> ((RecyclerView) videos.findViewById(R.id.base_list)).getChildCount() == 2
                && videos.findViewById(R.id.img_cove) != null);
    }
}
