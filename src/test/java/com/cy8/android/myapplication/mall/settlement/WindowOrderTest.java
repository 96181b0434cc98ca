/*
 * Robolectric tests of orders from a shop window. In the first, user 2 buys from user 3's shop,
 * user 3 ships, both sides see tracking, and after receipt user 3's profit record and wallet rise.
 * In the second, user 3 orders its own stock. A test switches the logged-in user between steps.
 * Order rows taken from the db are read directly and, once, changed directly to move an order on.
 * lastOrder and wallet read the db under its lock.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.net.RetrofitClient;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.ShopGoodsBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import backend.Db;

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WindowOrderTest {

    /**
     * Returns the last order of buyer 2 with seller 3 in table order, or null if there is none.
     * The buy test compares it by reference to notice a new order.
     */
    static JsonObject lastOrder() {
        synchronized (TestSupport.db()) {
            List<JsonObject> rows = TestSupport.db().where("orders", o -> Db.i(o, "seller_id") == 3 && Db.i(o, "user_id") == 2);
            return rows.isEmpty() ? null : rows.get(rows.size() - 1);
        }
    }

    static double wallet(int user, String currency) {
        synchronized (TestSupport.db()) {
            JsonObject w = TestSupport.db().find("users", user).getAsJsonObject("wallets");
            // A currency missing from the wallet counts as 0, so a first credit is compared from
            // zero.
            return w.has(currency) ? w.get(currency).getAsDouble() : 0;
        }
    }

    /** 买家在橱窗下单, 付款后卖家在店铺订单里发货, 买卖双方看物流, 买家收货后卖家得到收益 */
    @Test
    public void buyShipTrackAndProfit() {
        TestSupport.loginAs(2);
        synchronized (TestSupport.db()) {
            // Adds a default address for user 2 only when none exists. The pay screen waits for an
            // address before it enables buying.
            if (TestSupport.db().findBy("addresses", "user_id", "2") == null) {
                JsonObject a = new JsonObject();
                a.addProperty("user_id", 2);
                a.addProperty("name", "小明");
                a.addProperty("phone", "13800000002");
                a.addProperty("area", "北京市北京市东城区");
                a.addProperty("address", "长安街1号");
                a.addProperty("is_default", 1);
                TestSupport.db().insert("addresses", a);
            }
        }
        // Loads window goods 100 through the API client, because the pay screen takes the goods
        // detail inside the order extra.
        GoodsDetailBean detail = RetrofitClient.createApi(ApiStore.class).getWindowGoodsDetail(100).blockingFirst().data;
        GoodOrderBean order = new GoodOrderBean();
        order.setGoodsDetailBean(detail);
        order.setSelectSku(detail.getSkus().get(0));
        // Buys 2 of the first SKU. The screen shows 438.0, and the stored pay_price is the same
        // sum with two decimals, 438.00.
        order.setAmount(2);
        WindowPayActivity pay = Robolectric.buildActivity(WindowPayActivity.class, new Intent()
                .putExtra("order", order).putExtra("goodsId", 100).putExtra("invite_code", "")).setup().get();
        TestSupport.waitFor("address", () -> pay.findViewById(R.id.tv_buy).isEnabled());
        assertEquals("¥438.0", ((TextView) pay.findViewById(R.id.tv_order_amount)).getText().toString());
        JsonObject before = lastOrder();
        pay.findViewById(R.id.tv_buy).performClick();
        // The comparison is by reference, so any new last row counts, including when before was
        // null.
        TestSupport.waitFor("order placed", () -> lastOrder() != before);
        JsonObject o = lastOrder();
        synchronized (TestSupport.db()) {
            assertEquals(0, Db.i(o, "status"));
            assertEquals("438.00", Db.s(o, "pay_price"));
            // Status 0 is the new unpaid order. Setting status 1 by hand moves it on without a
            // payment step, so the seller sees it to ship.
            o.addProperty("status", 1);
        }

        TestSupport.login(3);
        // Type 0 opens the seller's order list on its first tab, where the order waiting for
        // shipment is listed.
        BusinessOrderActivity orders = Robolectric.buildActivity(BusinessOrderActivity.class, new Intent().putExtra("type", 0)).setup().get();
        RecyclerView list = orders.findViewById(R.id.base_list);
        String no = "订单编号: " + Db.s(o, "order_no");
        // The order number's text view sits two levels below the order item, so its grandparent
        // holds the tv_ship button.
        TestSupport.waitFor("order to ship", () -> findText(list, no) != null);
        ((android.view.View) findText(list, no).getParent().getParent()).findViewById(R.id.tv_ship).performClick();
        AlertDialog ship = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ship.findViewById(R.id.et_express_name)).setText("顺丰速运");
        ((EditText) ship.findViewById(R.id.et_express_no)).setText("SF100");
        // The positive button sends carrier and number. The order row's status then reaches 2,
        // which the detail screen shows as awaiting receipt.
        ship.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("shipped", () -> Db.i(o, "status") == 2);
        // The second tab lists shipped orders, and the same order number must show there.
        orders.findViewById(R.id.tv_tab_1).performClick();
        TestSupport.waitFor("in shipped tab", () -> findText(list, no) != null);

        ((android.view.View) findText(list, no).getParent().getParent()).performClick();
        // Clicking the order item starts its details screen, built here from the started intent.
        WindowOrderDetailsActivity details = Robolectric.buildActivity(WindowOrderDetailsActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        TestSupport.waitFor("details", () -> "待收货".contentEquals(((TextView) details.findViewById(R.id.tv_status)).getText()));
        assertNotNull(findText(details.getWindow().getDecorView(), "快递: 顺丰速运 SF100"));
        findText(details.findViewById(R.id.ll_deal), "查看物流").performClick();
        WindowLogisticActivity track = Robolectric.buildActivity(WindowLogisticActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView steps = track.findViewById(R.id.logistic_list);
        // Tracking for number SF100 comes back as exactly one step.
        TestSupport.waitFor("track", () -> steps.getAdapter().getItemCount() == 1);
        assertEquals("SF100", ((TextView) track.findViewById(R.id.tv_number)).getText().toString());

        TestSupport.loginAs(2);
        // Receipt is confirmed through the API as the buyer, then the test logs back in as the
        // seller.
        assertEquals(200, RetrofitClient.createApi(ApiStore.class).receiptOrder(Db.i(o, "id")).blockingFirst().code);
        TestSupport.loginAs(3);
        // the seller's details of the received order: tracking, none of the buyer's buttons
        WindowOrderDetailsActivity received = Robolectric.buildActivity(WindowOrderDetailsActivity.class,
                new Intent().putExtra("orderId", String.valueOf(Db.i(o, "id")))).setup().get();
        TestSupport.waitFor("received", () -> findText(received.findViewById(R.id.ll_deal), "查看物流") != null);
        // The seller's view of the received order offers tracking but not the delete button.
        assertNull(findText(received.findViewById(R.id.ll_deal), "删除订单"));
        // cc is read after the receipt, yet the wallet is expected to be 39.80 higher once the
        // profit list shows the order. So the credit is checked as landing after this read.
        double cc = wallet(3, "cc");
        ProfitRecordActivity profits = Robolectric.buildActivity(ProfitRecordActivity.class, new Intent().putExtra("type", "total")).setup().get();
        TestSupport.waitFor("profit listed", () -> findText(profits.findViewById(R.id.base_list), "订单编号: " + Db.s(o, "order_no")) != null);
        assertNotNull(findText(profits.findViewById(R.id.base_list), "39.80 CC"));
        // The comparison allows 0.001 for double rounding.
        assertEquals(cc + 39.8, wallet(3, "cc"), 0.001);
    }

    /** 店主自提自己店里的商品: 选数量和默认地址后提交, 平台待发货 */
    @Test
    public void extractOwnStock() {
        TestSupport.loginAs(3);
        synchronized (TestSupport.db()) {
            // Adds a default address for user 3 only when none exists, as the extraction screen
            // needs one.
            if (TestSupport.db().findBy("addresses", "user_id", "3") == null) {
                JsonObject a = new JsonObject();
                a.addProperty("user_id", 3);
                a.addProperty("name", "阿花");
                a.addProperty("phone", "13800000003");
                a.addProperty("area", "浙江省杭州市西湖区");
                a.addProperty("address", "文三路1号");
                a.addProperty("is_default", 1);
                TestSupport.db().insert("addresses", a);
            }
        }
        java.util.Map<String, Object> page = new java.util.HashMap<>();
        // Takes the first on-sale goods of the logged-in user 3 from the API, with an empty page
        // map.
        ShopGoodsBean goods = RetrofitClient.createApi(ApiStore.class).onSaleGoods(page).blockingFirst().data.get(0);
        ExtractionActivity a = Robolectric.buildActivity(ExtractionActivity.class, new Intent().putExtra("goodsBean", goods)).setup().get();
        TestSupport.waitFor("address", () -> a.findViewById(R.id.tv_sure).isEnabled());
        // After minus the count reads x1, and after plus x2, so the order is placed for 2.
        a.findViewById(R.id.btn_sku_quantity_minus).performClick();
        assertEquals("x1", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());
        a.findViewById(R.id.btn_sku_quantity_plus).performClick();
        assertEquals("x2", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());
        a.findViewById(R.id.tv_sure).performClick();
        // The screen finishing marks the extraction as submitted.
        TestSupport.waitFor("extracted", a::isFinishing);
        synchronized (TestSupport.db()) {
            // Orders of own stock carry extract 1. The last one of user 3 is the one just placed,
            // and status 1 is the state the test names as waiting for the platform to ship.
            List<JsonObject> rows = TestSupport.db().where("orders", o -> Db.i(o, "extract") == 1 && Db.i(o, "user_id") == 3);
            JsonObject o = rows.get(rows.size() - 1);
            assertEquals(1, Db.i(o, "status"));
            assertEquals(2, o.getAsJsonObject("spu_order").get("num").getAsInt());
            // The first SKU of goods 3 loses the 2 taken, counted from the stock the bean carried
            // when loaded.
            assertEquals(goods.stock - 2, TestSupport.db().find("goods", 3).getAsJsonArray("skus").get(0).getAsJsonObject().get("stockQuantity").getAsInt());
        }
    }
}
