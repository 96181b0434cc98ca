/*
 * Robolectric tests of lucky-auction shopping: browsing zones, adding a SKU to the cart and paying
 * from the wallet, paying a cart after picking an address, deleting from the cart, buying one item
 * directly with enough or too little balance, and a sold-out item. The class also holds static
 * helpers that the other lucky-auction test classes import: dialog reads the latest dialog's view
 * tree, click and tap press views and then run the main looper, and payFromWallet walks the
 * pay-type dialog. wallet, setWallet and myOrders read or change user 1's rows while holding the
 * lock on TestSupport.db(). Tests compare balances and order counts taken before and after an
 * action rather than fixed starting values.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.FGMyBalanceActivity;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Db;

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 幸运拍: 逛专区和拍品, 加入购物车并用余额结算, 直接购买一件, 余额不足与售罄. */
@RunWith(RobolectricTestRunner.class)
public class AuctionShoppingTest {

    /**
     * Runs before each test. It logs in as user 1 and saves the config, then removes every cart
     * row of user 1 so each test starts with an empty cart. The final empty-cart check in
     * addToCartAndPayFromWallet depends on this.
     */
    @Before
    public void setUp() {
        TestSupport.loginAs(1);
        synchronized (TestSupport.db()) {
            KsstoreSp.saveConfig(new Gson().fromJson(TestSupport.db().obj("config"), ApiConfig.class));
            TestSupport.db().table("auction_carts").removeIf(c -> Db.i(c, "user_id") == 1);
        }
    }

