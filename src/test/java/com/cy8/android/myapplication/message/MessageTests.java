/*
 * Static helpers shared by the chat tests. thirdUser reuses or seeds user 3 and makes them user
 * 1's friend, and say drives the chat input. find walks a view tree by type, and messages queries
 * the backend message store by sender and target.
 */
package com.cy8.android.myapplication.message;

import android.view.View;
import android.widget.EditText;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;


import java.util.List;

import backend.Db;
import backend.ImApi;

/**
 * What the chat tests share: a third user when a test needs one, the chat screen's input.
 */
public final class MessageTests {
    private MessageTests() {
    }

    /** User 3 (the seed's, or one made here), a friend of user 1; returns their name. */
    public static String thirdUser() {
        // The lookup, optional insert and friend link all run under one db lock, so concurrent
        // callers create user 3 at most once.
        synchronized (TestSupport.db()) {
            Db db = TestSupport.db();
            JsonObject u = db.find("users", 3);
            if (u == null) {
                // A missing user 3 is built from a deep copy of user_defaults, so setting id,
                // phone, name and code leaves the shared defaults row unchanged.
                u = db.obj("user_defaults").deepCopy();
                u.addProperty("id", 3);
                u.addProperty("phone", "13800000003");
                u.addProperty("name", "小红");
                u.addProperty("code", "SKY003");
                db.insert("users", u);
            }
            // The friendship is added on every call, whether user 3 was found or created here.
            ImApi.addFriends(db, "u1", ImApi.imId(u));
            return Db.s(u, "name");
        }
    }

    /** Types text into the chat's input and taps its send button. */
    public static void say(BaseActivity chat, String text) {
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // The first EditText in a depth-first walk of the input layout is taken as the message
        // box.
        EditText input = find(layout.getInputLayout(), EditText.class);
        input.setText(text);
        // The send control is located by its visible label, so it must be in the input layout's
        // tree with that text when say runs.
        TestSupport.findText(layout.getInputLayout(), "发送").performClick();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> c) {
        // Pre-order depth-first search: the root itself is tested first, then each child in index
        // order; the first match is returned, or null when none matches.
        if (c.isInstance(root)) return (T) root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) root).getChildAt(i), c);
                if (t != null) return t;
            }
        return null;
    }

    public static List<JsonObject> messages(String from, String to) {
        synchronized (TestSupport.db()) {
            // A row matches when its sender equals from and its target equals to, where the target
            // is groupID if the row has one and userID otherwise, so to may be a user or a group
            // ID.
            return TestSupport.db().where("im_messages", m -> from.equals(Db.s(m, "sender")) && to.equals(m.has("groupID") ? Db.s(m, "groupID") : Db.s(m, "userID")));
        }
    }
}
