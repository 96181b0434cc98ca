/*
 * Tests sending a red packet in a one-to-one chat and grabbing it on the other side. The chat
 * helper builds ChatTUIActivity from a ChatInfo extra, and send goes through the input's plus
 * panel, the send screen and its confirm dialog. The glc wallet is compared before and after on
 * both sides. The packet is then followed from the message list to the open dialog, the detail
 * screen and the record list. The record list's received count is checked against the
 * red_packet_grabs table.
 */
package com.cy8.android.myapplication.message.redPacket;

import android.content.Intent;
import android.widget.TextView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.message.ChatTUIActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;



import static com.cy8.android.myapplication.TestSupport.findText;
import static com.cy8.android.myapplication.person.PersonTests.next;
import static com.cy8.android.myapplication.person.PersonTests.tapInDialog;
import static com.cy8.android.myapplication.person.PersonTests.type;
import static com.cy8.android.myapplication.person.PersonTests.wallet;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /**
     * Opens a chat directly by putting a ChatInfo under the chatInfo extra; id is the peer's IM
     * id, and type is passed through unchanged, 1 in both calls here.
     */
    private static ChatTUIActivity chat(String id, String name, int type) {
        ChatInfo info = new ChatInfo();
        info.setId(id);
        info.setChatName(name);
        info.setType(type);
        return Robolectric.buildActivity(ChatTUIActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatTUIActivity.class).putExtra("chatInfo", info)).setup().get();
    }

    /** From the chat's "+" panel: the red packet screen, filled in and sent after the confirm. */
    private static void send(ChatTUIActivity chat, boolean lucky, String num, String amount) {
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // The red packet entry is found by its label, and the click goes to the label's parent
        // view, the panel item that holds it.
        findText(layout.getInputLayout(), "+").performClick();
        ((android.view.View) findText(layout.getInputLayout(), "红包").getParent()).performClick();
        SendRedPacketActivity s = next(chat, SendRedPacketActivity.class);
        // Fields are edited only after the available balance has loaded, detected by the GLC unit
        // appearing in its text.
        TestSupport.waitFor("balance", () -> ((TextView) s.findViewById(R.id.tv_available)).getText().toString().contains("GLC"));
        // lucky switches the packet type to 拼手气红包 through a dialog; num is typed only when given,
        // so null leaves the count field untouched, as in the single chat below.
        if (lucky) {
            s.findViewById(R.id.tv_type).performClick();
            tapInDialog("拼手气红包");
        }
        if (num != null) type(s, R.id.et_num, num);
        type(s, R.id.et_amount, amount);
        s.findViewById(R.id.btn_send).performClick();
        // Sending first asks for confirmation, and the screen is expected to finish only after 确定
        // is tapped.
        tapInDialog("确定");
        TestSupport.waitFor("sent", s::isFinishing);
    }

    /** 单聊发红包(从钱包扣); 对方在聊天里点开、抢到, 看到红包详情 */
    @Test
    public void sendAndGrabInChat() {
        TestSupport.loginWithIm(1);
        double mine = wallet(1, "glc"), his = wallet(2, "glc");
        ChatTUIActivity sent = chat("u2", "小明", 1);
        send(sent, false, null, "1.5");
        // For example, if user 1 starts with 10 glc, sending 1.5 must leave 8.5, compared within
        // 1e-6 so that double rounding does not fail the check.
        assertEquals(mine - 1.5, wallet(1, "glc"), 1e-6);
        ChatLayout own = sent.findViewById(R.id.chat_layout);
        TestSupport.waitFor("packet in the sender's chat", () -> findText(own.getMessageLayout(), "[红包] 恭喜发财，大吉大利") != null);

        TestSupport.loginWithIm(2);
        ChatTUIActivity chat = chat("u1", "天空城小助手", 1);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        TestSupport.waitFor("packet in chat", () -> findText(layout.getMessageLayout(), "[红包] 恭喜发财，大吉大利") != null);
        findText(layout.getMessageLayout(), "[红包] 恭喜发财，大吉大利").performClick();
        TestSupport.waitFor("open dialog", () -> ShadowDialog.getLatestDialog() instanceof OpenPacketDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        // Grabbing the whole packet must raise user 2's glc by exactly 1.5, again within 1e-6.
        TestSupport.waitFor("grabbed", () -> Math.abs(wallet(2, "glc") - his - 1.5) < 1e-6);
        PacketDetailActivity detail = next(chat, PacketDetailActivity.class);
        // The detail shows the amount with two decimals, so 1.5 reads 1.50.
        TestSupport.waitFor("amount shown", () -> "1.50".equals(((TextView) detail.findViewById(R.id.tv_amount)).getText().toString()));
        TestSupport.waitFor("grab tip", () -> findText(layout.getMessageLayout(), "领取了") != null);

        detail.findViewById(R.id.tv_record).performClick();
        PacketRecordActivity records = next(detail, PacketRecordActivity.class);
        int count;
        synchronized (TestSupport.db()) {
            // The expected count is every grab row for user 2 in the store, including any from the
            // seed. It is read once, before the records screen is polled.
            count = TestSupport.db().where("red_packet_grabs", g -> g.get("to_user_id").getAsInt() == 2).size();
        }
        TestSupport.waitFor("received count", () -> String.valueOf(count).equals(((TextView) records.findViewById(R.id.tv_received_num)).getText().toString()));
        TestSupport.waitFor("received row", () -> findText(records.findViewById(R.id.base_list), "1.50 GLC") != null);
    }
}
