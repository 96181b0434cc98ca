/*
 * Runs the group-buy screens with Robolectric against the test server and checks the server's
 * stored data afterwards. Most tests start from newUser, which inserts a verified user with 1000
 * in cny and a default address and logs them in, so balances stay apart in a Db kept across tests.
 * Screens are driven by clicks and TestSupport.waitFor, which runs the main looper until the
 * awaited text or screen shows. The api field calls the same endpoints directly for setup steps
 * and to check rejected requests. Writes to Db from the test happen under its lock.
 */
package com.cy8.android.myapplication.fightGroup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.core.net.RetrofitClient;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.fightGroup.order.FGOrderActivity;
import com.cy8.android.myapplication.fightGroup.order.FGOrderDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Db;
import backend.FightGroupApi;

import static com.cy8.android.myapplication.TestSupport.dialogWith;
import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FightGroupTest {
    /**
     * Calls go out as whichever user was last logged in through TestSupport;
     * withdrawBalanceAndRecords binds a card this way and finds it under the new user.
     */
    private final FGApiStore api = RetrofitClient.createApi(FGApiStore.class);

    /**
     * Runs before each test; user 1 is logged in for tests that need no fresh user.
     */
    @Before
    public void setUp() {
        TestSupport.loginAs(1);
        // blockingFirst waits for the config answer, so the config is cached in KsstoreSp before
        // any screen is built.
        KsstoreSp.saveConfig(RetrofitClient.createApi(ApiStore.class).getApiConfig().blockingFirst().data);
    }

    /** 幸运购: 专区的商品列表, 点商品进入详情 */
    @Test
    public void browseGoods() {
        FightGroupActivity a = Robolectric.buildActivity(FightGroupActivity.class).setup().get();
        TestSupport.waitFor("goods listed", () -> findText(a.getWindow().getDecorView(), "保温杯 500ml") != null);
        ((View) findText(a.getWindow().getDecorView(), "保温杯 500ml").getParent().getParent()).performClick();
        // Tapping the view two levels above the title text starts the detail screen; the test
        // takes the intent and builds the screen by hand.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(FGGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        FGGoodsDetailActivity d = Robolectric.buildActivity(FGGoodsDetailActivity.class, detail).setup().get();
        // The price shows once the detail request answers, formatted with two decimals.
        TestSupport.waitFor("detail", () -> "¥99.00".contentEquals(((TextView) d.findViewById(R.id.tv_price)).getText()));
    }

    /** 确认订单: 勾选协议用余额支付, 进入参与成功页, 余额扣除 */
    @Test
    public void joinGroup() {
        int uid = newUser("王一");
        // Read before the join: the balance check below relies on the server changing this same
        // object in place.
        JsonObject u = TestSupport.db().find("users", uid);
        joinThroughApp(uid, 2);
        List<JsonObject> mine = orders(uid);
        assertEquals(1, mine.size());
        assertEquals(1, Db.i(mine.get(0), "status"));
        // 1000 before and 1 after: the join for goods 2 took 999 from the cny wallet.
        assertEquals(1, u.getAsJsonObject("wallets").get("cny").getAsDouble(), 0.001);
    }

    /** 三人团满员开奖: 一人中奖, 两人退款得红包; 未中者领取红包, 中奖者在已抢购里看到并确认收货 */
    @Test
    public void roundDrawsRedPacketAndReceipt() {
        // Three fresh users for goods 1, whose round the test expects to fill at three joins.
        int[] users = {newUser("赵一"), newUser("赵二"), newUser("赵三")};
        synchronized (TestSupport.db()) {
            // A round that another test left open would take the first two of these three. It is
            // closed, not removed: a removed round's id would come back, with its orders.
            for (JsonObject x : TestSupport.db().where("fg_rounds", x -> Db.i(x, "goods_id") == 1 && Db.i(x, "status") == 0)) x.addProperty("status", 1);
        }
        // The third join fills the round, and the draw has run by the time that join answers.
        for (int id : users) joinThroughApp(id, 1);
        JsonObject winner = null, loser = null;
        for (int id : users) {
            JsonObject o = orders(id).get(0);
            // Status 2 marks the winner. Every other order must be refunded (-1) and hold an
            // unclaimed red packet (1), with cny back at 1000.
            if (Db.i(o, "status") == 2) winner = o;
            else {
                loser = o;
                assertEquals(-1, Db.i(o, "status"));
                assertEquals(1, Db.i(o, "red_packet_status"));
                assertEquals(1000, TestSupport.db().find("users", id).getAsJsonObject("wallets").get("cny").getAsDouble(), 0.001);
            }
        }
        // This only checks that a winner exists; loser holds the last non-winning order seen.
        assertNotNull(winner);

        // Switches the app to that user; TestSupport.login waits until the cached profile has this
        // id.
        TestSupport.login(Db.i(loser, "user_id"));
        // position 3 opens the list with packets to claim; position 1 further down opens the won
        // rounds.
        FGOrderActivity packets = Robolectric.buildActivity(FGOrderActivity.class, new Intent().putExtra("position", 3)).setup().get();
        TestSupport.waitFor("packet to claim", () -> packets.findViewById(R.id.tv_open_packet) != null);
        packets.findViewById(R.id.tv_open_packet).performClick();
        TestSupport.waitFor("packet dialog", () -> dialogWith(R.id.tv_amount) != null);
        assertEquals("¥4.95", ((TextView) dialogWith(R.id.tv_amount).findViewById(R.id.tv_amount)).getText().toString());
        // The packet is paid into mall_cny, not into cny, which stayed at 1000.
        assertEquals(4.95, TestSupport.db().find("users", Db.i(loser, "user_id")).getAsJsonObject("wallets").get("mall_cny").getAsDouble(), 0.001);

        TestSupport.login(Db.i(winner, "user_id"));
        FGOrderActivity won = Robolectric.buildActivity(FGOrderActivity.class, new Intent().putExtra("position", 1)).setup().get();
        TestSupport.waitFor("won round", () -> findText(won.getWindow().getDecorView(), "【3人团-百元专区】") != null);
        synchronized (TestSupport.db()) {
            // Ships the winning order directly in the server's data, so the detail screen opens on
            // a shipped order.
            FightGroupApi.ship(TestSupport.db(), "fg_orders", Db.i(winner, "id"), "顺丰速运", "SF2001");
        }
        // Built after shipping, so its first request already sees the shipped state.
        FGOrderDetailsActivity detail = Robolectric.buildActivity(FGOrderDetailsActivity.class,
                new Intent().putExtra("orderId", Db.i(winner, "id")).putExtra("status", 1)).setup().get();
        TextView status = detail.findViewById(R.id.tv_status);
        TestSupport.waitFor("shipped", () -> "已发货".contentEquals(status.getText()));
        // Confirming receipt goes to the server, and the label changes only once it answers, hence
        // the second wait.
        detail.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor("received", () -> "已完成".contentEquals(status.getText()));
    }

    /** 绑定银行卡: 姓名与实名一致即通过审核并设为提现账号; 不一致的支付宝被驳回 */
    @Test
    public void bindWithdrawAccounts() {
        int uid = newUser("王五");
        // type 1 is the bank-card form; type 2 further down is the form without bank fields.
        FGBalanceWithdrawBindActivity bank = Robolectric.buildActivity(FGBalanceWithdrawBindActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        ((EditText) bank.findViewById(R.id.et_name)).setText("王五");
        ((EditText) bank.findViewById(R.id.et_number)).setText("6222020000005678");
        ((EditText) bank.findViewById(R.id.et_bank)).setText("建设银行");
        bank.findViewById(R.id.tv_confirm).performClick();
        // The screen finishes itself once the server accepts the account.
        TestSupport.waitFor("saved", bank::isFinishing);
        // The saved card is found through the id the server put in the user's fg_receive_1.
        JsonObject u = TestSupport.db().find("users", uid), card = TestSupport.db().find("payments", Db.i(u, "fg_receive_1"));
        assertEquals("6222020000005678", Db.s(card, "number"));
        // Status 1 because the name matches cer_info, which newUser set to the same name.
        assertEquals(1, Db.i(card, "status"));

        FGBalanceWithdrawBindActivity ali = Robolectric.buildActivity(FGBalanceWithdrawBindActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        // This form hides the bank field, so only the name and number are set.
        assertEquals(View.GONE, ali.findViewById(R.id.view_bank).getVisibility());
        ((EditText) ali.findViewById(R.id.et_name)).setText("别人");
        ((EditText) ali.findViewById(R.id.et_number)).setText("wang@example.com");
        ali.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor("saved", ali::isFinishing);
        // Status 2 because the name differs from the verified one. u is the object read above, so
        // this relies on the server having set fg_receive_2 on it in place.
        assertEquals(2, Db.i(TestSupport.db().find("payments", Db.i(u, "fg_receive_2")), "status"));
    }

    /** 提现: 选100元, 输入短信验证码后提现冻结在审核中, 出现在提现记录和余额明细里; 非整百倍数被拒 */
    @Test
    public void withdrawBalanceAndRecords() {
        int uid = newUser("王六");
        Map<String, Object> card = new HashMap<>();
        card.put("type", 1);
        card.put("name", "王六");
        card.put("number", "6222020000006666");
        card.put("bank", "农业银行");
        // The card is bound directly rather than through a screen, for the user newUser logged in.
        api.edit_bank_card(card).blockingFirst();
        Map<String, Object> odd = new HashMap<>();
        odd.put("num", 150);
        odd.put("payments_id", Db.i(TestSupport.db().find("users", uid), "fg_receive_1"));
        odd.put("type", 1);
        odd.put("code", "000000");
        // 150 is not a multiple of 100, so the answer must carry that rule's message; the code
        // sent was never requested.
        assertEquals("提现金额需为100的整倍数", api.cashWithdrawal(odd).blockingFirst().msg);

        // The cny coin config is fetched and handed to the screen as an intent extra.
        CoinConfigData cfg = RetrofitClient.createApi(ApiStore.class).coinConfig(Collections.singletonMap("currency", "cny")).blockingFirst().data;
        // The screen starts from the 1000.00 balance passed in its intent.
        FGBalanceWithdrawActivity a = Robolectric.buildActivity(FGBalanceWithdrawActivity.class, new Intent()
                .putExtra("amount", "1000.00").putExtra("balanceType", 1).putExtra("configData", cfg)).setup().get();
        // Picking the account fills in the card bound above.
        a.findViewById(R.id.tv_bank).performClick();
        TestSupport.waitFor("bank card", () -> "6222020000006666".contentEquals(((TextView) a.findViewById(R.id.tv_number)).getText()));
        a.findViewById(R.id.tv_confirm).performClick();
        // The confirm tap shows a continue dialog and then the code dialog; both are used at once,
        // without a looper run.
        dialogWith(R.id.tv_continue).findViewById(R.id.tv_continue).performClick();
        Dialog code = dialogWith(R.id.et_code);
        code.findViewById(R.id.tv_send_code).performClick();
        // The server keeps sent codes keyed by phone and purpose; with newUser's phone of 1390000
        // + id, user 12 would use 139000012|cnywithdrawal.
        TestSupport.waitFor("sms", () -> TestSupport.db().codes.containsKey("1390000" + uid + "|cnywithdrawal"));
        ((EditText) code.findViewById(R.id.et_code)).setText(TestSupport.db().codes.get("1390000" + uid + "|cnywithdrawal"));
        code.findViewById(R.id.tv_confirm).performClick();
        // Withdrawing 100 takes the balance from 1000.00 to 900.00.
        TestSupport.waitFor("withdrawn", () -> "900.00".contentEquals(((TextView) a.findViewById(R.id.tv_balance)).getText()));
        // The 100 is held as frozen money while the withdrawal waits for review.
        assertEquals("100.00", api.lucky().blockingFirst().data.freeze_money);

        FGBalanceWithdrawRecordActivity records = Robolectric.buildActivity(FGBalanceWithdrawRecordActivity.class,
                new Intent().putExtra("type", "balance:withdrawal").putExtra("startTime", "")).setup().get();
        // The record lists the pending withdrawal with its card and a 1.00 fee.
        TestSupport.waitFor("record", () -> findText(records.getWindow().getDecorView(), "审核中-农业银行(6222020000006666) 手续费1.00元") != null);
        FGMyBalanceActivity balance = Robolectric.buildActivity(FGMyBalanceActivity.class,
                new Intent().putExtra("type", 1).putExtra("amount", "900.00")).setup().get();
        TestSupport.waitFor("summary", () -> findText(balance.getWindow().getDecorView(), "余额提现") != null);
        ((View) findText(balance.getWindow().getDecorView(), "余额提现").getParent().getParent()).performClick();
        // The summary row opens the withdrawal records screen.
        assertEquals(FGBalanceWithdrawRecordActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    }

    /** 自动卡: 未开通时不能自动购; 在会员页用余额开通后生效, 购买记录里有这张卡 */
    @Test
    public void buyVipCard() {
        int uid = newUser("王七");
        // Builds a direct pay request for goods 1; spell_type 1 asks for automatic joining, which
        // is refused while the user has no card.
        Map<String, Object> auto = joinParams(uid, 1);
        auto.put("spell_type", 1);
        assertEquals("请先开通自动卡", api.fgPay(auto).blockingFirst().msg);
        FightGroupVIPActivity vip = Robolectric.buildActivity(FightGroupVIPActivity.class).setup().get();
        TestSupport.waitFor("cards", () -> findText(vip.getWindow().getDecorView(), "月卡") != null);
        vip.findViewById(R.id.tv_unlock).performClick();
        TestSupport.waitFor("pay types", () -> dialogWith(R.id.view_balance) != null);
        Dialog pay = dialogWith(R.id.view_balance);
        // Balance payment is offered with the user's full 1000.00.
        assertEquals("(余额：1000.00)", ((TextView) pay.findViewById(R.id.tv_balance_amount)).getText().toString());
        pay.findViewById(R.id.tv_pay).performClick();
        dialogWith(R.id.tv_continue).findViewById(R.id.tv_continue).performClick();
        TestSupport.waitFor("opened", () -> "生效中".contentEquals(((TextView) vip.findViewById(R.id.tv_status_txt)).getText()));
        // The pay dialog is closed once the card is opened.
        assertNull(dialogWith(R.id.view_balance));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_explain_data).getVisibility());
        assertTrue(TestSupport.db().find("users", uid).get("spell_group_vip").getAsBoolean());
        // 1000 - 30 = 970: the card costs the ¥30.00 that the purchase record shows.
        assertEquals(970, TestSupport.db().find("users", uid).getAsJsonObject("wallets").get("cny").getAsDouble(), 0.001);
        FGBuyVipRecordActivity records = Robolectric.buildActivity(FGBuyVipRecordActivity.class).setup().get();
        TestSupport.waitFor("card bought", () -> findText(records.getWindow().getDecorView(), "月卡") != null);
        assertNotNull(findText(records.getWindow().getDecorView(), "¥30.00"));
    }

    /** 优惠券: 选两张用银行卡转账, 转到上传凭证; 记录里待打款, 凭证审核通过后到账进余额 */
    @Test
    public void couponByBankTransfer() {
        int uid = newUser("王八");
        FGCouponActivity shop = Robolectric.buildActivity(FGCouponActivity.class).setup().get();
        TestSupport.waitFor("coupons", () -> findText(shop.getWindow().getDecorView(), "100元优惠券") != null);
        // Two taps on plus give the quantity behind the 2 × 100 = 200.00 total checked below.
        View plus = shop.findViewById(R.id.btn_sku_quantity_plus);
        plus.performClick();
        plus.performClick();
        shop.findViewById(R.id.tv_buy).performClick();
        Dialog pay = dialogWith(R.id.view_bank);
        // The balance option is hidden for coupons, so bank transfer is chosen.
        assertEquals(View.GONE, pay.findViewById(R.id.view_balance).getVisibility());
        pay.findViewById(R.id.view_bank).performClick();
        // Lets the bank choice take effect before the pay tap.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.tv_pay).performClick();
        dialogWith(R.id.tv_continue).findViewById(R.id.tv_continue).performClick();
        // peek leaves the intent in place so the next line can take it; it is the voucher upload
        // screen.
        TestSupport.waitFor("upload voucher", () -> shadowOf(shop).peekNextStartedActivity() != null);
        String orderId = shadowOf(shop).getNextStartedActivity().getStringExtra("order_id");
        // The order's total is kept as a string with two decimals.
        assertEquals("200.00", Db.s(TestSupport.db().findBy("fg_coupon_orders", "order_id", orderId), "total_price"));

        FGCouponRecordActivity records = Robolectric.buildActivity(FGCouponRecordActivity.class).setup().get();
        TestSupport.waitFor("to pay", () -> findText(records.getWindow().getDecorView(), "待打款") != null);
        Map<String, Object> voucher = new HashMap<>();
        voucher.put("order_id", orderId);
        voucher.put("pay_image", "upload/voucher.png");
        // The voucher is uploaded through the api rather than the upload screen.
        api.uploadVoucher(voucher).blockingFirst();
        synchronized (TestSupport.db()) {
            // Approves the voucher in the server's data, as a reviewer would.
            FightGroupApi.reviewCoupon(TestSupport.db(), orderId, true, null);
        }
        FGCouponOrderDetailActivity detail = Robolectric.buildActivity(FGCouponOrderDetailActivity.class,
                new Intent().putExtra("order_id", orderId)).setup().get();
        TestSupport.waitFor("approved", () -> "审核成功".contentEquals(((TextView) detail.findViewById(R.id.tv_status)).getText()));
        // 1000 + 200 = 1200: approval credits the coupon order's total to cny.
        assertEquals(1200, TestSupport.db().find("users", uid).getAsJsonObject("wallets").get("cny").getAsDouble(), 0.001);
    }

    /** Joins goods through 确认订单 as user uid: a video watched, the agreement ticked, paid from 余额. */
    private void joinThroughApp(int uid, int goodsId) {
        TestSupport.login(uid);
        Map<String, Object> watch = new HashMap<>();
        watch.put("tid", 1);
        // Records a watched video (tid 1) for this user first, as part of the join path.
        api.watchHandPick(watch).blockingFirst();
        // The detail and its first SKU are fetched through the api and passed to the confirm
        // screen as extras.
        FGGoodsBean goods = api.getFGGoodsDetail(goodsId).blockingFirst().data;
        Intent it = new Intent().putExtra("goodsDetailBean", goods).putExtra("type", 0).putExtra("selectSku", goods.getSkus().get(0));
        ActivityController<FGSurePayActivity> screen = Robolectric.buildActivity(FGSurePayActivity.class, it).setup();
        FGSurePayActivity pay = screen.get();
        // position_ll shows once the default address inserted by newUser has loaded.
        TestSupport.waitFor("default address", () -> pay.findViewById(R.id.position_ll).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.iv_check).performClick();
        pay.findViewById(R.id.tv_buy).performClick();
        TestSupport.waitFor("joined", () -> {
            // peek, not get, so the intent stays for later checks; the join counts as done once
            // the success screen has been started.
            Intent next = shadowOf(pay).peekNextStartedActivity();
            return next != null && JoinSuccessActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The screen has finished itself; gone, as Android would have it, before the next user.
        screen.pause().stop().destroy();
    }

    private Map<String, Object> joinParams(int uid, int goodsId) {
        // Uses the same goods detail request as joinThroughApp, but the pay parameters are built
        // by hand for a direct api call.
        FGGoodsBean goods = api.getFGGoodsDetail(goodsId).blockingFirst().data;
        Map<String, Object> m = new HashMap<>();
        m.put("goods_id", goodsId);
        m.put("sku_id", goods.getSkus().get(0).getId());
        // The user id is passed to findBy as a string, to pick the address that newUser inserted.
        m.put("address_id", Db.i(TestSupport.db().findBy("addresses", "user_id", String.valueOf(uid)), "id"));
        m.put("pay_type", 0);
        return m;
    }

    /** A new verified user with 1000 in 余额 and a default address, logged in. */
    private static int newUser(String name) {
        int id;
        synchronized (TestSupport.db()) {
            Db db = TestSupport.db();
            // A deep copy, so the user_defaults template is not changed by the fields set below.
            JsonObject u = db.obj("user_defaults").deepCopy();
            u.addProperty("name", name);
            u.addProperty("cer_status", 1);
            // cer_info holds the same name, which bindWithdrawAccounts relies on for approval.
            u.add("cer_info", new Gson().fromJson("{\"name\":\"" + name + "\"}", JsonObject.class));
            u.add("wallets", new Gson().fromJson("{\"cny\":1000}", JsonObject.class));
            id = Db.i(db.insert("users", u), "id");
            // The phone needs the new id, so it is set after insert on the same object; id 12
            // gives 139000012.
            u.addProperty("phone", "1390000" + id);
            // A default address (is_default 1) for the confirm-order screen and joinParams.
            db.insert("addresses", new Gson().fromJson("{\"user_id\":" + id + ",\"name\":\"" + name + "\",\"phone\":\"13900000000\","
                    + "\"area\":\"上海市\",\"address\":\"南京路" + id + "号\",\"is_default\":1}", JsonObject.class));
        }
        // Logged in outside the lock, since login waits for the server's answer.
        TestSupport.login(id);
        return id;
    }

    private static List<JsonObject> orders(int uid) {
        synchronized (TestSupport.db()) {
            // Filtered under the lock, as the server may write orders at the same time.
            return TestSupport.db().where("fg_orders", o -> Db.i(o, "user_id") == uid);
        }
    }
}
