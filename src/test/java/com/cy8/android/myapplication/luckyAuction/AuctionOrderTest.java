/*
 * Robolectric tests for the auction order screens, run as user 1 against the shared test Db. setUp
 * logs in and copies the stored config into app preferences. order() inserts an order row with a
 * chosen shipping and refund state and returns the same JsonObject that was inserted, so the tests
 * see server changes by polling fields on it. Because the server thread may change that object,
 * reading it or turning it into an AuctionOrderDetailBean extra is done under the Db lock. The
 * tests cover listing and confirming receipt, applying for and revoking a refund, the refusal of a
 * refund-only request on a shipped order, and entering return logistics.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.luckyAuction.order.AuctionOrderActivity;
import com.cy8.android.myapplication.luckyAuction.order.AuctionOrderDetailsActivity;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionApplyRefundActivity;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionApplyRefundDetailActivity;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionReturnGoodsInfoActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.cy8.android.myapplication.luckyAuction.AuctionShoppingTest.dialog;
import static com.cy8.android.myapplication.TestSupport.findText;
import static com.cy8.android.myapplication.luckyAuction.AuctionShoppingTest.tap;
import static com.cy8.android.myapplication.luckyAuction.AuctionShoppingTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 幸运拍订单: 我的订单与详情、确认收货得积分、申请退款与撤销、退货填物流、已发货不能仅退款. */
@RunWith(RobolectricTestRunner.class)
public class AuctionOrderTest {

    @Before
    public void setUp() {
        // User 1 is the owner set as user_id on every order built below.
        TestSupport.loginAs(1);
        synchronized (TestSupport.db()) {
            // Screens read ApiConfig from KsstoreSp, so the Db's config is copied there before any
            // activity starts.
            KsstoreSp.saveConfig(new Gson().fromJson(TestSupport.db().obj("config"), ApiConfig.class));
        }
    }

    /** A paid order of user 1 for 2 pieces of the earphones, in the given shipping and refund state. */
    private JsonObject order(int express, int refund) {
        synchronized (TestSupport.db()) {
            // Fixed order contents: 2 pieces at 299.00 plus a 10.00 shipping fee gives the
            // pay_amount of 608.00.
            JsonObject o = JsonParser.parseString("{\"user_id\":1,\"goods_id\":2,\"sku_id\":201,\"status\":2,\"delete_status\":0,"
                    + "\"name\":\"降噪耳机\",\"price\":\"299.00\",\"num\":2,\"sku_attrs_str\":\"颜色:白色\",\"trans_fee\":\"10.00\",\"pay_amount\":\"608.00\","
                    + "\"integral\":\"5\",\"pay_type\":0,\"pay_text\":\"余额支付\",\"created_at\":\"2024-05-01 10:00:00\",\"paid_at\":\"2024-05-01 10:00:01\","
                    + "\"express_no\":\"SF100\",\"express_name\":\"顺丰速运\",\"logistics\":[{\"desc\":\"已发货\",\"time\":\"2024-05-02 09:00:00\"}],"
                    + "\"address\":{\"name\":\"张三\",\"phone\":\"13800000001\",\"area\":\"上海市\",\"address\":\"世纪大道100号\"},"
                    + "\"refund_info\":{\"reason\":\"不想要了\",\"remark\":\"退货\",\"refund_amount\":\"608.00\"}}").getAsJsonObject();
            // Deep-copying the goods' pics gives the order its own array instead of sharing the
            // one in the auction_goods row.
            o.add("pics", TestSupport.db().find("auction_goods", 2).get("pics").deepCopy());
            o.addProperty("express_status", express);
            o.addProperty("refund_status", refund);
            // insert assigns an id onto this same object, which the order number below relies on.
            TestSupport.db().insert("auction_orders", o);
            // The order number is built from that id, so an id of 7 gives LA20247.
            o.addProperty("order_no", "LA2024" + o.get("id").getAsInt());
            return o;
        }
    }

    /**
     * Serialising happens under the lock so the server thread cannot change the object halfway
     * through.
     */
    private AuctionOrderDetailBean bean(JsonObject o) {
        synchronized (TestSupport.db()) {
            return new Gson().fromJson(o, AuctionOrderDetailBean.class);
        }
    }

    /**
     * Reading under the lock sees the server's latest write; it throws if the key is absent.
     */
    private int get(JsonObject o, String k) {
        synchronized (TestSupport.db()) {
            return o.get(k).getAsInt();
        }
    }

    /** 待收货的订单出现在我的订单里; 详情里确认收货后订单完成, 积分入账 */
    @Test
    public void ordersAndConfirmReceipt() {
        JsonObject o = order(2, 0);
        // The list opens on the tab at position 3, where this order is expected to appear.
        AuctionOrderActivity list = Robolectric.buildActivity(AuctionOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuctionOrderActivity.class).putExtra("position", 3)).setup().get();
        TestSupport.waitFor("listed", () -> findText(list.findViewById(R.id.vp_order), "订单编号：" + o.get("order_no").getAsString()) != null);

