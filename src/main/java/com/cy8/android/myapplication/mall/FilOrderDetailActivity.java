/*
 * Shows one FIL order fetched by its id and lets the buyer upload a payment voucher for it. start
 * puts the order id into the intent, and initUi reads it back and disables the voucher picker and
 * the submit button. initData fetches the order, and setData fills the views and, for status 0 or
 * 5, enables the picker. A picked image goes to uploadImg, whose returned URL is kept in
 * voucherPath and enables submit. uploadVoucher then posts the order id with that URL, broadcasts
 * a refresh event and closes the screen.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
 * 功能：FIL 订单详情
 * */
public class FilOrderDetailActivity extends BaseActivity {

    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_account_num)
    TextView tv_account_num;
    @BindView(R.id.iv_voucher)
    RoundedImageView iv_voucher;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.view_bottom)
    RelativeLayout view_bottom;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_actual_amount)
    View view_actual_amount;
    @BindView(R.id.tv_actual_amount)
    TextView tv_actual_amount;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.view_bank)
    LinearLayout view_bank;
    @BindView(R.id.view_invite_code)
    RelativeLayout view_invite_code;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;
    /**
     * Read from the "orderId" extra set by start; it is null if the activity is launched without
     * that extra, and it is sent as-is to both requests.
     */
    private String orderId;
    /**
     * URL returned by the image upload; it stays null until an upload succeeds, which is also when
     * tv_pay becomes enabled.
     */
    private String voucherPath;
    /**
     * Kept from the fetched order so a tap on the order number can copy it; it is null before the
     * first fetch succeeds.
     */
    private String order_no;
    /**
     * Set only for bank orders; for GLC orders it stays null, so a tap on the account number
     * re-runs initData instead of copying.
     */
    private String account_number;

    /**
     * The "orderId" key must match the one initUi reads back.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, FilOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        // 获取参数
        orderId = getIntent().getStringExtra("orderId");
        // 设置标题
        base_title.setDefalutTtitle("订单详情");
        // 上传按钮禁用
        iv_voucher.setEnabled(false);
        // Submit stays disabled until uploadImg stores a voucher URL, so uploadVoucher is not
        // reached with a null picture.
        tv_pay.setEnabled(false);
    }

    @Override
    public void initData() {
        // Loads the order with a progress dialog and hands it to setData on success; failures are
        // left to BaseObserver, and the screen keeps its layout defaults.
        RetrofitClient.createApi(ApiStore.class)
                .getOrder(orderId)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<OrderBean>(rxManager) {
                    @Override
                    protected void onSuccess(OrderBean orderBean) {
                        setData(orderBean);
                    }
                });
    }


    private void setData(OrderBean orderBean) {
        // Assumes spu_order is present. Prices get a ¥ prefix and the quantity an x prefix, so num
        // 3 shows as "x3".
        OrderBean.SpuOrderBean spu_order = orderBean.getSpu_order();
        // 商品头像
        GlideUtil.loadImageKs(mActivity, spu_order.getSpu_pic(), imgGoods);
        // 商品标题
        tvName.setText(spu_order.getSpu_name());
        // 商品金额
        tvMoney.setText("¥" + spu_order.getPrice());
        tvCount.setText("x" + spu_order.getNum());
        order_no = orderBean.getOrder_no();
        tv_order_number.setText(orderBean.getOrder_no());
        tv_order_amount.setText("¥" + orderBean.getTotal_price());
        tv_pay_time.setText(orderBean.getCreated_at());
        // The invite-code row is hidden when StringUtils reports the code empty, and shown with
        // the code otherwise.
        if (StringUtils.isEmpty(orderBean.getInvite_code())){
            view_invite_code.setVisibility(View.GONE);
        }else {
            view_invite_code.setVisibility(View.VISIBLE);
            tv_invite_code.setText(orderBean.getInvite_code());
        }
        // Any pay_type other than "bank" is shown as GLC. Bank orders show the account details and
        // any existing voucher image, and hide the actual-amount row and its divider. GLC orders
        // hide the bank block and show the coin amount, so a coinpay of 12.5 displays "12.5 GLC".
        if (orderBean.getPay_type().equals("bank")) {// 银行卡
            tv_pay_type.setText("银行卡");
            // 账号
            account_number = orderBean.getOrder_brank().bank_info.account_number;
            // 户名
            tv_account_name.setText(orderBean.getOrder_brank().bank_info.account_name);
            tv_account_num.setText(orderBean.getOrder_brank().bank_info.account_number);
            tv_bank_name.setText(orderBean.getOrder_brank().bank_info.bank);
            if (!StringUtils.isEmpty(orderBean.getOrder_brank().brank_pic)) {
                GlideUtil.loadImageKs(mActivity, orderBean.getOrder_brank().brank_pic, iv_voucher);
            }
            view_bank.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.GONE);
            view_actual_amount.setVisibility(View.GONE);
        } else {// glc
            tv_pay_type.setText("GLC");
            view_bank.setVisibility(View.GONE);
            // 商品金额
            tvMoney.setText("¥" + spu_order.getPrice());
            tv_actual_amount.setText(orderBean.getCoinpay() + " GLC");
        }
        // Status drives the header and whether a voucher can be picked. 0 (awaiting voucher) and 5
        // (rejected) show the bottom bar and enable the picker; 1 (under review) and 3 (approved)
        // hide the bar. Any other value leaves these views as initUi and the layout set them.
        switch (orderBean.getStatus()) {
            case 0:
                iv_status.setImageResource(R.drawable.ic_status_review);
                tv_status.setText("上传支付凭证");
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason.setText("请如实上传");
                view_bottom.setVisibility(View.VISIBLE);
                iv_voucher.setEnabled(true);
                break;
            case 1:
                iv_status.setImageResource(R.drawable.ic_status_review);
                tv_status.setText("系统正在对您的订单进行审核\n请耐心等待审核结果");
                tv_reason.setVisibility(View.GONE);
                view_bottom.setVisibility(View.GONE);
                break;
            case 3:
                iv_status.setImageResource(R.drawable.ic_status_success);
                tv_status.setText("审核成功");
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason.setText("请注意查看系统消息");
                view_bottom.setVisibility(View.GONE);
                break;
            case 5:
                iv_status.setImageResource(R.drawable.ic_status_fail);
                tv_status.setText("审核失败！请重新提交！");
                tv_reason.setVisibility(View.VISIBLE);
                tv_reason.setText("支付凭证有误，请重新上传");
                view_bottom.setVisibility(View.VISIBLE);
                iv_voucher.setEnabled(true);
                break;

        }

    }


    @Override
    public void initListener() {
        // Opens a single-image picker; only the first result's compressed path is uploaded, and
        // cancelling does nothing.
        iv_voucher.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        uploadImg(result.get(0).getCompressPath());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        tv_pay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reachable only after a successful upload has enabled tv_pay.
                uploadVoucher();
            }
        });
        tv_order_number.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Before a successful fetch order_no is empty, so the tap retries the fetch
                // instead of copying.
                if (StringUtils.isEmpty(order_no)){
                    initData();
                }else {
                    StringUtils.copyText(mActivity, order_no);
                }

            }
        });
        tv_account_num.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same retry-or-copy rule as the order number, using the bank account number.
                if (StringUtils.isEmpty(account_number)){
                    initData();
                }else {
                    StringUtils.copyText(mActivity, account_number);
                }
            }
        });
    }

    /*
     * 功能：上传支付凭证
     * */
    private void uploadVoucher() {
        // The request body carries the order id under "id" and the uploaded voucher URL under
        // "brank_pic".
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("brank_pic", voucherPath);
        RetrofitClient.createApi(ApiStore.class)
                .uploadVoucher(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("提交成功请等待审核");
                        // Posts RefreshOrder on the default EventBus so subscribers can reload
                        // their order data, then closes this screen.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        finish();
                    }
                });
    }

    /*
     * 功能：上传图片到七牛云
     * */
    private void uploadImg(String path) {
        // Uploads the local file and receives its remote URL. An empty URL is ignored, which
        // leaves voucherPath and the submit button unchanged. Otherwise the URL is stored, submit
        // is enabled and the preview shows the uploaded image.
        QnUploadHelper.uploadPic(path, new BaseCallback<String>() {
            @Override
            public void response(String photoUrl) {

                if (EmptyUtils.isNotEmpty(photoUrl)) {
                    voucherPath = photoUrl;
                    tv_pay.setEnabled(true);
                    GlideUtil.loadUserImage(iv_voucher, photoUrl, mActivity);
                }

            }
        });
    }

    @Override
    public int getContentLayout() {
        // Layout that must contain every id bound in FilOrderDetailActivity_ViewBinding.
        return R.layout.activity_order_details_fil;
    }
}
