package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.base.core.net.RetrofitClient;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreLevelData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreMainData;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import backend.Db;

import static com.cy8.android.myapplication.mall.MallViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreUpgradeTest {
    private ApiStore api;

    @Before
    public void setUp() {
        TestSupport.loginAs(1);
        api = RetrofitClient.createApi(ApiStore.class);
        synchronized (TestSupport.db()) {
            TestSupport.db().table("stores").removeIf(s -> Db.i(s, "user_id") == 1);
        }
    }

    static double wallet(String currency) {
        synchronized (TestSupport.db()) {
            return TestSupport.db().find("users", 1).getAsJsonObject("wallets").get(currency).getAsDouble();
        }
    }

    static JsonObject store() {
        synchronized (TestSupport.db()) {
            return TestSupport.db().findBy("stores", "user_id", "1");
        }
    }

    /** 组合支付开通微小店: 部分糖果, 其余 GLC; 消息里看到开通通知 */
    @Test
    public void buyLevelWithCandiesAndGlc() {
        StoreMainData main = api.store_info().blockingFirst().data;
        StoreLevelData level = api.store_level().blockingFirst().data.get(1);
        double tg = wallet("tg"), glc = wallet("glc");
        StoreUpgradeMixActivity mix = Robolectric.buildActivity(StoreUpgradeMixActivity.class, new Intent()
                .putExtra("StoreMainData", main).putExtra("StoreLevelData", level)).setup().get();
        TextView glcShare = mix.findViewById(R.id.tv_glc);
        assertEquals("100", glcShare.getText().toString());
        ((EditText) mix.findViewById(R.id.et_amount)).setText("60");
        assertEquals("40.00", glcShare.getText().toString());
        mix.findViewById(R.id.tv_pay).performClick();
        TestSupport.waitFor("unlocked", mix::isFinishing);
        assertEquals(2, Db.i(store(), "level"));
        assertEquals(tg - 60, wallet("tg"), 0.001);
        assertEquals(glc - 40, wallet("glc"), 0.001);

        StoreUpgradeNoticeActivity notices = Robolectric.buildActivity(StoreUpgradeNoticeActivity.class).setup().get();
        TestSupport.waitFor("notice", () -> findText(notices.findViewById(R.id.base_list), "恭喜您开通微小店，明天起完成任务即可获得收益") != null);
    }

    /** 看广告任务: 开通当天不能做; 第二天做满3次得2糖果, 收益明细里看到 */
    @Test
    public void adTaskPaysIntoIncome() {
        Map<String, Object> unlock = new HashMap<>();
        unlock.put("level", 2);
        unlock.put("pay_type", "tg");
        assertEquals(200, api.store_unlock_tg(unlock).blockingFirst().code);
        Map<String, Object> task = new HashMap<>();
        task.put("tid", 1);
        task.put("mark", "watch_ads");
        assertEquals("您的店铺明天即可产生收益", api.store_task(task).blockingFirst().msg);
        synchronized (TestSupport.db()) {
            store().addProperty("created_at", LocalDate.now().minusDays(1) + " 08:00:00");
        }
        double tg = wallet("tg");
        for (int i = 0; i < 3; i++) assertEquals(200, api.store_task(task).blockingFirst().code);
        assertEquals(tg + 2, wallet("tg"), 0.001);
        assertEquals("今日任务已完成", api.store_task(task).blockingFirst().msg);

        StoreUpgradeIncomeDetailActivity detail = Robolectric.buildActivity(StoreUpgradeIncomeDetailActivity.class,
                new Intent().putExtra("date", LocalDate.now().toString())).setup().get();
        TestSupport.waitFor("income", () -> findText(detail.findViewById(R.id.base_list), "观看广告") != null);
    }

    /** 只能升级到更高等级; 糖果不足不能开通 */
    @Test
    public void unlockRules() {
        Map<String, Object> unlock = new HashMap<>();
        unlock.put("level", 3);
        unlock.put("pay_type", "tg");
        double tg = wallet("tg");
        assertEquals(200, api.store_unlock_tg(unlock).blockingFirst().code);
        assertEquals(tg - 300, wallet("tg"), 0.001);
        unlock.put("level", 2);
        assertEquals("只能升级到更高等级的店铺", api.store_unlock_tg(unlock).blockingFirst().msg);
        unlock.put("level", 8);
        assertEquals("糖果余额不足", api.store_unlock_tg(unlock).blockingFirst().msg);
        StoreLevelData next = api.store_level().blockingFirst().data.get(3);
        assertEquals(300, next.deduction);
        assertTrue(store() != null && Db.i(store(), "level") == 3);
    }
}
