package com.cy8.android.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import backend.AppApi;
import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the backend stand-in, then the app booted under Robolectric as Android would
 * (MyApplication, then the manifest's launcher activity). After each step it prints what a person
 * sees (the activity, the topmost window over it, new toasts, the texts on screen with their view
 * id names) and saves a PNG of the screen in target/screens/. Steps on standard input, one a line:
 * {@code tap <id|text> [n] [*k]}, {@code type <id|text> <text>}, {@code enter <id|text>},
 * {@code scroll <id> <n>}, {@code swipe <id|text> up|down [n]}, {@code back}, {@code clip <text>},
 * {@code scan <text>}, {@code pick <file> [file ...]}, {@code push config [name=value ...]},
 * {@code push version <code> [text]}, {@code start <ActivityClass> [name=value ...]},
 * {@code wait [ms]}, {@code quit}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = AppHost.HostClock.class)
public class AppHost {
    /** Where the screens go; a second phone keeps its own. */
    private static final String SCREENS = System.getProperties().get("skycastle.push") != null ? "target/screens"
            : "target/screens-" + ProcessHandle.current().pid();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** A screen started for a result: the screen that asked and the intent it asked with. */
    private final Map<Activity, Object[]> requests = new HashMap<>();
    private int step;
    private int toasts;
    private String clipboard;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // With skycastle.server set, this start is a second phone on the backend of a start that runs.
        BackendServer server = System.getProperty("skycastle.server") != null ? null
                : BackendServer.start(Integer.getInteger("skycastle.port", 18080));
        if (server != null) {
            System.setProperty("skycastle.server", server.baseUrl());
            // The platform's operator, for the push step (the app runs in Robolectric's class
            // loader, so the step reaches this server through a java.* type).
            System.getProperties().put("skycastle.push", (BiConsumer<String, String>) (what, json) -> {
                JsonObject o = JsonParser.parseString(json).getAsJsonObject();
                if (what.equals("config")) AppApi.updateConfig(server, o);
                else AppApi.publishVersion(server, o);
            });
        }
        System.out.println((server != null ? "backend stand-in at " : "joined the backend at ") + System.getProperty("skycastle.server"));
        List<Failure> failures = JUnitCore.runClasses(AppHost.class).getFailures();
        for (Failure f : failures) System.out.println("! " + f.getTrace());
        if (server != null) server.stop();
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
                String rest = line.trim().substring(w[0].length()).trim();
                if (w[0].equals("quit")) break;
                else if (w[0].equals("tap")) tap(rest);
                else if (w[0].equals("type")) ((EditText) reveal(find(w[1], 1))).setText(w.length > 2 ? w[2] : "");
                else if (w[0].equals("enter")) enter((EditText) reveal(find(rest, 1)));
                else if (w[0].equals("scroll")) scroll(find(w[1], 1), Integer.parseInt(w[2].trim()));
                else if (w[0].equals("swipe")) swipe(rest);
                else if (w[0].equals("back")) back(root());
                else if (w[0].equals("clip")) clip(rest);
                else if (w[0].equals("scan")) scan(rest);
                else if (w[0].equals("pick")) pick(rest.split("\\s+"));
                else if (w[0].equals("push")) push(rest.split("\\s+"));
                else if (w[0].equals("start")) start(rest.split("\\s+"));
                else if (!w[0].equals("wait"))
                    System.out.println("steps: tap <id|text> [n] [*k], type <id|text> <text>, enter <id|text>, scroll <id> <n>, "
                            + "swipe <id|text> up|down [n], back, clip <text>, scan <text>, pick <file> [file ...], "
                            + "push config [name=value ...], push version <code> [text], start <ActivityClass> [name=value ...], wait [ms], quit");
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
            // A frame draws the windows: what scrolls in computeScroll (pagers, scroll views) moves on.
            for (View w : new ArrayList<View>(ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"))) computeScroll(w);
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

    private static void computeScroll(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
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

    /**
     * The n-th view with this id name on screen, or within a scroll of it (list rows and pages of a
     * pager share ids); with no view of that id, the n-th that shows this text (or, empty, this
     * hint; a picker's wheel by the value it shows), else the n-th whose text holds it: views made
     * in code have no id.
     */
    private View find(String name, int n) {
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        if (id == 0) id = top().getResources().getIdentifier(name, "id", "android");
        List<View> found = new ArrayList<>();
        for (int pass = id != 0 ? 0 : 1; pass < 3 && found.isEmpty(); pass++) find(root(), pass, id, name, found);
        if (found.size() < n || n < 1)
            throw new IllegalArgumentException(found.size() + " views with id or text " + name + " on screen");
        return found.get(n - 1);
    }

    private void find(View v, int pass, int id, String text, List<View> found) {
        if (!onScreen(v) && !scrollsTo(v)) return;
        if (pass == 0 ? v.getId() == id : shows(v, text, pass == 1)) found.add(v);
        for (int i = 0; v instanceof ViewGroup && !(v instanceof NumberPicker) && i < ((ViewGroup) v).getChildCount(); i++)
            find(((ViewGroup) v).getChildAt(i), pass, id, text, found);
    }

    /** Whether a text view (by its text, or empty, its hint) or a picker's wheel (by its value) shows this text. */
    private static boolean shows(View v, String text, boolean exact) {
        TextView tv = v instanceof TextView ? (TextView) v : null;
        String t = v instanceof NumberPicker ? value(v) : tv == null ? null
                : (tv.getText().length() == 0 && tv.getHint() != null ? tv.getHint() : tv.getText()).toString().trim();
        return t != null && (exact ? t.equals(text) : t.contains(text));
    }

    /** The value that a picker's wheel shows in its middle (its own text field shows only while typed in). */
    private static String value(View wheel) {
        NumberPicker p = (NumberPicker) wheel;
        String[] shown = p.getDisplayedValues();
        return shown != null ? shown[p.getValue() - p.getMinValue()] : String.valueOf(p.getValue());
    }

    /** Whether a scroll view on screen would bring this view, laid out but scrolled out of sight, on screen. */
    private static boolean scrollsTo(View v) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return false;
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup p = (ViewGroup) c.getParent();
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView)
                return onScreen(p) || scrollsTo(p);
            r.offset(c.getLeft() - p.getScrollX(), c.getTop() - p.getScrollY());
            if (!r.intersect(0, 0, p.getWidth(), p.getHeight())) return false;
        }
        return false;
    }

