/*
 * Follows user 1's orders through their later stages. A Fil goods order placed by bank transfer
 * goes through voucher upload to review, and a shipped ordinary order is tracked and then
 * confirmed as received. State comes from GoodOrderBean objects built from goods rows, or from
 * editing order rows directly. Each next screen is built from the intent the previous screen
 * started, and server-driven text is awaited with TestSupport.waitFor.
 */
package com.cy8.android.myapplication.mall.order;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.MyApplication;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.mall.FilOrderDetailActivity;
import com.cy8.android.myapplication.mall.FilOrderSureActivity;
import com.cy8.android.myapplication.mall.FilUploadActivity;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.person.PersonTests;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class OrderTest {

    @Before
    public void setUp() {
        TestSupport.loginAs(1);
    }

    /** Fil 商品: GLC 按汇率折算显示; 改银行卡下单去传凭证, 待付款列表里打开订单看到收款账户 */
    @Test
    public void filOrderByBankTransfer() {
        GoodOrderBean bean = new GoodOrderBean();
        synchronized (TestSupport.db()) {
            bean.setGoodsDetailBean(new Gson().fromJson(TestSupport.db().find("goods", 3), GoodsDetailBean.class));
        }
        // Uses the first SKU of goods 3 and an amount of 1.
        bean.setSelectSku(bean.getGoodsDetailBean().getSkus().get(0));
        bean.setAmount(1);
        FilOrderSureActivity sure = Robolectric.buildActivity(FilOrderSureActivity.class, new Intent().putExtra("order", bean).putExtra("goodsId", 3)).setup().get();
        TextView pay = sure.findViewById(R.id.tv_actual_amount);
        // The payable amount is shown converted to an approximate GLC figure.
        TestSupport.waitFor("GLC at the rate", () -> "≈19.9 GLC".contentEquals(pay.getText()));
        // Switching to bank transfer makes the purchase lead to the voucher screen instead of an
        // immediate payment.
        sure.findViewById(R.id.view_bank).performClick();
        sure.findViewById(R.id.tv_buy).performClick();
        // peek waits without consuming the intent; the next line takes it.
        TestSupport.waitFor("voucher screen", () -> shadowOf(sure).peekNextStartedActivity() != null);
        Intent voucher = shadowOf(sure).getNextStartedActivity();
        assertEquals(FilUploadActivity.class.getName(), voucher.getComponent().getClassName());

        // Tab position 1 is where the unpaid order is expected to be listed.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("position", 1)).setup().get();
        TestSupport.waitFor("unpaid Fil order listed", () -> findText(orders.getWindow().getDecorView(), "蓝牙耳机") != null);
        PersonTests.tapRow(orders.getWindow().getDecorView(), "蓝牙耳机");
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(FilOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        FilOrderDetailActivity detail = Robolectric.buildActivity(FilOrderDetailActivity.class, intent).setup().get();
        // The detail of an unpaid bank-transfer order shows the receiving account number.
        TestSupport.waitFor("bank account", () -> "6222000000000000000".contentEquals(((TextView) detail.findViewById(R.id.tv_account_num)).getText()));

        // 提交凭证 (the photo as uploaded): the order goes under review
        FilUploadActivity upload = Robolectric.buildActivity(FilUploadActivity.class, voucher).setup().get();
        // Sets the private voucherPath field by reflection, so that submitting uses an already
        // uploaded path without picking a photo.
        ReflectionHelpers.setField(upload, "voucherPath", "upload/voucher.png");
        upload.findViewById(R.id.tv_pay).performClick();
        // The upload screen finishes after a successful submit.
        TestSupport.waitFor("submitted", upload::isFinishing);
        // A new detail screen from the same intent fetches the status again after the submit.
        FilOrderDetailActivity review = Robolectric.buildActivity(FilOrderDetailActivity.class, intent).setup().get();
        TestSupport.waitFor("under review", () -> ((TextView) review.findViewById(R.id.tv_status)).getText().toString().startsWith("系统正在对您的订单进行审核"));
    }

    /** 待收货列表里打开订单, 看物流, 确认收货后订单完成 */
    @Test
    public void listDetailLogisticsAndReceipt() {
        JsonObject order;
        synchronized (TestSupport.db()) {
            order = TestSupport.db().find("orders", 1);
            // Setting status 2 directly puts order 1 into the list opened at tab position 3.
            order.addProperty("status", 2);
        }
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("position", 3)).setup().get();
        TestSupport.waitFor("shipped order listed", () -> findText(orders.getWindow().getDecorView(), "订单编号:M202401010930001") != null);
        ((android.view.View) findText(orders.getWindow().getDecorView(), "订单编号:M202401010930001").getParent().getParent()).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());

        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TextView status = detail.findViewById(R.id.tv_order_status);
        TestSupport.waitFor("detail", () -> "待收货".contentEquals(status.getText()));
        LinearLayout deal = detail.findViewById(R.id.ll_deal);
        // The logistics action is searched only within ll_deal, the detail's action bar.
        findText(deal, "查看物流").performClick();
        Intent logistic = shadowOf(detail).getNextStartedActivity();
        GiftLogisticActivity track = Robolectric.buildActivity(GiftLogisticActivity.class, logistic).setup().get();
        RecyclerView steps = track.findViewById(R.id.logistic_list);
        // The seeded track has two steps.
        TestSupport.waitFor("track", () -> steps.getAdapter().getItemCount() == 2);
        assertEquals("顺丰速运", ((TextView) track.findViewById(R.id.tv_style)).getText().toString());

        findText(deal, "确认收货").performClick();
        // common_tv_right is the confirming button of the receipt dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_tv_right).performClick();
        TestSupport.waitFor("completed", () -> "已完成".contentEquals(status.getText()));
        synchronized (TestSupport.db()) {
            // order is the live row, so confirming receipt must have set its status to 3.
            assertEquals(3, order.get("status").getAsInt());
        }
        // A completed order offers deletion in the same action bar.
        assertNotNull(findText(deal, "删除订单"));
    }
}
