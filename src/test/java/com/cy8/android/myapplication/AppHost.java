package com.cy8.android.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the backend stand-in, then the app booted under Robolectric as Android would
 * (MyApplication, then the manifest's launcher activity). After each step it prints what a person
 * sees (the activity, the topmost window over it, new toasts, the texts on screen with their view
 * id names) and saves a PNG of the screen in target/screens/. Steps on standard input, one a line:
 * {@code tap <id> [n]}, {@code type <id> <text>}, {@code scroll <id> <n>}, {@code back},
 * {@code clip <text>}, {@code scan <text>}, {@code start <ActivityClass> [name=value ...]},
 * {@code wait [ms]}, {@code quit}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = AppHost.HostClock.class)
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** A screen started for a result: the screen that asked and the intent it asked with. */
    private final Map<Activity, Object[]> requests = new HashMap<>();
    private int step;
    private int toasts;
    private String clipboard;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer server = BackendServer.start(Integer.getInteger("skycastle.port", 18080));
        System.setProperty("skycastle.server", server.baseUrl());
        System.out.println("backend stand-in at " + server.baseUrl());
        List<Failure> failures = JUnitCore.runClasses(AppHost.class).getFailures();
        for (Failure f : failures) System.out.println("! " + f.getTrace());
        server.stop();
        System.exit(failures.size());
    }

    /**
     * SystemClock.sleep waits for the clock, which here is the host's: off the main thread it
     * returns once the host has moved the clock on (a worker that sleeps in a loop runs at the
     * clock's pace); on the main thread it moves the clock itself, as Robolectric does.
     */
    @Implements(SystemClock.class)
    public static class HostClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(ms);
                return;
            }
            long end = SystemClock.uptimeMillis() + ms;
            boolean interrupted = false;
            while (SystemClock.uptimeMillis() < end) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) Thread.currentThread().interrupt();
        }
    }

    @Test
    public void run() throws Exception {
        // A person who starts the app grants what it asks for (Robolectric answers no request).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Frames (layout, drawing, animations) come with the host's clock, one a step of it, as a
        // display's do, instead of running an animation to its end at once.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(20));
        Context app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle(1500);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                if (w[0].equals("quit")) break;
                else if (w[0].equals("tap")) tap(find(w[1], w.length > 2 ? Integer.parseInt(w[2].trim()) : 1));
                else if (w[0].equals("type")) ((EditText) find(w[1], 1)).setText(w.length > 2 ? w[2] : "");
                else if (w[0].equals("scroll")) scroll(find(w[1], 1), Integer.parseInt(w[2].trim()));
                else if (w[0].equals("back")) back(root());
                else if (w[0].equals("clip")) clip(line.trim().substring(4).trim());
                else if (w[0].equals("scan")) scan(line.trim().substring(4).trim());
                else if (w[0].equals("start")) start(line.trim().substring(5).trim().split("\\s+"));
                else if (!w[0].equals("wait"))
                    System.out.println("steps: tap <id> [n], type <id> <text>, scroll <id> <n>, back, clip <text>, "
                            + "scan <text>, start <ActivityClass> [name=value ...], wait [ms], quit");
                settle(w[0].equals("wait") && w.length > 1 ? Long.parseLong(w[1]) : 1500);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            if (stack.isEmpty()) break;
            show();
        }
    }

    /** Starts a screen over the top one, as Android does: the top pauses, the new one shows, the old one stops. */
    private void open(Intent intent, int requestCode) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) below.pause();
        stack.push(Robolectric.buildActivity(c, intent).setup());
        if (below != null) below.stop();
        if (below != null && requestCode >= 0) requests.put(top(), new Object[]{below.get(), intent});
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
            Deque<IntentForResult> started = new ArrayDeque<>();
            for (IntentForResult r; (r = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null; )
                started.push(r);
            for (IntentForResult r : started) {
                if (r.intent.getComponent() == null) continue;
                open(r.intent, r.requestCode);
                end = Math.max(end, System.currentTimeMillis() + 1500);
            }
            // Finished screens are destroyed, the lowest first; a screen that asked for a result
            // gets it, and the screen that comes to the top resumes.
            List<ActivityController<? extends Activity>> all = new ArrayList<>(stack);
            Collections.reverse(all);
            for (ActivityController<? extends Activity> c : all) {
                if (!c.get().isFinishing()) continue;
                boolean wasTop = c == stack.peek();
                stack.remove(c);
                if (stack.isEmpty()) throw new IllegalStateException("the app has closed");
                if (wasTop) {
                    c.pause();
                    stack.peek().restart();
                }
                Object[] r = requests.remove(c.get());
                if (r != null && !((Activity) r[0]).isFinishing())
                    shadowOf((Activity) r[0]).receiveResult((Intent) r[1], shadowOf(c.get()).getResultCode(),
                            shadowOf(c.get()).getResultIntent());
                if (wasTop) stack.peek().resume();
                // What the main thread has queued runs first: Android destroys a screen after it.
                shadowOf(Looper.getMainLooper()).idle();
                (wasTop ? c.stop() : c).destroy();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    private static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The newest dialog still showing over the top screen. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == top()) return shown.get(i);
        return null;
    }

    /** The window that steps act on: the top dialog, else a PopupWindow that shows, else the screen. */
    private View root() {
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            if (w.getClass().getSimpleName().equals("PopupDecorView") && onScreen(w) && owner(w.getContext()) == top())
                return w;
        }
        return top().getWindow().getDecorView();
    }

    /** The n-th view with this id name that is on screen (list rows and pages of a pager share ids). */
    private View find(String idName, int n) {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        if (id == 0) id = top().getResources().getIdentifier(idName, "id", "android");
        List<View> found = new ArrayList<>();
        if (id != 0) find(root(), id, found);
        if (found.size() < n || n < 1)
            throw new IllegalArgumentException(found.size() + " views with id " + idName + " on screen");
        return found.get(n - 1);
    }

    private void find(View v, int id, List<View> found) {
        if (!onScreen(v)) return;
        if (v.getId() == id) found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            find(((ViewGroup) v).getChildAt(i), id, found);
    }

    private static boolean onScreen(View v) {
        return v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect());
    }

    /** A finger on the view: the nearest clickable view under it clicks, or the list item it is in. */
    private void tap(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView && !c.isClickable()) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
            if (!c.isClickable()) continue;
            if (c.isEnabled()) c.performClick();
            else System.out.println("tap: (disabled)");
            return;
        }
    }

    /** The back key, to the topmost window (a dialog or popup closes, else the screen goes back). */
    private static void back(View window) {
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Brings the n-th item of a list, or child of a scroll view, on screen. */
    private void scroll(View v, int n) {
        if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(n - 1);
        else if (v instanceof AdapterView) ((AdapterView<?>) v).setSelection(n - 1);
        else {
            View c = ((ViewGroup) ((ViewGroup) v).getChildAt(0)).getChildAt(n - 1);
            c.requestRectangleOnScreen(new Rect(0, 0, c.getWidth(), c.getHeight()), true);
        }
    }

    /** Text copied in another app: the app goes to the back and comes to the front again. */
    private void clip(String text) {
        ((ClipboardManager) top().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
        stack.peek().pause().stop().restart().resume();
    }

    /** The camera reads a code of this text: the scan screen finishes with it as its result. */
    private void scan(String text) {
        if (!(top() instanceof CaptureActivity)) throw new IllegalStateException("no scan screen open");
        top().setResult(Activity.RESULT_OK, new Intent(Intents.Scan.ACTION)
                .putExtra(Intents.Scan.RESULT, text).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        top().finish();
    }

    /** A screen of the app started by its class name, as a link or another app would. */
    private void start(String[] w) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (!a.name.endsWith("." + w[0])) continue;
            Intent intent = new Intent().setClassName(app, a.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (int i = 1; i < w.length; i++) {
                String[] kv = w[i].split("=", 2);
                // A number goes as an int (the screens read their ids with getIntExtra), else text.
                if (kv[1].matches("-?\\d{1,9}")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                else intent.putExtra(kv[0], kv[1]);
            }
            app.startActivity(intent);
            return;
        }
        throw new IllegalArgumentException("no activity " + w[0] + " in the manifest");
    }

    private void show() throws Exception {
        step++;
        View root = root();
        Dialog d = dialog();
        System.out.println("== " + step + ": " + top().getClass().getSimpleName()
                + (d != null ? " + dialog " + d.getClass().getSimpleName() : root != top().getWindow().getDecorView() ? " + popup" : ""));
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++)
            System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        // What the app put on the clipboard, as a person sees it on pasting in another app.
        ClipData clip = ((ClipboardManager) top().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        String copied = clip == null || clip.getItemCount() == 0 ? null : String.valueOf(clip.getItemAt(0).getText());
        if (copied != null && !copied.isEmpty() && !copied.equals(clipboard)) System.out.println("clipboard: " + copied);
        clipboard = copied;
        print(root, "  ");
        View v = top().getWindow().getDecorView();
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            v.draw(canvas);
            if (root != v) {
                // The window over the screen, dimmed behind and placed as its layout asks.
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawARGB((int) (lp.dimAmount * 255), 0, 0, 0);
                Rect at = new Rect();
                Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, v.getWidth(), v.getHeight()), lp.x, lp.y, at);
                canvas.translate(at.left, at.top);
                root.draw(canvas);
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
                        + (t.length() == 0 && hint != null ? "[" + hint + "]" : "") + (v.isEnabled() ? "" : " (disabled)"));
        } else if (name != null && v.isClickable()) {
            System.out.println(indent + name + (v.isEnabled() ? " (tap)" : " (disabled)"));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
    }
}
