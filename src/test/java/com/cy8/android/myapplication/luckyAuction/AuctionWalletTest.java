/*
 * Robolectric tests of the lucky-auction wallet screens: score-goods exchange, buying VIP with the
 * wallet, withdrawal with a verification code and a whole-multiple rule, balance transfer, the
 * daily rank and a coupon bank-transfer order under review. Each test logs in as user 1 with the
 * saved config, seeds or edits rows while holding the lock on TestSupport.db(), and builds
 * activities with intent. It then checks balances, row counts, toasts or shown text. dialog,
 * click, payFromWallet, wallet and setWallet are shared from AuctionShoppingTest.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.luckyAuction.score.AuctionScoreActivity;
import com.cy8.android.myapplication.luckyAuction.score.ScorePaySureActivity;
import com.cy8.android.myapplication.mall.data.GoodOrderBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Db;

import static com.cy8.android.myapplication.luckyAuction.AuctionShoppingTest.click;
import static com.cy8.android.myapplication.luckyAuction.AuctionShoppingTest.dialog;
import static com.cy8.android.myapplication.TestSupport.findText;
import static com.cy8.android.myapplication.luckyAuction.AuctionShoppingTest.payFromWallet;
import static com.cy8.android.myapplication.luckyAuction.AuctionShoppingTest.setWallet;
import static com.cy8.android.myapplication.luckyAuction.AuctionShoppingTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 幸运拍钱包: 积分兑换、开通会员、提现(验证码与整倍数)、余额划转、排行榜、优惠券转账审核. */
@RunWith(RobolectricTestRunner.class)
public class AuctionWalletTest {

    /**
     * Runs before each test: logs in as user 1 and saves the parsed config through KsstoreSp while
     * holding the lock.
     */
    @Before
    public void setUp() {
        TestSupport.loginAs(1);
        synchronized (TestSupport.db()) {
            KsstoreSp.saveConfig(new Gson().fromJson(TestSupport.db().obj("config"), ApiConfig.class));
        }
    }

