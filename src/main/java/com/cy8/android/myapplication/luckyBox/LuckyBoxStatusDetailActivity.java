/*
 * Shows the detail screen for one lucky-box order and lets the user request recovery of the item,
 * cancel a pending recovery request, or go on to request shipping. The static start method packs
 * the order id and status into the Intent, and initUi reads them back. initData then calls
 * detail(), whose response fills detailBean and drives setUI. The click handlers read detailBean,
 * so they depend on that request having succeeded. recoveryApply and recoverBox both post a
 * refresh event and close the screen when they succeed, and any FinishBoxStatusDetailEvent
 * received in onEvent closes it too.
 */
package com.cy8.android.myapplication.luckyBox;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.luckyBox.data.BoxStatusDetailBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 幸运拆盒 状态详情
 */
public class LuckyBoxStatusDetailActivity extends BaseActivity {


    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_tip)
    TextView tvStatusTip;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_win_time)
    TextView tvWinTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.view_apply_time)
    RelativeLayout viewApplyTime;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.view_receive_time)
    RelativeLayout viewReceiveTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.view_reason)
    RelativeLayout viewReason;
    @BindView(R.id.tv_apply_send)
    TextView tvApplySend;
    @BindView(R.id.tv_recover)
    TextView tvRecover;
    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;

    /**
     * Order id from the Intent; it is sent as order_id to the detail request and as win_id to the
     * recovery and cancel requests.
     */
    private int orderId;
    /**
     * Status from the Intent; it is sent with the detail request and passed on to the shipping
     * screen, while the screen's own branching uses the status returned in detailBean.
     */
    private int check_status;

    /**
     * Server response for this order; it stays null until detail() succeeds and is replaced on
     * each success.
     */
    private BoxStatusDetailBean detailBean;

    /**
     * Both extras are ints, so initUi reads them back with getIntExtra, falling back to 0 if an
     * extra is absent.
     */
    public static void start(Context context,int orderId,int check_status) {
        Intent starter = new Intent(context, LuckyBoxStatusDetailActivity.class);
        starter.putExtra("orderId", orderId);
        starter.putExtra("check_status", check_status);
        context.startActivity(starter);
    }

    @Override
    public void initUi() {
        orderId = getIntent().getIntExtra("orderId", 0);
        check_status = getIntent().getIntExtra("check_status", 0);
        // The shared title bar is made transparent and then hidden, because the layout's own back
        // icon (ivReturn) serves as the header.
        TransparentBar(base_title);

        base_title.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        detail();

    }

    /**
     * 获取详情数据
     */
    private void detail() {
        // The body carries both the order id and the status, so the same order can be queried
        // under the status the caller passed in.
        Map<String,Object> params = new HashMap<>();
        params.put("order_id",orderId);
        params.put("check_status",check_status);

        RetrofitClient.createApi(LuckyBoxApi.class)
                .boxStatusDetail(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<BoxStatusDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(BoxStatusDetailBean o) {
                        // The bean is stored before setUI runs because setUI and the later click
                        // handlers all read the field rather than a parameter.
                        detailBean = o;
                        setUI();
                    }
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void initListener() {

        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvRecover.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //取消申请，2种状态处理不同
                if (detailBean.getCheck_status() == 3){
                    CommonTipDialog dialog = new CommonTipDialog(mActivity);
                    dialog.show();
                    dialog.setInfoTxt("确认取消申请吗？");
                    dialog.setContinueTxt("确定");
                    dialog.setOnClick(new CommonTipDialog.OnClick() {
                        @Override
                        public void onClick() {
                            recoveryApply(orderId);
                        }
                    });
                    dialog.setGiveUpTxt("取消");
                }else {
                    //回收
                    showRecoverDialog(orderId);
                }
            }
        });

        tvApplySend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The Intent status is forwarded unchanged, along with the order id.
                LuckyBoxPostActivity.start(mActivity,orderId,check_status);
            }
        });
    }

    /**
     * 取消申请
     */
    private void recoveryApply(int win_id) {
        Map<String,Object> params = new HashMap<>();
        // The order id travels under the key win_id, matching recoverBox.
        params.put("win_id",win_id);
        RetrofitClient.createApi(LuckyBoxApi.class)
                .recoveryApply(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.show("取消申请成功");
                        // The refresh event lets other subscribers reload their box lists before
                        // this screen closes.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshLuckyBoxStatusEvent());
                        finish();
                    }
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

    /**
     * 回收商品 弹窗
     */
    private void showRecoverDialog(int id) {
        CommonTipDialog dialog = new CommonTipDialog(mActivity);
        dialog.show();
        // The points figure is concatenated as returned, so a recovery_price of 120 reads
        // "回收商品将获得120积分，确认要回收吗？".
        dialog.setInfoTxt("回收商品将获得"+detailBean.getRecovery_price()+"积分，确认要回收吗？");
        dialog.setContinueTxt("确定");
        dialog.setOnClick(new CommonTipDialog.OnClick() {
            @Override
            public void onClick() {
               // The request only runs after the user confirms; closing the dialog any other way
               // sends nothing.
               recoverBox(id);
            }
        });
        dialog.setGiveUpTxt("取消");
    }

    /**
     * 盒柜回收
     */
    private void recoverBox(int win_id) {
        Map<String,Object> params = new HashMap<>();
        params.put("win_id",win_id);
        RetrofitClient.createApi(LuckyBoxApi.class)
                .recoveryBox(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Success here means the request was submitted for review, not that
                        // recovery is finished; status 4 in setUI is the finished state.
                        ToastUtils.show("提交成功请耐心等待系统审核");
                        EventBus.getDefault().post(new KSEventBusBean.RefreshLuckyBoxStatusEvent());
                        finish();

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

    private void setUI() {
        tvGoodsName.setText(detailBean.getName());

        // Only the first picture in the list is loaded as the cover.
        GlideUtil.loadImage(imgCover,detailBean.getPics().get(0),mActivity);
        tvPrice.setText("¥"+detailBean.getPrice());
        tvWinTime.setText("抽中时间："+detailBean.getUnboxing_at());
        // The quantity is fixed, so it always shows "x1".
        tvNum.setText("x"+1);
        tvBuyTime.setText(detailBean.getCreated_at());//购买时间

        // Only statuses 2, 3 and 4 change visibility; any other value leaves every section as the
        // layout declares it, with the header, cover and times still filled in above.
        switch (detailBean.getCheck_status()){
            case 2:
                //交易成功
                tvStatus.setText("交易成功");
                tvStatusTip.setText("商品已放入幸运拆盒柜哦");
                ivStatus.setImageResource(R.drawable.ic_fg_order_finish);

                // For status 2 both bottom buttons keep their layout visibility, and tvRecover
                // keeps its layout text, so the click handler sends this case to
                // showRecoverDialog.
                viewBottom.setVisibility(View.VISIBLE);
                viewApplyTime.setVisibility(View.GONE);
                viewReceiveTime.setVisibility(View.GONE);
                //有驳回原因 显示
                if (!StringUtils.isEmpty(detailBean.getReject_reason())){
                    viewReason.setVisibility(View.VISIBLE);
                    tvReason.setText(detailBean.getReject_reason());
                }else {
                    viewReason.setVisibility(View.GONE);
                }
                break;
            case 3:
                tvStatus.setText("您将获得"+detailBean.getRecovery_price()+"积分");
                tvStatusTip.setText("系统回收您的商品，商品回收成功后，将不能发货");
                ivStatus.setImageResource(R.drawable.ic_fg_order_receipt);

                viewBottom.setVisibility(View.VISIBLE);
                // Shipping is hidden while recovery is pending, leaving only the relabelled
                // button, which the click handler treats as cancel because the status is 3.
                tvApplySend.setVisibility(View.GONE);
                tvRecover.setText("取消申请");
                viewApplyTime.setVisibility(View.VISIBLE);
                tvApplyTime.setText(detailBean.getApply_at());
                viewReceiveTime.setVisibility(View.GONE);
                viewReason.setVisibility(View.GONE);
                break;
            case 4:
                tvStatus.setText("成功回收，"+detailBean.getRecovery_price()+"积分已到账");
                tvStatusTip.setText("恭喜您回收成功，可前往位置查看");
                ivStatus.setImageResource(R.drawable.ic_fg_order_finish);

                // After recovery finishes the whole bottom bar is hidden, so no further action is
                // possible from this screen.
                viewBottom.setVisibility(View.GONE);
                viewApplyTime.setVisibility(View.VISIBLE);
                tvApplyTime.setText(detailBean.getApply_at());
                viewReceiveTime.setVisibility(View.VISIBLE);
                tvReceiveTime.setText(detailBean.getRecovery_at());
                viewReason.setVisibility(View.GONE);
                break;
        }

        // Pay type 0 and 1 each have their own label, and every other value, such as 2 or -1,
        // falls to the last label.
        if (detailBean.getPay_type() == 0){
            tvPayType.setText("支付宝支付");
        }else if (detailBean.getPay_type() == 1){
            tvPayType.setText("微信支付");
        }else {
            tvPayType.setText("云闪付支付");
        }
    }

    @Override
    public void initImmersionBar() {
        // The status bar padding is applied to fl_bar, and keyboard adjustment is turned off
        // because the screen has no input fields.
        ImmersionBar.with(this)
                .statusBarView(fl_bar)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onEvent(EventBusBean msgEvent) {
        // The base handling runs first, and only a FinishBoxStatusDetailEvent closes the screen;
        // other events pass through unchanged.
        super.onEvent(msgEvent);
        if (msgEvent instanceof KSEventBusBean.FinishBoxStatusDetailEvent) {
            finish();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_box_status_order_details;
    }

}
