/*
 * Drives the account screen and the real-name screens through Robolectric and checks what the test
 * backend stored. Each test logs a user in, builds the activity, taps views, and then uses
 * TestSupport.waitFor to wait until a condition holds, because server answers arrive
 * asynchronously. The checks compare the screen with the user row that PersonTests.user reads.
 */
package com.cy8.android.myapplication.person;

import android.widget.TextView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cy8.android.myapplication.person.PersonTests.later;
import static com.cy8.android.myapplication.TestSupport.login;
import static com.cy8.android.myapplication.person.PersonTests.type;
import static com.cy8.android.myapplication.person.PersonTests.user;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Casts, so id must name a TextView (or a subclass such as EditText) in a's layout.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 账号管理: 改昵称(弹框)和个性签名(弹框), 保存到服务器并显示 */
    @Test
    public void editNameAndSignature() {
        login(1);
        AccountsActivity a = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        a.findViewById(R.id.rl_name).performClick();
        // The dialog that the tap on rl_name just opened; its field et and confirm button bt_right
        // are used below.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et)).setText("城主");
        d.findViewById(R.id.bt_right).performClick();
        // Waits on the stored user first, so the screen check on the next line runs only after the
        // server has saved the name.
        TestSupport.waitFor("name saved", () -> "城主".equals(user(1).get("name").getAsString()));
        assertEquals("城主", text(a, R.id.tv_name));

        a.findViewById(R.id.rl_autograph).performClick();
        d = ShadowDialog.getLatestDialog();
        // The signature dialog opens with the stored signature already filled in.
        assertEquals(user(1).get("signature").getAsString(), ((TextView) d.findViewById(R.id.et)).getText().toString());
        ((TextView) d.findViewById(R.id.et)).setText("天天向上");
        d.findViewById(R.id.bt_right).performClick();
        TestSupport.waitFor("signature shown", () -> "天天向上".equals(text(a, R.id.tv_autograph)));
        assertEquals("天天向上", user(1).get("signature").getAsString());
    }

    /** 实名认证: 身份证号校验不过被拒; 正确后通过, 再做高级认证(刷脸) */
    @Test
    public void realNameThenFaceCheck() {
        login(2);
        IdAuthInfoActivity info = Robolectric.buildActivity(IdAuthInfoActivity.class).setup().get();
        // Waits for the auth info to load (tv_goto_auth_1 gets text), so the taps below act on a
        // filled-in screen.
        TestSupport.waitFor("auth info", () -> TestSupport.db() != null && !text(info, R.id.tv_goto_auth_1).isEmpty());
        info.findViewById(R.id.tv_goto_auth_2).performClick();
        // Advanced (face) verification is refused while basic verification isn't done.
        TestSupport.waitFor("needs basic first", () -> "请先进行初级实名认证".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Advances the clock 1.1 s, so the next tap isn't dropped as a double click.
        later();
        info.findViewById(R.id.tv_goto_auth_1).performClick();
        RealNameActivity r = PersonTests.next(info, RealNameActivity.class);
        type(r, R.id.et_name, "李小明");
        // The last digit is wrong: the check character for 11010119900307123 is '3', not '4'.
        type(r, R.id.et_num, "110101199003071234");
        r.findViewById(R.id.btn).performClick();
        TestSupport.waitFor("refused", () -> "身份证号不正确".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Builds 110101199003071233: the first 17 digits plus the check character that checkChar
        // computes.
        type(r, R.id.et_num, "11010119900307123X".substring(0, 17) + checkChar("11010119900307123"));
        r.findViewById(R.id.btn).performClick();
        TestSupport.waitFor("verified", r::isFinishing);
        assertEquals(1, user(2).get("cer_status").getAsInt());

        TestSupport.waitFor("shows the name", () -> "李小明".equals(text(info, R.id.tv_real_name)));
        later();
        info.findViewById(R.id.tv_goto_auth_2).performClick();
        // senior_status may be absent before the check, hence has() before reading it.
        TestSupport.waitFor("face check passed", () -> user(2).has("senior_status") && user(2).get("senior_status").getAsInt() == 1);
        TestSupport.waitFor("shown", () -> "已认证".equals(text(info, R.id.tv_goto_auth_2)));
    }

    /**
     * Check character of an 18-digit ID number. Each of the first 17 digits is multiplied by its
     * weight, the products are summed, and the sum modulo 11 is an index into the table. For
     * 11010119900307123 the sum is 174, and 174 % 11 = 9, which gives '3'.
     */
    private static char checkChar(String first17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (first17.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11);
    }
}
