package com.cy8.android.myapplication;

import android.os.Looper;

import com.base.core.config.DefalutSp;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Db;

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
}
