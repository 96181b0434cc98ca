/*
 * Robolectric tests of applying for a shop as user 2, and of the shop window as user 3. The
 * application test fills the form, picks an industry from a dialog and a region from a picker, and
 * uploads two ID pictures through the activity's own uploadFile. It then agrees to the terms and
 * commits, and checks the opened shop window and the stored shop row. A second test checks when
 * the commit button becomes enabled. The last draws the shop logo view to check that a new logo is
 * shown, both at once and after reopening.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import backend.Db;

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettlementTest {

    @Before
    public void setUp() {
        TestSupport.loginAs(2);
        synchronized (TestSupport.db()) {
            // Deleting any shop of user 2 makes every test start without a shop, so the
            // application form is the first step.
            TestSupport.db().table("shops").removeIf(s -> Db.i(s, "user_id") == 2);
        }
    }

    /** 填写入驻资料(行业、地区、身份证正反面), 同意协议后提交, 审核通过并打开小店 */
    @Test
    public void applyForShop() throws Exception {
        SettlementActivity a = Robolectric.buildActivity(SettlementActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_name)).setText("小明的店");
        ((EditText) a.findViewById(R.id.edt_number)).setText("1380000000");
        ((EditText) a.findViewById(R.id.edt_address)).setText("长安街1号");
        ((EditText) a.findViewById(R.id.edt_introduce)).setText("家乡特产");
        a.findViewById(R.id.view_industry).performClick();
        // The test waits for both the industry dialog and rows in its list, since the list can be
        // empty when the dialog first shows.
        TestSupport.waitFor("industries", () -> ShadowDialog.getLatestDialog() instanceof IndustriesDialog
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view)).getChildCount() > 0);
        RecyclerView industries = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Row index 1 is the second industry; the next line pins it to the seeded name.
        industries.getChildAt(1).performClick();
        assertEquals("服饰鞋包", ((TextView) a.findViewById(R.id.tv_industry)).getText().toString());
        // The area click is repeated inside the wait until some dialog other than the industry
        // dialog is the latest one. This keeps a slow-opening picker from failing the test.
        TestSupport.waitFor("region picker", () -> {
            a.findViewById(R.id.view_area).performClick();
            return !(ShadowDialog.getLatestDialog() instanceof IndustriesDialog);
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling keeps the picker's first province, city and district. That
        // is the text checked next, and the stored districts code 110101 checked at the end.
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市北京市东城区", ((TextView) a.findViewById(R.id.tv_area)).getText().toString());

        File pic = File.createTempFile("idcard", ".png");
        // The file starts with the PNG signature bytes followed by three arbitrary bytes. Only the
        // stored fpic path is checked later, not the picture.
        Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Indexes 0 and 1 are the two sides of the ID card that the commit needs, as the test's
        // description says.
        a.uploadFile(pic.getPath(), 0);
        a.uploadFile(pic.getPath(), 1);
        a.findViewById(R.id.iv_check).performClick();
        // The uploads finish asynchronously, so the commit button is polled until it turns
        // enabled.
        TestSupport.waitFor("commit enabled", () -> a.findViewById(R.id.bt_commit).isEnabled());

        a.findViewById(R.id.bt_commit).performClick();
        // The first number has ten digits and fails the phone check, so this commit only shows a
        // toast. The eleven-digit number set next passes.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_number)).setText("13800000002");
        a.findViewById(R.id.bt_commit).performClick();
        // The activity finishes after starting the shop window, whose intent is taken to build
        // that screen.
        TestSupport.waitFor("shop window opened", a::isFinishing);
        ShopWindowActivity window = Robolectric.buildActivity(ShopWindowActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TestSupport.waitFor("my shop", () -> "小明的店".contentEquals(((TextView) window.findViewById(R.id.tv_shop_name)).getText()));
        assertEquals("已认证", ((TextView) window.findViewById(R.id.tv_auth)).getText().toString());
        synchronized (TestSupport.db()) {
            JsonObject shop = TestSupport.db().findBy("shops", "user_id", "2");
            // Status 1 is the state that the window shows as certified. Industry and district
            // codes are stored as strings.
            assertEquals(1, Db.i(shop, "status"));
            assertEquals("服饰鞋包", Db.s(shop, "industryStr"));
            assertEquals("110101", Db.s(shop, "districts"));
            assertTrue(Db.s(shop, "fpic").contains("upload/"));
        }
    }

    /** 提交按钮: 同意协议并传齐证件前不可用; 换成营业执照后要营业执照 */
    @Test
    public void commitNeedsAgreementAndPapers() throws Exception {
        SettlementActivity a = Robolectric.buildActivity(SettlementActivity.class).setup().get();
        // Sets the four text fields directly; only the phone field gets a valid eleven-digit
        // number, the others get placeholder text.
        for (int id : new int[]{R.id.edt_name, R.id.edt_number, R.id.edt_address, R.id.edt_introduce})
            ((EditText) a.findViewById(id)).setText(id == R.id.edt_number ? "13800000002" : "x");
        ((TextView) a.findViewById(R.id.tv_industry)).setText("食品生鲜");
        ((TextView) a.findViewById(R.id.tv_area)).setText("北京市北京市东城区");
        File pic = File.createTempFile("lic", ".png");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        a.uploadFile(pic.getPath(), 0);
        a.uploadFile(pic.getPath(), 1);
        a.findViewById(R.id.iv_check).performClick();
        // With agreement on and both sides uploaded, commit turns enabled once the uploads are
        // done.
        TestSupport.waitFor("both sides uploaded", () -> a.findViewById(R.id.bt_commit).isEnabled());
        // A second click on iv_check turns agreement off and disables commit; the third click at
        // the next line turns it back on.
        a.findViewById(R.id.iv_check).performClick();
        assertFalse(a.findViewById(R.id.bt_commit).isEnabled());
        a.findViewById(R.id.iv_check).performClick();
        // Switching to the business licence makes the licence picture, index 2, required.
        // checkCommit is called directly so the button state is recomputed before that picture is
        // uploaded.
        a.findViewById(R.id.tv_business_license).performClick();
        a.checkCommit();
        assertFalse(a.findViewById(R.id.bt_commit).isEnabled());
        a.uploadFile(pic.getPath(), 2);
        // Commit turns enabled again only after the licence upload at index 2 completes.
        TestSupport.waitFor("license uploaded", () -> a.findViewById(R.id.bt_commit).isEnabled());
    }

    /** The view's centre, as drawn. */
    static int centre(View v) {
        // Returns 0 while the view has no width yet. That never equals Color.GREEN, so a waitFor
        // on it keeps polling instead of failing on an empty bitmap.
        if (v.getWidth() == 0) return 0;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view into an ARGB bitmap and samples the middle pixel. Real pixels here need
        // the native graphics mode set on the test that uses this.
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** 阿花换小店 logo: 上传后立即显示, 再打开小店仍显示 (库里存的是七牛 key) */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newLogoShows() throws Exception {
        TestSupport.loginAs(3);
        synchronized (TestSupport.db()) {
            // The CDN domain from the config, plus a slash, is stored as the image URL prefix. The
            // shop row keeps only the storage key, so shown URLs need this prefix.
            DefalutSp.putQnUrl(Db.s(TestSupport.db().obj("config"), "cdn_domain") + "/");
        }
        File pic = File.createTempFile("logo", ".png");
        // A solid green 8x8 picture makes the centre pixel of the logo view green only once the
        // new logo is drawn there.
        Bitmap green = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShopWindowActivity window = Robolectric.buildActivity(ShopWindowActivity.class).setup().get();
        TestSupport.waitFor("my shop", () -> "阿花的小店".contentEquals(((TextView) window.findViewById(R.id.tv_shop_name)).getText()));
        // uploadImg is called with the file path, as if the picture had just been picked.
        window.uploadImg(pic.getPath());
        TestSupport.waitFor("logo shown", () -> centre(window.findViewById(R.id.iv_shop)) == Color.GREEN);
        // A second, fresh window has to load the shop again, so green there shows the saved logo,
        // not only the picture set right after upload.
        ShopWindowActivity again = Robolectric.buildActivity(ShopWindowActivity.class).setup().get();
        TestSupport.waitFor("logo shown again", () -> centre(again.findViewById(R.id.iv_shop)) == Color.GREEN);
    }
}
