package com.cy8.android.myapplication;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Db;
import backend.ImApi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in in this JVM with the app pointed at it, a seeded user
 * logged in as the app stores a log-in, and the main looper run until what a test waits for holds.
 */
public final class TestSupport {
    private static BackendServer server;

    private TestSupport() {
    }

    /** The backend stand-in, started once on a free port; the app's server setting points at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("skycastle.server", server.baseUrl());
        }
        return server;
    }

    /** Logs the seeded user with this id in: a token from the server, kept where the app keeps it. */
    public static void loginAs(int userId) {
        BackendServer s = server();
        String token;
        synchronized (s.db) {
            token = s.db.newToken(userId);
        }
        DefalutSp.putToken(token);
        DefalutSp.putIsLogin(true);
    }

    /** Logs the seeded user in and caches their profile, as the app does after log-in. */
    public static void login(int userId) {
        loginAs(userId);
        boolean[] done = {false};
        CommonContrl.getUserInfo(null, u -> done[0] = u != null);
        waitFor("user info", () -> done[0] && KsstoreSp.getUserBean().getId() == userId);
    }

    /** Logs the user in to the app and, with a signature from the server, to IM. */
    public static void loginWithIm(int userId) {
        login(userId);
        String im, sig;
        synchronized (db()) {
            JsonObject u = db().find("users", userId);
            im = ImApi.imId(u);
            sig = ImApi.newSig(db(), u);
        }
        IMTools.initImConfig(RuntimeEnvironment.getApplication());
        boolean[] done = {false};
        IMTools.login(im, sig, code -> done[0] = true);
        waitFor("IM log-in", () -> done[0] && im.equals(V2TIMManager.getInstance().getLoginUser()));
    }

    /** The server's state, to read or change under its lock. */
    public static Db db() {
        return server().db;
    }

    /** Runs the main looper (where network answers arrive) until the condition holds, for 10 s at most. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The TextView showing exactly text, else the first one containing it. */
    public static TextView findText(View root, String text) {
        TextView t = findText(root, text, true);
        return t != null ? t : findText(root, text, false);
    }

    private static TextView findText(View root, String text, boolean exact) {
        if (root instanceof TextView) {
            String s = ((TextView) root).getText().toString();
            if (exact ? s.equals(text) : s.contains(text)) return (TextView) root;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text, exact);
                if (t != null) return t;
            }
        return null;
    }

    /** The newest showing dialog holding a view of this id (a screen behind may show its own dialogs later). */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        return null;
    }
}
