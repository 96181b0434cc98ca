/*
 * Checks two person-centre flows for logged-in users. inviteRecords reads user 1's invite code and
 * the invitee list on the invite screen, opens the poster dialog, and checks that the WeChat entry
 * activity finishes on a response. helpAndFeedback opens a help topic and shows that empty
 * feedback is rejected with a toast. It then submits feedback and finds it in the user's feedback
 * list.
 */
package com.cy8.android.myapplication.person;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.person.invite.InviteActivity;
import com.rennelor.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cy8.android.myapplication.TestSupport.findText;
import static com.cy8.android.myapplication.person.PersonTests.later;
import static com.cy8.android.myapplication.TestSupport.login;
import static com.cy8.android.myapplication.person.PersonTests.next;
import static com.cy8.android.myapplication.person.PersonTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest {

    /** 邀请好友: 我的邀请码、邀请我的人, 以及我邀请的好友列表 */
    @Test
    public void inviteRecords() {
        login(1);
        PersonTests.config();
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        assertEquals("SKY001", ((TextView) a.findViewById(R.id.tv_code)).getText().toString());
        RecyclerView list = a.findViewById(R.id.base_list);
        TestSupport.waitFor("invitee", () -> findText(list, "小明") != null);
        // The invitee's phone is expected masked: the first three and last four digits kept, the
        // middle four shown as asterisks.
        assertNotNull(findText(list, "138****0002"));
        a.findViewById(R.id.tv_share_poster).performClick();
        TestSupport.waitFor("posters", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.cy8.android.myapplication.person.invite.InviteDialog);

        // WeChat answers the shared poster: its entry screen closes and the app shows again
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // An empty SendMessageToWX.Resp is enough here; the only check is that onResp finishes the
        // entry activity.
        entry.onResp(new SendMessageToWX.Resp());
        assertTrue(entry.isFinishing());
    }

    /** 帮助中心: 条目和详情; 意见反馈提交后在"我的反馈"里; 空内容不提交 */
    @Test
    public void helpAndFeedback() {
        login(2);
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RecyclerView topics = help.findViewById(R.id.recycler_view);
        TestSupport.waitFor("topics", () -> findText(topics, "如何发红包？") != null);
        findText(topics, "如何发红包？").performClick();
        next(help, HelpCenterDetailActivity.class);

        help.findViewById(R.id.tv_feedback).performClick();
        FeedBackActivity f = next(help, FeedBackActivity.class);
        // Submitting with empty content must produce the 请输入反馈内容 toast; the screen is only
        // expected to finish after real text is typed.
        f.findViewById(R.id.btn).performClick();
        assertEquals("请输入反馈内容", String.valueOf(ShadowToast.getTextOfLatestToast()));
        type(f, R.id.et_content, "红包记录能按币种筛选吗");
        later();
        f.findViewById(R.id.btn).performClick();
        TestSupport.waitFor("sent", f::isFinishing);

        later();
        help.findViewById(R.id.tv_my_feedback).performClick();
        FeedbackListActivity mine = next(help, FeedbackListActivity.class);
        TestSupport.waitFor("my feedback", () -> findText(mine.findViewById(R.id.base_list), "红包记录能按币种筛选吗") != null);
    }
}
