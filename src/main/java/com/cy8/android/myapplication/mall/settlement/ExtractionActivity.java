/*
 * Builds a self-pickup order for one stored item, shown from the data passed in by start. It also
 * shows the user's store name and logo and a delivery address, lets the quantity be stepped
 * between 1 and the item's stock, and submits the order through selfStore. The submit button stays
 * disabled until an address is known. That is either the default address fetched from the server
 * or one returned to onActivityResult with result code 1000. A successful submit shows a message
 * and closes the screen.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.ShopGoodsBean;
import com.cy8.android.myapplication.mall.data.ShopWindowBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*自提页面*/
public class ExtractionActivity extends BaseActivity {

    @BindView(R.id.tv_freight)
    TextView tv_freight;//运费
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;//总金额
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;//库存
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;//商品名称
    @BindView(R.id.tv_left)
    TextView tvLeft;

    @BindView(R.id.tv_store_name)
    TextView tv_store_name;//仓库名称
    @BindView(R.id.iv_shop)
    RoundedImageView iv_shop;//仓库logo

    @BindView(R.id.tv_num)
    TextView tv_num;//数量

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_area)
    TextView tv_area;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.img_cover)
    ImageView imgCover;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.btn_sku_quantity_minus)
    TextView orderLessImg;

    @BindView(R.id.btn_sku_quantity_plus)
    TextView orderPlusImg;

    @BindView(R.id.order_mount_tx)
    EditText orderMountTx;

    @BindView(R.id.position_tx)
    TextView positionTx;

    @BindView(R.id.tv_sure)
    TextView tvBuy;//提交订单

    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.position_ll)
    LinearLayout positionLl;
    @BindView(R.id.et_remarks)
    EditText etRemarks;


    /**
     * Address used for the order; null until the default address loads or one is returned, and
     * selfStore reads its id.
     */
    private AddressBean addressBean;
    private ShopGoodsBean goodsBean;

    /**
     * Order quantity, kept between 1 and the stock by setLessPlusImgUi.
     */
    private int amount = 1;

    /**
     * initData reads the item extra back under the same key and expects it and its spu to be
     * present.
     */
    public static void start(Context context, ShopGoodsBean data) {
        Intent starter = new Intent(context, ExtractionActivity.class);
        starter.putExtra("goodsBean", data);
        context.startActivity(starter);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("自提");
    }

    /**
     * Shows the first picture only when the spu picture list is non-empty, then starts the store
     * and address requests, which fill their views as they return.
     */
    @Override
    public void initData() {
        goodsBean = (ShopGoodsBean) getIntent().getSerializableExtra("goodsBean");
        if (!EmptyUtils.isEmpty(goodsBean.spu.pics)) {
            GlideUtil.loadImagePlace(mActivity, goodsBean.spu.pics.get(0), imgCover);
        }
        tv_freight.setText("免运费");
        tv_goods_name.setText(goodsBean.spu.name);
        tvPrice.setText("¥" + ConvertUtils.subToTwo(goodsBean.spu.price));
        tv_good_type.setText("库存：" + goodsBean.stock);
        myShop();
        initAddress();

    }

    @Override
    public void initListener() {//点击地址列表
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens address management with the current address; a returned address is handled
                // in onActivityResult under result code 1000.
                AddressManageActivity.toAdressManageActivity(mActivity, true, addressBean);
            }
        });
        orderLessImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPriceUi(0);
            }
        });
        orderPlusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPriceUi(1);
            }
        });
        tvBuy.setOnClickListener(v -> {
            selfStore(); //自提上架
        });
    }

    //下单数量+-号
    //flag 0：减，1：加
    private void setPriceUi(int flag) {
        if (flag == 0) {
            amount--;
        } else if (flag == 1) {
            amount++;
        }
        setLessPlusImgUi(true);
    }

    /**
     * Clamps amount to the stock and sets which step buttons work. With stock 0 or 1, every
     * control is disabled and amount is 1. With stock 5, plus at 5 makes 6, which is clamped back
     * to 5 with plus disabled; minus at 1 makes 0, which is raised to 1 with minus disabled. When
     * change is true, the field text is replaced and the cursor is moved to its end.
     */
    private void setLessPlusImgUi(boolean change) {
        orderMountTx.setEnabled(true);
        int stock = goodsBean.stock;
        if (stock <= 1) {//库存为0或者等于1时，不可加减
            orderPlusImg.setEnabled(false);
            orderLessImg.setEnabled(false);
            orderMountTx.setEnabled(false);
            amount = 1;
        } else {//库存大于1时
            if (amount >= stock) {//数量大于库存时数量和库存相等
                orderPlusImg.setEnabled(false);
                orderLessImg.setEnabled(true);
                amount = stock;
            } else if (amount > 1) {//数量大于1小于库存时
                orderPlusImg.setEnabled(true);
                orderLessImg.setEnabled(true);
            } else {//数量小于等于1时不可减
                orderPlusImg.setEnabled(true);
                orderLessImg.setEnabled(false);
                amount = 1;
            }
        }
        if (change) {//是否更新editText
            String mount = amount + "";
            orderMountTx.setText(mount);
            orderMountTx.setSelection(orderMountTx.getText().toString().length());
        }
        tv_num.setText("x" + amount);
    }

    /**
     * Posts the order with the clamped quantity, sku id, free-text remark, address id, deduction
     * fixed at 1 and the item id. It reads addressBean's id directly, so an address must be set.
     * The submit button is enabled only in the paths that set or receive one.
     */
    private void selfStore() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("num", amount);
        maps.put("sku_id", goodsBean.sku_id);
        maps.put("remark", etRemarks.getText().toString());
        maps.put("address_id", addressBean.getId());
        maps.put("deduction", 1);
        maps.put("id", goodsBean.id);
        RetrofitClient.createApi(ApiStore.class).selfStore(JsonPostUtil.getNormalBody(maps))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("自提商品成功，请等待发货");
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, int type) {
                        super.onFailure(msg, type);
                    }
                });
    }

    //我的仓库
    private void myShop() {
        // Fetches the user's store and shows its name and logo, passing ic_default_img to
        // GlideUtil.loadImage.
        RetrofitClient.createApi(ApiStore.class).myShop()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<ShopWindowBean>(rxManager) {
                    @Override
                    protected void onSuccess(ShopWindowBean shopWindowBean) {
                        tv_store_name.setText(shopWindowBean.shopname);
                        GlideUtil.loadImage(iv_shop, shopWindowBean.logo, mActivity, R.drawable.ic_default_img);
                    }
                });
    }

    /**
     * A null response, or an address with empty text, leaves submit disabled and the placeholder
     * visible. Otherwise the address is stored, the detail block replaces the placeholder and
     * submit is enabled.
     */
    private void getDefaultAddress() {
        RetrofitClient.createApi(ApiStore.class).getDefaultAddress()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<AddressBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(AddressBean addressBean) {
                        if (addressBean == null) {
                            tvBuy.setEnabled(false);
                            return;
                        }
                        if (StringUtils.isEmpty(addressBean.getAddress())) {
                            tvBuy.setEnabled(false);
                            return;
                        }
                        ExtractionActivity.this.addressBean = addressBean;
                        positionLl.setVisibility(View.VISIBLE);
                        positionTx.setVisibility(View.GONE);
                        tvName.setText(ExtractionActivity.this.addressBean.getName());
                        tv_phone.setText(ExtractionActivity.this.addressBean.getPhone());
                        tv_area.setText(ExtractionActivity.this.addressBean.getArea());
                        tv_address.setText(ExtractionActivity.this.addressBean.getAddress());
                        tvBuy.setEnabled(true);
                    }
                });
    }

    /**
     * With no address yet, it requests the default one and disables submit until that reply
     * arrives; with an address, it only renders it and leaves the button state to the caller.
     */
    private void initAddress() {
        if (addressBean == null) {
            getDefaultAddress();
            tvBuy.setEnabled(false);
        } else {
            positionLl.setVisibility(View.VISIBLE);
            positionTx.setVisibility(View.GONE);
            tvName.setText(addressBean.getName());
            tv_phone.setText(addressBean.getPhone());
            tv_area.setText(addressBean.getArea());
            tv_address.setText(addressBean.getAddress());
        }
    }

    /**
     * Result code 1000 is the only one handled. The "addressBean" extra becomes the order address,
     * is posted as SelectedAddress on EventBus, is rendered by initAddress, and submit is then
     * enabled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000) {
            addressBean = (AddressBean) data.getSerializableExtra("addressBean");
            EventBus.getDefault().post(new KSEventBusBean.SelectedAddress(addressBean));
            initAddress();

            tvBuy.setEnabled(true);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_extraction;
    }
}
