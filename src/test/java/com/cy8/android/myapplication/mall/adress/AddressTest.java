/*
 * Tests the address book screens as user 1: adding an address through the form and region picker
 * and then making it default, keeping the region codes when only the receiver changes, and
 * refusing a malformed phone number. fill drives the add form up to the save click, and mine reads
 * user 1's saved addresses by receiver name. Results are checked directly against rows in the
 * addresses table of TestSupport.db().
 */
package com.cy8.android.myapplication.mall.adress;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.MyApplication;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Db;

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AddressTest {

    @Before
    public void setUp() {
        TestSupport.loginAs(1);
    }

    private AddAddressActivity fill(String phone) {
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("李四");
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        a.findViewById(R.id.tv_area).performClick();
        // Confirms the region picker without changing it, so its default entries give the area
        // text asserted in addAddressAndMakeDefault.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) a.findViewById(R.id.et_address)).setText("长安街1号");
        a.findViewById(R.id.btn_save).performClick();
        // Returns right after the click, so each caller waits for the outcome it expects.
        return a;
    }

    private List<JsonObject> mine(String name) {
        synchronized (TestSupport.db()) {
            // Matches user 1's rows whose name equals the given name exactly.
            return TestSupport.db().where("addresses", o -> o.get("user_id").getAsInt() == 1 && name.equals(Db.s(o, "name")));
        }
    }

    /** 新增地址(省市区选择), 在地址列表里设为默认 */
    @Test
    public void addAddressAndMakeDefault() {
        AddAddressActivity add = fill("13900000009");
        // The screen finishes itself only after a successful save.
        TestSupport.waitFor("saved", add::isFinishing);
        JsonObject row = mine("李四").get(0);
        assertEquals("北京市北京市东城区", row.get("area").getAsString());

        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.base_list);
        TestSupport.waitFor("address list", () -> findText(list, "李四") != null);
        // Two parents up from the name label is the list item that holds tv_default.
        View item = (View) findText(list, "李四").getParent().getParent();
        ((TextView) item.findViewById(R.id.tv_default)).performClick();
        // row is the live row object, so polling it under the lock sees is_default become 1.
        TestSupport.waitFor("default set", () -> {
            synchronized (TestSupport.db()) {
                return row.get("is_default").getAsInt() == 1;
            }
        });
        synchronized (TestSupport.db()) {
            // Exactly one default for user 1 means the new default cleared the previous one.
            assertEquals(1, TestSupport.db().where("addresses", o -> o.get("user_id").getAsInt() == 1 && o.get("is_default").getAsInt() == 1).size());
        }
    }

    /** 只改收货人: 地区的省市区编码不变 */
    @Test
    public void renameKeepsRegionCodes() {
        AddressBean bean;
        synchronized (TestSupport.db()) {
            // Passing an existing address as an extra opens the form to edit it instead of adding
            // a new one.
            bean = new Gson().fromJson(TestSupport.db().find("addresses", 1), AddressBean.class);
        }
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("addressBean", bean)).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三丰");
        edit.findViewById(R.id.btn_save).performClick();
        TestSupport.waitFor("saved", edit::isFinishing);
        JsonObject row = mine("张三丰").get(0);
        // The province, city and district codes must come back unchanged after a save that changes
        // only the name.
        assertEquals("310000/310100/310115", Db.s(row, "province") + "/" + Db.s(row, "city") + "/" + Db.s(row, "districts"));
    }

    /** 手机号不对时不保存 */
    @Test
    public void wrongPhoneRefused() {
        fill("12345");
        // Checked without waitFor, so the refusal toast must appear during the click itself.
        assertEquals("请填写正确的手机号", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // None of the matching rows may have the rejected phone.
        assertTrue(mine("李四").stream().noneMatch(o -> "12345".equals(Db.s(o, "phone"))));
    }
}
