package com.cy8.android.myapplication.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.bean.ApiInfoTxtBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.message.ChatActivity;
import com.cy8.android.myapplication.message.GroupMemberListActivity;
import com.cy8.android.myapplication.message.MessageHomeFragment;
import com.cy8.android.myapplication.message.ShareFriendsActivity;
import com.cy8.android.myapplication.person.assets.RechargeActivity;
import com.cy8.android.myapplication.person.message.MessageActivity;
import com.cy8.android.myapplication.person.message.MessageHomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rennelor.app.wxapi.WXPayEntryActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import backend.MessageApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The screens of messages and the person centre that no job test walks through open and show their data. */
@RunWith(RobolectricTestRunner.class)
public class PersonScreensTest {

    private static <T extends Activity> T open(Class<T> c, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (extras != null) i.putExtras(extras);
        T a = Robolectric.buildActivity(c, i).setup().get();
        assertFalse(c.getSimpleName(), a.isFinishing());
        return a;
    }

    private static View host(Fragment f) {
        FragmentActivity a = open(MessageHomeActivity.class, null);
        a.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, f).commitNow();
        return f.getView();
    }

    @Test
    public void screensOpen() {
        TestSupport.loginWithIm(1);
        PersonTests.config();
        KsstoreSp.saveConfigTxt(new Gson().fromJson("{\"about\":\"关于天空城\",\"user\":\"用户协议全文\"}", ApiInfoTxtBean.class));
        assertEquals("关于天空城", TestSupport.findText(open(AboutHtActivity.class, null).findViewById(R.id.tv_name), "关于").getText().toString());
        open(RuleActivity.class, new Intent().putExtra("type", "用户"));
        open(KefuActivity.class, null);
        open(RechargeActivity.class, new Intent().putExtra("address", "0xabc"));
        open(ChatActivity.class, new Intent().putExtra("imUserId", "u2").putExtra("userName", "小明"));
        open(ShareFriendsActivity.class, new Intent().putExtra("type", 0).putExtra("shareMsgStr", "{}"));
        ChatInfo group = new ChatInfo();
        group.setType(2);
        group.setId("none");
        open(GroupMemberListActivity.class, new Intent().putExtra("chatInfo", group));
        open(WXPayEntryActivity.class, null);

        synchronized (TestSupport.db()) {
            JsonObject content = new JsonObject();
            content.addProperty("content", "今晚系统维护");
            MessageApi.notice(TestSupport.db(), 1, "system", "system", 0, 0, content);
        }
        FragmentActivity centre = open(MessageHomeActivity.class, null);
        RecyclerView rows = centre.findViewById(R.id.base_list);
        TestSupport.waitFor("message rows", () -> rows.getLayoutManager().findViewByPosition(3) != null);
        View messageRow = rows.getLayoutManager().findViewByPosition(3);
        assertNotNull(findText(messageRow, "系统消息"));
        messageRow.performClick();
        Activity conversations = PersonTests.next(centre, MessageActivity.class);
        assertEquals("系统消息", ((TextView) conversations.findViewById(R.id.core_title_text)).getText().toString());
        assertNotNull(conversations.findViewById(R.id.conversation_layout));
        rows.scrollToPosition(4);
        TestSupport.waitFor("notice row", () -> rows.getLayoutManager().findViewByPosition(4) != null);
        View noticeRow = rows.getLayoutManager().findViewByPosition(4);
        assertNotNull(findText(noticeRow, "系统公告"));
        noticeRow.performClick();
        Activity system = PersonTests.next(centre, MessageActivity.class);
        assertEquals("系统公告", ((TextView) system.findViewById(R.id.core_title_text)).getText().toString());
        TestSupport.waitFor("system notice", () -> findText(system.findViewById(R.id.base_list), "今晚系统维护") != null);

        View home = host(new MessageHomeFragment());
        assertNotNull(findText(home, "动态"));
        assertNotNull(home.findViewById(R.id.vp_home));
        View me = host(PersonFragment.getInstance(false, 2, false));
        assertNotNull(me.findViewById(R.id.vp_my));
        View videos = host(PersonVideoListFragment.getInstance(null, 1));
        TestSupport.waitFor("my videos", () -> ((androidx.recyclerview.widget.RecyclerView) videos.findViewById(R.id.base_list)).getChildCount() == 2
                && videos.findViewById(R.id.img_cove) != null);
    }
}
