package com.cy8.android.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the backend stand-in, then the app booted under Robolectric as Android would
 * (MyApplication, then the manifest's launcher activity). After each step it prints what a person
 * sees (the activity, any dialog, a toast, the texts on screen with their view id names) and saves
 * a PNG of the screen in target/screens/. Steps on standard input, one a line:
 * {@code tap <id>}, {@code type <id> <text>}, {@code back}, {@code wait [ms]}, {@code quit}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int step;
    private CharSequence lastToast;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer server = BackendServer.start(Integer.getInteger("skycastle.port", 18080));
        System.setProperty("skycastle.server", server.baseUrl());
        System.out.println("backend stand-in at " + server.baseUrl());
        int failures = JUnitCore.runClasses(AppHost.class).getFailures().size();
        server.stop();
        System.exit(failures);
    }

    @Test
    public void run() throws Exception {
        // A person who starts the app grants what it asks for (Robolectric answers no request).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launch);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                if (w[0].equals("quit")) break;
                else if (w[0].equals("tap")) find(w[1]).performClick();
                else if (w[0].equals("type")) ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                else if (w[0].equals("back")) top().onBackPressed();
                else if (!w[0].equals("wait")) System.out.println("steps: tap <id>, type <id> <text>, back, wait [ms], quit");
                settle(w[0].equals("wait") && w.length > 1 ? Long.parseLong(w[1]) : 1500);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            show();
        }
    }

    private void start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(c, intent).setup());
        settle(1500);
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Runs the main looper for a while (network answers arrive there), following new and finished screens. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            // The app's clock moves with the real one (double-tap guards read it).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                stack.peek().pause().stop();
                start(next);
                return;
            }
            if (top().isFinishing()) {
                stack.pop().destroy();
                if (stack.isEmpty()) throw new IllegalStateException("the app has closed");
                stack.peek().restart().resume();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The view with this id name that is on screen (pages of a pager may share ids). */
    private View find(String idName) {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        if (id == 0) id = top().getResources().getIdentifier(idName, "id", "android");
        View v = id == 0 ? null : find(root(), id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName + " on screen");
        return v;
    }

    private View find(View v, int id) {
        if (!onScreen(v)) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean onScreen(View v) {
        return v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect());
    }

    private void show() throws Exception {
        step++;
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("== " + step + ": " + top().getClass().getSimpleName()
                + (d != null && d.isShowing() ? " + dialog " + d.getClass().getSimpleName() : ""));
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) System.out.println("toast: " + toast);
        lastToast = toast;
        print(root(), "  ");
        View v = top().getWindow().getDecorView();
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            v.draw(canvas);
            if (root() != v) {
                // The dialog's window over the screen, centred as Android shows a dialog.
                canvas.drawARGB(0x80, 0, 0, 0);
                canvas.translate((v.getWidth() - root().getWidth()) / 2f, (v.getHeight() - root().getHeight()) / 2f);
                root().draw(canvas);
            }
            File f = new File("target/screens/step-" + step + ".png");
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + f.getPath());
        }
    }

    private void print(View v, String indent) {
        if (!onScreen(v)) return;
        String name = null;
        try {
            if (v.getId() != View.NO_ID) name = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            // an id made in code has no name
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (name != null || t.length() > 0)
                System.out.println(indent + (name != null ? name + ": " : "") + t
                        + (t.length() == 0 && hint != null ? "[" + hint + "]" : ""));
        } else if (name != null && v.isClickable()) {
            System.out.println(indent + name + " (tap)");
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
    }
}
