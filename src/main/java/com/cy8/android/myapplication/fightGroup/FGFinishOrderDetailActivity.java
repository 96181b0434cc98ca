/*
 * Shows one finished group-order record passed in through start(): a header with the zone and
 * category name, the finished count and start and end times, then the record's orders in a list.
 * initUi reads the record from the intent and initData renders it, so initUi must run first.
 * Tapping a row opens that order's details, and tapping the order number copies it to the
 * clipboard. A brand-subsidy icon appears only when the stored config switch is "on".
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.adapter.FGOrderAdapter;
import com.cy8.android.myapplication.fightGroup.data.FGOrderFinishBean;
import com.cy8.android.myapplication.fightGroup.order.FGOrderDetailsActivity;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;

public class FGFinishOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_finish_num)
    TextView tvFinishNum;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.base_list)
    RecyclerView baseList;

    @BindView(R.id.iv_brand_subsidy)
    ImageView ivBrandSubsidy;
    @BindView(R.id.iv_return)
    ImageView ivReturn;

    private FGOrderAdapter mAdapter;
    /**
     * Read from the intent in initUi; stays null when the extra is missing, and initData then
     * leaves the screen unfilled.
     */
    private FGOrderFinishBean orderBean;

    public static void start(Context context, FGOrderFinishBean bean) {
        Intent intent = new Intent(context, FGFinishOrderDetailActivity.class);
        // The key "orderBean" must match the one read back in initUi.
        intent.putExtra("orderBean", bean);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        //透明状态栏
        TransparentBar(base_title);
        // The default title bar is hidden; ivReturn in this layout closes the screen instead.
        base_title.setVisibility(View.GONE);
        orderBean = (FGOrderFinishBean) getIntent().getSerializableExtra("orderBean");

        // Compared literally, so "ON" or any other value skips the icon setup; a null switch value
        // would throw here.
        if(KsstoreSp.getConfig().brandSubsidySwitch.equals("on")){
            ivBrandSubsidy.setVisibility(View.VISIBLE);
            ivBrandSubsidy.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    BrandSubsidyActivity.start(mActivity);
                }
            });
        }
    }

    @Override
    public void initData() {
        // Guard so the header, adapter and click handlers are only set up when a record arrived.
        if (orderBean == null) {
            return;
        }
        // With zone "A" and category "B" this shows "【A-B】"; a null zone or category would throw.
        tvName.setText("【" + orderBean.getZone().getName() + "-" + orderBean.getCategory().getName() + "】");
        tvFinishNum.setText("已完成" + orderBean.getFinish_num() + "件");
        tvStart.setText(orderBean.getStart_time());
        // An empty end time is shown as "--" rather than a blank field.
        if (StringUtils.isEmpty(orderBean.getEnd_time())) {
            tvEnd.setText("--");
        } else {
            tvEnd.setText(orderBean.getEnd_time());
        }

        // The adapter exists only when a record is present, so the item listeners below never run
        // without data.
        mAdapter = new FGOrderAdapter(-1, null);
        baseList.setAdapter(mAdapter);
        mAdapter.setNewData(orderBean.getOrders());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Looks up the tapped row in the adapter and passes that order's id on.
            FGOrderDetailsActivity.start(mActivity, mAdapter.getItem(position).getId(), 1, 0);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the order-number child are handled; other child views are ignored.
            if (view.getId() == R.id.tv_order_number) {//订单号复制到剪切板
                StringUtils.copyText(mActivity, mAdapter.getItem(position).getOrder_no());
            }
        });
    }

    @Override
    public void initListener() {
        // Closing the screen goes through NoDoubleClickListener, the same wrapper used for the
        // subsidy icon.
        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        // Uses fl_bar as the status-bar spacer and turns off the bar's keyboard handling.
        ImmersionBar.with(this)
                .statusBarView(fl_bar)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public int getContentLayout() {
        // This layout must contain every id the binding looks up, since all lookups are required.
        return R.layout.activity_finish_order_detail;
    }
}
