/*
 * Robolectric tests of a shop's goods as user 2. They cover adding goods from the choose centre
 * into the warehouse, putting them on sale, editing price and quantity, seeing them in the shop
 * window, and taking them down again. setUp removes user 2's shop, shop goods and goods, then
 * inserts one shop with status 1, so each test starts with a shop and nothing listed. row waits
 * until the first list row holds a given view; shopGoods reads the shop_goods row found for user
 * 2. The tests poll that row after each click until the backend's change shows.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Db;

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopGoodsTest {

    @Before
    public void setUp() {
        TestSupport.loginAs(2);
        synchronized (TestSupport.db()) {
            Db db = TestSupport.db();
            // Clearing by user also removes any goods added in an earlier test, which would
            // otherwise be refused as already added.
            db.table("shops").removeIf(s -> Db.i(s, "user_id") == 2);
            db.table("shop_goods").removeIf(s -> Db.i(s, "user_id") == 2);
            db.table("goods").removeIf(g -> Db.i(g, "shop_user_id") == 2);
            JsonObject shop = new JsonObject();
            shop.addProperty("user_id", 2);
            shop.addProperty("name", "小明的店");
            // Status 1 is the value that SettlementTest sees after an approved application.
            shop.addProperty("status", 1);
            db.insert("shops", shop);
        }
    }

    /** The first row of the activity's list, once a row with this view is shown. */
    static View row(android.app.Activity a, int id) {
        RecyclerView list = a.findViewById(R.id.base_list);
        // The check is on the given view id, so the helper returns only once a row of the expected
        // kind is bound, not just any child.
        TestSupport.waitFor("row of " + a.getClass().getSimpleName(), () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(id) != null);
        return list.getChildAt(0);
    }

    static JsonObject shopGoods() {
        synchronized (TestSupport.db()) {
            return TestSupport.db().findBy("shop_goods", "user_id", "2");
        }
    }

    /** 选品中心把商品加入仓库, 仓库里上架, 在售里改价改数量, 店铺里按新价出售; 下架后回到仓库 */
    @Test
    public void chooseListEditAndTakeDown() {
        ChooseCenterActivity choose = Robolectric.buildActivity(ChooseCenterActivity.class).setup().get();
        // The first row of the choose centre is the goods that gets added; its add button creates
        // user 2's shop_goods row.
        row(choose, R.id.iv_add).findViewById(R.id.iv_add).performClick();
        TestSupport.waitFor("added", () -> shopGoods() != null);
        // row is called again on every poll, so a row that was rebound after the add is found
        // instead of a stale view.
        TestSupport.waitFor("shown as added", () -> row(choose, R.id.tv_added).findViewById(R.id.tv_added).getVisibility() == View.VISIBLE);

        WarehouseActivity warehouse = Robolectric.buildActivity(WarehouseActivity.class).setup().get();
        row(warehouse, R.id.tv_up).findViewById(R.id.tv_up).performClick();
        // Listing from the warehouse flips on_sale to true on the stored row.
        TestSupport.waitFor("on sale", () -> shopGoods().get("on_sale").getAsBoolean());

        OnSaleActivity onSale = Robolectric.buildActivity(OnSaleActivity.class).setup().get();
        // Clicking the on-sale row itself, not its tv_down button, opens the editor, whose intent
        // is taken next.
        row(onSale, R.id.tv_down).performClick();
        Intent edit = shadowOf(onSale).getNextStartedActivity();
        EditGoodsActivity editor = Robolectric.buildActivity(EditGoodsActivity.class, edit).setup().get();
        EditText price = editor.findViewById(R.id.et_price), num = editor.findViewById(R.id.et_num);
        // The editor shows the stored price 89.00 with two decimals, plus some quantity, before
        // the new values are typed.
        TestSupport.waitFor("listing loaded", () -> "89.00".contentEquals(price.getText()) && num.getText().length() > 0);
        price.setText("150");
        num.setText("5");
        // The sure button is polled because it enables only after the typed values are taken in.
        TestSupport.waitFor("sure enabled", () -> editor.findViewById(R.id.tv_sure).isEnabled());
        editor.findViewById(R.id.tv_sure).performClick();
        // The stored price is a string with two decimals, so the typed 150 is expected as 150.00,
        // and the quantity as the number 5.
        TestSupport.waitFor("edited", () -> "150.00".equals(Db.s(shopGoods(), "price")) && Db.i(shopGoods(), "num") == 5);

        // The shop window is opened for user id 2 by an extra. Its list must show the edited
        // price, and the page a count of one goods.
        WindowStoreActivity store = Robolectric.buildActivity(WindowStoreActivity.class, new Intent().putExtra("userId", 2)).setup().get();
        TestSupport.waitFor("window shows price", () -> findText(store.findViewById(R.id.base_list), "¥150.00") != null);
        assertNotNull(findText(store.getWindow().getDecorView(), "共 1 件商品"));

        // onSale is still alive, so its first row's tv_down button now takes the goods down.
        row(onSale, R.id.tv_down).findViewById(R.id.tv_down).performClick();
        TestSupport.waitFor("taken down", () -> !shopGoods().get("on_sale").getAsBoolean());
        TestSupport.waitFor("warehouse again", () -> {
            // autoRefresh forces a reload on every poll, so the warehouse screen built before the
            // take-down shows the goods back as one row with tv_up.
            warehouse.refreshLayout.autoRefresh();
            RecyclerView l = warehouse.findViewById(R.id.base_list);
            return l.getChildCount() == 1 && l.getChildAt(0).findViewById(R.id.tv_up) != null;
        });
    }

    /** 上架数量不能超过库存, 也不能为0 (预计收益显示0); 已加入的商品不能重复加入 */
    @Test
    public void listingRules() {
        ChooseCenterActivity choose = Robolectric.buildActivity(ChooseCenterActivity.class).setup().get();
        // The row view is kept, so the second click below goes to the same add button.
        View goods = row(choose, R.id.iv_add);
        goods.findViewById(R.id.iv_add).performClick();
        TestSupport.waitFor("added", () -> shopGoods() != null);
        goods.findViewById(R.id.iv_add).performClick();
        // A second add of the same goods is refused with a toast instead of making another row.
        TestSupport.waitFor("refused twice", () -> "已添加过该商品".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject sg = shopGoods();
        int stock;
        synchronized (TestSupport.db()) {
            // Reads the stock of the first SKU of goods 5, the goods this test treats as the one
            // added. Both limits below are built from this number.
            stock = TestSupport.db().find("goods", 5).getAsJsonArray("skus").get(0).getAsJsonObject().get("stockQuantity").getAsInt();
        }
        // The editor is opened straight from the stored row with type 0, instead of through the
        // warehouse list.
        EditGoodsActivity editor = Robolectric.buildActivity(EditGoodsActivity.class, new Intent()
                .putExtra("goodsBean", new com.google.gson.Gson().fromJson(sg, com.cy8.android.myapplication.mall.data.ShopGoodsBean.class))
                .putExtra("type", 0)).setup().get();
        EditText price = editor.findViewById(R.id.et_price), num = editor.findViewById(R.id.et_num);
        // In this path the stored price 89.00 shows as the price hint, and the test waits for it
        // before typing.
        TestSupport.waitFor("detail", () -> price.getHint() != null && price.getHint().toString().contains("89.00"));
        price.setText("180");
        // stock + 1 is one over the limit. For example, with stock 10, typing 11 gives a toast
        // ending in 10, and on_sale stays false.
        num.setText(String.valueOf(stock + 1));
        TestSupport.waitFor("sure enabled", () -> editor.findViewById(R.id.tv_sure).isEnabled());
        editor.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitFor("too many refused", () -> ("上架数量不能超过库存" + stock).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shopGoods().get("on_sale").getAsBoolean());
        num.setText("0");
        // A quantity of 0 shows an expected profit of 0.00 at once, before any commit.
        assertEquals("0.00 糖果", ((android.widget.TextView) editor.findViewById(R.id.tv_profit)).getText().toString());
        editor.findViewById(R.id.tv_sure).performClick();
        // Zero is refused with its own toast, so the lower bound is 1.
        TestSupport.waitFor("zero refused", () -> "上架数量至少为1".equals(ShadowToast.getTextOfLatestToast()));
        num.setText(String.valueOf(stock));
        // A quantity of exactly the stock is accepted, and the stored num equals the stock.
        editor.findViewById(R.id.tv_sure).performClick();
        TestSupport.waitFor("listed", () -> shopGoods().get("on_sale").getAsBoolean());
        assertEquals(stock, Db.i(shopGoods(), "num"));
    }
}
