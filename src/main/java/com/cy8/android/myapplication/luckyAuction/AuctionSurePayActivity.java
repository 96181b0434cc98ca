/*
 * Shows the order-confirmation screen for one lucky-auction item and places the order. start packs
 * the address, goods, type and selected SKU into the Intent. initData unpacks them, loads the
 * user's assets, builds the UI and resolves an address, fetching the default one when none was
 * passed, before requesting freight for it. Quantity edits and the plus and minus buttons feed
 * amount into setLessPlusImgUi, which clamps it to stock and recomputes the total. Confirm opens a
 * pay-type dialog, then a confirmation dialog, and buy submits the order and hands the reply to a
 * payment channel, whose result comes back through onActivityResult, onNewIntent or the
 * PayResultListener callbacks.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.dialog.PayTypeDialog;
import com.cy8.android.myapplication.luckyAuction.data.AuctionCarPayBean;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.data.SkuAttribute;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.pay.PayUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @类名称 AuctionSurePayActivity
 * @类描述 幸运拍下单支付页
 */
public class AuctionSurePayActivity extends BaseActivity implements PayResultListener {
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.view_num)
    RelativeLayout viewNum;

    @BindView(R.id.view_price)
    LinearLayout viewPrice;
    @BindView(R.id.view_integral)
    RelativeLayout viewIntegral;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.view_agreement)
    LinearLayout viewAgreement;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_price_bottom)
    TextView tvPriceBottom;
    @BindView(R.id.view_bottom)
    ConstraintLayout viewBottom;
    @BindView(R.id.tv_price_txt)
    TextView tvPriceTxt;
    @BindView(R.id.tv_total_txt)
    TextView tvTotalTxt;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.btn_sku_quantity_plus)
    TextView btnSkuQuantityPlus;
    @BindView(R.id.btn_sku_quantity_minus)
    TextView btnSkuQuantityMinus;
    @BindView(R.id.order_mount_tx)
    EditText orderMountTx;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_good_type)
    TextView tvGoodType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.position_tx)
    TextView positionTx;
    @BindView(R.id.position_ll)
    LinearLayout positionLl;
    /**
     * Null until an address is passed in, loaded as the default or picked in the address manager;
     * checkStatus keeps confirm disabled while it is null, and buy reads its id.
     */
    private AddressBean addressBean;
    private FGGoodsBean goodsDetailBean;
    private int type;
    private ApiConfig config;
    private int payType = -1;
    private boolean isCheck = false;
    private boolean isShowAgreement = false;
    private MyFightGroupData fightGroupData;
    /**
     * Purchase quantity, starting at 1; setLessPlusImgUi forces it to 1 when stock is at most 1
     * and caps it at stock_num.
     */
    private int amount = 1;
    private Sku selectSku;
    private int stock_num;
    /**
     * Unit group price kept as the SKU's string and parsed with Double.parseDouble each time the
     * total is recomputed.
     */
    private String price;
    /**
     * Freight fee, 0 until ordernow succeeds, so the bottom total leaves out freight until then.
     */
    private double transFee;
    /**
     * Request code that onActivityResult checks to read a UnionPay result from the returned
     * extras.
     */
    public static final int UNION_CODE = 10;

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_sure_auction;
    }


    /**
     * The extra keys written here must match the keys initData reads back; all three objects
     * travel as Serializable extras.
     */
    public static void start(Context context, AddressBean addressBean, FGGoodsBean goodsDetailBean, int type, Sku gear) {
        Intent intent = new Intent(context, AuctionSurePayActivity.class);
        intent.putExtra("addressBean", addressBean);
        intent.putExtra("goodsDetailBean", goodsDetailBean);
        intent.putExtra("type", type);
        intent.putExtra("selectSku", gear);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("确认订单");

    }

    /**
     * Order matters: selectSku must be read before initUI, which dereferences it, and initUI sets
     * price before ordernow's success handler recomputes the total. getMyAssets runs
     * asynchronously, so fightGroupData may still be null when the user confirms.
     */
    @Override
    public void initData() {
        config = KsstoreSp.getConfig();
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        goodsDetailBean = (FGGoodsBean) getIntent().getSerializableExtra("goodsDetailBean");
        type = getIntent().getIntExtra("type", 0);

        selectSku = (Sku) getIntent().getSerializableExtra("selectSku");
        getMyAssets();
        initUI();
        initAddress();
        // Registers for third-party payment results; removed again in onDestroy.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    /**
     * UI
     */
    private void initUI() {
        // Stock and price come from selectSku before the goodsDetailBean null check, so a missing
        // SKU extra fails here, not at that check.
        stock_num = selectSku.getStockQuantity();
        price = selectSku.getGroup_price();//价格
        //协议开关
        if (config.getLuck_auction().getSgAgreementSwitch().equals("on")) {
            viewAgreement.setVisibility(View.VISIBLE);
            isShowAgreement = true;

        } else {
            viewAgreement.setVisibility(View.GONE);
            isShowAgreement = false;
        }
        // Without goods details the screen stays unfilled and the quantity watcher is never
        // attached.
        if (goodsDetailBean == null) {
            return;
        }

        GlideUtil.loadImagePlace(mActivity, goodsDetailBean.getPics().get(0), imgCover);
        tvGoodsName.setText(goodsDetailBean.getName());//商品标题
        tvPrice.setText("¥" + selectSku.getGroup_price());//单价
        tvOldPrice.setText("¥" + goodsDetailBean.getPrice());//旧价
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加中划线
        // Initial amount is unit price times share discount for one item, e.g. "20" at 0.5 gives
        // 10.00; the setLessPlusImgUi call below replaces it with the quantity-based total.
        tvOrderAmount.setText("¥" + StringUtils.format2(Double.valueOf(Double.valueOf(selectSku.getGroup_price()) * goodsDetailBean.getShareDiscount())));
        String keyValue = "";
        // Joins each SKU attribute as key:value with two spaces between pairs, e.g. "color:red
        // size:L".
        for (int a = 0; a < selectSku.getAttributes().size(); a++) {
            if (a == 0) {
                keyValue = selectSku.getAttributes().get(a).getKey() + ":" + selectSku.getAttributes().get(a).getValue();
            } else {
                keyValue = keyValue + "  " + selectSku.getAttributes().get(a).getKey() + ":" + selectSku.getAttributes().get(a).getValue();
            }

        }
        // Integral line appears only when the lucky-auction integral switch is "on"; the value
        // comes from the selected SKU.
        if (config.getLuck_auction().getIntegral_Switch().equals("on")) {
            viewIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText("可获得" + selectSku.getIntegral() + "积分");//积分
        } else {
            viewIntegral.setVisibility(View.GONE);
        }

        // Clamps the starting amount and writes it into the box before the watcher is attached, so
        // this first write does not go through afterTextChanged.
        setLessPlusImgUi(true);
        orderMountTx.setText(amount + "");
        orderMountTx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A cleared box counts as quantity 1 but is not rewritten, so the field may stay
                // blank while the total is computed for one item.
                if (EmptyUtils.isEmpty(editable.toString().trim())) {
                    amount = 1;
                    setLessPlusImgUi(false);
                    return;
                }
                int tempAmount = Integer.parseInt(editable.toString().trim());
                // Clearing the field re-enters this watcher with empty text, which resets amount
                // to 1.
                if (tempAmount == 0) {
                    ToastUtils.show("商品数量不能为0");
                    orderMountTx.getText().clear();
                } else {
                    int maxBuyAmount = stock_num;
                    // A stock of 0 means no cap here; with stock 5, typing 8 rewrites the box to
                    // 5, re-entering the watcher, which then takes the else branch with 5.
                    if (maxBuyAmount != 0 && tempAmount > maxBuyAmount) {
                        orderMountTx.setText(maxBuyAmount + "");
                        orderMountTx.setSelection(orderMountTx.getText().toString().length());
                        amount = maxBuyAmount;
                        ToastUtils.show("该商品最大购买数量" + maxBuyAmount);
                    } else {
                        amount = tempAmount;
                    }
                    // Passes false so the box is not written back, which would otherwise
                    // re-trigger this watcher on every keystroke.
                    setLessPlusImgUi(false);
                }
            }
        });
    }

    /**
     * 购买数量的改变
     *
     * @param flag 0: 减少 ;1：增加
     */
    private void setPriceUi(int flag) {
        // Flag 0 subtracts one, flag 1 adds one, any other value leaves amount unchanged; the
        // later call with true clamps the result and writes it to the box.
        if (flag == 0) {
            amount--;
        } else if (flag == 1) {
            amount++;
        }
        setLessPlusImgUi(true);

    }

    /**
     * 根据当前的数量更新加减按钮状态及总价
     *
     * @param isEdit true:点击了 + 或 - 按钮，需要回写数量 false:发生了编辑框的改变
     */
    private void setLessPlusImgUi(boolean isEdit) {
        //默认最小数量是1
        orderMountTx.setEnabled(true);
        // Stock of 0 or 1 locks the quantity controls and forces amount to 1, whatever was typed.
        if (stock_num <= 1) {
            btnSkuQuantityPlus.setEnabled(false);
            btnSkuQuantityMinus.setEnabled(false);
            orderMountTx.setEnabled(false);
            amount = 1;

        } else if (amount >= stock_num) {
            btnSkuQuantityPlus.setEnabled(false);
            btnSkuQuantityMinus.setEnabled(true);
            amount = stock_num;
        } else if (amount > 1) {
            btnSkuQuantityPlus.setEnabled(true);
            btnSkuQuantityMinus.setEnabled(true);
        } else if (amount == 1) {
            btnSkuQuantityPlus.setEnabled(true);
            btnSkuQuantityMinus.setEnabled(false);
        }
        // Writing the box here goes through the text watcher, which sees the already-clamped value
        // and keeps it.
        if (isEdit) {
            orderMountTx.setText("" + amount);
            orderMountTx.setSelection(orderMountTx.getText().toString().length());
        }
        // Total is unit price times share discount times quantity, e.g. price "20", discount 0.5
        // and amount 3 give 30.0.
        double totalPrice = DoubleUtil.mul(Double.parseDouble(price) * goodsDetailBean.getShareDiscount(), amount);

        // The order amount shows the raw double, while the bottom total adds freight and is
        // formatted by StringUtils.format2, e.g. 30.0 plus 8 freight.
        tvOrderAmount.setText("¥" + totalPrice);
        tvPriceBottom.setText(StringUtils.format2(Double.valueOf(totalPrice + transFee)));

    }


    /**
     * With no address, confirm is disabled and the default address is fetched, whose success
     * handler sets addressBean and calls back in here. With an address, it is shown and freight is
     * requested for it; onActivityResult also calls this after a new address is picked.
     */
    private void initAddress() {
        if (addressBean == null) {
            getDefaultAddress();
            tvConfirm.setEnabled(false);
            return;
        }
        checkStatus();
        positionLl.setVisibility(View.VISIBLE);
        positionTx.setVisibility(View.GONE);
        tvName.setText(addressBean.getName());
        tvPhone.setText(addressBean.getPhone());
        tvArea.setText(addressBean.getArea());
        tvAddress.setText(addressBean.getAddress());
        // Needs goodsDetailBean, which initUI only checks for null without stopping this call.
        ordernow(goodsDetailBean.getId());
    }

    /**
     * 获取我的资产
     */
    private void getMyAssets() {
        // The reply is kept in fightGroupData, which showPayDialog requires before it opens the
        // pay-type dialog.
        RetrofitClient.createApi(FGApiStore.class).lucky()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData bean) {
                        fightGroupData = bean;
                    }
                });
    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddress() {
        RetrofitClient.createApi(ApiStore.class)
                .getDefaultAddress()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<AddressBean>(rxManager) {
                    @Override
                    protected void onSuccess(AddressBean bean) {
                        // A missing default, or one with an empty address text, leaves confirm
                        // disabled; a usable one re-enters initAddress, which will not call here
                        // again because addressBean is then set.
                        if (bean == null) {
                            tvConfirm.setEnabled(false);
                            return;
                        }
                        if (StringUtils.isEmpty(bean.getAddress())) {
                            tvConfirm.setEnabled(false);
                        } else {
                            addressBean = bean;
                            initAddress();
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //协议未选中
                if (isShowAgreement && !isCheck) {
                    showMessage("");
                } else {
                    showPayDialog();
                }

            }
        });

        llAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the address manager with the current address; a chosen address comes back
                // to onActivityResult with result code 1000.
                AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean);
            }
        });

        // Toggles the checkbox icon and re-evaluates whether confirm may be enabled.
        ivCheck.setOnClickListener(view -> {
            isCheck = !isCheck;
            if (isCheck) {
                ivCheck.setImageResource(R.drawable.ic_friend_check);
            } else {
                ivCheck.setImageResource(R.drawable.ic_friend_uncheck);
            }
            checkStatus();

        });
        tvAgreement.setOnClickListener(view -> {
            // Reads the agreement link from the stored config again, not from the config field
            // loaded in initData.
            WebActivity.startToWEBActivity(mActivity, KsstoreSp.getConfig().getLuck_auction().getSpell_group_agreement(), "");
        });

        btnSkuQuantityMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPriceUi(0);

            }
        });
        btnSkuQuantityPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPriceUi(1);

            }
        });


    }


    /**
     * 检查状态
     */
    private void checkStatus() {
        // Confirm is enabled only with an address and, when the agreement is shown, with its box
        // checked.
        if (addressBean == null) {
            tvConfirm.setEnabled(false);
            return;
        }

        if (isShowAgreement) {
            if (isCheck) {
                tvConfirm.setEnabled(true);
            } else {
                tvConfirm.setEnabled(false);
            }
        } else {
            tvConfirm.setEnabled(true);
        }

    }


    /**
     * 支付方式选择
     */
    private void showPayDialog() {
        // Assets come from getMyAssets; until that request succeeds no payment can start.
        if (fightGroupData == null) {
            ToastUtils.show("未知异常，请退出后重试");
            return;
        }
        // Sets payType to 1 on the shared assets object before PayTypeDialog receives it.
        fightGroupData.payType = 1;
        PayTypeDialog dialog = new PayTypeDialog(mActivity,fightGroupData);
        // The dialog offers choices 4, 1, 2 and 7; the chosen one comes back in onConfirm.
        dialog.setPayTypes(4, 1, 2, 7);
        dialog.setOnClick(new PayTypeDialog.OnClick() {
            @Override
            public void onConfirm(int type) {
                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                dialog.setOnClick(new CommonTipDialog.OnClick() {
                    @Override
                    public void onClick() {
                        // Maps the dialog choice to the order's pay_type: 1 becomes 6 when the
                        // Sand WeChat switch is "on" and 3 otherwise, 2 becomes 5 or 2 by the Sand
                        // Alipay switch, and 7 becomes 4. Any other choice, 4 included, stays 0,
                        // which buy's success handler treats as already paid.
                        int payType = 0;
                        switch (type) {
                            case 1:
                                //微信支付 判断是否是杉德微信支付开启
                                if (config.getSpell_group().getSandPay_WeChat().equals("on")) {
                                    payType = 6;
                                } else {
                                    payType = 3;
                                }

                                break;
                            case 2:
                                //支付宝支付
                                //判断是否是杉德支付宝支付开启
                                if (config.getSpell_group().getSandPay_aliPay().equals("on")) {
                                    payType = 5;
                                } else {
                                    payType = 2;
                                }

                                break;
                            case 7:
                                payType = 4;
                                break;
                        }
                        buy(payType);
                    }
                });
                // The dialog's texts are set after show.
                dialog.show();
                dialog.setInfoTxt("确定去支付吗？");
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("确定");
            }
        });
        dialog.show();
    }


    /**
     * 获取运费等
     */
    private void ordernow(int id) {
        // address_id is sent only when an address is known; the reply carries the freight fee.
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", id);
        if (addressBean != null) {
            map.put("address_id", addressBean.getId());
        }


        RetrofitClient.createApi(LuckyAuctionApi.class).ordernow(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<AuctionCarPayBean>(rxManager) {
                    @Override
                    protected void onSuccess(AuctionCarPayBean bean) {
                        // Shows the freight, stores it and recomputes the bottom total with false
                        // so the quantity box is not rewritten.
                        tvFreight.setText("¥" + StringUtils.format2(Double.valueOf(bean.trans_fee)));
                        transFee = Double.valueOf(bean.trans_fee);
                        setLessPlusImgUi(false);


                    }

                    @Override
                    protected void onFailure(String msg, int code) {

                        super.onFailure(msg, code);
                    }
                });
    }


    /**
     * 购买
     */
    private void buy(int type) {
        // Sends quantity, goods, pay type, address and SKU; the note is added only when the
        // trimmed remark is not blank, and agreement is always sent as "1".
        Map<String, Object> map = new HashMap<>();
        map.put("num", amount);
        map.put("goods_id", goodsDetailBean.getId());

        map.put("pay_type", type);
        map.put("address_id", addressBean.getId());
        if (!StringUtils.isEmpty(etRemarks.getText().toString().trim())) {
            map.put("note", etRemarks.getText().toString().trim());
        }
        //协议的参数
        map.put("agreement", "1");
        //商品规格
        map.put("sku_id", selectSku.getId());


        RetrofitClient.createApi(LuckyAuctionApi.class).oneGoodsPay(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean bean) {
                        // Dispatches on the pay_type that was sent: 0 finishes at once, 2 and 3 go
                        // to PayUtils as channels 2 and 1, 4 and 5 pass sand_result as JSON to
                        // PayUtil.CashierPay, and 6 opens the returned sand string in WebActivity.
                        // Other values do nothing.
                        switch (type) {
                            case 0:
                                showMessage("支付成功");
                                finish();
                                break;
                            case 2:
                                PayUtils.getInstance(mActivity);
                                PayUtils.pay(2, bean);
                                break;
                            case 3:
                                PayUtils.getInstance(mActivity);
                                PayUtils.pay(1, bean);
                                break;
                            case 4:
                            case 5://杉德收银台
                                String str = new Gson().toJson(bean.getSand_result());
                                PayUtil.CashierPay(mActivity, str);
                                break;
                            case 6://微信H5
                                WebActivity.startToWEBActivity(mActivity, bean.getSand_str_result(), "");
                                break;
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, so neither an address pick nor a payment result is
        // handled without an Intent.
        if (data == null) {
            return;
        }

        // Result code 1000 is handled for any request code: the picked address is posted on
        // EventBus for other listeners and initAddress reloads the freight for it.
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            //通知地址已更改
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            initAddress();
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UNION_CODE) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String result = bundle.getString("pay_result");
                Log.i(TAG, "result:" + result);
                String msg = "";

                if (result != null) {
                    // Success finishes the screen and leaves msg empty, so no dialog is shown;
                    // fail, cancel, any other text and a missing result each get their own
                    // message.
                    if (result.equalsIgnoreCase("success")) {
                        msg = "";
                        finish();
                    } else if (result.equalsIgnoreCase("fail")) {
                        msg = "支付失败";
                    } else if (result.equalsIgnoreCase("cancel")) {
                        msg = "用户取消支付";
                    } else {
                        msg = "支付异常";
                    }
                } else {
                    msg = "支付异常";
                }
                if (StringUtils.isEmpty(msg)) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(msg);
                builder.setInverseBackgroundForced(true);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
                builder.create().show();
            } else if (requestCode == 100) {

                Serializable orderInfo = data.getSerializableExtra("orderInfo");
                if (orderInfo != null) {
                    OrderInfo orderInfo1 = (OrderInfo) orderInfo;
                    if (!TextUtils.isEmpty(orderInfo1.getTokenId())) {
                        startWxpay(mActivity, orderInfo1);
                    } else if (!TextUtils.isEmpty(orderInfo1.getTradeNo())) {
                        startUnionpay(mActivity, orderInfo1.getTradeNo());
                    }
                }

            }
        }

    }

    /**
     * 银联支付
     */
    public static void startUnionpay(Context context, String unionStr) {
        // Hands the trade number to UPPayAssistEx.startPay, with null for its second and third
        // arguments.
        UPPayAssistEx.startPay(context, null, null, unionStr, "00");
    }


    /**
     * 微信支付
     */
    public static void startWxpay(Context context, OrderInfo info) {
        // Registers the app id from the order, then launches the mini program named by the
        // GhOriId, with the token appended to the path, e.g. "pages/pay?" plus "token_id=abc". The
        // program type string is parsed as an int.
        String wxAppid = info.getWxAppId();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, wxAppid);
        iwxapi.registerApp(wxAppid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = info.getGhOriId();
        req.path = info.getPathUrl() + "token_id=" + info.getTokenId();
        req.miniprogramType = Integer.parseInt(info.getMiniProgramType());
        iwxapi.sendReq(req);

    }


    /**
     * 杉德Scheme 返回值
     * payCode 为 2 时支付成功
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Handles the Sand scheme callback by reading payCode from the returned Uri; only "2"
        // shows success and finishes, any other code is just logged.
        super.onNewIntent(intent);
        Uri response = intent.getData();
        if (null != response) {
            String payCode = response.getQueryParameter("payCode");
            Log.e(TAG, "payCode:" + payCode);
            if ("2".equals(payCode)) {
                showMessage("支付成功");
                finish();

            }

        }
    }

    /**
     * 第三方支付回调
     */
    @Override
    public void onPaySuccess() {
        // Called through PayListenerUtils when a PayUtils payment succeeds; the screen closes with
        // a success message.
        showMessage("购买成功");
        finish();
    }

    @Override
    public void onPayError() {
        // Failure and cancel only show an error, leaving the screen open so the user can try
        // again.
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initData so payment results no longer reach this
        // destroyed activity.
        PayListenerUtils.getInstance(this).removeListener(this);
    }


}
