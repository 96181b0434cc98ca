/*
 * Walks a group chat's life cycle. From the message tab's add menu, user 1 picks two contacts to
 * create a group. As owner, user 1 then opens group settings, removes one member, adds them back
 * and renames the group. Each membership step is checked against the backend's im_groups table
 * through members(). The helpers tapTile and pick wait for asynchronous content before clicking,
 * and each next(...) call follows the click that starts its screen.
 */
package com.cy8.android.myapplication.message;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.person.message.MessageHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Db;

import static com.cy8.android.myapplication.TestSupport.findText;
import static com.cy8.android.myapplication.person.PersonTests.next;
import static com.cy8.android.myapplication.person.PersonTests.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /**
     * Returns the userIDs in the group's members array in stored order, read under the db lock;
     * the List.equals checks below therefore depend on that order, for example [u1, u2, u3].
     */
    private static List<String> members(String groupID) {
        List<String> out = new ArrayList<>();
        synchronized (TestSupport.db()) {
            for (com.google.gson.JsonElement e : TestSupport.db().findBy("im_groups", "groupID", groupID).getAsJsonArray("members"))
                out.add(Db.s(e.getAsJsonObject(), "userID"));
        }
        return out;
    }

    private static void tapTile(GroupSettingActivity s, int position) {
        RecyclerView grid = s.findViewById(R.id.recycler_view);
        // Waits until the adapter has more than position items and the holder at position is
        // bound; findViewHolderForAdapterPosition returns null for an unbound item, so clicking
        // without the wait would throw a NullPointerException.
        TestSupport.waitFor("tiles", () -> grid.getAdapter().getItemCount() > position && grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Taps each named contact in turn, waiting for each row to appear, then taps finish and waits
     * until the picker activity is finishing.
     */
    private static void pick(ContactListActivity c, String... names) {
        for (String n : names) {
            TestSupport.waitFor(n, () -> findText(c.findViewById(R.id.contact_layout), n) != null);
            tapRow(c.findViewById(R.id.contact_layout), n);
        }
        c.findViewById(R.id.tv_finish).performClick();
        TestSupport.waitFor("done", c::isFinishing);
    }

    /** 消息页右上角菜单发起群聊: 选好友建群, 进群聊; 群主在群设置里移出成员, 再把他加回来 */
    @Test
    public void createGroupKickAndAdd() {
        TestSupport.loginWithIm(1);
        String third = MessageTests.thirdUser();
        FragmentActivity home = Robolectric.buildActivity(MessageHomeActivity.class).setup().get();
        // The fragment is placed in MessageHomeActivity's fl_container and committed with
        // commitNow, so its view exists before img_add is clicked.
        MessageHomeFragment tab = new MessageHomeFragment();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, tab).commitNow();
        tab.getView().findViewById(R.id.img_add).performClick();
        // The add button shows a PopupWindow, fetched through Robolectric's application shadow;
        // the check needs it showing with a positive width.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing() && menu.getWidth() > 0);
        menu.getContentView().findViewById(R.id.tv_chat_group).performClick();
        ContactListActivity create = next(home, ContactListActivity.class);
        pick(create, "小明", third);
        ChatTUIActivity chat = next(create, ChatTUIActivity.class);
        String group;
        synchronized (TestSupport.db()) {
            // The new group is taken as the last row of im_groups, which relies on creation
            // appending and on no other group being added meanwhile.
            List<JsonObject> groups = TestSupport.db().table("im_groups");
            group = Db.s(groups.get(groups.size() - 1), "groupID");
        }
        // Expected members are the creator u1 plus the two picked users, which the assertion
        // expects as u2 and u3.
        assertEquals(List.of("u1", "u2", "u3"), members(group));

        chat.findViewById(R.id.core_title_right_img).performClick();
        GroupSettingActivity settings = next(chat, GroupSettingActivity.class);
        // In the settings grid for this three-member group, tile 4 opens the picker whose choice
        // removes a member and tile 2 the one whose choice adds a member back, as the waits below
        // confirm.
        tapTile(settings, 4);
        pick(next(settings, ContactListActivity.class), third);
        TestSupport.waitFor("kicked", () -> members(group).equals(List.of("u1", "u2")));

        tapTile(settings, 2);
        pick(next(settings, ContactListActivity.class), third);
        TestSupport.waitFor("added back", () -> members(group).equals(List.of("u1", "u2", "u3")));

        settings.findViewById(R.id.tv_group_name).performClick();
        // The rename dialog is taken as the latest dialog Robolectric recorded; its et field takes
        // the name, bt_right confirms, and the chat's own window must then show the new title.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et)).setText("周末饭局");
        rename.findViewById(R.id.bt_right).performClick();
        TestSupport.waitFor("chat's title renamed", () -> findText(chat.getWindow().getDecorView(), "周末饭局") != null);
    }
}
