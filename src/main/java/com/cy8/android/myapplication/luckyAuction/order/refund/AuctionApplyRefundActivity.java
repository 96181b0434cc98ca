/*
 * Lets the user request a refund for one auction order. The order arrives as a serialized bean in
 * the launch intent, and its goods, price, quantity, status and paid amount are shown read-only. A
 * reason is picked from RefundReasonDialog and an explanation is typed in; the submit button turns
 * on only when both are non-empty. A successful submit posts RefreshOrder so order lists reload,
 * also posts RevokeApplyOrder when this is a resubmission, then opens the refund detail for the
 * order and closes this screen.
 */
package com.cy8.android.myapplication.luckyAuction.order.refund;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.mall.order.refund.RefundReasonDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请售后
 */
public class AuctionApplyRefundActivity extends BaseActivity {

    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.ed_explain)
    EditText ed_explain;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * The refund type, 1. It is sent as re_type and also passed to RefundReasonDialog, so the
     * listed reasons and the request use the same type.
     */
    private final int type = 1;
    private AuctionOrderDetailBean orderBean;
    /**
     * True when a refund request is being filled in again. The form then starts prefilled from the
     * order's refund_info.
     */
    private boolean isRecommit;

    /**
     * Passes the whole order bean rather than just an id, so this screen makes no request to load
     * the order before showing it.
     */
    public static void start(Context context, AuctionOrderDetailBean bean,boolean isRecommit) {
        Intent intent = new Intent(context, AuctionApplyRefundActivity.class);
        intent.putExtra("orderBean", bean);
        intent.putExtra("isRecommit",isRecommit);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_refund;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("申请售后");
    }

    @Override
    public void initData() {
        orderBean = (AuctionOrderDetailBean) getIntent().getSerializableExtra("orderBean");
        isRecommit = getIntent().getBooleanExtra("isRecommit",false);
        // Uses the first picture as the cover, so the order's pics list must not be empty.
        GlideUtil.loadImagePlace(mActivity,orderBean.getPics().get(0),img_cover);
        tv_goods_name.setText(orderBean.getName());
        tv_good_type.setText(orderBean.getSku_attrs_str());
        tv_price.setText("¥"+orderBean.getPrice());
        tv_num.setText("X"+orderBean.getNum());
        tv_order_status.setText(orderBean.getStatus_text());
        tv_amount.setText("¥"+orderBean.getPay_amount());

        // On a resubmission, the previous reason and remark are copied in, and the button is
        // enabled at once because both fields are already filled.
        if (isRecommit){
            tv_reason.setText(orderBean.getRefund_info().getReason());
            ed_explain.setText(orderBean.getRefund_info().getRemark());
            btn_commit.setEnabled(true);
        }
    }

    /**
     * 申请退款
     */
    private void refund(){
        Map<String,Object> map = new HashMap<>();
        map.put("order_id", orderBean.getId());   //拍品订单ID
        map.put("re_type", type);   //退款类型
        map.put("reason", tv_reason.getText().toString());   //退款原因
        map.put("remark", ed_explain.getText().toString());   //退款说明
        RetrofitClient.createApi(LuckyAuctionApi.class).refund(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        // RefreshOrder makes AuctionOrderFragment reload from offset 0, so the
                        // list reflects the new refund state.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        if (isRecommit){
                            EventBus.getDefault().post(new KSEventBusBean.RevokeApplyOrder());
                        }
                        // Opens the refund detail for the same order id before finishing, so the
                        // user lands on the result rather than back on the list.
                        AuctionApplyRefundDetailActivity.start(mActivity,orderBean.getId());
                        finish();
                    }
                });
    }

    /**
     * Called after a reason is picked and after each edit of the explanation, keeping the button
     * enabled only while both texts are non-empty.
     */
    private void checkBtnStatus(){
        String reason = tv_reason.getText().toString();
        String content = ed_explain.getText().toString();
        if (!StringUtils.isEmpty(reason) && !StringUtils.isEmpty(content)){
            btn_commit.setEnabled(true);
        }else {
            btn_commit.setEnabled(false);
        }
    }

    @Override
    public void initListener() {
        btn_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks again on click, because the button's enabled state is only updated on
                // those two changes.
                if (StringUtils.isEmpty(tv_reason.getText().toString())){
                    showMessage("请选择退款原因");
                    return;
                }

                if (StringUtils.isEmpty(ed_explain.getText().toString())){
                    showMessage("请填写退款说明");
                    return;
                }
                refund();
            }
        });

        tv_reason.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                RefundReasonDialog refundReasonDialog = new RefundReasonDialog(mActivity,type);
                refundReasonDialog.setOnClick(new RefundReasonDialog.OnClick() {
                    @Override
                    public void onClick(String reason) {
                        tv_reason.setText(reason);
                        checkBtnStatus();
                    }
                });
                refundReasonDialog.show();
            }
        });

        ed_explain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkBtnStatus();
            }
        });
    }
}
