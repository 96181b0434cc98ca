/*
 * Drives a one-to-one chat end to end under Robolectric. User 1 logs in with IM, opens the friend
 * list, taps 小明 and sends text through the chat input, and the test confirms the text reached the
 * backend. The test then pushes an image and a text reply from u2 through ImApi.send and checks
 * that the chat layout renders both. Direct database work is done while holding the
 * TestSupport.db() monitor, as in the other tests here.
 */
package com.cy8.android.myapplication.message;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.person.PersonTests;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.ImApi;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** 好友列表(种子里的好友)进聊天: 发文字; 好友回的图片和文字出现在聊天里 */
    @Test
    public void chatWithFriend() {
        TestSupport.loginWithIm(1);
        FriendsListActivity friends = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
        // The friend list fills in asynchronously, so the row is awaited before it is tapped.
        TestSupport.waitFor("friend listed", () -> TestSupport.findText(friends.findViewById(R.id.contact_layout), "小明") != null);
        PersonTests.tapRow(friends.findViewById(R.id.contact_layout), "小明");
        ChatTUIActivity chat = PersonTests.next(friends, ChatTUIActivity.class);
        MessageTests.say(chat, "今晚一起吃饭吗");
        // Success is read from the server's im_messages store rather than the screen;
        // messages("u1", "u2") keeps rows that u1 sent to u2.
        TestSupport.waitFor("sent", () -> MessageTests.messages("u1", "u2").stream().anyMatch(m -> "今晚一起吃饭吗".equals(m.get("text").getAsString())));

        synchronized (TestSupport.db()) {
            // The image is built as raw JSON with sender u2 and recipient u1, and its url points
            // at a file under the test server's base URL, so it arrives as an incoming image.
            JsonObject image = JsonParser.parseString("{\"sender\":\"u2\",\"userID\":\"u1\",\"elemType\":\"image\",\"width\":64,\"height\":64,\"size\":100}").getAsJsonObject();
            image.addProperty("url", TestSupport.server().baseUrl() + "files/seed/dinner.png");
            ImApi.send(TestSupport.server(), image);
            ImApi.send(TestSupport.server(), JsonParser.parseString("{\"sender\":\"u2\",\"userID\":\"u1\",\"elemType\":\"text\",\"text\":\"好呀\"}").getAsJsonObject());
        }
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // The wait is on the text reply, which was sent second; the assertion then needs at least
        // one shown message that is an image and not marked as self.
        TestSupport.waitFor("reply shown", () -> TestSupport.findText(layout.getMessageLayout(), "好呀") != null);
        List<MessageInfo> shown = layout.getMessageLayout().getMessages();
        assertTrue(shown.stream().anyMatch(m -> m.getMsgType() == MessageInfo.MSG_TYPE_IMAGE && !m.isSelf()));
    }
}