    /** Scrolls a view that is not wholly on screen into sight, as a person does before touching it. */
    private static View reveal(View v) {
        Rect seen = new Rect();
        if (!v.getGlobalVisibleRect(seen) || seen.width() < v.getWidth() || seen.height() < v.getHeight())
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        return v;
    }

    private static boolean onScreen(View v) {
        return v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect());
    }

    /**
     * {@code <id|text> [n] [*k]}: a finger on the n-th such view, k times in quick succession: a
     * down and an up at the centre of what shows of it, through its window, so the view under the
     * finger takes the touch (the nearest clickable one clicks, or the list item it is in).
     */
    private void tap(String spec) {
        List<String> w = new ArrayList<>(List.of(spec.split("\\s+")));
        int k = w.size() > 1 && w.get(w.size() - 1).matches("\\*\\d+") ? Integer.parseInt(w.remove(w.size() - 1).substring(1)) : 1;
        int n = w.size() > 1 && w.get(w.size() - 1).matches("\\d+") ? Integer.parseInt(w.remove(w.size() - 1)) : 1;
        View v = reveal(find(String.join(" ", w), n));
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null)
            if (c.isClickable()) {
                if (!c.isEnabled()) System.out.println("tap: (disabled)");
                break;
            }
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        for (int i = 0; i < k; i++) {
            if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            long t = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
                touch(v.getRootView(), t, action, seen.exactCenterX(), seen.exactCenterY());
        }
    }

    /**
     * {@code <id|text> up|down [n]}: a finger drags n times from the centre of what shows of the
     * view, through its window: down, moves over a fifth of a second, a rest, up (a drag, not a
     * fling). It goes half the window's height (pulls a list, collapses the bar over it), or one
     * value on a picker's wheel, which is named by the value it shows.
     */
    private void swipe(String spec) throws Exception {
        List<String> w = new ArrayList<>(List.of(spec.split("\\s+")));
        int n = w.size() > 2 && w.get(w.size() - 1).matches("\\d+") ? Integer.parseInt(w.remove(w.size() - 1)) : 1;
        String way = w.size() > 1 ? w.remove(w.size() - 1) : "";
        if (!way.equals("up") && !way.equals("down")) throw new IllegalArgumentException("swipe <id|text> up|down [n]");
        View v = reveal(find(String.join(" ", w), 1));
        View window = v.getRootView();
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        float y0 = seen.exactCenterY();
        // A wheel shows three values, the chosen one in the middle.
        float dy = v instanceof NumberPicker ? v.getHeight() / 3f : window.getHeight() / 2f;
        float y1 = Math.max(0, Math.min(window.getHeight() - 1, y0 + (way.equals("up") ? -dy : dy)));
        for (int i = 0; i < n; i++) {
            if (i > 0) settle(1000);
            long t = SystemClock.uptimeMillis();
            for (int s = 0; s <= 12; s++) {
                int action = s == 0 ? MotionEvent.ACTION_DOWN : s == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                if (s > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(s == 11 ? 100 : 20));
                touch(window, t, action, seen.exactCenterX(), y0 + (y1 - y0) * Math.min(s, 10) / 10);
            }
        }
    }

    /** A finger's event at (x, y) of the window, in a gesture that went down at downTime. */
    private static void touch(View window, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The keyboard's action key on this field: its own IME action, or Enter where it has none. */
    private static void enter(EditText v) {
        v.requestFocus();
        EditorInfo info = new EditorInfo();
        v.onCreateInputConnection(info);
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (action == EditorInfo.IME_ACTION_NONE || (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            v.onEditorAction(action);
        }
    }

    /** The back key, to the topmost window (a dialog or popup closes, else the screen goes back). */
    private static void back(View window) {
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Brings the n-th item of a list, page of a pager, or child of a scroll view, on screen. */
    private void scroll(View v, int n) {
        if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(n - 1);
        else if (v instanceof ViewPager) ((ViewPager) v).setCurrentItem(n - 1);
        else if (v instanceof ViewPager2) ((ViewPager2) v).setCurrentItem(n - 1);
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

    /**
     * Photos chosen in the open picker (PictureSelector): the files, as the device's photos,
     * are checked, and its 完成 hands them on through the library's own code (crop and
     * compression as the app asked).
     */
    private void pick(String[] files) throws Exception {
        if (!(top() instanceof PictureSelectorActivity)) throw new IllegalStateException("no photo picker open");
        List<LocalMedia> photos = new ArrayList<>();
        for (String name : files) {
            File f = new File(name).getAbsoluteFile();
            if (!f.isFile()) throw new IllegalArgumentException("no file " + f);
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            try (InputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, size);
            }
            // A photo on the device: in its media store, whose content URI is the picker's path.
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, f.getName());
            row.put(MediaStore.MediaColumns.MIME_TYPE, size.outMimeType);
            Uri uri = top().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            // Its bytes are the file's (a file descriptor's close needs java.io opened to Robolectric).
            shadowOf(top().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(f);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            photos.add(LocalMedia.parseLocalMedia(ContentUris.parseId(uri), uri.toString(), f.getPath(), f.getName(),
                    f.getParentFile().getName(), 0, PictureMimeType.ofImage(), size.outMimeType, size.outWidth,
                    size.outHeight, f.length(), -1, f.lastModified() / 1000));
        }
        // Checked in the grid, which is left as it is: a page of it loaded later would cancel the
        // library's compression of the choice (both run on its one pool of workers).
        ((PictureImageGridAdapter) ReflectionHelpers.getField(top(), "mAdapter")).bindSelectData(photos);
        shadowOf(Looper.getMainLooper()).idle();
        tap("picture_tv_ok");
    }

    /**
     * The platform's operator: {@code push config [name=value ...]} changes the config (a number
     * goes as a number) and {@code push version <code> [text]} publishes a newer Android version
     * (its name the code's digits, 270 as 2.7.0); the backend tells the connected apps on /wss.
     */
    @SuppressWarnings("unchecked")
    private void push(String[] w) {
        JsonObject o = new JsonObject();
        if (w[0].equals("config")) {
            for (int i = 1; i < w.length; i++) {
                String[] kv = w[i].split("=", 2);
                if (kv[1].matches("-?\\d+(\\.\\d+)?")) o.addProperty(kv[0], new BigDecimal(kv[1]));
                else o.addProperty(kv[0], kv[1]);
            }
        } else if (w[0].equals("version") && w.length > 1 && w[1].matches("\\d+")) {
            o.addProperty("platform", "android");
            o.addProperty("version", String.join(".", w[1].split("")));
            o.addProperty("version_code", Integer.parseInt(w[1]));
            o.addProperty("url", System.getProperty("skycastle.server") + "download/app-" + w[1] + ".apk");
            o.addProperty("content", w.length > 2 ? String.join(" ", List.of(w).subList(2, w.length)) : "新版本 " + w[1]);
            o.addProperty("is_force", 0);
        } else {
            throw new IllegalArgumentException("push config [name=value ...] | push version <code> [text]");
        }
        BiConsumer<String, String> operator = (BiConsumer<String, String>) System.getProperties().get("skycastle.push");
        if (operator == null) throw new IllegalStateException("push: the backend runs in the other start");
        operator.accept(w[0], o.toString());
    }

    /** A screen of the app started by its class name, as a link or another app would. */
    private void start(String[] w) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (!a.name.endsWith("." + w[0])) continue;
            Intent intent = new Intent().setClassName(app, a.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (int i = 1; i < w.length; i++) {
                String[] kv = w[i].split("=", 2);
                // A number goes as an int (most screens read their ids with getIntExtra), else text;
                // in quotes, a number goes as text too.
                if (kv[1].matches("-?\\d{1,9}")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                else intent.putExtra(kv[0], kv[1].matches("\".*\"") ? kv[1].substring(1, kv[1].length() - 1) : kv[1]);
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
            File f = new File(SCREENS, "step-" + step + ".png");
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
            if (name != null || t.length() > 0 || v instanceof EditText)
                System.out.println(indent + (name != null ? name + ": " : "") + t
                        + (t.length() == 0 && hint != null ? "[" + hint + "]" : "") + (v.isEnabled() ? "" : " (disabled)"));
        } else if (v instanceof NumberPicker) {
            System.out.println(indent + value(v) + " (wheel)");
            return;
        } else if (name != null && v.isClickable()) {
            System.out.println(indent + name + (v.isEnabled() ? " (tap)" : " (disabled)"));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
    }
}
