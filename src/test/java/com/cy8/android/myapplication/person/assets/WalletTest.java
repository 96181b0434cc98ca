/*
 * Covers the wallet screens: the balance of each currency, candies, withdrawal, recharge, exchange
 * and transfer. Each test starts logged in as user 1. Most of them walk from MyWalletActivity
 * through a currency card to AssetsActivity and then to the screen of the action. SMS codes are
 * read back from the test backend through PersonTests.code. Balances are read from the backend
 * database before and after the action, and compared with a tolerance of 1e-6.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.StoreUpgradeActivity;
import com.example.common.pay.PayListenerUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.cy8.android.myapplication.person.PersonTests.code;
import static com.cy8.android.myapplication.TestSupport.findText;
import static com.cy8.android.myapplication.person.PersonTests.later;
import static com.cy8.android.myapplication.TestSupport.login;
import static com.cy8.android.myapplication.person.PersonTests.next;
import static com.cy8.android.myapplication.person.PersonTests.tapInDialog;
import static com.cy8.android.myapplication.person.PersonTests.type;
import static com.cy8.android.myapplication.person.PersonTests.user;
import static com.cy8.android.myapplication.person.PersonTests.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        login(1);
    }

    /** 钱包 -> 某币种: 余额和流水; 充值、提出等入口随配置显示 */
    private AssetsActivity assets(String currency) {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        RecyclerView list = wallet.findViewById(R.id.base_list);
        // Card labels: "bl" is shown as "BD(8豆)", and any other currency is upper-cased, so "glc"
        // becomes "GLC" and is found by "GLC可用余额".
        String name = currency.equals("bl") ? "BD(8豆)" : currency.toUpperCase();
        TestSupport.waitFor("wallet cards", () -> findText(list, name + "可用余额") != null);
        // The card is the parent of its label view; its balance and its click target are on that
        // parent.
        View card = (View) findText(list, name + "可用余额").getParent();
        // Balances are shown with four decimals, so a stored 12.5 appears as "12.5000".
        assertEquals(String.format("%.4f", wallet(1, currency)), ((TextView) card.findViewById(R.id.tv_today)).getText().toString());
        card.performClick();
        AssetsActivity a = next(wallet, AssetsActivity.class);
        // The recharge entry becomes visible only once the config has loaded, so waiting for it
        // keeps the caller from tapping entries that aren't shown yet.
        TestSupport.waitFor("balance and config", () -> ((TextView) a.findViewById(R.id.tv_count)).getText().toString().equals(String.format("%.4f", wallet(1, currency)))
                && a.findViewById(R.id.tv_chongbi).getVisibility() == View.VISIBLE);
        return a;
    }

    /** 店铺升级页的糖果 -> 糖果资产: 余额连同交易中的糖果一起显示 */
    @Test
    public void candyCountsTradeBalance() {
        StoreUpgradeActivity store = Robolectric.buildActivity(StoreUpgradeActivity.class).setup().get();
        TestSupport.waitFor("store info", () -> ((TextView) store.findViewById(R.id.tv_candy)).getText().length() > 0);
        store.findViewById(R.id.view_bg_2).performClick();
        AssetsActivity a = next(store, AssetsActivity.class);
        // The asset screen shows tg plus trade_tg, so 3 + 2 would be shown as "5.0000".
        String shown = String.format("%.4f", wallet(1, "tg") + wallet(1, "trade_tg"));
        TestSupport.waitFor("candies", () -> ((TextView) a.findViewById(R.id.tv_count)).getText().toString().equals(shown));
        // trade_tg must be positive; otherwise the sum above would equal the plain balance, and
        // the test could not tell the two apart.
        assertTrue(wallet(1, "trade_tg") > 0);
    }

    /** 提出 GLC: 验证码、地址、数量; 扣除余额, 等待审核, 流水里有这笔 */
    @Test
    public void withdrawGlc() {
        // The change is made before login(1) runs again, so the login comes after the stored user
        // has senior_status 1.
        synchronized (TestSupport.db()) {
            user(1).addProperty("senior_status", 1);
        }
        login(1);
        double before = wallet(1, "glc");
        AssetsActivity assets = assets("glc");
        assets.findViewById(R.id.tv_tibi).performClick();
        WithdrawActivity w = next(assets, WithdrawActivity.class);
        type(w, R.id.et_num, "10");
        type(w, R.id.et_address, "0xabc123");
        type(w, R.id.et_code, code(w, R.id.tv_get_code, 1, "withdrawal"));
        // For 10 GLC the screen shows 9.50 arriving, so 0.50 is taken as a fee.
        assertEquals("9.50", ((TextView) w.findViewById(R.id.tv_amount)).getText().toString());
        w.findViewById(R.id.bt_withdraw).performClick();
        TestSupport.waitFor("withdrawn", w::isFinishing);
        // The balance drops by the full 10, not by the 9.50 that arrives.
        assertEquals(before - 10, wallet(1, "glc"), 1e-6);
        synchronized (TestSupport.db()) {
            List<JsonObject> rows = TestSupport.db().where("withdrawals", o -> o.get("address").getAsString().equals("0xabc123"));
            // Status 0 means the withdrawal is waiting for review; the amount that arrives is
            // stored with four decimals.
            assertEquals(0, rows.get(0).get("status").getAsInt());
            assertEquals("9.5000", rows.get(0).get("arrive").getAsString());
        }
        // The statement list is inside the vp pager of the asset screen, not the wallet's
        // base_list.
        RecyclerView streams = assets.findViewById(R.id.vp).findViewById(R.id.base_list);
        TestSupport.waitFor("stream row", () -> findText(streams, "-10.00 GLC") != null);
    }

    /** 充值 GLC: 充值页显示服务器给这个用户的充值地址 */
    @Test
    public void rechargeGlcShowsAddress() {
        AssetsActivity assets = assets("glc");
        assets.findViewById(R.id.tv_chongbi).performClick();
        RechargeActivity r = next(assets, RechargeActivity.class);
        // The address must be "0x" followed by 40 lowercase hex digits.
        assertTrue(((TextView) r.findViewById(R.id.tv_address)).getText().toString().matches("0x[0-9a-f]{40}"));
    }

    /** 充值 BD: 下单后交给微信支付; 这里没有微信, 订单未付, 余额不变 */
    @Test
    public void rechargeStaysUnpaid() {
        double before = wallet(1, "bl");
        AssetsActivity assets = assets("bl");
        assets.findViewById(R.id.tv_chongbi).performClick();
        RechargeBDActivity r = next(assets, RechargeBDActivity.class);
        type(r, R.id.et_num, ".");
        // A lone "." must not break the price: it shows 0.00.
        assertEquals("0.00", ((TextView) r.findViewById(R.id.tv_need_pay)).getText().toString());
        type(r, R.id.et_num, "20");
        // BD is priced one to one: 20 shows as 20.00 to pay.
        assertEquals("20.00", ((TextView) r.findViewById(R.id.tv_need_pay)).getText().toString());
        type(r, R.id.et_code, code(r, R.id.tv_get_code, 1, "recharge"));
        r.findViewById(R.id.btn).performClick();
        TestSupport.waitFor("pay answer", () -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        synchronized (TestSupport.db()) {
            // The order exists but is unpaid (status 0) at the amount typed.
            JsonObject o = TestSupport.db().where("recharge_orders", x -> x.get("user_id").getAsInt() == 1).get(0);
            assertEquals(0, o.get("status").getAsInt());
            assertEquals("20.00", o.get("pay_price").getAsString());
        }
        assertEquals(before, wallet(1, "bl"), 1e-6);

        // A recharge screen that was closed takes no later pay answer (the open one is taken off first)
        ActivityController<RechargeBDActivity> closed = Robolectric.buildActivity(RechargeBDActivity.class, r.getIntent()).setup();
        closed.pause().stop().destroy();
        // Clears the earlier "支付失败" toast, so the assertNull below sees only toasts raised by
        // addSuccess.
        ShadowToast.reset();
        PayListenerUtils.getInstance(r).removeListener(r);
        // With the open screen's listener removed, only the destroyed screen could react to this
        // success.
        PayListenerUtils.getInstance(r).addSuccess();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** 兑换按费率和比例到账; 验证码不对时不兑换 */
    @Test
    public void exchangeGlcToBd() {
        double glc = wallet(1, "glc"), bl = wallet(1, "bl");
        AssetsActivity assets = assets("glc");
        assets.findViewById(R.id.tv_duihuan).performClick();
        ExchangeActivity e = next(assets, ExchangeActivity.class);
        e.findViewById(R.id.tv_exchange_bl).performClick();
        type(e, R.id.et_num, "5");
        String sent = code(e, R.id.tv_get_code, 1, "exchange");
        // A wrong code that is sure to differ from the sent one: "111111" if "000000" was sent,
        // otherwise "000000".
        type(e, R.id.et_code, sent.equals("000000") ? "111111" : "000000");
        e.findViewById(R.id.btn).performClick();
        // Submitting asks for confirmation in a dialog first.
        tapInDialog("确定");
        TestSupport.waitFor("refused", () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(glc, wallet(1, "glc"), 1e-6);
        type(e, R.id.et_code, sent);
        // Lets time pass, so the second submit isn't dropped as a double click.
        later();
        e.findViewById(R.id.btn).performClick();
        tapInDialog("确定");
        TestSupport.waitFor("exchanged", e::isFinishing);
        assertEquals(glc - 5, wallet(1, "glc"), 1e-6);
        // 5 GLC out and 49.5 BD in, under the backend's rate and fee.
        assertEquals(bl + 49.5, wallet(1, "bl"), 1e-6);
    }

    /** 转赠: 首次需刷脸(不提交); 刷过后按手续费到对方账户 */
    @Test
    public void transferNeedsFaceCheckFirst() {
        synchronized (TestSupport.db()) {
            // trade_status 0 marks a user who has not yet done the face check needed before a
            // first transfer.
            user(1).addProperty("trade_status", 0);
        }
        login(1);
        double mine = wallet(1, "glc"), his = wallet(2, "glc");
        AssetsActivity assets = assets("glc");
        assets.findViewById(R.id.tv_tans).performClick();
        TransferActivity t = next(assets, TransferActivity.class);
        type(t, R.id.et_phone, "13800000002");
        type(t, R.id.et_num, "10");
        type(t, R.id.et_code, code(t, R.id.tv_get_code, 1, "transfer"));
        // With trade_status 0 the tap shows the face-check toast and starts another screen instead
        // of transferring.
        t.findViewById(R.id.bt).performClick();
        assertEquals("首次转赠，请进行刷脸认证", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNotNull(org.robolectric.Shadows.shadowOf(t).getNextStartedActivity());
        synchronized (TestSupport.db()) {
            // Marks the face check as done, then logs in again and waits a second before tapping
            // again.
            user(1).addProperty("trade_status", 1);
        }
        login(1);
        later();
        t.findViewById(R.id.bt).performClick();
        TestSupport.waitFor("transferred", t::isFinishing);
        // The sender loses the full 10 once; the first tap moved nothing.
        assertEquals(mine - 10, wallet(1, "glc"), 1e-6);
        // The recipient gets 9.9 for 10, so 0.1 goes as the fee.
        assertEquals(his + 9.9, wallet(2, "glc"), 1e-6);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("转赠成功"));
    }
}
