/*
 * Drives the lucky box screens under Robolectric as user 2 against the in-process backend reached
 * through TestSupport.db(): buying a box, opening a paid one, and applying to ship or recover a
 * prize. Tests seed rows straight into the db or call the backend's helpers such as
 * FightGroupApi.paid and LuckyBoxApi.reviewRecovery. They then build activities from the intents
 * earlier screens started, and poll with TestSupport.waitFor because responses arrive
 * asynchronously. paidBox and openedPrize build the state that the later tests start from, and
 * blocks that read or change several rows hold the db's monitor.
 */
package com.cy8.android.myapplication.luckyBox;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.base.core.net.RetrofitClient;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.AppHost;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Db;
import backend.FightGroupApi;
import backend.LuckyBoxApi;

import static com.cy8.android.myapplication.TestSupport.dialogWith;
import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The seed's winners play in the main screen's barrage, whose worker sleeps in a loop: SystemClock.sleep follows the clock. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.HostClock.class)
public class LuckyBoxTest {

    @Before
    public void setUp() {
        // Login comes first so that the config request and every screen built later run as user 2.
        TestSupport.loginAs(2);
        // blockingFirst waits for the config response, so the config is stored through KsstoreSp
        // before any activity is built.
        KsstoreSp.saveConfig(RetrofitClient.createApi(ApiStore.class).getApiConfig().blockingFirst().data);
        // setUp runs before each test, so the address is inserted only when user 2 has no default
        // yet; this stops duplicates piling up, and shipPrize needs a default address to fill its
        // screen.
        synchronized (TestSupport.db()) {
            if (TestSupport.db().where("addresses", a -> Db.i(a, "user_id") == 2 && Db.i(a, "is_default") == 1).isEmpty())
                TestSupport.db().insert("addresses", new Gson().fromJson("{\"user_id\":2,\"name\":\"小明\",\"phone\":\"13800000002\","
                        + "\"area\":\"上海市\",\"address\":\"人民路2号\",\"is_default\":1}", JsonObject.class));
        }
    }

    /** 盲盒列表 → 详情 → 一发入魂: 付款方式里没有银行卡转账; 选支付宝并确认, 服务器记下待支付的盲盒订单 */
    @Test
    public void browseAndBuyBox() {
        // setup() takes the activity through create, start and resume, which is where the box list
        // request starts.
        LuckyBoxMainActivity main = Robolectric.buildActivity(LuckyBoxMainActivity.class).setup().get();
        TestSupport.waitFor("boxes listed", () -> findText(main.getWindow().getDecorView(), "数码盲盒") != null);
        ((View) findText(main.getWindow().getDecorView(), "数码盲盒").getParent()).performClick();
        // The started intent is only recorded, not run, so the test builds the detail screen from
        // it and keeps its extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LuckyBoxDetailActivity.class.getName(), intent.getComponent().getClassName());

        LuckyBoxDetailActivity detail = Robolectric.buildActivity(LuckyBoxDetailActivity.class, intent).setup().get();
        TextView buy = detail.findViewById(R.id.tv_buy_1);
        // Seeing the price on the buy button shows the detail response has been bound before the
        // purchase starts.
        TestSupport.waitFor("detail", () -> buy.getText().toString().contains("19.90"));
        buy.performClick();
        // dialogWith finds the showing dialog that holds view_ali, here the payment chooser.
        Dialog pay = dialogWith(R.id.view_ali);
        assertEquals(View.GONE, pay.findViewById(R.id.view_bank).getVisibility());
        pay.findViewById(R.id.view_ali).performClick();
        // Runs the main-looper tasks that are still pending so the payment selection has taken
        // effect before pay is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.tv_pay).performClick();
        // A second confirmation dialog must be accepted before the order request is sent.
        dialogWith(R.id.tv_continue).findViewById(R.id.tv_continue).performClick();
        // orders(0) lists user 2's box orders with status 0; the confirmed purchase should add one
        // with num 1, pay_amount "19.90" and pay_type 0.
        TestSupport.waitFor("order placed", () -> !orders(0).isEmpty());
        synchronized (TestSupport.db()) {
            JsonObject o = orders(0).get(0);
            assertEquals(1, Db.i(o, "num"));
            assertEquals("19.90", Db.s(o, "pay_amount"));
            assertEquals(0, Db.i(o, "pay_type"));
        }
    }