    /**
     * Returns the decor view of the most recently created dialog. If no dialog has been shown,
     * getLatestDialog gives null and the call fails, so callers wait for a dialog first.
     */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** In the pay type dialog: the wallet, pay, and yes to "确定去支付吗？". */
    static void payFromWallet() {
        // The latest dialog may still be an older one, so the wait also requires view_balance to
        // be inside it before anything is clicked.
        TestSupport.waitFor("pay types", () -> ShadowDialog.getLatestDialog() != null && dialog().findViewById(R.id.view_balance) != null);
        // Uses click rather than performClick, so the main looper runs between the wallet choice
        // and the pay tap.
        click(dialog().findViewById(R.id.view_balance));
        click(dialog().findViewById(R.id.tv_pay));
        // Paying opens a second dialog; dialog() now returns that newer one, whose tv_continue
        // answers yes.
        TestSupport.waitFor("confirm", () -> dialog().findViewById(R.id.tv_continue) != null);
        dialog().findViewById(R.id.tv_continue).performClick();
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap a frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text in the open dialog once it is laid out. */
    static void tap(String text) {
        TestSupport.waitFor(text, () -> findText(dialog(), text) != null);
        // The view is looked up again because the value found by the wait is discarded. The loop
        // climbs parents until a view has an onClick listener or the parent is no longer a View,
        // so tapping a label inside a clickable row clicks the row.
        View v = findText(dialog(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /**
     * Reads user 1's balance in the given currency while holding the lock; a currency missing from
     * wallets counts as 0.
     */
    static double wallet(String currency) {
        synchronized (TestSupport.db()) {
            JsonObject w = TestSupport.db().find("users", 1).getAsJsonObject("wallets");
            return w.has(currency) ? w.get(currency).getAsDouble() : 0;
        }
    }

    /**
     * Overwrites, or adds, the currency in user 1's wallets object while holding the lock.
     */
    static void setWallet(String currency, double v) {
        synchronized (TestSupport.db()) {
            TestSupport.db().find("users", 1).getAsJsonObject("wallets").addProperty(currency, v);
        }
    }

    /**
     * Copies the matching orders into a new list while holding the lock, so callers can count and
     * index them after the lock is released. addToCartAndPayFromWallet takes the entry at the old
     * count as the new order.
     */
    static List<JsonObject> myOrders() {
        synchronized (TestSupport.db()) {
            return new ArrayList<>(TestSupport.db().where("auction_orders", o -> Db.i(o, "user_id") == 1));
        }
    }

    /** 专区与二级分类的拍品; 换一个专区换一组拍品 */
    @Test
    public void browseZonesAndGoods() {
        // The first zone is expected to show 智能手机 128G in the pager. Clicking the grandparent of
        // the 生活专区 label switches the zone, after which 四件套床品 must appear and the phone must be
        // gone.
        LuckyAuctionActivity a = Robolectric.buildActivity(LuckyAuctionActivity.class).setup().get();
        View pager = a.findViewById(R.id.vp_my);
        TestSupport.waitFor("zone goods", () -> findText(pager, "智能手机 128G") != null);
        assertNotNull(findText(a.findViewById(R.id.rv_top_category_auction), "数码专区"));
        ((View) findText(a.findViewById(R.id.rv_top_category_auction), "生活专区").getParent().getParent()).performClick();
        TestSupport.waitFor("other zone", () -> findText(pager, "四件套床品") != null);
        assertEquals(null, findText(pager, "智能手机 128G"));
    }

    /** 详情页选规格加入购物车, 购物车勾选后结算, 余额支付: 下单、扣余额、清购物车 */
    @Test
    public void addToCartAndPayFromWallet() {
        // Opens goods 2. Add-to-cart opens the spec dialog, where 白色 is chosen and then confirmed.
        // The wait passes once user 1 has a cart row for SKU 201.
        AuctionGoodsDetailActivity d = Robolectric.buildActivity(AuctionGoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuctionGoodsDetailActivity.class).putExtra("id", 2)).setup().get();
        TestSupport.waitFor("detail", () -> "降噪耳机".contentEquals(((TextView) d.findViewById(R.id.tv_name)).getText()));
        d.findViewById(R.id.tv_add_car).performClick();
        tap("白色");
        tap("加入购物车");
        TestSupport.waitFor("in cart", () -> {
            synchronized (TestSupport.db()) {
                return !TestSupport.db().where("auction_carts", c -> Db.i(c, "user_id") == 1 && Db.i(c, "sku_id") == 201).isEmpty();
            }
        });

        // Opens the cart as a fresh activity; this list is checked again after payment to see the
        // paid row removed.
        AuctionShopCarActivity cart = Robolectric.buildActivity(AuctionShopCarActivity.class).setup().get();
        View list = cart.findViewById(R.id.base_list);
        TestSupport.waitFor("cart row", () -> findText(list, "降噪耳机") != null);
        // Ticks the first row's box, after which the bottom total must read 299.00.
        list.findViewById(R.id.iv_check).performClick();
        TextView total = cart.findViewById(R.id.view_bottom).findViewById(R.id.tv_price);
        TestSupport.waitFor("total", () -> "299.00".contentEquals(total.getText()));
        cart.findViewById(R.id.tv_confirm).performClick();
        // Confirming does not run the next screen; its Intent is taken from the shadow, checked to
        // target CartPayActivity, and then used to build that activity.
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(CartPayActivity.class.getName(), next.getComponent().getClassName());

        // Balance and order count before paying, used for the exact 309 deduction and for locating
        // the new order.
        double before = wallet("cny");
        int orders = myOrders().size();
        CartPayActivity pay = Robolectric.buildActivity(CartPayActivity.class, next).setup().get();
        // the total, beside its label (the goods' rows have a tv_price too)
        TextView due = ((View) pay.findViewById(R.id.tv_price_txt).getParent()).findViewById(R.id.tv_price);
        // The due sum on the confirm page is 309.00, which is 10.00 above the 299.00 cart total.
        TestSupport.waitFor("confirm page", () -> "309.00".contentEquals(due.getText()));
        TestSupport.waitFor("goods listed", () -> findText(pay.findViewById(R.id.rv_goods), "降噪耳机") != null);
        // Ticks iv_check before confirming, as buyNow also does. Confirming opens the pay-type
        // dialog that payFromWallet works through.
        pay.findViewById(R.id.iv_check).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        payFromWallet();
        TestSupport.waitFor("paid", pay::isFinishing);
        // After payment the cart activity opened earlier must no longer list the goods.
        TestSupport.waitFor("cart reloaded", () -> findText(list, "降噪耳机") == null);
        // cny must drop by exactly 309. The order at index "orders" must have status 2 and
        // pay_amount "309.00", and user 1's cart rows must all be gone.
        assertEquals(before - 309, wallet("cny"), 0.001);
        JsonObject o = myOrders().get(orders);
        assertEquals(2, o.get("status").getAsInt());
        assertEquals("309.00", o.get("pay_amount").getAsString());
        synchronized (TestSupport.db()) {
            assertTrue(TestSupport.db().where("auction_carts", c -> Db.i(c, "user_id") == 1).isEmpty());
        }
    }

    /** 没有默认地址: 选了地址后列出要结算的商品和合计 */
    @Test
    public void cartPayAfterPickingAddress() {
        // Inserts one cart row and clears is_default on address 1, so the page finds no default
        // address. The address bean is parsed from that changed row.
        JsonObject row;
        AddressBean address;
        synchronized (TestSupport.db()) {
            row = TestSupport.db().insert("auction_carts", JsonParser.parseString("{\"user_id\":1,\"goods_id\":2,\"sku_id\":201,\"num\":1}").getAsJsonObject());
            JsonObject a = TestSupport.db().find("addresses", 1);
            a.addProperty("is_default", 0);
            address = new Gson().fromJson(a, AddressBean.class);
        }
        // The pay page is given the ids of the chosen cart rows as the "selected" list, here only
        // the new row's id.
        ArrayList<Integer> selected = new ArrayList<>(List.of(Db.i(row, "id")));
        CartPayActivity pay = Robolectric.buildActivity(CartPayActivity.class, new Intent().putExtra("selected", selected)).setup().get();
        // Advances the main looper 500 ms so the page's start-up work runs before the address is
        // handed in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Hands the address back by calling onActivityResult directly with request code 0 and
        // result code 1000, without starting any picker. The goods list and the 309.00 due sum
        // must then appear.
        pay.onActivityResult(0, 1000, new Intent().putExtra("addressBean", address));
        TestSupport.waitFor("goods listed", () -> findText(pay.findViewById(R.id.rv_goods), "降噪耳机") != null);
        TextView due = ((View) pay.findViewById(R.id.tv_price_txt).getParent()).findViewById(R.id.tv_price);
        TestSupport.waitFor("total", () -> "309.00".contentEquals(due.getText()));
    }

    /** 购物车勾选一件删除: 删掉的那行的数量提交不再报错, 留下的那件不变 */
    @Test
    public void deleteFromCart() {
        // Two cart rows: goods 2 / SKU 201 with num 1, which must stay, and goods 1 / SKU 101 with
        // num 2, which gets deleted.
        JsonObject kept;
        synchronized (TestSupport.db()) {
            kept = TestSupport.db().insert("auction_carts", JsonParser.parseString("{\"user_id\":1,\"goods_id\":2,\"sku_id\":201,\"num\":1}").getAsJsonObject());
            TestSupport.db().insert("auction_carts", JsonParser.parseString("{\"user_id\":1,\"goods_id\":1,\"sku_id\":101,\"num\":2}").getAsJsonObject());
        }
        AuctionShopCarActivity cart = Robolectric.buildActivity(AuctionShopCarActivity.class).setup().get();
        View list = cart.findViewById(R.id.base_list);
        TestSupport.waitFor("cart rows", () -> findText(list, "降噪耳机") != null && findText(list, "智能手机 128G") != null);
        // findViewById returns the first iv_check in the list. The test expects that box to belong
        // to 智能手机 128G, the row that must disappear after delete and 确定.
        list.findViewById(R.id.iv_check).performClick();
        cart.findViewById(R.id.tv_delete).performClick();
        tap("确定");
        TestSupport.waitFor("deleted", () -> findText(list, "智能手机 128G") == null && findText(list, "降噪耳机") != null);
        // Advances the looper 600 ms and then waits for the latest dialog to be hidden, which the
        // wait's label calls the quantity being sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestSupport.waitFor("quantity sent", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The last toast must be 删除商品成功. The kept row's num must stay 1, and user 1 must be left
        // with exactly one cart row.
        assertEquals("删除商品成功", ShadowToast.getTextOfLatestToast());
        synchronized (TestSupport.db()) {
            assertEquals(1, Db.i(kept, "num"));
            assertEquals(1, TestSupport.db().where("auction_carts", c -> Db.i(c, "user_id") == 1).size());
        }
    }

    /**
     * Parses goods goodsId into FGGoodsBean and picks the SKU whose id equals skuId; sku stays
     * null if none matches. It opens the confirm page with type 1, waits for the freight text,
     * ticks, confirms and pays from the wallet. It returns the activity without waiting, so each
     * caller waits for its own result.
     */
    private AuctionSurePayActivity buyNow(int goodsId, int skuId) {
        FGGoodsBean goods;
        Sku sku = null;
        synchronized (TestSupport.db()) {
            goods = new Gson().fromJson(TestSupport.db().find("auction_goods", goodsId), FGGoodsBean.class);
        }
        for (Sku k : goods.getSkus()) if (k.getId() == skuId) sku = k;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AuctionSurePayActivity.class)
                .putExtra("goodsDetailBean", goods).putExtra("type", 1).putExtra("selectSku", sku);
        AuctionSurePayActivity a = Robolectric.buildActivity(AuctionSurePayActivity.class, i).setup().get();
        TestSupport.waitFor("address and freight", () -> ((TextView) a.findViewById(R.id.tv_freight)).getText().length() > 0);
        a.findViewById(R.id.iv_check).performClick();
        a.findViewById(R.id.tv_confirm).performClick();
        payFromWallet();
        return a;
    }

    /** 立即购买一件: 余额够则付款成功; 余额不足时提示且不下单 */
    @Test
    public void buyOneNow() {
        // With enough cny, buying goods 4 / SKU 401 must finish the page, take exactly 95 off and
        // add one order.
        double before = wallet("cny");
        int orders = myOrders().size();
        AuctionSurePayActivity a = buyNow(4, 401);
        TestSupport.waitFor("paid", a::isFinishing);
        assertEquals(before - 95, wallet("cny"), 0.001);
        assertEquals(orders + 1, myOrders().size());

        // With cny set to 10, the same purchase must raise the 余额不足 toast and add no order.
        // String.valueOf turns a missing toast into "null", so the equals check just fails. The
        // balance is then put back to its earlier value.
        setWallet("cny", 10);
        buyNow(4, 401);
        TestSupport.waitFor("refused", () -> "余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(orders + 1, myOrders().size());
        setWallet("cny", before);
    }

    /** 详情页底栏可点, 立即购买两单用余额付 (付款方式里没有糖果); 余额的收支明细列出 */
    @Test
    public void buyFromDetailListedInBalanceRecords() {
        // Opens goods 4. The two bottom buttons must have a non-zero width, meaning they are laid
        // out.
        AuctionGoodsDetailActivity d = Robolectric.buildActivity(AuctionGoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuctionGoodsDetailActivity.class).putExtra("id", 4)).setup().get();
        TestSupport.waitFor("detail", () -> "保湿面霜".contentEquals(((TextView) d.findViewById(R.id.tv_name)).getText()));
        assertTrue(d.findViewById(R.id.tv_add_car).getWidth() > 0 && d.findViewById(R.id.tv_buy).getWidth() > 0);
        double before = wallet("cny");
        // Buys twice from the detail page, advancing the clock one second before each buy tap.
        // Only the first pass picks 50g; the second relies on that spec staying chosen.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            d.findViewById(R.id.tv_buy).performClick();
            if (i == 0) tap("50g");
            tap("立即购买");
            // The confirm page is built from the Intent the detail page started after 立即购买.
            AuctionSurePayActivity a = Robolectric.buildActivity(AuctionSurePayActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
            TestSupport.waitFor("address and freight", () -> ((TextView) a.findViewById(R.id.tv_freight)).getText().length() > 0);
            a.findViewById(R.id.iv_check).performClick();
            a.findViewById(R.id.tv_confirm).performClick();
            // In the pay-type dialog the candy option must be hidden before paying from the
            // wallet.
            assertEquals(View.GONE, dialog().findViewById(R.id.view_candy).getVisibility());
            payFromWallet();
            TestSupport.waitFor("paid", a::isFinishing);
        }
        // Two purchases of 95 each take 190 off cny. The balance records page opened with type 1
        // must then list 幸运拍购物.
        assertEquals(before - 190, wallet("cny"), 0.001);
        FGMyBalanceActivity b = Robolectric.buildActivity(FGMyBalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FGMyBalanceActivity.class).putExtra("type", 1)).setup().get();
        TestSupport.waitFor("records", () -> findText(b.findViewById(R.id.base_list), "幸运拍购物") != null);
    }

    /** 库存为零的拍品不能购买 */
    @Test
    public void soldOutGoodsCannotBeBought() {
        // Deep-copies goods 3, gives it id 99 and sets stockQuantity 0 on every SKU, then inserts
        // it as a new goods row. Goods 3 itself is left unchanged.
        synchronized (TestSupport.db()) {
            JsonObject g = TestSupport.db().find("auction_goods", 3).deepCopy();
            g.addProperty("id", 99);
            g.getAsJsonArray("skus").forEach(k -> k.getAsJsonObject().addProperty("stockQuantity", 0));
            TestSupport.db().insert("auction_goods", g);
        }
        AuctionGoodsDetailActivity d = Robolectric.buildActivity(AuctionGoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuctionGoodsDetailActivity.class).putExtra("id", 99)).setup().get();
        TestSupport.waitFor("detail", () -> "四件套床品".contentEquals(((TextView) d.findViewById(R.id.tv_name)).getText()));
        // The buy tap must show the sold-out dialog at once, with no wait, and must start no
        // activity.
        d.findViewById(R.id.tv_buy).performClick();
        assertNotNull(findText(dialog(), "来晚一步，商品已被抢空啦"));
        assertEquals(null, shadowOf(d).getNextStartedActivity());
    }
}
