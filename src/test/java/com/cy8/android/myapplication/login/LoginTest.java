/*
 * Robolectric tests that drive the login and registration screens against the test backend started
 * by TestSupport. Before each test the stored token is cleared and the launcher runs until it
 * finishes and forwards to LoginWithRegisterActivity, which is then built from that forwarded
 * intent. The helpers find a fragment's view, type into fields, request an SMS code through the
 * captcha dialog, and read the code from the shared Db under its lock. Each test then submits the
 * form and checks either the move to MainActivity with the stored login state, or a server refusal
 * toast with no navigation.
 */
package com.cy8.android.myapplication.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.LauncherActivity;
import com.cy8.android.myapplication.MainActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginWithRegisterActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
        // With an empty token the launcher must route to the login screen, which the class-name
        // assertion below checks.
        DefalutSp.putToken("");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The next started activity is read only after the launcher has finished, so it is the one
        // the launcher chose.
        TestSupport.waitFor("launcher", launcher::isFinishing);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginWithRegisterActivity.class.getName(), next.getComponent().getClassName());
        // Building from the launcher's own intent gives the login activity the same extras it
        // would get in the app.
        activity = Robolectric.buildActivity(LoginWithRegisterActivity.class, next).setup().get();
    }

    /**
     * Returns the view of the first attached fragment of the given type and throws an
     * AssertionError if there is none, so a test fails at once when navigation did not show the
     * expected page.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Taps "get code", passes the captcha and reads the SMS code from the server (its log shows it). */
    private String smsCode(View page, String phone, String scene) {
        // The phone must be typed before tapping get code, because the request is made for the
        // number in the field.
        type(page, R.id.edt_phone, phone);
        page.findViewById(R.id.tv_get_code).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Db db = TestSupport.db();
        // The send-confirmation toast shows the server accepted the request, so the code is stored
        // by then.
        TestSupport.waitFor("SMS code", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals("验证码已经发送到您的手机"));
        assertFalse("countdown runs", page.findViewById(R.id.tv_get_code).isEnabled());
        // The server thread writes to db, so reads hold its lock; codes are keyed as phone|scene,
        // for example 13900000123|register, and a missing entry returns null.
        synchronized (db) {
            return db.codes.get(phone + "|" + scene);
        }
    }

    private void assertLandsOnMain(String phone) {
        TestSupport.waitFor("main screen", () -> {
            // peek leaves the intent queued, so the condition can be polled repeatedly without
            // consuming it.
            Intent i = shadowOf(activity).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(MainActivity.class.getName());
        });
        assertTrue(DefalutSp.getIsLogin());
        assertEquals(phone, KsstoreSp.getUserBean().getPhone());
    }

    /** 注册: 手机号、短信验证码、邀请码, 勾选协议后注册并进入首页; 新用户记在邀请人名下 */
    @Test
    public void registerWithCodeAndInvite() {
        page(LoginFragment.class).findViewById(R.id.tv_register).performClick();
        View reg = page(RegisterFragment.class);
        String code = smsCode(reg, "13900000123", "register");
        type(reg, R.id.edt_code, code);
        type(reg, R.id.edt_invite_code, "SKY001");
        // The register button stays disabled until the agreement box is ticked.
        assertFalse("agreement not checked", reg.findViewById(R.id.bt_reset).isEnabled());
        reg.findViewById(R.id.iv_check).performClick();
        reg.findViewById(R.id.bt_reset).performClick();
        assertLandsOnMain("13900000123");
        synchronized (TestSupport.db()) {
            JsonObject u = TestSupport.db().findBy("users", "phone", "13900000123");
            // A parent_id of 1 shows the new user was recorded under the account that invite code
            // SKY001 belongs to.
            assertEquals(1, Db.i(u, "parent_id"));
        }
    }

    /** 验证码登录 */
    @Test
    public void loginByCode() {
        View login = page(LoginFragment.class);
        String code = smsCode(login, "13800000002", "login");
        // In code-login mode the code goes into the edt_password field.
        type(login, R.id.edt_password, code);
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.bt_login).performClick();
        assertLandsOnMain("13800000002");
    }

    /** 密码登录; 错误密码由服务器拒绝, 按钮恢复可点 */
    @Test
    public void loginByPasswordAndWrongPassword() {
        View login = page(LoginFragment.class);
        // Tapping tv_mima is what makes this a password login rather than the code login used in
        // the other test.
        login.findViewById(R.id.tv_mima).performClick();
        type(login, R.id.edt_phone, "13800000001");
        type(login, R.id.edt_password, "654321");
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.bt_login).performClick();
        TestSupport.waitFor("refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the login button is enabled again and no activity has been started.
        assertTrue(login.findViewById(R.id.bt_login).isEnabled());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        type(login, R.id.edt_password, "123456");
        // Advancing the main looper clock by one second lets delayed work queued there run before
        // the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.bt_login).performClick();
        assertLandsOnMain("13800000001");
    }

    /** 注册时验证码错误: 显示服务器的提示, 不注册 */
    @Test
    public void wrongRegisterCodeIsRefused() {
        page(LoginFragment.class).findViewById(R.id.tv_register).performClick();
        View reg = page(RegisterFragment.class);
        String code = smsCode(reg, "13900000456", "register");
        // Picks a value that is sure to differ from the real code: 000000, or 111111 when the real
        // code is 000000.
        type(reg, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        reg.findViewById(R.id.iv_check).performClick();
        reg.findViewById(R.id.bt_reset).performClick();
        TestSupport.waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (TestSupport.db()) {
            // Finding no user row for the number shows the refused registration left nothing
            // behind.
            assertNull(TestSupport.db().findBy("users", "phone", "13900000456"));
        }
    }
}
