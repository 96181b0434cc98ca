/*
 * Shows one group-buy order's details: a status header, shipping address, product, payment summary
 * and participant grid. The launcher passes the order id, a status flag and an adSwitch value.
 * initData fetches the order with a progress dialog and stores it in orderBean, and setUi renders
 * every section from it. An intent status of -2 overrides the server status to show the red-packet
 * state. A tap on the status tip uses the same status values to claim the packet, reopen the
 * group-buy screen or open logistics. Claiming a packet and confirming receipt both refetch, so
 * setUi runs again on fresh data.
 */
package com.cy8.android.myapplication.fightGroup.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.FightGroupActivity;
import com.cy8.android.myapplication.fightGroup.adapter.FGMemberListAdapter;
import com.cy8.android.myapplication.fightGroup.data.FGOrderDetailBean;
import com.cy8.android.myapplication.fightGroup.data.ReceiveRedPacketBean;
import com.cy8.android.myapplication.fightGroup.dialog.ReceivePacketDialog;
import com.cy8.android.myapplication.home.util.ViewTools;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FGOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_tip)
    TextView tvStatusTip;
    @BindView(R.id.view_bottom)
    RelativeLayout viewBottom;

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    //商品
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;

    //明细
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_fg_time)
    TextView tvFgTime;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_actual_pay)
    TextView tvActualPay;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    @BindView(R.id.rv_join_member)
    RecyclerView rvJoinMember;
    //价格
    @BindView(R.id.view_price)
    LinearLayout viewPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.view_join_member)
    LinearLayout view_join_member;
    private int orderId;//订单ID
    /**
     * Only -2 is special here; after a successful claim it becomes -1, so the header falls back to
     * the server's status.
     */
    private int status;//-2：领取红包
    /**
     * Null until the first fetch succeeds; the click handlers check it before reading.
     */
    private FGOrderDetailBean orderBean;
    private FGMemberListAdapter mAdapter;
    private int adSwitch;
    public static void start(Context context, int id, int status, int adSwitch) {
        Intent intent = new Intent(context, FGOrderDetailsActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("status", status);
        intent.putExtra("adSwitch", adSwitch);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_details_fg;
    }

    @Override
    public void initUi() {
        TransparentBar(base_title);
        // The shared title bar is hidden; ivReturn takes over the back action.
        base_title.setVisibility(View.GONE);
        orderId = getIntent().getIntExtra("orderId", 0);
        status = getIntent().getIntExtra("status", 0);
        adSwitch = getIntent().getIntExtra("adSwitch", 0);
        mAdapter = new FGMemberListAdapter();
        // Participants are laid out four per row, with a decoration that matches the four-column
        // span.
        rvJoinMember.setLayoutManager(new FastGridLayoutManager(mActivity, 4));
        rvJoinMember.addItemDecoration(new GridDecoration(false, 5, 4));
        rvJoinMember.setAdapter(mAdapter);
        // Only the exact config value "on" shows the participant section; any other value hides
        // it.
        if (KsstoreSp.getConfig().getSgParticipantsShowSwitch().equals("on")) {
            view_join_member.setVisibility(View.VISIBLE);
        } else {
            view_join_member.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        getDetails();
    }

    /**
     * 获取订单详情
     */
    private void getDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        // handleResult unwraps the response, and requestWithDlg shows a loading dialog around the
        // request.
        RetrofitClient.createApi(FGApiStore.class).fgOrderDetails(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<FGOrderDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(FGOrderDetailBean bean) {
                        // Stored before setUi because setUi and the click handlers both read
                        // orderBean.
                        orderBean = bean;
                        setUi();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);

                    }
                });
    }

    /**
     * 订单状态
     */
    private void setUi() {
        // Reset on every render so the confirm-receipt bar appears only in the shipped case, even
        // after a refetch.
        viewBottom.setVisibility(View.GONE);
        if (status == -2) {
            //红包领取
            tvStatus.setText("领取红包");
            tvStatusTip.setText("快去领取红包吧");
            ivStatus.setImageResource(R.drawable.ic_order_red_packet2);
            ViewTools.setDrawableRight(tvStatusTip, R.drawable.ic_arrow_right_black, mActivity);
        } else {
            // Handles server statuses 1, -1, -2 and 2; any other value leaves the header as it was
            // before.
            switch (orderBean.getStatus()) {
                case 1:
                    tvStatus.setText("参与中");
                    tvStatusTip.setText("请耐心等待开奖");
                    ivStatus.setImageResource(R.drawable.ic_fg_order_joining);
                    ViewTools.setDrawableRight(tvStatusTip, 0, mActivity);
                    break;
                case -1:
                case -2:
                    tvStatus.setText("已失败");
                    tvStatusTip.setText("重新去参与幸运购");
                    ivStatus.setImageResource(R.drawable.ic_fg_order_fail);
                    ViewTools.setDrawableRight(tvStatusTip, R.drawable.ic_arrow_right_black, mActivity);
                    break;
                case 2://物流状态 0.已买 1:待发货 2.已发货 3.已收货
                    // Example: status 2 with express_status 2 shows "已发货" and the confirm bar;
                    // with express_status 3 it shows "已完成" without the bar.
                    switch (orderBean.getExpress_status()) {
                        case 0:
                        case 1:
                            tvStatus.setText("已中奖");
                            tvStatusTip.setText("请耐心等待商家发货");
                            ivStatus.setImageResource(R.drawable.ic_fg_order_win);
                            ViewTools.setDrawableRight(tvStatusTip, 0, mActivity);
                            break;
                        case 2:
                            tvStatus.setText("已发货");
                            tvStatusTip.setText("查看物流");
                            ivStatus.setImageResource(R.drawable.ic_fg_order_shipped);
                            ViewTools.setDrawableRight(tvStatusTip, R.drawable.ic_arrow_right_black, mActivity);
                            viewBottom.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            tvStatus.setText("已完成");
                            tvStatusTip.setText("查看物流");
                            ivStatus.setImageResource(R.drawable.ic_fg_order_finish);
                            ViewTools.setDrawableRight(tvStatusTip, R.drawable.ic_arrow_right_black, mActivity);
                            break;
                    }
                    break;
            }
        }

        // spell_type 0 means manual purchase; every other value is shown as automatic.
        if (orderBean.getSpell_type() == 0) {
            tvType.setText("手动购");
        } else {
            tvType.setText("自动购");
        }

        tvAddressName.setText(orderBean.getAddress().getName());
        tvAddressPhone.setText(orderBean.getAddress().getPhone());
        // Area and street address are joined with no separator.
        tvAddress.setText(orderBean.getAddress().getArea() + orderBean.getAddress().getAddress());

        // Only the first picture is shown, so pics must hold at least one entry or get(0) throws.
        GlideUtil.loadImagePlace(mActivity, orderBean.getPics().get(0), imgCover);
        tvGoodsName.setText(orderBean.getName());
        tvPrice.setText("¥" + orderBean.getPrice());
        tvOldPrice.setText("¥" + orderBean.getOrig_price());
        // Adds the strike-through flag with OR, so the paint's other flags are kept.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Without a custom title the label is built from the standard member count, for example 5
        // gives "5人购".
        if (StringUtils.isEmpty(orderBean.getJoin_quantity_title())) {
            tvBuyNum.setText(orderBean.getSpell_std_user_num() + "人购");
        } else {
            tvBuyNum.setText(orderBean.getJoin_quantity_title());
        }
        tvJoinNum.setText("已有" + ConvertUtils.numberConvertW(orderBean.getSales_volume()) + "人参与");

        // pay_type 0 shows the price as the paid amount and keeps the unit label; any other value
        // shows the candy amount with its own suffix and hides the unit.
        if (orderBean.getPay_type() == 0) {
            tvPayType.setText("余额支付");
            tvActualPay.setText(orderBean.getPrice());
        } else {
            tvPayType.setText("糖果支付");
            tvActualPay.setText(orderBean.getPay_tg_amount() + " 糖果");
            tvUnit.setVisibility(View.GONE);
        }

        tvFgTime.setText(orderBean.getCreated_at());
        tvOrderNo.setText(orderBean.getOrder_no());
        tvOpenTime.setText(orderBean.getDraw_time());
        mAdapter.setNewData(orderBean.getSpell_users());
        String text = "";
        // A missing or empty SKU description becomes an empty label rather than the text "null".
        if (!StringUtils.isEmpty(orderBean.getSku_attrs_str())) {
            text = orderBean.getSku_attrs_str();
        }
        tv_good_type.setText(text);
    }

    @Override
    public void initListener() {
        //复制订单号
        tvOrderNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Copying is skipped until the order has loaded.
                if (orderBean != null) {
                    StringUtils.copyText(mActivity, orderBean.getOrder_no());
                }
            }
        });

        //确认收货
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Uses the id from the intent, not orderBean, so this works even before the
                // details load.
                confirmReceipt(orderId);
            }
        });

        //返回
        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        //详细
        tvStatusTip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // If the first fetch failed, a tap retries it instead of navigating.
                if (orderBean == null) {
                    initData();
                    return;
                }
                // With the red-packet flag set, both branches claim the packet, so the VIP check
                // has no effect on what happens.
                if (status == -2) {
                    if (KsstoreSp.getUserBean().isSpell_group_vip()) {
                        //领取红包
                        receiveRedPacket();
                    } else {
                        receiveRedPacket();
                    }
                } else {
                    switch (orderBean.getStatus()) {
                        case -1:
                        case -2:
                            //重新参与购
                            FightGroupActivity.start(mActivity);
                            break;
                        case 2:
                            switch (orderBean.getExpress_status()) {
                                case 2:
                                case 3:
                                    //查看物流
                                    FGGiftLogisticActivity.starter(mActivity, orderBean.getId(), orderBean.getAddress().getExpress_no(), orderBean.getAddress().getExpress_name(), 1);
                                    break;
                                default:
                                    break;
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 领取红包
     */
    private void receiveRedPacket() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        RetrofitClient.createApi(FGApiStore.class).receiveRedPacket(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<ReceiveRedPacketBean>(rxManager) {
                    @Override
                    protected void onSuccess(ReceiveRedPacketBean bean) {
                        // Clearing the -2 flag before refetching makes the header show the server
                        // status, and later taps no longer try to claim.
                        status = -1;
                        initData();
                        //通知刷新红包
                        EventBus.getDefault().post(new KSEventBusBean.ReceiveRedPacket());
                        //领取弹窗
                        ReceivePacketDialog dialog = new ReceivePacketDialog(mActivity, bean);
                        dialog.show();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

    /**
     * 确认收货
     *
     * @param orderId
     */
    private void confirmReceipt(int orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        RetrofitClient.createApi(FGApiStore.class).confirmReceipt(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("收货成功");
                        // Hides the bar at once rather than waiting for the refetch to redraw it.
                        viewBottom.setVisibility(View.GONE);
                        initData();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void initImmersionBar() {
        // Places the status bar padding into fl_bar instead of the hidden title bar.
        ImmersionBar.with(this)
                .statusBarView(fl_bar)
                .keyboardEnable(false)
                .init();
    }
}
