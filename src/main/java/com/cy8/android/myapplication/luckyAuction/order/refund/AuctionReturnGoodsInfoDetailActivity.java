/*
 * Shows the return address and the already submitted return shipment for an auction order, without
 * editing. initData takes the order from the intent and fills the courier name and number from its
 * refund info. It then sets up a list adapter and starts two independent requests, one for the
 * return address and one for tracking entries. Each response fills only its own views, so they may
 * finish in either order. Tapping the name, phone, address or copy icon copies that field, or
 * requests the address again if it is not yet loaded.
 */
package com.cy8.android.myapplication.luckyAuction.order.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FGOrderDetailBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.mall.data.OrderAddressBean;
import com.cy8.android.myapplication.mall.order.LogisticAdapter;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 退货物流信息详情
 */
public class AuctionReturnGoodsInfoDetailActivity extends BaseActivity {
    /**
     * 用户名称
     */
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    /**
     * 用户电话
     */
    @BindView(R.id.tv_address_phone)
    TextView tv_address_phone;

    /**
     * 退货地址
     */
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * 复制地址
     */
    @BindView(R.id.iv_copy_address)
    ImageView iv_copy_address;

    /**
     * 退货说明
     */
    @BindView(R.id.tv_explain)
    TextView tv_explain;

    /**
     * 物流公司
     */
    @BindView(R.id.tv_express_company)
    TextView tv_express_company;

    /**
     * 物流单号
     */
    @BindView(R.id.tv_express_no)
    TextView tv_express_no;

    /**
     * 物流列表
     */
    @BindView(R.id.logistic_list)
    RecyclerView logisticList;

    //订单信息
    private AuctionOrderDetailBean orderBean;
    /**
     * Created in initData before getLogistic is called, so the tracking response always has a list
     * to fill.
     */
    private LogisticAdapter adapter;
    /**
     * Null until the address request succeeds; copyTxt uses this to decide between copying and
     * requesting again.
     */
    private OrderAddressBean addressBean;

    /**
     * The extra key "orderBean" must match the one read in initData.
     */
    public static void start(Context context, AuctionOrderDetailBean orderBean) {
        Intent intent = new Intent(context, AuctionReturnGoodsInfoDetailActivity.class);
        intent.putExtra("orderBean", orderBean);
        context.startActivity(intent);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_return_goods_info_detail;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("退货物流详情");
    }

    @Override
    public void initData() {
        orderBean= (AuctionOrderDetailBean) getIntent().getSerializableExtra("orderBean");
        // Assumes the order carries refund info; the courier and number come from the passed order
        // itself, not from a request.
        tv_express_company.setText(orderBean.getRefund_info().getExpress_name());
        tv_express_no.setText(orderBean.getRefund_info().getExpress_no());
        // The layout manager and adapter are set before getLogistic, so setNewData has a list to
        // put the entries in.
        logisticList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new LogisticAdapter(R.layout.item_logistic);
        logisticList.setAdapter(adapter);
        getAddressInfo();
        getLogistic();
    }


    @Override
    public void initListener() {
        tv_address_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 1, 2 and 3 pick consignee, phone and address in copyTxt; the address text and
                // the icon share 3.
                copyTxt(1);
            }
        });

        tv_address_phone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                copyTxt(2);
            }
        });

        tv_address.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                copyTxt(3);
            }
        });

        iv_copy_address.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                copyTxt(3);
            }
        });

    }

    /**
     * 复制内容
     * @param type 类型
     */
    private void copyTxt(int type){
        // A tap before the address loads only restarts the request; nothing is copied until a
        // later tap.
        if (addressBean==null){
            getAddressInfo();
            return;
        }

        // Types outside 1 to 3 match no case and copy nothing.
        switch (type){
            case 1:{
                StringUtils.copyText(mActivity,addressBean.getConsignee());
            }break;

            case 2:{
                StringUtils.copyText(mActivity,addressBean.getTel());
            }break;

            case 3:{
                StringUtils.copyText(mActivity,addressBean.getAddress());
            }break;
        }
    }




    /**
     * 获取物流列表
     */
    private void getLogistic() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderBean.getId());
        // The type field is sent as 2 alongside the order id.
        map.put("type", 2);
        RetrofitClient.createApi(LuckyAuctionApi.class).logisticsInfo(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<FGOrderDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(FGOrderDetailBean bean) {
                        // Replaces the adapter's entries with the logistics list nested in the
                        // address part of the response.
                        adapter.setNewData(bean.getAddress().getLogistics());
                    }
                });

    }


    private void getAddressInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderBean.getId());
        RetrofitClient.createApi(LuckyAuctionApi.class).refundAddress(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<OrderAddressBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderAddressBean bean) {
                        // Stored so copyTxt can copy on later taps without another request.
                        addressBean=bean;
                        tv_address_name.setText(bean.getConsignee());
                        tv_address_phone.setText(bean.getTel());
                        tv_address.setText(bean.getAddress());
                        tv_explain.setText(bean.getRefund_remark());
                    }
                });
    }



}
