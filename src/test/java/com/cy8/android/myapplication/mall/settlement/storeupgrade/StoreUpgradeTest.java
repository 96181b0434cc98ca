/*
 * Robolectric tests of the store upgrade feature for user 1. They cover unlocking store levels
 * with candies, mixed payment, ad tasks paying into income, traffic cards, proof picture uploads,
 * renewal and closing, and the sales rank. setUp logs in as user 1, builds the ApiStore client,
 * and deletes user 1's store and task records, so each test starts without a store. Many tests
 * reach their starting state through direct API calls. They then move the store's created_at back
 * in the db, so the day-based rules count the store as opened yesterday or earlier. The helpers
 * dialog and row poll until a dialog or a text is shown, then hand it back for clicking.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.config.DefalutSp;
import com.base.core.net.RetrofitClient;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradeCardDialog;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradeCardTaskDialog;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradeCardUseDialog;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradeConfirmDialog;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradeDialog;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradePayTypeDialog;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradeTaskClockInDialog;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreBankData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreLevelData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreMainData;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import backend.Db;

import static com.cy8.android.myapplication.TestSupport.findText;
import static com.cy8.android.myapplication.person.PersonTests.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreUpgradeTest {
    /**
     * Built in setUp right after the login, and used for the direct calls that set up state.
     */
    private ApiStore api;

    @Before
    public void setUp() {
        TestSupport.loginAs(1);
        api = RetrofitClient.createApi(ApiStore.class);
        synchronized (TestSupport.db()) {
            TestSupport.db().table("stores").removeIf(s -> Db.i(s, "user_id") == 1);
            TestSupport.db().table("store_task_records").removeIf(s -> Db.i(s, "user_id") == 1);
        }
    }

    static double wallet(String currency) {
        synchronized (TestSupport.db()) {
            // Expects the currency to exist in user 1's wallets. A missing one makes get return
            // null and the call throw.
            return TestSupport.db().find("users", 1).getAsJsonObject("wallets").get(currency).getAsDouble();
        }
    }

    /** 用糖果解锁微小店(等级 2) */
    private void unlockMiniStore() {
        Map<String, Object> unlock = new HashMap<>();
        unlock.put("level", 2);
        unlock.put("pay_type", "tg");
        // Unlocks level 2 with tg payment. Code 200 is the success code these tests check API
        // calls against.
        assertEquals(200, api.store_unlock_tg(unlock).blockingFirst().code);
    }

    static JsonObject store() {
        synchronized (TestSupport.db()) {
            return TestSupport.db().findBy("stores", "user_id", "1");
        }
    }

    /** 抽奖 opens the config's lottery page with the login token; 攻略 loads the config's guide page */
    @Test
    public void lotteryAndGuidePages() {
        // Saves the live config first, so the screen's lottery and guide URLs come from it.
        KsstoreSp.saveConfig(api.getApiConfig().blockingFirst().data);
        StoreUpgradeActivity a = Robolectric.buildActivity(StoreUpgradeActivity.class).setup().get();
        a.findViewById(R.id.iv_2).performClick();
        // The lottery URL must end in the turntable path with the current login token as its
        // query.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").endsWith("/turntable?token=" + DefalutSp.getToken()));
        a.findViewById(R.id.iv_1).performClick();
        StoreUpgradeMethodActivity guide = Robolectric.buildActivity(StoreUpgradeMethodActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The guide screen loads its page in the WebView, checked by the last loaded URL.
        assertTrue(shadowOf((WebView) guide.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/shop-guide"));
    }

    /** 组合支付从微小店升级到微店: 页面按整价分出糖果和 GLC, 照此扣; 消息里看到开通通知 */
    @Test
    public void buyLevelWithCandiesAndGlc() {
        unlockMiniStore();
        StoreMainData main = api.store_info().blockingFirst().data;
        // Index 2 of the level list is the level above the mini store; level 3 is checked on the
        // store afterwards.
        StoreLevelData level = api.store_level().blockingFirst().data.get(2);
        double tg = wallet("tg"), glc = wallet("glc");
        StoreUpgradeMixActivity mix = Robolectric.buildActivity(StoreUpgradeMixActivity.class, new Intent()
                .putExtra("StoreMainData", main).putExtra("StoreLevelData", level)).setup().get();
        TextView glcShare = mix.findViewById(R.id.tv_glc);
        // With no amount typed, the GLC share is the whole price, 300. Typing 160 candies leaves
        // 300 - 160 = 140.00 for GLC.
        assertEquals("300", glcShare.getText().toString());
        ((EditText) mix.findViewById(R.id.et_amount)).setText("160");
        assertEquals("140.00", glcShare.getText().toString());
        mix.findViewById(R.id.tv_pay).performClick();
        TestSupport.waitFor("upgraded", mix::isFinishing);
        assertEquals(3, Db.i(store(), "level"));
        // Each wallet drops by exactly its share: 160 tg and 140 GLC.
        assertEquals(tg - 160, wallet("tg"), 0.001);
        assertEquals(glc - 140, wallet("glc"), 0.001);

        StoreUpgradeNoticeActivity notices = Robolectric.buildActivity(StoreUpgradeNoticeActivity.class).setup().get();
        // The store's notice list must contain the message about the new store.
        TestSupport.waitFor("notice", () -> findText(notices.findViewById(R.id.base_list), "恭喜您开通微店，明天起完成任务即可获得收益") != null);
    }

    /** 看广告任务: 开通当天不能做; 第二天做满3次得2糖果, 收益明细里按天看到 */
    @Test
    public void adTaskPaysIntoIncome() {
        unlockMiniStore();
        Map<String, Object> task = new HashMap<>();
        task.put("tid", 1);
        task.put("mark", "watch_ads");
        // On the day the store opens, the task is refused with a message instead of paying.
        assertEquals("您的店铺明天即可产生收益", api.store_task(task).blockingFirst().msg);
        synchronized (TestSupport.db()) {
            // Moving created_at back one day makes today the day after opening. LocalDate prints
            // as yyyy-MM-dd, followed here by a time.
            store().addProperty("created_at", LocalDate.now().minusDays(1) + " 08:00:00");
        }
        double tg = wallet("tg");
        // Three calls complete the daily ad task and pay 2 tg in total; a fourth call is refused
        // as already done.
        for (int i = 0; i < 3; i++) assertEquals(200, api.store_task(task).blockingFirst().code);
        assertEquals(tg + 2, wallet("tg"), 0.001);
        assertEquals("今日任务已完成", api.store_task(task).blockingFirst().msg);

        StoreUpgradeIncomeActivity income = Robolectric.buildActivity(StoreUpgradeIncomeActivity.class,
                new Intent().putExtra("today", "2.00").putExtra("yesterday", "0.00")).setup().get();
        RecyclerView days = income.findViewById(R.id.base_list);
        // Rows are labelled by ISO date, so today's row is found by LocalDate.now().
        row(days, LocalDate.now().toString()).performClick();
        StoreUpgradeIncomeDetailActivity detail = Robolectric.buildActivity(StoreUpgradeIncomeDetailActivity.class,
                shadowOf(income).getNextStartedActivity()).setup().get();
        TestSupport.waitFor("income entries", () -> findText(detail.findViewById(R.id.base_list), "观看广告") != null);
    }

    static Dialog dialog(Class<?> type) {
        // Both the type and isShowing are required, since an earlier dialog of another type can
        // still be the latest one.
        TestSupport.waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static View row(View list, String text) {
        TestSupport.waitFor("row " + text, () -> findText(list, text) != null);
        // The text view is found anywhere below the list; the loop below climbs from it to the
        // list's direct child.
        View v = findText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        // The returned row is the list's direct child, so its own buttons can be found by id.
        return v;
    }

    /** 店铺升级页: 选等级用糖果解锁, 次日做看广告任务得糖果, 用流量卡后任务收益加倍 */
    @Test
    public void unlockDoTasksAndUseCard() {
        StoreUpgradeActivity a = Robolectric.buildActivity(StoreUpgradeActivity.class).setup().get();
        TextView upgrade = a.findViewById(R.id.tv_upgrade);
        // The button reads as unlock while no store exists.
        TestSupport.waitFor("store info", () -> "解锁店铺".contentEquals(upgrade.getText()));
        upgrade.performClick();
        Dialog levels = dialog(StoreUpgradeDialog.class);
        row(levels.findViewById(R.id.recycler_view), "微小店").findViewById(R.id.tv_operate).performClick();
        // Confirming the chosen level leads on to the pay-type dialog.
        dialog(StoreUpgradeConfirmDialog.class).findViewById(R.id.view_button).performClick();
        double tg = wallet("tg");
        dialog(StoreUpgradePayTypeDialog.class).findViewById(R.id.tv_pay).performClick();
        TestSupport.waitFor("unlocked", () -> "微小店".contentEquals(((TextView) a.findViewById(R.id.tv_name)).getText()));
        // Unlocking the mini store costs 100 tg.
        assertEquals(tg - 100, wallet("tg"), 0.001);

        synchronized (TestSupport.db()) {
            store().addProperty("created_at", LocalDate.now().minusDays(1) + " 08:00:00");
            // Backdating makes the tasks available, and one energy card is given to user 1 to be
            // used in the card dialog.
            TestSupport.db().find("users", 1).addProperty("energy_card_num", 1);
        }
        a.findViewById(R.id.iv_card).performClick();
        Dialog cards = dialog(StoreUpgradeCardDialog.class);
        cards.findViewById(R.id.tv_use).performClick();
        Dialog use = dialog(StoreUpgradeCardUseDialog.class);
        ((EditText) use.findViewById(R.id.et_num)).setText("1");
        use.findViewById(R.id.tv_confirm).performClick();
        // ec_used counts the cards in use on the store.
        TestSupport.waitFor("card used", () -> Db.i(store(), "ec_used") == 1);
        // Closes the card dialog before the task rows on the store screen are clicked.
        cards.dismiss();

        RecyclerView tasks = a.findViewById(R.id.recycler_view);
        tg = wallet("tg");
        for (int i = 0; i < 3; i++) {
            // Each row is found by its progress label i/3, and the next label is awaited before
            // the next click, so the three clicks happen one after another.
            row(tasks, "观看广告(" + i + "/3)").findViewById(R.id.tv_confirm).performClick();
            int done = i + 1;
            TestSupport.waitFor("task step", () -> findText(tasks, "观看广告(" + done + "/3)") != null);
        }
        assertEquals("已完成", ((TextView) row(tasks, "观看广告(3/3)").findViewById(R.id.tv_confirm)).getText().toString());
        // With a card in use the three ad tasks pay 4 tg, twice the 2 tg they pay in
        // adTaskPaysIntoIncome.
        assertEquals(tg + 4, wallet("tg"), 0.001);
    }

    /** 店铺打卡 and an 加速卡 task: the uploaded proof photo is shown for submitting, and the user's avatar stays as it was */
    @Test
    public void proofPhotosLeaveTheAvatar() throws Exception {
        unlockMiniStore();
        synchronized (TestSupport.db()) {
            store().addProperty("created_at", LocalDate.now().minusDays(1) + " 08:00:00");
        }
        // The avatar is read before any upload, so the checks below show that proof pictures do
        // not replace it.
        String avatar = Db.s(user(1), "avatar");
        StoreUpgradeActivity a = Robolectric.buildActivity(StoreUpgradeActivity.class).setup().get();
        row(a.findViewById(R.id.recycler_view), "店铺打卡").findViewById(R.id.tv_confirm).performClick();
        uploadProof(dialog(StoreUpgradeTaskClockInDialog.class));
        assertEquals(avatar, Db.s(user(1), "avatar"));

        a.findViewById(R.id.iv_card).performClick();
        // The card task is opened from the card dialog's list, by the row that carries the short
        // video task text.
        row(dialog(StoreUpgradeCardDialog.class).findViewById(R.id.recycler_view), "发布短视频").findViewById(R.id.tv_confirm).performClick();
        uploadProof(dialog(StoreUpgradeCardTaskDialog.class));
        assertEquals(avatar, Db.s(user(1), "avatar"));
    }

    /** Starts the screen's or dialog's own upload (its private uploadImg) of a picked picture. */
    static void startUpload(Object screen) throws Exception {
        File pic = File.createTempFile("picked", ".png");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        // Calls the private uploadImg by reflection with the path of a three-byte temp file, as if
        // a picture had been picked.
        ReflectionHelpers.callInstanceMethod(screen, "uploadImg", ReflectionHelpers.ClassParameter.from(String.class, pic.getPath()));
    }

    static void uploadProof(Dialog d) throws Exception {
        startUpload(d);
        // mPicUrl becomes non-null once the upload result is stored on the dialog, ready for
        // submitting.
        TestSupport.waitFor("proof uploaded", () -> ReflectionHelpers.getField(d, "mPicUrl") != null);
    }

    /** 银行卡支付: a voucher upload that ends after the screen was left does no harm */
    @Test
    public void voucherUploadAfterLeaving() throws Exception {
        // A bank bean with an empty bank_info is enough for the bank screen to start.
        StoreBankData bank = new StoreBankData();
        bank.bank_info = new StoreBankData.BankInfoBean();
        ActivityController<StoreUpgradeBankActivity> screen = Robolectric.buildActivity(StoreUpgradeBankActivity.class, new Intent()
                .putExtra("StoreBankData", bank).putExtra("StoreLevelData", api.store_level().blockingFirst().data.get(1))).setup();
        startUpload(screen.get());
        // The screen is paused, stopped and destroyed while the upload is still running.
        screen.pause().stop().destroy();
        // The test passes when mUrl is still set on the destroyed activity and the run does not
        // fail.
        TestSupport.waitFor("voucher uploaded", () -> ReflectionHelpers.getField(screen.get(), "mUrl") != null);
    }

    /** 产出发完的店铺在等级里续期, 重开一期; 营业后关店, 剩余质押退回糖果 */
    @Test
    public void renewThenClose() {
        unlockMiniStore();
        synchronized (TestSupport.db()) {
            store().addProperty("created_at", LocalDate.now().minusDays(20) + " 08:00:00");
            // Opened 20 days ago with 130 already issued is the used-up state the test calls for.
            // In it the level row offers renewal on tv_operate_2.
            store().addProperty("issued", 130.0);
        }
        StoreUpgradeActivity a = Robolectric.buildActivity(StoreUpgradeActivity.class).setup().get();
        TestSupport.waitFor("store info", () -> "微小店".contentEquals(((TextView) a.findViewById(R.id.tv_name)).getText()));
        a.findViewById(R.id.tv_upgrade).performClick();
        row(dialog(StoreUpgradeDialog.class).findViewById(R.id.recycler_view), "微小店").findViewById(R.id.tv_operate_2).performClick();
        dialog(StoreUpgradeConfirmDialog.class).findViewById(R.id.view_button).performClick();
        double tg = wallet("tg");
        dialog(StoreUpgradePayTypeDialog.class).findViewById(R.id.tv_pay).performClick();
        // Renewal starts a new period with issued reset to 0, and charges 100 tg as the unlock
        // did.
        TestSupport.waitFor("renewed", () -> store().get("issued").getAsDouble() == 0);
        assertEquals(tg - 100, wallet("tg"), 0.001);

        synchronized (TestSupport.db()) {
            // Backdating to yesterday counts the store as open for business before it is closed.
            store().addProperty("created_at", LocalDate.now().minusDays(1) + " 08:00:00");
        }
        // Advances the main looper's clock by one second, running the work due in that time,
        // before the level dialog is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.tv_upgrade).performClick();
        row(dialog(StoreUpgradeDialog.class).findViewById(R.id.recycler_view), "关店").findViewById(R.id.tv_operate).performClick();
        TestSupport.waitFor("closed", () -> store() == null);
        // Closing refunds the remaining pledge. The wallet returns to tg, its value before the 100
        // tg renewal, so the refund is 100.
        assertEquals(tg, wallet("tg"), 0.001);
    }

    /** 排行: 本周小店销售额第一的店主在榜首 */
    @Test
    public void salesRank() {
        synchronized (TestSupport.db()) {
            JsonObject o = new JsonObject();
            // A status 3, type 2 order of 5000.00 from user 2 to seller 3, dated today, counts
            // toward this week's store sales.
            o.addProperty("type", 2);
            o.addProperty("seller_id", 3);
            o.addProperty("user_id", 2);
            o.addProperty("status", 3);
            o.addProperty("pay_price", "5000.00");
            o.addProperty("created_at", LocalDate.now() + " 09:00:00");
            TestSupport.db().insert("orders", o);
        }
        StoreUpgradeRankActivity rank = Robolectric.buildActivity(StoreUpgradeRankActivity.class).setup().get();
        // First place shows only when its group turns visible with seller 3's name.
        TestSupport.waitFor("top of the rank", () -> rank.findViewById(R.id.gp_1).getVisibility() == View.VISIBLE
                && "阿花".contentEquals(((TextView) rank.findViewById(R.id.tv_name_1)).getText()));
    }
}
