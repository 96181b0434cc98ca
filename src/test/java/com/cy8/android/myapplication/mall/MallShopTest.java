/*
 * Exercises mall shopping as user 1 under Robolectric: searching and choosing a SKU, buying Fil
 * goods with GLC from a store, and paying an order from the wallet, including refusal when the
 * balance is short. The wallet tests first snapshot balances, stock and order counts from
 * TestSupport.db(). They then drive the confirmation screen and compare the same rows afterwards,
 * relying on the backend to change those row objects. orderSure builds that screen straight from
 * goods 4 and selects balance payment. walletShortRefused lowers the stored balance and restores
 * it in finally, so the change does not outlast the test even when an assertion fails.
 */
package com.cy8.android.myapplication.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.MyApplication;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.order.OrderDetailsActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Db;

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MallShopTest {

    @Before
    public void setUp() {
        TestSupport.loginAs(1);
    }

    static JsonObject sku(JsonObject goods, int id) {
        // Returns the array element itself, so later reads see changes made to that row; it
        // returns null when no SKU has the id.
        for (Object o : goods.getAsJsonArray("skus")) if (((JsonObject) o).get("id").getAsInt() == id) return (JsonObject) o;
        return null;
    }

    /** 搜索商品, 点开一件, 按属性选规格(无货的组合不可选)和数量后去确认订单 */
    @Test
    public void browseAndChooseSku() {
        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("运动鞋");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView list = search.findViewById(R.id.base_list);
        BaseQuickAdapter<GoodListBean, ?> goods = (BaseQuickAdapter<GoodListBean, ?>) list.getAdapter();
        // The test waits for both the adapter data and a laid-out child, because the next line
        // clicks child 0.
        TestSupport.waitFor("search results", () -> goods.getData().size() == 1 && list.getChildCount() > 0);
        assertEquals("轻便运动鞋", goods.getData().get(0).getName());
        list.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        TestSupport.waitFor("goods detail", () -> name.getText().length() > 0);
        assertEquals("轻便运动鞋", name.getText().toString());
        // The buy button opens the SKU dialog that the next lines read as the latest dialog.
        detail.findViewById(R.id.tv_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        findText(root, "黑色").performClick();
        // Once black is chosen, size 42 is disabled because that combination has no stock.
        assertFalse("黑色 42 has no stock", findText(root, "42").isEnabled());
        findText(root, "白色").performClick();
        findText(root, "42").performClick();
        // Choosing white then 42 selects a SKU whose stock text reads 8.
        assertTrue(findText(root, "库存：8") != null);
        // Quantity starts at 1, so one tap on plus gives the amount 2 asserted below.
        root.findViewById(R.id.btn_sku_quantity_plus).performClick();
        root.findViewById(R.id.btn_submit).performClick();

        Intent sure = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), sure.getComponent().getClassName());
        GoodOrderBean order = (GoodOrderBean) sure.getSerializableExtra("order");
        // The white 42 combination resolves to SKU id 9.
        assertEquals(9, order.getSelectSku().getId());
        assertEquals(2, order.getAmount());
    }

    /** 小助手的店(Fil商品): 店铺里点开商品, 选规格后用 GLC 支付, 订单已付款 */
    @Test
    public void buyFilGoodsWithGlc() {
        Activity store = Robolectric.buildActivity(WindowStoreActivity.class, new Intent().putExtra("userId", 1)).setup().get();
        RecyclerView list = store.findViewById(R.id.base_list);
        TestSupport.waitFor("Fil goods", () -> findText(list, "便携榨汁杯") != null);
        View row = findText(list, "便携榨汁杯");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        FilGoodsDetailActivity detail = Robolectric.buildActivity(FilGoodsDetailActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        // The buy button is enabled only after the detail has loaded.
        TestSupport.waitFor("detail", () -> detail.findViewById(R.id.tv_buy).isEnabled());
        detail.findViewById(R.id.tv_buy).performClick();
        // Submits the SKU dialog with whatever it selects by default.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        Activity sure = Robolectric.buildActivity(FilOrderSureActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        sure.findViewById(R.id.view_glc).performClick();
        sure.findViewById(R.id.tv_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        // Exactly one order of type 4 with status 1 means the GLC payment was recorded as paid.
        TestSupport.waitFor("paid with GLC", () -> TestSupport.db().where("orders", o -> Db.i(o, "type") == 4 && Db.i(o, "status") == 1).size() == 1);
    }

    private Activity orderSure(int skuId, int amount) {
        GoodsDetailBean goods;
        synchronized (TestSupport.db()) {
            // The goods row is converted into the bean the screen expects while the db's lock is
            // held.
            goods = new Gson().fromJson(TestSupport.db().find("goods", 4), GoodsDetailBean.class);
        }
        GoodOrderBean bean = new GoodOrderBean();
        bean.setGoodsDetailBean(goods);
        // If no SKU matches skuId, the selected SKU stays unset.
        for (Sku sku : goods.getSkus()) if (sku.getId() == skuId) bean.setSelectSku(sku);
        bean.setAmount(amount);
        // The intent names its component explicitly and carries the bean as a Serializable extra.
        Intent intent = new Intent().setClassName("com.cy8.android.myapplication", OrderSureActivity.class.getName()).putExtra("order", bean);
        Activity a = Robolectric.buildActivity(OrderSureActivity.class, intent).setup().get();
        // position_ll becomes visible only after the default address response has arrived, so the
        // order has a destination before payment.
        TestSupport.waitFor("default address", () -> a.findViewById(R.id.position_ll).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.view_balance).performClick();
        return a;
    }

    /** 余额支付下单: 扣库存和余额, 订单已付款, 转到订单详情 */
    @Test
    public void orderPaidFromWallet() {
        Db db = TestSupport.db();
        JsonObject user, sku;
        double cny;
        int stock, orders;
        synchronized (db) {
            user = db.find("users", 1);
            cny = user.getAsJsonObject("wallets").get("cny").getAsDouble();
            sku = sku(db.find("goods", 4), 8);
            stock = sku.get("stockQuantity").getAsInt();
            // Counting the orders before the purchase lets the test check that exactly one row is
            // added.
            orders = db.table("orders").size();
        }
        Activity a = orderSure(8, 2);
        // The total shown for two of SKU 8.
        assertEquals("¥286.00", ((TextView) a.findViewById(R.id.tv_order_amount)).getText().toString());
        a.findViewById(R.id.tv_buy).performClick();
        // peek waits without consuming the intent; the next line then takes it.
        TestSupport.waitFor("order details opened", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        synchronized (db) {
            List<JsonObject> rows = db.table("orders");
            assertEquals(orders + 1, rows.size());
            // The new order is taken to be the last row of the table.
            JsonObject o = rows.get(rows.size() - 1);
            assertEquals(1, o.get("status").getAsInt());
            assertEquals("286.00", o.get("pay_price").getAsString());
            // The balance drops by the total; for example, 1000 becomes 714, within 0.001.
            assertEquals(cny - 286, user.getAsJsonObject("wallets").get("cny").getAsDouble(), 0.001);
            assertEquals(stock - 2, sku.get("stockQuantity").getAsInt());
        }
    }

    /** 余额不足时不下单 */
    @Test
    public void walletShortRefused() {
        Db db = TestSupport.db();
        JsonObject wallets;
        double cny;
        int orders;
        synchronized (db) {
            wallets = db.find("users", 1).getAsJsonObject("wallets");
            cny = wallets.get("cny").getAsDouble();
            // A balance of 10 is below the order total this test expects, so payment must be
            // refused.
            wallets.addProperty("cny", 10);
            orders = db.table("orders").size();
        }
        try {
            Activity a = orderSure(9, 1);
            a.findViewById(R.id.tv_buy).performClick();
            // String.valueOf turns a missing toast into "null", so the wait continues until the
            // refusal toast appears.
            TestSupport.waitFor("refusal", () -> "余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            synchronized (db) {
                assertEquals(orders, db.table("orders").size());
            }
        } finally {
            synchronized (db) {
                wallets.addProperty("cny", cny);
            }
        }
    }
}
