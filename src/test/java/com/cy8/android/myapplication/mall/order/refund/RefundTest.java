/*
 * Robolectric tests of applying for a refund on an order of user 1. Each test inserts a copy of
 * seeded order 1 with a chosen status. It then drives the refund screen: pick a reason in a
 * dialog, type an explanation, commit. Last it checks the stored order. The assertions read
 * refund_status and refund_info off the very row object that insert returned, so they see what the
 * app's requests wrote into that row. setUp logs in and saves the seeded config before any screen
 * is built.
 */
package com.cy8.android.myapplication.mall.order.refund;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cy8.android.myapplication.MyApplication;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RefundTest {

    @Before
    public void setUp() {
        TestSupport.loginAs(1);
        // The lock on the db object is held around this read, as it is for the other direct db
        // reads and writes in these tests.
        synchronized (TestSupport.db()) {
            // The config row is parsed into ApiConfig and saved, so it is in place before the
            // refund screen is created.
            KsstoreSp.saveConfig(new Gson().fromJson(TestSupport.db().obj("config"), ApiConfig.class));
        }
    }

    /** A copy of the seeded order 1 in the given order status, as a new order of user 1. */
    private JsonObject order(int status) {
        synchronized (TestSupport.db()) {
            // The copy is deep, so changing the new order leaves seeded order 1 as it was.
            // Removing id keeps the copy from carrying order 1's id into the insert.
            JsonObject o = TestSupport.db().find("orders", 1).deepCopy();
            o.remove("id");
            o.addProperty("status", status);
            return TestSupport.db().insert("orders", o);
        }
    }

    /**
     * Builds the refund screen for the given order row and commits an application with a fixed
     * reason and explanation. It returns the screen so the caller can watch what it starts or
     * shows next.
     */
    private Activity apply(JsonObject row) {
        OrderBean bean;
        synchronized (TestSupport.db()) {
            // The row is read under the lock while Gson turns it into the OrderBean that the
            // screen's intent carries.
            bean = new Gson().fromJson(row, OrderBean.class);
        }
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks below.
        Activity a = Robolectric.buildActivity(ApplyRefundActivity.class,
                ApplyRefundActivity.intent(RuntimeEnvironment.getApplication(), ApplyRefundActivity.class, bean, false)).setup().get();
        a.findViewById(R.id.tv_reason).performClick();
        android.view.View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The reason list may still be empty when the dialog first shows, so the test polls for
        // the reason text. The click then goes to that text's parent view, not to the text itself.
        TestSupport.waitFor("reasons", () -> findText(reasons, "拍错了") != null);
        ((android.view.View) findText(reasons, "拍错了").getParent()).performClick();
        ((EditText) a.findViewById(R.id.ed_explain)).setText("买错规格了");
        // Commit is clicked only after both the reason and the explanation are set. The result is
        // checked by the caller, not here.
        a.findViewById(R.id.btn_commit).performClick();
        return a;
    }

    /** 已付款未发货的订单申请退款, 详情显示售后中, 再撤销申请 */
    @Test
    public void applyAndRevokeRefund() {
        JsonObject row = order(1);
        Activity a = apply(row);
        // Peeking leaves the started intent in place; the next line takes it and builds the detail
        // screen from it.
        TestSupport.waitFor("refund detail opened", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyRefundDetailActivity.class.getName(), intent.getComponent().getClassName());
        synchronized (TestSupport.db()) {
            // A refund_status of 1 shows the application was recorded, and the reason chosen in
            // the dialog is stored under refund_info.
            assertEquals(1, row.get("refund_status").getAsInt());
            assertEquals("拍错了", row.getAsJsonObject("refund_info").get("reason").getAsString());
        }
        ApplyRefundDetailActivity detail = Robolectric.buildActivity(ApplyRefundDetailActivity.class, intent).setup().get();
        TextView reason = detail.findViewById(R.id.tv_reason);
        // The detail screen fills in its reason asynchronously, so the status text is only checked
        // once the reason appears.
        TestSupport.waitFor("detail", () -> "拍错了".contentEquals(reason.getText()));
        assertEquals("售后中", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        detail.findViewById(R.id.btn_revoke_apply).performClick();
        // Revoking asks for confirmation in a dialog, and tv_continue confirms it. The detail
        // screen finishing is the sign that the revoke went through.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        TestSupport.waitFor("revoked", detail::isFinishing);
        synchronized (TestSupport.db()) {
            // After the revoke, refund_status is back to 0 on the same row.
            assertEquals(0, row.get("refund_status").getAsInt());
        }
    }

    /** 已发货的订单只能退货退款: 仅退款被拒 */
    @Test
    public void refundOfShippedOrderRefused() {
        // Status 2 is the shipped case. The same apply steps are refused with a toast, and no
        // screen is started.
        JsonObject row = order(2);
        apply(row);
        TestSupport.waitFor("refusal", () -> "商品已发货，请申请退货退款".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        synchronized (TestSupport.db()) {
            // The refusal leaves refund_status at 0.
            assertEquals(0, row.get("refund_status").getAsInt());
        }
    }
}