        // The points balance is recorded before receipt so the credit can be checked as a
        // difference.
        double inte = wallet("inte");
        AuctionOrderDetailsActivity d = Robolectric.buildActivity(AuctionOrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuctionOrderDetailsActivity.class).putExtra("orderId", o.get("id").getAsInt())).setup().get();
        TestSupport.waitFor("detail", () -> "待收货".contentEquals(((TextView) d.findViewById(R.id.tv_status)).getText()));
        assertEquals("查看物流", ((TextView) d.findViewById(R.id.tv_status_tip)).getText().toString());
        // Confirm receipt is found by its text inside ll_deal, and the dialog that follows must be
        // confirmed before the request is sent.
        findText(d.findViewById(R.id.ll_deal), "确认收货").performClick();
        dialog().findViewById(R.id.tv_continue).performClick();
        // express_status 3 marks the order as received.
        TestSupport.waitFor("received", () -> get(o, "express_status") == 3);
        // The wallet's inte must rise by exactly 10 for this order.
        assertEquals(inte + 10, wallet("inte"), 0.001);
    }

    /** 未发货订单申请退款: 售后中, 撤销后回到原状态 */
    @Test
    public void applyAndRevokeRefund() {
        // Express status 1 means not yet shipped, so a refund-only request is accepted.
        JsonObject o = order(1, 0);
        AuctionApplyRefundActivity a = Robolectric.buildActivity(AuctionApplyRefundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuctionApplyRefundActivity.class).putExtra("orderBean", bean(o))).setup().get();
        a.findViewById(R.id.tv_reason).performClick();
        tap("拍错了");
        ((EditText) a.findViewById(R.id.ed_explain)).setText("规格选错了");
        a.findViewById(R.id.btn_commit).performClick();
        // Waiting for the next activity shows the request finished; refund_status 1 then marks the
        // order as in after-sales.
        TestSupport.waitFor("applied", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(1, get(o, "refund_status"));
        // get consumes the queued intent, and the detail activity is built from it so it receives
        // the same extras.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AuctionApplyRefundDetailActivity.class.getName(), next.getComponent().getClassName());

        AuctionApplyRefundDetailActivity d = Robolectric.buildActivity(AuctionApplyRefundDetailActivity.class, next).setup().get();
        TestSupport.waitFor("detail", () -> "售后中".contentEquals(((TextView) d.findViewById(R.id.tv_status)).getText()));
        assertEquals("拍错了", ((TextView) d.findViewById(R.id.tv_reason)).getText().toString());
        d.findViewById(R.id.btn_revoke_apply).performClick();
        dialog().findViewById(R.id.tv_continue).performClick();
        // Revoking returns refund_status to 0, its value before the request.
        TestSupport.waitFor("revoked", () -> get(o, "refund_status") == 0);
    }

    /** 已发货的订单只能退货: 仅退款被拒 */
    @Test
    public void refundOfShippedOrderRefused() {
        // Express status 2 means shipped, so the server refuses a refund-only request.
        JsonObject o = order(2, 0);
        AuctionApplyRefundActivity a = Robolectric.buildActivity(AuctionApplyRefundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuctionApplyRefundActivity.class).putExtra("orderBean", bean(o))).setup().get();
        a.findViewById(R.id.tv_reason).performClick();
        tap("拍错了");
        ((EditText) a.findViewById(R.id.ed_explain)).setText("不想要了");
        a.findViewById(R.id.btn_commit).performClick();
        // String.valueOf turns a missing toast into the text null, so the comparison does not
        // throw while polling.
        TestSupport.waitFor("refused", () -> "商品已发货，请申请退货".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, get(o, "refund_status"));
    }

    /** 商家同意退货后填写退货物流 */
    @Test
    public void returnGoodsLogistics() {
        // refund_status 2 is the state in which the return address and logistics form are shown.
        JsonObject o = order(3, 2);
        AuctionReturnGoodsInfoActivity a = Robolectric.buildActivity(AuctionReturnGoodsInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuctionReturnGoodsInfoActivity.class).putExtra("orderBean", bean(o))).setup().get();
        // The return address name is loaded from the server, so the form is only used after it has
        // arrived.
        TestSupport.waitFor("return address", () -> "天空城售后".contentEquals(((TextView) a.findViewById(R.id.tv_address_name)).getText()));
        a.findViewById(R.id.tv_express_company).performClick();
        tap("顺丰速运");
        ((EditText) a.findViewById(R.id.ed_express_no)).setText("SF2024");
        View commit = a.findViewById(R.id.btn_commit);
        commit.performClick();
        // refund_status 3 marks the goods as sent back, and the tracking number is stored inside
        // refund_info.
        TestSupport.waitFor("sent back", () -> get(o, "refund_status") == 3);
        synchronized (TestSupport.db()) {
            assertEquals("SF2024", o.getAsJsonObject("refund_info").get("express_no").getAsString());
        }
    }
}
