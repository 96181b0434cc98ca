package com.cy8.android.myapplication.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the person-centre and message tests share: the config as the app caches it, the
 * screen an activity started, the SMS code the server sent.
 */
public final class PersonTests {
    private PersonTests() {
    }

    /** Loads the server's config into the app's cache, as the main screen does at start. */
    public static void config() {
        KsstoreSp.saveConfig(null);
        RetrofitClient.createApi(ApiStore.class).getApiConfig().compose(RxHelper.handleResult()).subscribe(new BaseObserver<ApiConfig>(null) {
            @Override
            protected void onSuccess(ApiConfig config) {
                KsstoreSp.saveConfig(config);
            }
        });
        TestSupport.waitFor("config", () -> KsstoreSp.getConfig() != null);
    }

    public static JsonObject user(int id) {
        synchronized (TestSupport.db()) {
            return TestSupport.db().find("users", id);
        }
    }

    public static double wallet(int id, String currency) {
        JsonObject w = user(id).getAsJsonObject("wallets");
        return w.has(currency) ? w.get(currency).getAsDouble() : 0;
    }

    /** Opens the activity that `from` started last (it must have started one). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        while (!c.getName().equals(i.getComponent().getClassName())) {
            i = shadowOf(from).getNextStartedActivity();
            assertNotNull("no " + c.getSimpleName() + " started", i);
        }
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Taps "get code" and returns the code the server sent to the user's phone for scene. */
    public static String code(Activity a, int getCodeId, int userId, String scene) {
        String key = user(userId).get("phone").getAsString() + "|" + scene;
        synchronized (TestSupport.db()) {
            TestSupport.db().codes.remove(key);
        }
        a.findViewById(getCodeId).performClick();
        TestSupport.waitFor("sms code", () -> TestSupport.db().codes.get(key) != null);
        return TestSupport.db().codes.get(key);
    }

    /** Lets a second past, so a repeated tap isn't taken for a double click. */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the words in the latest dialog (a confirm button, a list entry). */
    public static void tapInDialog(String words) {
        TestSupport.waitFor(words, () -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), words) != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), words).performClick();
    }

    /** Taps the list row (the RecyclerView's item) that shows text. */
    public static void tapRow(View list, String text) {
        View v = findText(list, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }
}
