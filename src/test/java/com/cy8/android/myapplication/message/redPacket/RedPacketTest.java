package com.cy8.android.myapplication.message.redPacket;

import android.content.Intent;
import android.widget.TextView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.message.ChatTUIActivity;
import com.cy8.android.myapplication.message.MessageTests;
import com.cy8.android.myapplication.message.data.PacketDetailBean;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Db;
import backend.ImApi;

import static com.cy8.android.myapplication.person.PersonTests.findText;
import static com.cy8.android.myapplication.person.PersonTests.next;
import static com.cy8.android.myapplication.person.PersonTests.tapInDialog;
import static com.cy8.android.myapplication.person.PersonTests.type;
import static com.cy8.android.myapplication.person.PersonTests.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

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
        findText(layout.getInputLayout(), "+").performClick();
        ((android.view.View) findText(layout.getInputLayout(), "红包").getParent()).performClick();
        SendRedPacketActivity s = next(chat, SendRedPacketActivity.class);
        TestSupport.waitFor("balance", () -> ((TextView) s.findViewById(R.id.tv_available)).getText().toString().contains("GLC"));
        if (lucky) {
            s.findViewById(R.id.tv_type).performClick();
            tapInDialog("拼手气红包");
        }
        if (num != null) type(s, R.id.et_num, num);
        type(s, R.id.et_amount, amount);
        s.findViewById(R.id.btn_send).performClick();
        tapInDialog("确定");
        TestSupport.waitFor("sent", s::isFinishing);
    }

    private static JsonObject lastPacket() {
        synchronized (TestSupport.db()) {
            List<JsonObject> all = TestSupport.db().table("red_packets");
            return all.get(all.size() - 1);
        }
    }

    /** Grabs through the app's API as the user; returns the refusal's code, or 0 when grabbed. */
    private static int grab(int user, int packet) {
        TestSupport.loginAs(user);
        Map<String, Object> map = new HashMap<>();
        map.put("red_packet_id", packet);
        int[] result = {-99};
        RetrofitClient.createApi(ApiStore.class).grabPacket(map).compose(RxHelper.handleResult()).subscribe(new BaseObserver<PacketDetailBean>(null, false) {
            @Override
            protected void onSuccess(PacketDetailBean b) {
                result[0] = 0;
            }

            @Override
            protected void onFailure(String msg, int code) {
                result[0] = code;
            }
        });
        TestSupport.waitFor("grab answer", () -> result[0] != -99);
        return result[0];
    }

    /** 单聊发红包(从钱包扣); 对方在聊天里点开、抢到, 看到红包详情 */
    @Test
    public void sendAndGrabInChat() {
        MessageTests.login(1);
        double mine = wallet(1, "glc"), his = wallet(2, "glc");
        send(chat("u2", "小明", 1), false, null, "1.5");
        assertEquals(mine - 1.5, wallet(1, "glc"), 1e-6);

        MessageTests.login(2);
        ChatTUIActivity chat = chat("u1", "天空城小助手", 1);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        TestSupport.waitFor("packet in chat", () -> findText(layout.getMessageLayout(), "[红包] 恭喜发财，大吉大利") != null);
        findText(layout.getMessageLayout(), "[红包] 恭喜发财，大吉大利").performClick();
        TestSupport.waitFor("open dialog", () -> ShadowDialog.getLatestDialog() instanceof OpenPacketDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        TestSupport.waitFor("grabbed", () -> Math.abs(wallet(2, "glc") - his - 1.5) < 1e-6);
        PacketDetailActivity detail = next(chat, PacketDetailActivity.class);
        TestSupport.waitFor("amount shown", () -> "1.50".equals(((TextView) detail.findViewById(R.id.tv_amount)).getText().toString()));
        TestSupport.waitFor("grab tip", () -> findText(layout.getMessageLayout(), "领取了") != null);

        detail.findViewById(R.id.tv_record).performClick();
        PacketRecordActivity records = next(detail, PacketRecordActivity.class);
        int count;
        synchronized (TestSupport.db()) {
            count = TestSupport.db().where("red_packet_grabs", g -> g.get("to_user_id").getAsInt() == 2).size();
        }
        TestSupport.waitFor("received count", () -> String.valueOf(count).equals(((TextView) records.findViewById(R.id.tv_received_num)).getText().toString()));
        TestSupport.waitFor("received row", () -> findText(records.findViewById(R.id.base_list), "1.50 GLC") != null);
    }

    /** 群里拼手气红包: 各份之和等于总额, 抢完后 4512; 过期的红包 4511, 余额退回发红包的人 */
    @Test
    public void luckyPacketRules() {
        String third = MessageTests.thirdUser();
        String group;
        synchronized (TestSupport.db()) {
            group = Db.s(ImApi.createGroup(TestSupport.server(), "u1", null, "Work", "三人行", List.of("u2", "u3")), "groupID");
        }
        MessageTests.login(1);
        double before = wallet(1, "glc");
        send(chat(group, "三人行", 2), true, "2", "1");
        int id = lastPacket().get("id").getAsInt();
        double a = wallet(2, "glc"), b = wallet(3, "glc");
        assertEquals(0, grab(2, id));
        assertEquals(0, grab(3, id));
        assertEquals(1.0, wallet(2, "glc") - a + wallet(3, "glc") - b, 1e-6);
        assertEquals(4512, grab(1, id));

        TestSupport.loginAs(1);
        send(chat(group, "三人行", 2), false, "3", "0.5");
        JsonObject p = lastPacket();
        assertEquals(0, grab(2, p.get("id").getAsInt()));
        synchronized (TestSupport.db()) {
            p.addProperty("end_ts", System.currentTimeMillis() - 1);
        }
        assertEquals(4511, grab(3, p.get("id").getAsInt()));
        assertEquals(before - 1 - 0.5, wallet(1, "glc"), 1e-6);
        assertTrue(third != null);
    }
}
