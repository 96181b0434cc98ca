/*
 * Robolectric tests that seed rows through TestSupport.db(), open the lucky-auction record,
 * auto-bid switch, my-auction, search and return-goods screens, and check the text each screen
 * shows or the row it changes. Each test first logs in as user 1 and saves the config, then opens
 * an activity with open and checks it with shows or TestSupport.waitFor, so every check waits for
 * the text instead of testing it at once. Every read or write of the object from TestSupport.db()
 * happens inside a synchronized block on that object. The dialog and tap helpers are shared from
 * AuctionShoppingTest.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionGoodsAdapter;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.luckyAuction.order.AuctionGiftLogisticActivity;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionReturnGoodsActivity;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionReturnGoodsDetailActivity;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionReturnGoodsInfoDetailActivity;
import com.cy8.android.myapplication.luckyAuction.score.AuctionScoreRecordActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Db;

import static com.cy8.android.myapplication.TestSupport.findText;
import static com.cy8.android.myapplication.luckyAuction.AuctionShoppingTest.dialog;
import static com.cy8.android.myapplication.luckyAuction.AuctionShoppingTest.tap;

/** 幸运拍的记录、自动拍开关、我的幸运拍、搜索和退货页: 各显示服务器上的数据. */
@RunWith(RobolectricTestRunner.class)
public class AuctionScreensTest {

    /**
     * Runs before each test. It logs in as user 1, parses the "config" entry into ApiConfig and
     * saves it through KsstoreSp, doing the parse while holding the lock on TestSupport.db().
     */
    @Before
    public void setUp() {
        TestSupport.loginAs(1);
        synchronized (TestSupport.db()) {
            KsstoreSp.saveConfig(new Gson().fromJson(TestSupport.db().obj("config"), ApiConfig.class));
        }
    }

