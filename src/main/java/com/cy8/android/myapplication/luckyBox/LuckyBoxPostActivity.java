/*
 * Shows one won lucky-box order ready for shipping and submits a shipping request for it. The
 * order id and check status arrive as intent extras set by start. initData then issues two
 * independent requests: one loads the order detail into the goods, price and payment rows, the
 * other loads the default address. mAddressBean is the shared state. It is filled by the
 * default-address response or by an address picked in the address manager and returned through
 * onActivityResult, and it must be non-null before confirm sends boxApply. A successful apply
 * shows a dialog whose dismissal broadcasts refresh events and closes the screen.
 */
package com.cy8.android.myapplication.luckyBox;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.luckyBox.data.BoxStatusDetailBean;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LuckyBoxPostActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_top)
    ConstraintLayout viewTop;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_win_time)
    TextView tvWinTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.view_price)
    RelativeLayout viewPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.view_pay_type)
    RelativeLayout viewPayType;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.view_address)
    ConstraintLayout viewAddress;
    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;
    /**
     * Read from the intent in initUi and sent as order_id to the detail request and as
     * box_order_id to the apply request; 0 when the extra is absent.
     */
    private int orderId;
    /**
     * Passed unchanged to the detail request only; 0 when the extra is missing.
     */
    private int check_status;
    /**
     * Null until detail() succeeds; setUI reads it only from that success callback.
     */
    private BoxStatusDetailBean detailBean;
    /**
     * Address the shipment goes to; stays null until a default address with non-empty text loads
     * or one is picked, and confirm refuses to submit while it is null.
     */
    private AddressBean mAddressBean;


    @Override
    public int getContentLayout() {
        return R.layout.activity_box_post;
    }

    @Override
    public void initUi() {
        // Missing extras fall back to 0, so opening this screen without start() requests order 0.
        orderId = getIntent().getIntExtra("orderId", 0);
        check_status = getIntent().getIntExtra("check_status", 0);
        // Makes the base title bar transparent and then hides it; the layout supplies its own back
        // button (iv_return).
        TransparentBar(base_title);
        base_title.setVisibility(View.GONE);
    }

    /**
     * The two extra keys written here must match the ones initUi reads.
     */
    public static void start(Context context, int orderId, int status) {
        Intent starter = new Intent(context, LuckyBoxPostActivity.class);
        starter.putExtra("orderId", orderId);
        starter.putExtra("check_status", status);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        // The two requests run independently and either may finish first; each fills its own
        // views.
        detail();
        getDefaultAddress();
    }

    @Override
    public void initListener() {

        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        viewAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the address manager in pick mode with the current selection; the chosen
                // address comes back through onActivityResult.
                AddressManageActivity.toAdressManageActivity(
                        mActivity, true, mAddressBean);
            }
        });

        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Submit only once an address is known; otherwise show a toast asking the user to
                // choose one and send nothing.
                if (mAddressBean != null) {
                    boxApply(orderId, mAddressBean.getId());
                } else {
                    ToastUtils.show("请选择收货地址");

                }
            }
        });
    }

    private void detail() {
        Map<String, Object> map = new HashMap<>();
        // These keys differ from boxApply's box_order_id; each map matches its own endpoint.
        map.put("order_id", orderId);
        map.put("check_status", check_status);
        // handleResult unwraps the response, and requestWithDlg shows a loading dialog tied to
        // this activity while the call runs.
        RetrofitClient.createApi(LuckyBoxApi.class)
                .boxStatusDetail(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<BoxStatusDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(BoxStatusDetailBean data) {

                        detailBean = data;
                        setUI();
                    }

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        super.onFailure(msg, errorCode);
                    }
                });
    }

    /**
     * Callers pass the orderId field; id is the chosen address's id and is sent as address_id.
     */
    private void boxApply(int orderId, int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("box_order_id", orderId);
        map.put("address_id", id);
        RetrofitClient.createApi(LuckyBoxApi.class)
                .boxApply(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {

                        CommonTipDialog mTipdialog = new CommonTipDialog(mActivity);
                        mTipdialog.show();
                        mTipdialog.setInfoTxt("订单提交成功，请等待发货");
                        mTipdialog.setContinueTxt("查看订单");
                        // The continue button opens the goods-order list; the dismiss listener
                        // below does the cleanup.
                        mTipdialog.setOnClick(() -> GoodsOrderActivity.starter(mActivity));
                        mTipdialog.setGiveUpTxt("取消");
                        // On any dismissal, tell other screens to close the box status detail and
                        // refresh their lucky-box status, then close this one, so the same order
                        // is not submitted again from here.
                        mTipdialog.setOnDismissListener(dialog -> {
                            EventBus.getDefault().post(new KSEventBusBean.FinishBoxStatusDetailEvent());
                            EventBus.getDefault().post(new KSEventBusBean.RefreshLuckyBoxStatusEvent());
                            finish();
                        });

                    }

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        super.onFailure(msg, errorCode);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 is handled; any other result keeps the current address.
        if (resultCode == 1000) {
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            // The returned bean is stored only when its address text is present; otherwise the
            // previous address stays selected.
            if (addressBean != null && !StringUtils.isEmpty(addressBean.getAddress())) {
                mAddressBean = addressBean;
                // Broadcast the choice before refreshing this screen's address rows.
                EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(mAddressBean));
                initAddress(mAddressBean);
            }

        }
    }

    /**
     * Runs without a loading dialog and leaves failures to BaseObserver, so a failed lookup keeps
     * mAddressBean null and the address rows as laid out.
     */
    private void getDefaultAddress() {
        RetrofitClient.createApi(ApiStore.class)
                .getDefaultAddress()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<AddressBean>(rxManager) {
                    @Override
                    protected void onSuccess(AddressBean bean) {
                        // A default address with empty text counts as none, the same rule applied
                        // to a picked address.
                        if (bean != null && !StringUtils.isEmpty(bean.getAddress())) {
                            mAddressBean = bean;
                            initAddress(bean);
                        }
                    }
                });
    }

    /**
     * Expects getPics() to hold at least one entry; the first one becomes the cover image.
     */
    private void setUI() {
        tvGoodsName.setText(detailBean.getBlind_box_name());
        GlideUtil.loadImage(imgCover, detailBean.getPics().get(0), mActivity);
        tvPrice.setText("¥" + detailBean.getPrice());
        tvWinTime.setText("抽中时间：" + detailBean.getUnboxing_at());
        // Quantity is fixed at x1 rather than read from the detail.
        tvNum.setText("x1");
        tvBuyTime.setText(detailBean.getCreated_at());
        // pay_type 0 and 1 each get their own label; any other value, such as 2 or -1, falls
        // through to the third label.
        if (detailBean.getPay_type() == 0) {
            tvPayType.setText("支付宝支付");
        } else if (detailBean.getPay_type() == 1) {
            tvPayType.setText("微信支付");
        } else {
            tvPayType.setText("云闪付支付");

        }
    }

    /**
     * Only sets text, so callers must pass a non-null bean.
     */
    private void initAddress(AddressBean bean) {
        tvName.setText(bean.getName());
        tvPhone.setText(bean.getPhone());
        tvAddress.setText(bean.getAddress());
    }

    @Override
    public void initImmersionBar() {
        // Pads fl_bar by the status bar height and leaves keyboard resizing off.
        ImmersionBar.with(this)
                .statusBarView(fl_bar)
                .keyboardEnable(false).init();
    }

}
