/*
 * Shows the group-buy order confirmation screen for one goods item and one SKU, and submits the
 * order. The caller passes the address, goods, spell type and SKU through start(). initData reads
 * them back, asks the server for the user's balance and candy balance, fills the goods section
 * from the cached ApiConfig and the goods, and then fills the address section or fetches a default
 * address. Click listeners change the payType, isCheck, isShowAgreement and addressBean fields.
 * checkStatus turns those fields into the enabled state of the buy button, and pay() sends them as
 * the order request. A successful order opens JoinSuccessActivity, posts FGPaySuccess on EventBus
 * and closes this screen.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.data.PayResultBean;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.data.SkuAttribute;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认支付
 */
public class FGSurePayActivity extends BaseActivity {

    @BindView(R.id.iv_cash_status)
    ImageView ivCashStatus;
    @BindView(R.id.view_cash)
    RelativeLayout viewCash;
    @BindView(R.id.iv_candy_status)
    ImageView ivCandyStatus;
    @BindView(R.id.view_candy)//糖果点击
            RelativeLayout viewCandy;

    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.view_price)
    LinearLayout viewPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.tv_buzu)
    TextView tvBuzu;

    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.tv_candy_balance)
    TextView tvCandyBalance;
    @BindView(R.id.view_line_balance)
    View view_line_balance;

    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.view_agreement)
    LinearLayout viewAgreement;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    private AddressBean addressBean;
    /**
     * The goods passed in: its group_price feeds the order total for cash payment and its
     * tg_group_price the total for candy payment.
     */
    private FGGoodsBean goodsDetailBean;
    /**
     * The chosen SKU: its attributes build the type label and its id is sent as sku_id.
     */
    private Sku selectSku;
    private int payType = -1;   // 0余额支付  1糖果支付，-1未选择
    /**
     * Spell type read from the intent, defaulting to 0. A value of 0 shows the manual label and
     * any other value shows the automatic one. It is sent as spell_type and passed on to
     * JoinSuccessActivity.
     */
    private int type;

    private static final int PAY_TYPE_CASH = 0;
    private static final int PAY_TYPE_CANDY = 1;

    /**
     * Whether the user ticked the agreement box. ivCheck toggles it, and it only matters while
     * isShowAgreement is true.
     */
    private boolean isCheck = false;
    /**
     * Set in initUI, true only when the config switch equals "on". While it is true, the buy
     * button also needs isCheck.
     */
    private boolean isShowAgreement = false;


    @Override
    public int getContentLayout() {
        return R.layout.activity_order_sure_fg;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("确认订单");
    }

    /**
     * The extra keys here must match those read back in initData. AddressBean, FGGoodsBean and Sku
     * go in as Serializable extras. addressBean may be null, in which case the screen looks up the
     * default address itself.
     */
    public static void start(Context context,
                             AddressBean addressBean,
                             FGGoodsBean goodsDetailBean,
                             int type,
                             Sku selectSku) {
        Intent intent = new Intent(context, FGSurePayActivity.class);
        intent.putExtra("addressBean", addressBean);
        intent.putExtra("goodsDetailBean", goodsDetailBean);
        intent.putExtra("type", type);
        intent.putExtra("selectSku", selectSku);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        goodsDetailBean = (FGGoodsBean) getIntent().getSerializableExtra("goodsDetailBean");
        type = getIntent().getIntExtra("type", 0);
        selectSku = (Sku) getIntent().getSerializableExtra("selectSku");
        // getMyAssets only starts an async request, so its labels fill in later. initUI must run
        // before initAddress, because initAddress calls checkStatus, which reads the
        // isShowAgreement value that initUI sets.
        getMyAssets();
        initUI();
        initAddress();
    }

    //初始化UI
    private void initUI() {

        // The agreement row and the two payment rows take their visibility from the cached config,
        // not from the goods.
        ApiConfig config = KsstoreSp.getConfig();

        if (config.getSgAgreementSwitch()
                .equals("on")) {
            viewAgreement.setVisibility(View.VISIBLE);
            isShowAgreement = true;
        } else {
            viewAgreement.setVisibility(View.GONE);
            isShowAgreement = false;
        }


        // The candy check below sets view_line_balance again, so its final state follows the candy
        // switch alone. For example, balance on and candy off ends with the line hidden.
        if (config.getSpell_group().getBalance_pay_status() == 0) {   //余额未开启
            viewCash.setVisibility(View.GONE);
            view_line_balance.setVisibility(View.GONE);
        } else {
            viewCash.setVisibility(View.VISIBLE);
            view_line_balance.setVisibility(View.VISIBLE);
            payType = PAY_TYPE_CASH;
        }


        // Balance wins as the default payment when it is enabled. Balance on and candy on gives
        // payType 0. Balance off and candy on gives 1, with the candy row ticked and the candy
        // total shown. Both off leaves payType at -1.
        if (config.getSpell_group().getTg_pay_status() == 0) { //糖果没开启
            viewCandy.setVisibility(View.GONE);
            view_line_balance.setVisibility(View.GONE);
        } else {
            viewCandy.setVisibility(View.VISIBLE);
            view_line_balance.setVisibility(View.VISIBLE);
            if (payType != PAY_TYPE_CASH) {
                payType = PAY_TYPE_CANDY;
                ivCandyStatus.setImageResource(R.drawable.ic_address_check);
                tvOrderAmount.setText(goodsDetailBean.getTg_group_price() + " 糖果");
            }

        }

        if (goodsDetailBean == null) return;

        GlideUtil.loadImagePlace(mActivity, goodsDetailBean.getPics().get(0), imgCover);
        tvGoodsName.setText(goodsDetailBean.getName());
        tvPrice.setText("¥" + goodsDetailBean.getGroup_price());
        tvOldPrice.setText("¥" + goodsDetailBean.getPrice());
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvBuyNum.setText(goodsDetailBean.getCategory_config().getJoin_quantity_title());
        // When candy is the default, this check keeps the candy total set above from being
        // overwritten with the cash price.
        if (payType != PAY_TYPE_CANDY) {
            tvOrderAmount.setText("¥" + goodsDetailBean.getGroup_price());
        }
        // Builds the SKU label as key:value pairs joined by two spaces. For example, attributes
        // color=red and size=L give "color:red  size:L", and an empty list leaves the label blank.
        String title = "";


        for (int i = 0; i < selectSku.getAttributes().size(); i++) {
            if (i == 0) {
                title = selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
            } else {
                title = title + "  " + selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
            }
        }

        tv_good_type.setText(title);


        if (type == 0) {
            tv_type.setText("手动购");
        } else {
            tv_type.setText("自动购");
        }

    }

    //初始化地址信息
    private void initAddress() {
        // With no address, the buy button is disabled and a default address is fetched. That
        // callback calls back here with addressBean set, so the second pass takes the lower branch
        // and does not loop.
        if (addressBean == null) {
            getDefaultAddress();
            tvBuy.setEnabled(false);
            return;
        }
        // checkStatus works out the buy button state again now that an address exists. In this
        // case position_ll is shown and position_tx is hidden.
        checkStatus();
        positionLl.setVisibility(View.VISIBLE);
        positionTx.setVisibility(View.GONE);
        tvName.setText(addressBean.getName());
        tvPhone.setText(addressBean.getPhone());
        tvArea.setText(addressBean.getArea());
        tvAddress.setText(addressBean.getAddress());
    }


    /**
     * 得到我的资产
     */
    private void getMyAssets() {
        // Fills the two balance labels from the lucky() response, with requestWithDlg showing
        // progress while it loads. Only onSuccess is overridden here.
        RetrofitClient.createApi(FGApiStore.class)
                .lucky()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData myFightGroupData) {
                        tvBalance.setText("(余额" + myFightGroupData.balance + ")");
                        tvCandyBalance.setText("(余额" + myFightGroupData.tg_balance + ")");
                    }
                });

    }

    /**
     * 得到默认收货地址
     */
    private void getDefaultAddress() {
        // No progress dialog is used for this request. A null result, or one whose address text is
        // empty, counts as no default address and keeps buying disabled.
        RetrofitClient.createApi(ApiStore.class)
                .getDefaultAddress()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<AddressBean>(rxManager) {
                    @Override
                    protected void onSuccess(AddressBean returnBean) {
                        if (returnBean == null) {
                            tvBuy.setEnabled(false);
                            return;
                        }
                        if (StringUtils.isEmpty(returnBean.getAddress())) {
                            tvBuy.setEnabled(false);
                            return;
                        }
                        addressBean = returnBean;
                        initAddress();
                    }
                });
    }

    @Override
    public void initListener() {
        tvBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // When the agreement is shown but not ticked, pay() is not called and a message is
                // shown instead.
                if (isShowAgreement && !isCheck) {
                    showMessage("");
                } else {
                    pay();
                }
            }
        });

        llAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Passes true together with the current address, which may still be null here.
                AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean);
            }
        });

        viewCash.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the row that is already selected does nothing. Otherwise both tick icons
                // and the total switch to the cash price.
                if (payType == PAY_TYPE_CASH) return;
                payType = PAY_TYPE_CASH;
                ivCashStatus.setImageResource(R.drawable.ic_address_check);
                ivCandyStatus.setImageResource(R.drawable.ic_address_uncheck);
                tvOrderAmount.setText("¥" + goodsDetailBean.getGroup_price());
            }
        });

        viewCandy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Works like the cash row: the total shows tg_group_price followed by the candy
                // unit.
                if (payType == PAY_TYPE_CANDY) return;
                payType = PAY_TYPE_CANDY;
                ivCandyStatus.setImageResource(R.drawable.ic_address_check);
                ivCashStatus.setImageResource(R.drawable.ic_address_uncheck);
                tvOrderAmount.setText(goodsDetailBean.getTg_group_price() + " 糖果");
            }
        });

        // Toggles the agreement tick and its icon, then works out again whether buying is allowed.
        ivCheck.setOnClickListener(view -> {
            isCheck = !isCheck;
            if (isCheck) {
                ivCheck.setImageResource(R.drawable.ic_friend_check);
            } else {
                ivCheck.setImageResource(R.drawable.ic_friend_uncheck);
            }
            checkStatus();
        });

        // The agreement URL is read from the cached config at tap time, not at screen start.
        tvAgreement.setOnClickListener(view -> WebActivity.startToWEBActivity(mActivity, KsstoreSp.getConfig()
                .getSpell_group_agreement(), ""));

    }

    //检查状态
    private void checkStatus() {
        // Buying is allowed only when an address exists and the agreement row is either hidden or
        // ticked.
        if (addressBean == null) {
            tvBuy.setEnabled(false);
            return;
        }
        if (isShowAgreement) {
            if (isCheck) {
                tvBuy.setEnabled(true);
            } else {
                tvBuy.setEnabled(false);
            }
        } else {
            tvBuy.setEnabled(true);
        }

    }

    private void pay() {
        // In the request body, note is added only when the trimmed remark is not empty, and
        // agreement is always sent as "1". pay_type is the current payType and spell_type is type.
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goodsDetailBean.getId());
        map.put("spell_type", type);
        map.put("address_id", addressBean.getId());
        if (!StringUtils.isEmpty(etRemarks.getText().toString().trim())) {
            map.put("note", etRemarks.getText().toString().trim());
        }
        map.put("pay_type", payType);
        map.put("agreement", "1");
        map.put("sku_id", selectSku.getId());

        RetrofitClient.createApi(FGApiStore.class)
                .fgPay(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<PayResultBean>(rxManager) {
                    @Override
                    protected void onSuccess(PayResultBean payResultBean) {
                        JoinSuccessActivity.start(mActivity, payResultBean, goodsDetailBean.getCategory_config()
                                .getJoin_quantity_title(), selectSku, type);
                        EventBus.getDefault().post(new KSEventBusBean.FGPaySuccess());
                        finish();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 is handled, and other codes leave the address unchanged. The
        // returned address replaces the current one, is broadcast as SelectedAddress and is
        // redrawn, which also runs checkStatus again.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            initAddress();
        }
    }

    /**
     * Address section views, bound the same way as the fields above and filled in by initAddress.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.position_ll)
    LinearLayout positionLl;
    @BindView(R.id.position_tx)
    TextView positionTx;

    @BindView(R.id.ll_address)
    LinearLayout llAddress;

}