    /**
     * Builds an Intent aimed at class c and copies in the extras of the given bare Intent, so
     * callers only supply extras. It then runs the activity through Robolectric's setup (create,
     * start, resume, visible) before returning it.
     */
    private static Activity open(Class<? extends Activity> c, Intent extras) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtras(extras)).setup().get();
    }

    /**
     * Waits until findText finds the text anywhere under the activity's decor view. The label
     * starts with the activity's simple class name, for example "AuctionScoreRecordActivity shows
     * 兑换保温杯", so a timeout names the screen that failed.
     */
    private static void shows(Activity a, String text) {
        TestSupport.waitFor(a.getClass().getSimpleName() + " shows " + text, () -> findText(a.getWindow().getDecorView(), text) != null);
    }

    /**
     * Parses the JSON text into an object and inserts it under the given name while holding the
     * lock, returning whatever insert returns.
     */
    private static JsonObject insert(String table, String json) {
        synchronized (TestSupport.db()) {
            return TestSupport.db().insert(table, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /** 提现记录、转出记录、积分记录和会员购买记录各列出服务器记下的那一笔 */
    @Test
    public void recordsListTheLogs() {
        // Shared prefix for the three log rows for user 1 with status 0. It ends in a comma, so
        // each insert below appends currency, type, title and amount and then closes the object.
        String log = "{\"user_id\":1,\"status\":0,\"icon\":\"\",\"created_at\":\"" + Db.now() + "\",\"extend\":{\"info\":\"\"},";
        insert("luck_logs", log + "\"currency\":\"luck_cny\",\"type\":\"balance:withdrawal\",\"title\":\"提现到银行卡\",\"amount\":-100.0}");
        insert("luck_logs", log + "\"currency\":\"luck_mall_cny\",\"type\":\"shop:transfer\",\"title\":\"收益转出\",\"amount\":-20.0}");
        insert("luck_logs", log + "\"currency\":\"inte\",\"type\":\"score\",\"title\":\"兑换保温杯\",\"amount\":-300.0}");
        // Member order row whose title the VIP record screen must list.
        insert("auction_member_orders", "{\"user_id\":1,\"member_goods_id\":1,\"title\":\"幸运拍会员-测试卡\",\"total_price\":\"29.90\",\"pay_type\":4,\"status\":1,"
                + "\"created_at\":\"" + Db.now() + "\",\"pay_time\":\"" + Db.now() + "\"}");
        // Each record screen gets the same type string its row was seeded with
        // (balance:withdrawal, shop:transfer) and an empty startTime. It must then show that row's
        // title.
        shows(open(AuctionBalanceWithdrawRecordActivity.class, new Intent().putExtra("type", "balance:withdrawal").putExtra("startTime", "")), "提现到银行卡");
        shows(open(AuctionOrderRecordActivity.class, new Intent().putExtra("type", "shop:transfer").putExtra("startTime", "").putExtra("title", "转出")), "收益转出");
        shows(open(AuctionScoreRecordActivity.class, new Intent()), "兑换保温杯");
        shows(open(AuctionVipRecordActivity.class, new Intent()), "幸运拍会员-测试卡");
    }

    /** 自动拍开着时开关显示开, 点开关确认后服务器关掉它 */
    @Test
    public void turnAutoBidOff() {
        // luck_auto_status is set to 1 on user 1 before the screen opens. The switch therefore
        // starts on, and a click on it asks whether to turn it off.
        synchronized (TestSupport.db()) {
            TestSupport.db().find("users", 1).addProperty("luck_auto_status", 1);
        }
        Activity a = open(SwitchSettingActivity.class, new Intent().putExtra("type", 1));
        View sw = a.findViewById(R.id.iv_switch_auction);
        TestSupport.waitFor("switch shown", () -> sw.isShown());
        sw.performClick();
        // The click opens a confirmation dialog; tv_continue in the latest dialog confirms it.
        TestSupport.waitFor("confirm", () -> findText(dialog(), "是否确认关闭自动拍？") != null);
        dialog().findViewById(R.id.tv_continue).performClick();
        // Passes once user 1's luck_auto_status reads 0, with the read done while holding the
        // lock.
        TestSupport.waitFor("turned off", () -> {
            synchronized (TestSupport.db()) {
                return Db.i(TestSupport.db().find("users", 1), "luck_auto_status") == 0;
            }
        });
    }

    /** 我的幸运拍显示余额; 搜索拍品有结果 */
    @Test
    public void myAuctionAndSearch() {
        // 123.45 is written to luck_cny, and the balance view must show exactly "123.45".
        AuctionShoppingTest.setWallet("luck_cny", 123.45);
        Activity my = open(MyLuckyAuctionActivity.class, new Intent());
        TestSupport.waitFor("my balance", () -> "123.45".contentEquals(((TextView) my.findViewById(R.id.tv_balance)).getText()));

        // Searching for "机" must return exactly two goods, with 智能手机 128G first in the default
        // order. After the sales sort, 降噪耳机 must be first.
        Activity search = open(SearchAuctionGoodsActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.edt_search)).setText("机");
        search.findViewById(R.id.tv_search).performClick();
        AuctionGoodsAdapter found = (AuctionGoodsAdapter) ((RecyclerView) search.findViewById(R.id.base_list)).getAdapter();
        TestSupport.waitFor("search result", () -> found.getData().size() == 2 && "智能手机 128G".equals(found.getItem(0).getName()));
        // 销量 sorts the result by sales, the most first
        search.findViewById(R.id.tv_xiaoliang).performClick();
        TestSupport.waitFor("sorted by sales", () -> found.getData().size() == 2 && "降噪耳机".equals(found.getItem(0).getName()));
    }

    /** 已收货的订单申请退货: 售后中; 详情、退货地址与物流页显示服务器上的售后信息 */
    @Test
    public void returnGoods() {
        // The order row is parsed under the lock and given a deep copy of goods 2's pics, so later
        // edits to row leave the goods row alone. It is then inserted. The test afterwards reads
        // id, and later refund_info, from this same object.
        JsonObject row;
        synchronized (TestSupport.db()) {
            // An order for user 1 of goods 2, SKU 201, with refund_status 0, delete_status 0 and
            // one logistics entry whose desc is 已签收. These are the values the test uses for a
            // received order that may apply for a return.
            row = JsonParser.parseString("{\"user_id\":1,\"goods_id\":2,\"sku_id\":201,\"status\":2,\"express_status\":3,\"refund_status\":0,\"delete_status\":0,"
                    + "\"name\":\"降噪耳机\",\"price\":\"299.00\",\"num\":1,\"trans_fee\":\"10.00\",\"pay_amount\":\"309.00\",\"order_no\":\"LA1\","
                    + "\"express_no\":\"SF1\",\"express_name\":\"顺丰速运\",\"logistics\":[{\"desc\":\"已签收\",\"time\":\"2024-05-03 09:00:00\"}],"
                    + "\"address\":{\"name\":\"张三\",\"phone\":\"13800000001\",\"area\":\"上海市\",\"address\":\"世纪大道100号\"}}").getAsJsonObject();
            row.add("pics", TestSupport.db().find("auction_goods", 2).get("pics").deepCopy());
            TestSupport.db().insert("auction_orders", row);
        }
        int id = row.get("id").getAsInt();
        // The logistics page gets the order id plus the express number and name from the row, and
        // must show the 已签收 entry.
        shows(open(AuctionGiftLogisticActivity.class, new Intent().putExtra("orderId", id).putExtra("express_no", "SF1").putExtra("express_name", "顺丰速运")), "已签收");

        // The apply screen takes the order as an AuctionOrderDetailBean parsed by Gson from the
        // same JSON that was inserted.
        AuctionOrderDetailBean order = new Gson().fromJson(row, AuctionOrderDetailBean.class);
        Activity apply = open(AuctionReturnGoodsActivity.class, new Intent().putExtra("orderBean", order));
        // Picks the reason 与描述不符 from the reason dialog and types the explanation 不合适. Committing
        // must then finish the activity.
        apply.findViewById(R.id.tv_reason).performClick();
        tap("与描述不符");
        ((EditText) apply.findViewById(R.id.ed_explain)).setText("不合适");
        apply.findViewById(R.id.btn_commit).performClick();
        TestSupport.waitFor("applied", apply::isFinishing);

        // The return detail page must show the 售后中 state and the explanation typed above.
        Activity detail = open(AuctionReturnGoodsDetailActivity.class, new Intent().putExtra("orderId", id));
        shows(detail, "售后中");
        shows(detail, "不合适");
        // row had no refund_info when it was inserted. The test expects the apply step to have
        // added it to this same object, then adds the return express number and name to it and
        // rebuilds the bean from the updated row.
        synchronized (TestSupport.db()) {
            row.getAsJsonObject("refund_info").addProperty("express_no", "SF9");
            row.getAsJsonObject("refund_info").addProperty("express_name", "顺丰速运");
            order = new Gson().fromJson(row, AuctionOrderDetailBean.class);
        }
        // The info page must show the after-sale text and the return express number SF9 added
        // above.
        Activity info = open(AuctionReturnGoodsInfoDetailActivity.class, new Intent().putExtra("orderBean", order));
        shows(info, "天空城售后");
        shows(info, "SF9");
    }
}