    /**
     * Intent aimed at class c from the Robolectric application, with no extras yet.
     */
    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** 积分商品列表, 微信兑换(积分加现金, 未支付): 积分不动 */
    @Test
    public void exchangeScoreGoods() {
        // The partner badge bobs without end: until it stops, frames follow the clock, as on a device.
        ShadowChoreographer.setPaused(true);
        // While the choreographer is paused, each check first advances the main looper 20 ms, so
        // frames advance with the clock. The wait ends when the score goods are listed and iv_type
        // has an animation attached.
        AuctionScoreActivity list = Robolectric.buildActivity(AuctionScoreActivity.class).setup().get();
        TestSupport.waitFor("score goods", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return findText(list.findViewById(R.id.base_list), "积分兑换·保温杯") != null
                    && list.findViewById(R.id.iv_type).getAnimation() != null;
        });
        // One pass ends the bobbing; frames then run at once again.
        list.findViewById(R.id.iv_type).getAnimation().setAnimationListener(null);
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Two exchanges that create orders but are left unpaid must leave inte exactly where it
        // was.
        double inte = wallet("inte");
        exchange(101);
        exchange(102);
        assertEquals(inte, wallet("inte"), 0.001);
    }

    /**
     * Builds a GoodOrderBean from goods goodsId with its first SKU and amount 1, and opens the
     * score pay page with it. The page is used only once tv_buy is enabled. The method returns
     * once user 1 has one more order of type 6 than before.
     */
    private void exchange(int goodsId) {
        GoodOrderBean order = new GoodOrderBean();
        synchronized (TestSupport.db()) {
            GoodsDetailBean g = new Gson().fromJson(TestSupport.db().find("goods", goodsId), GoodsDetailBean.class);
            order.setGoodsDetailBean(g);
            order.setSelectSku(g.getSkus().get(0));
        }
        order.setAmount(1);
        int before = orders();
        ScorePaySureActivity pay = Robolectric.buildActivity(ScorePaySureActivity.class, intent(ScorePaySureActivity.class).putExtra("order", order)).setup().get();
        TestSupport.waitFor("address", () -> pay.findViewById(R.id.tv_buy).isEnabled());
        pay.findViewById(R.id.tv_buy).performClick();
        TestSupport.waitFor("ordered", () -> orders() == before + 1);
    }

    /**
     * Counts user 1's rows in orders whose type is 6, while holding the lock.
     */
    private int orders() {
        synchronized (TestSupport.db()) {
            return TestSupport.db().where("orders", o -> Db.i(o, "user_id") == 1 && Db.i(o, "type") == 6).size();
        }
    }

    /** 开通会员: 选档次, 余额支付, 会员生效 */
    @Test
    public void openVipFromWallet() {
        AuctionVipActivity a = Robolectric.buildActivity(AuctionVipActivity.class).setup().get();
        RecyclerView levels = a.findViewById(R.id.recycler_view);
        // The VIP page must load exactly three levels. Unlocking without choosing one and paying
        // from the wallet must create a member row for user 1, take 199 off cny and show 生效中.
        TestSupport.waitFor("levels", () -> levels.getAdapter() != null && levels.getAdapter().getItemCount() == 3);
        double before = wallet("cny");
        a.findViewById(R.id.tv_unlock).performClick();
        payFromWallet();
        TestSupport.waitFor("member", () -> {
            synchronized (TestSupport.db()) {
                return TestSupport.db().findBy("auction_members", "user_id", "1") != null;
            }
        });
        assertEquals(before - 199, wallet("cny"), 0.001);
        TestSupport.waitFor("shown", () -> "生效中".contentEquals(((TextView) a.findViewById(R.id.tv_status_txt)).getText()));
    }

    /**
     * Adds a bank payment account for user 1, links its id as fg_receive_1, and stores code 246810
     * in codes under the user's phone plus "cnywithdrawal". It then opens the withdraw page for a
     * 500.00 balance with multiple 100 and fee 0.01. It returns once the account number is shown.
     */
    private AuctionBalanceWithdrawActivity withdrawScreen() {
        synchronized (TestSupport.db()) {
            JsonObject p = TestSupport.db().insert("payments", JsonParser.parseString(
                    "{\"user_id\":1,\"type\":1,\"name\":\"张三\",\"number\":\"6222020000001234\",\"bank\":\"工商银行\",\"status\":1}").getAsJsonObject());
            TestSupport.db().find("users", 1).addProperty("fg_receive_1", p.get("id").getAsInt());
            TestSupport.db().codes.put("13800000001|cnywithdrawal", "246810");
        }
        CoinConfigData cfg = new CoinConfigData();
        cfg.multiple = 100;
        cfg.withdrawalInstr = "提现1-3个工作日到账";
        cfg.withdrawalFee = 0.01;
        AuctionBalanceWithdrawActivity a = Robolectric.buildActivity(AuctionBalanceWithdrawActivity.class, intent(AuctionBalanceWithdrawActivity.class)
                .putExtra("amount", "500.00").putExtra("balanceType", 1).putExtra("configData", cfg)).setup().get();
        TestSupport.waitFor("account", () -> "6222020000001234".contentEquals(((TextView) a.findViewById(R.id.tv_number)).getText()));
        return a;
    }

    /**
     * Confirms, continues in the first dialog, waits for the code field, enters the same 246810
     * stored by withdrawScreen, and confirms. Each step uses click so the looper runs between
     * taps.
     */
    private void confirmWithdraw(AuctionBalanceWithdrawActivity a) {
        click(a.findViewById(R.id.tv_confirm));
        click(dialog().findViewById(R.id.tv_continue));
        TestSupport.waitFor("code", () -> dialog().findViewById(R.id.et_code) != null);
        ((EditText) dialog().findViewById(R.id.et_code)).setText("246810");
        click(dialog().findViewById(R.id.tv_confirm));
    }

    /** 提现 100 元到绑定的银行卡: 扣余额, 记一笔审核中的提现 */
    @Test
    public void withdrawBalance() {
        // With 500 in luck_cny and the default amount, the balance must reach exactly 400, a 100
        // withdrawal. A luck_logs row for user 1 of type balance:withdrawal with status 0 must
        // exist.
        setWallet("luck_cny", 500);
        AuctionBalanceWithdrawActivity a = withdrawScreen();
        confirmWithdraw(a);
        TestSupport.waitFor("withdrawn", () -> wallet("luck_cny") == 400);
        synchronized (TestSupport.db()) {
            assertTrue(TestSupport.db().where("luck_logs", l -> Db.i(l, "user_id") == 1 && "balance:withdrawal".equals(Db.s(l, "type"))
                    && Db.i(l, "status") == 0).size() > 0);
        }
    }

    /** 自定义金额不是整倍数时被拒 */
    @Test
    public void withdrawMustBeMultiple() {
        setWallet("luck_cny", 500);
        AuctionBalanceWithdrawActivity a = withdrawScreen();
        RecyclerView amounts = a.findViewById(R.id.recycler_view);
        // The sixth child of the amount list is clicked before 150 is typed into et_custom_amount.
        amounts.getChildAt(5).performClick();
        ((EditText) a.findViewById(R.id.et_custom_amount)).setText("150");
        confirmWithdraw(a);
        // 150 is not a whole multiple of the configured 100, so the toast must refuse it and
        // luck_cny must stay 500.
        TestSupport.waitFor("refused", () -> "提现金额需为100的整倍数".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(500, wallet("luck_cny"), 0.001);
    }

    /** 幸运拍余额划转到幸运购余额: 低于最小划转金额被拒; 划转后余额的收支明细列出 */
    @Test
    public void transferToGroupBalance() {
        // transferUserMin 1 makes 0.5 too small: the 最小划转金额1.00 toast appears and luck_cny stays
        // 300. After the clock moves one second, 50 goes through.
        setWallet("luck_cny", 300);
        double cny = wallet("cny");
        CoinConfigData cfg = new CoinConfigData();
        cfg.transferUserMin = 1;
        BalanceTransferActivity a = Robolectric.buildActivity(BalanceTransferActivity.class, intent(BalanceTransferActivity.class)
                .putExtra("type", 1).putExtra("balance", "300.00").putExtra("configData", cfg)).setup().get();
        ((EditText) a.findViewById(R.id.et_num)).setText("0.5");
        a.findViewById(R.id.btn).performClick();
        TestSupport.waitFor("refused", () -> "最小划转金额1.00".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(300, wallet("luck_cny"), 0.001);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) a.findViewById(R.id.et_num)).setText("50");
        a.findViewById(R.id.btn).performClick();
        // A transfer of 50 must leave luck_cny at 250 and add exactly 50 to cny. The page must
        // show 250.00 available, and the balance page opened with type 1 must list 划转至幸运购.
        TestSupport.waitFor("moved", () -> wallet("luck_cny") == 250);
        assertEquals(cny + 50, wallet("cny"), 0.001);
        TestSupport.waitFor("shown", () -> ((TextView) a.findViewById(R.id.tv_available)).getText().toString().contains("250.00"));
        AuctionBalanceActivity b = Robolectric.buildActivity(AuctionBalanceActivity.class, intent(AuctionBalanceActivity.class).putExtra("type", 1)).setup().get();
        TestSupport.waitFor("records", () -> findText(b.findViewById(R.id.base_list), "划转至幸运购") != null);
    }

    /** 排行榜按今天拍中的单数排名 */
    @Test
    public void dayRank() {
        // Adds three orders for user 2, each with status 2 and paid now. The rank page's first
        // slot, tv_name_1, must then show the expected name.
        synchronized (TestSupport.db()) {
            for (int i = 0; i < 3; i++)
                TestSupport.db().insert("auction_orders", JsonParser.parseString("{\"user_id\":2,\"goods_id\":1,\"status\":2,\"delete_status\":0,\"paid_at\":\""
                        + Db.now() + "\"}").getAsJsonObject());
        }
        AuctionRankActivity a = Robolectric.buildActivity(AuctionRankActivity.class).setup().get();
        TestSupport.waitFor("first", () -> "小明".contentEquals(((TextView) a.findViewById(R.id.tv_name_1)).getText()));
    }

    /** 优惠券银行转账: 付款页显示收款账户和金额; 上传凭证后详情显示审核中 */
    @Test
    public void couponTransferUnderReview() {
        JsonObject o;
        synchronized (TestSupport.db()) {
            // Coupon order for user 1 with pay_type 3 and status 0. order_id is set to "C" plus
            // the assigned id on the same object after insert, and the pages look the order up by
            // that string.
            o = TestSupport.db().insert("auction_coupon_orders", JsonParser.parseString("{\"user_id\":1,\"title\":\"幸运拍优惠券\",\"total_price\":\"20.00\","
                    + "\"pay_type\":3,\"status\":0,\"status_txt\":\"待支付\",\"created_at\":\"" + Db.now() + "\"}").getAsJsonObject());
            o.addProperty("order_id", "C" + o.get("id").getAsInt());
        }
        String id = o.get("order_id").getAsString();
        AuctionCouponUploadActivity up = Robolectric.buildActivity(AuctionCouponUploadActivity.class, intent(AuctionCouponUploadActivity.class).putExtra("order_id", id)).setup().get();
        // The upload page must show the amount as ¥20.00 and the receiving account number.
        TestSupport.waitFor("account", () -> "¥20.00".contentEquals(((TextView) up.findViewById(R.id.tv_order_amount)).getText()));
        assertEquals("6222000000000000000", ((TextView) up.findViewById(R.id.tv_account_num)).getText().toString());
        synchronized (TestSupport.db()) {
            // Instead of uploading a proof, the row is set to status 2 with status_txt 审核中. The
            // detail page must then show the review message in tv_reason and keep it visible.
            o.addProperty("status", 2);
            o.addProperty("status_txt", "审核中");
        }
        AuctionCouponDetailActivity d = Robolectric.buildActivity(AuctionCouponDetailActivity.class, intent(AuctionCouponDetailActivity.class).putExtra("order_id", id)).setup().get();
        TextView reason = d.findViewById(R.id.tv_reason);
        TestSupport.waitFor("review", () -> "审核中请耐心等待审核结果".contentEquals(reason.getText()));
        assertEquals(View.VISIBLE, reason.getVisibility());
    }
}