    /** 已支付的五连盒: 盒柜里开箱得到五件奖品, 奖品进入待提货 */
    @Test
    public void openBox() {
        // Starts from a five-box order that is already paid, so the cabinet offers it for opening.
        int boxId = paidBox(5);
        LuckyBoxOrderActivity cabinet = Robolectric.buildActivity(LuckyBoxOrderActivity.class).setup().get();
        TestSupport.waitFor("box to open", () -> findText(cabinet.getWindow().getDecorView(), "开箱") != null);
        findText(cabinet.getWindow().getDecorView(), "开箱").performClick();
        // tv_content_5 exists only when the result dialog has a fifth prize slot, so this waits
        // for the full five-prize result.
        TestSupport.waitFor("prizes", () -> dialogWith(R.id.tv_content_5) != null);
        List<JsonObject> wins = wins(boxId);
        assertEquals(5, wins.size());
        TextView first = dialogWith(R.id.tv_content_1).findViewById(R.id.tv_content_1);
        // The first slot must show the first win row's name, so the dialog keeps the order in
        // which the backend stored the wins.
        assertEquals(Db.s(wins.get(0), "name"), first.getText().toString());
        synchronized (TestSupport.db()) {
            // After opening, the box order's status is 2 and every win has check_status 2.
            assertEquals(2, Db.i(TestSupport.db().find("box_orders", boxId), "status"));
            for (JsonObject w : wins) assertEquals(2, Db.i(w, "check_status"));
        }
    }

    /** 待提货的奖品申请发货, 平台发货后在商品订单里确认收货 */
    @Test
    public void shipPrize() {
        // openedPrize returns a single win that already has check_status 2.
        int winId = openedPrize();
        // orderId here is the win id, not a goods order id.
        Intent post = new Intent().putExtra("orderId", winId).putExtra("check_status", 2);
        LuckyBoxPostActivity apply = Robolectric.buildActivity(LuckyBoxPostActivity.class, post).setup().get();
        TextView address = apply.findViewById(R.id.tv_address);
        // The placeholder text is replaced only after the default address seeded in setUp has
        // loaded.
        TestSupport.waitFor("default address", () -> !"请选择收货地址".contentEquals(address.getText()));
        apply.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor("applied", () -> dialogWith(R.id.tv_info) != null
                && "订单提交成功，请等待发货".contentEquals(((TextView) dialogWith(R.id.tv_info).findViewById(R.id.tv_info)).getText()));
        JsonObject order;
        synchronized (TestSupport.db()) {
            // The goods order is found by its win_id column, given as a string.
            order = TestSupport.db().findBy("box_goods_orders", "win_id", String.valueOf(winId));
            assertEquals(1, Db.i(order, "express_status"));
            // Applying for shipment sets express_status 1 on the goods order and check_status 5 on
            // the win.
            assertEquals(5, Db.i(TestSupport.db().find("box_wins", winId), "check_status"));
            // Calls the backend directly, as the platform would, to mark the goods order shipped
            // with a carrier and tracking number.
            FightGroupApi.ship(TestSupport.db(), "box_goods_orders", Db.i(order, "id"), "顺丰速运", "SF1001");
        }
        // This screen takes the goods order id, not the win id.
        GoodsOrderDetailActivity detail = Robolectric.buildActivity(GoodsOrderDetailActivity.class,
                new Intent().putExtra("orderId", Db.i(order, "id"))).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        TestSupport.waitFor("shipped", () -> "待收货".contentEquals(status.getText()));
        detail.findViewById(R.id.tv_receiving).performClick();
        dialogWith(R.id.tv_continue).findViewById(R.id.tv_continue).performClick();
        // Polls the row object fetched earlier, so this passes only if the backend changes that
        // same object to express_status 3.
        TestSupport.waitFor("received", () -> Db.i(order, "express_status") == 3);
    }

