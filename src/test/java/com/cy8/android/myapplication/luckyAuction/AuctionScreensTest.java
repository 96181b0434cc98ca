package com.cy8.android.myapplication.luckyAuction;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.PayResultBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.luckyAuction.order.AuctionGiftLogisticActivity;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionReturnGoodsActivity;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionReturnGoodsDetailActivity;
import com.cy8.android.myapplication.luckyAuction.order.refund.AuctionReturnGoodsInfoDetailActivity;
import com.cy8.android.myapplication.luckyAuction.score.AuctionScoreRecordActivity;
import com.cy8.android.myapplication.luckyAuction.score.ScoreGoodsDetailActivity;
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

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertFalse;

/** 幸运拍的其余页面都能打开; 我的幸运拍显示余额, 搜索拍品有结果. */
@RunWith(RobolectricTestRunner.class)
public class AuctionScreensTest {

    @Before
    public void setUp() {
        TestSupport.loginAs(1);
        synchronized (TestSupport.db()) {
            KsstoreSp.saveConfig(new Gson().fromJson(TestSupport.db().obj("config"), ApiConfig.class));
        }
    }

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    private static Activity open(Intent i) {
        Activity a = Robolectric.buildActivity(activityClass(i), i).setup().get();
        TestSupport.waitFor(i.getComponent().getShortClassName(), () -> true);
        assertFalse(i.getComponent().getClassName(), a.isFinishing());
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent i) {
        try {
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void screensOpen() {
        AuctionOrderDetailBean order;
        JsonObject row;
        synchronized (TestSupport.db()) {
            row = JsonParser.parseString("{\"user_id\":1,\"goods_id\":2,\"sku_id\":201,\"status\":2,\"express_status\":3,\"refund_status\":3,\"delete_status\":0,"
                    + "\"name\":\"降噪耳机\",\"price\":\"299.00\",\"num\":1,\"trans_fee\":\"10.00\",\"pay_amount\":\"309.00\",\"order_no\":\"LA1\","
                    + "\"address\":{\"name\":\"张三\",\"phone\":\"13800000001\",\"area\":\"上海市\",\"address\":\"世纪大道100号\"},"
                    + "\"refund_info\":{\"reason\":\"不想要了\",\"remark\":\"退货\",\"refund_amount\":\"309.00\",\"express_no\":\"SF9\",\"express_name\":\"顺丰速运\",\"vouchers\":[]}}").getAsJsonObject();
            row.add("pics", TestSupport.db().find("auction_goods", 2).get("pics").deepCopy());
            TestSupport.db().insert("auction_orders", row);
            order = new Gson().fromJson(row, AuctionOrderDetailBean.class);
        }
        PayResultBean result = new Gson().fromJson("{\"name\":\"降噪耳机\",\"pics\":[\"\"],\"price\":\"299.00\",\"orig_price\":\"599.00\","
                + "\"goods\":{\"sales_volume\":3,\"spell_users\":[]},\"spell_users\":[]}", PayResultBean.class);
        Sku sku = new Gson().fromJson("{\"id\":201,\"attributes\":[{\"key\":\"颜色\",\"value\":\"白色\"}],\"stockQuantity\":5}", Sku.class);
        CoinConfigData cfg = new CoinConfigData();
        open(intent(AuctionBalanceActivity.class).putExtra("type", 1).putExtra("amount", "500.00"));
        open(intent(AuctionBalanceActivity.class).putExtra("type", 2).putExtra("amount", "300.00"));
        open(intent(AuctionBalanceWithdrawRecordActivity.class).putExtra("type", "balance:withdrawal").putExtra("startTime", ""));
        open(intent(AuctionOrderRecordActivity.class).putExtra("type", "shop:transfer").putExtra("startTime", "").putExtra("title", "转出"));
        open(intent(AuctionTransferBalanceActivity.class).putExtra("amount", "300.00").putExtra("configData", cfg));
        open(intent(AuctionVipRecordActivity.class));
        open(intent(SwitchSettingActivity.class).putExtra("type", 1));
        open(intent(AuctionScoreRecordActivity.class));
        open(intent(ScoreGoodsDetailActivity.class).putExtra("id", 101));
        open(intent(AuctionSuccessActivity.class).putExtra("resultBean", result).putExtra("joinTitle", "3人已拍").putExtra("selectSku", sku));
        open(intent(AuctionGiftLogisticActivity.class).putExtra("orderId", row.get("id").getAsInt()).putExtra("express_no", "SF1").putExtra("express_name", "顺丰速运"));
        open(intent(AuctionReturnGoodsActivity.class).putExtra("orderBean", order));
        open(intent(AuctionReturnGoodsDetailActivity.class).putExtra("orderId", row.get("id").getAsInt()));
        open(intent(AuctionReturnGoodsInfoDetailActivity.class).putExtra("orderBean", order));

        AuctionShoppingTest.setWallet("luck_cny", 123.45);
        Activity my = open(intent(MyLuckyAuctionActivity.class));
        TestSupport.waitFor("my balance", () -> "123.45".contentEquals(((TextView) my.findViewById(R.id.tv_balance)).getText()));

        Activity search = open(intent(SearchAuctionGoodsActivity.class));
        ((EditText) search.findViewById(R.id.edt_search)).setText("耳机");
        search.findViewById(R.id.tv_search).performClick();
        TestSupport.waitFor("search result", () -> findText(search.findViewById(R.id.ll_result), "降噪耳机") != null);
    }
}
