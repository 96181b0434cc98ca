package com.cy8.android.myapplication.mall.order;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.MyApplication;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.cy8.android.myapplication.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class OrderTest {

    @Before
    public void setUp() {
        TestSupport.loginAs(1);
    }

    /** 待收货列表里打开订单, 看物流, 确认收货后订单完成 */
    @Test
    public void listDetailLogisticsAndReceipt() {
        JsonObject order;
        synchronized (TestSupport.db()) {
            order = TestSupport.db().find("orders", 1);
            order.addProperty("status", 2);
        }
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("position", 3)).setup().get();
        TestSupport.waitFor("shipped order listed", () -> findText(orders.getWindow().getDecorView(), "订单编号:M202401010930001") != null);
        ((android.view.View) findText(orders.getWindow().getDecorView(), "订单编号:M202401010930001").getParent().getParent()).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), intent.getComponent().getClassName());

        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TextView status = detail.findViewById(R.id.tv_order_status);
        TestSupport.waitFor("detail", () -> "待收货".contentEquals(status.getText()));
        LinearLayout deal = detail.findViewById(R.id.ll_deal);
        findText(deal, "查看物流").performClick();
        Intent logistic = shadowOf(detail).getNextStartedActivity();
        GiftLogisticActivity track = Robolectric.buildActivity(GiftLogisticActivity.class, logistic).setup().get();
        RecyclerView steps = track.findViewById(R.id.logistic_list);
        TestSupport.waitFor("track", () -> steps.getAdapter().getItemCount() == 2);
        assertEquals("顺丰速运", ((TextView) track.findViewById(R.id.tv_style)).getText().toString());

        findText(deal, "确认收货").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_tv_right).performClick();
        TestSupport.waitFor("completed", () -> "已完成".contentEquals(status.getText()));
        synchronized (TestSupport.db()) {
            assertEquals(3, order.get("status").getAsInt());
        }
        assertNotNull(findText(deal, "删除订单"));
    }
}