    /** 回收: 申请后进入审核中, 可取消; 平台通过后积分到账 */
    @Test
    public void recoverPrize() {
        int winId = openedPrize();
        Intent it = new Intent().putExtra("orderId", winId).putExtra("check_status", 2);
        LuckyBoxStatusDetailActivity a = Robolectric.buildActivity(LuckyBoxStatusDetailActivity.class, it).setup().get();
        // The success status shows that the prize detail has loaded before recovery is requested.
        TestSupport.waitFor("detail", () -> "交易成功".contentEquals(((TextView) a.findViewById(R.id.tv_status)).getText()));
        a.findViewById(R.id.tv_recover).performClick();
        dialogWith(R.id.tv_continue).findViewById(R.id.tv_continue).performClick();
        // w is the live row object, so polling it sees check_status become 3 once the application
        // is stored.
        JsonObject w = TestSupport.db().find("box_wins", winId);
        TestSupport.waitFor("recovery applied", () -> Db.i(w, "check_status") == 3);
        synchronized (TestSupport.db()) {
            JsonObject u = TestSupport.db().find("users", 2);
            // The balance before approval counts as 0 when the wallets object has no "inte" key
            // yet.
            double before = u.getAsJsonObject("wallets").has("inte") ? u.getAsJsonObject("wallets").get("inte").getAsDouble() : 0;
            LuckyBoxApi.reviewRecovery(TestSupport.db(), winId, true, null);
            assertEquals(4, Db.i(w, "check_status"));
            // Approval adds recovery_price to inte; for example, before 0 and recovery_price
            // "12.50" gives 12.5, compared within 0.001.
            assertEquals(before + Double.parseDouble(Db.s(w, "recovery_price")), u.getAsJsonObject("wallets").get("inte").getAsDouble(), 0.001);
        }
        // A fresh activity is built so that the status is fetched again after the approval.
        LuckyBoxStatusDetailActivity done = Robolectric.buildActivity(LuckyBoxStatusDetailActivity.class, it).setup().get();
        TestSupport.waitFor("recovered", () -> ((TextView) done.findViewById(R.id.tv_status)).getText().toString().startsWith("成功回收"));
    }

    /** A box order of user 2 paid through the payment notice; its id. */
    private static int paidBox(int num) {
        synchronized (TestSupport.db()) {
            Db db = TestSupport.db();
            // The row is inserted unpaid with status 0 and a fixed pay_amount whatever num is.
            JsonObject o = db.insert("box_orders", new Gson().fromJson("{\"user_id\":2,\"goods_id\":1,\"blind_box_name\":\"数码盲盒\",\"num\":" + num
                    + ",\"pay_amount\":\"99.50\",\"pay_type\":1,\"status\":0,\"created_at\":\"" + Db.now() + "\"}", JsonObject.class));
            // order_no can only be set after insert, because it is built from the assigned id: id
            // 7 gives "LBT7".
            o.addProperty("order_no", "LBT" + Db.i(o, "id"));
            // paid looks the order up by order_no, so the order_no must be set before this call.
            FightGroupApi.paid(db, Db.s(o, "order_no"));
            return Db.i(o, "id");
        }
    }

    /** A prize of user 2 in the cabinet, opened through the app's API. */
    private static int openedPrize() {
        int boxId = paidBox(1);
        java.util.Map<String, Object> m = new java.util.HashMap<>();
        m.put("box_id", boxId);
        // Opens the box through the app's Retrofit API instead of the UI; blockingFirst waits for
        // the response, so the wins exist when the next line reads them.
        com.base.core.net.RetrofitClient.createApi(com.cy8.android.myapplication.luckyBox.LuckyBoxApi.class).openBox(m).blockingFirst();
        return Db.i(wins(boxId).get(0), "id");
    }

    private static List<JsonObject> orders(int status) {
        synchronized (TestSupport.db()) {
            // Only user 2's box orders with the given status.
            return TestSupport.db().where("box_orders", o -> Db.i(o, "user_id") == 2 && Db.i(o, "status") == status);
        }
    }

    private static List<JsonObject> wins(int boxId) {
        synchronized (TestSupport.db()) {
            // All win rows of one box order, in table order.
            return TestSupport.db().where("box_wins", w -> Db.i(w, "box_order_id") == boxId);
        }
    }
}
