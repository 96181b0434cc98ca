/*
 * Bottom-sheet dialog where the user picks one SKU of a group-buy goods item and confirms it. The
 * constructor inflates the layout and wires the listeners, but setData must be called before
 * showing, because it supplies the goods, callback and price format and then runs updateSkuData to
 * fill the SKU list and the initial stock, image, price and button state. After that, the SKU
 * list's listener keeps selectedSku, stock text, image, price and the submit button in step with
 * what the user picks. Submit hands the selected SKU with quantity 1 to the Callback and
 * dismisses.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.base.core.EmptyUtils;
import com.base.core.net.RxManager;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.databinding.DialogFgGoodsSkuBinding;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.mall.data.ShopBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.data.SkuAttribute;
import com.cy8.android.myapplication.mall.view.OnSkuListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.NumberUtils;

public class FGGoodsSkuDialog extends Dialog {

    private DialogFgGoodsSkuBinding binding;

    private FGGoodsBean goodsDetailBean;

    private Callback callback;

    private Context context;

    /**
     * Chooses the submit label: 0 gives the add-to-cart text, -1 the confirm text, and any other
     * value the buy-now text; the same three-way choice is repeated in each listener.
     */
    private int type;

    /**
     * Holds the fully chosen SKU, or null after a deselection; it is set from the default SKU in
     * updateSkuData or from onSkuSelected.
     */
    private Sku selectedSku;

    private String priceFormat;

    public FGGoodsSkuDialog(Context context, int type) {
        this(context, R.style.CommonBottomDialogStyle, type);
    }

    public FGGoodsSkuDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.context = context;
        this.type = type;
        // Runs in the constructor, so binding and listeners exist before setData or setBtnTxt is
        // called.
        initView();
    }

    // 初始化视图
    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_fg_goods_sku, null, false);
        setContentView(binding.getRoot());
        binding.ibSkuClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
        if (type == 0) {
            binding.btnSubmit.setText("加入购物车");
        } else {
            if (type == -1) {
                binding.btnSubmit.setText("确定");
            } else {
                binding.btnSubmit.setText("立即购买");
            }
        }

        //规格属性的回调监听
        binding.scrollSkuList.setListener(
                new OnSkuListener() {
                    @Override
                    public void onSelect(SkuAttribute skuAttribute) {
                        binding.scrollSkuList.getFirstUnelectedAttributeName();
                    }

                    @Override
                    public void onUnselected(SkuAttribute skuattribute) {
                        // Deselection returns to the goods-level view: no SKU, the goods group
                        // price, and total stock summed over all SKUs, e.g. stocks 3 and 0 show
                        // "库存：3".
                        selectedSku = null;
                        setPriceUI(null);
                        int totalSkuStockCount = 0;
                        for (Sku sku : goodsDetailBean.getSkus()) {
                            totalSkuStockCount += sku.getStockQuantity();
                        }
                        String skuStockCount = "库存：" + totalSkuStockCount;
                        binding.diaCountTx.setText(skuStockCount);
                        GlideUtil.loadImagePlace(
                                context, goodsDetailBean.getPics().get(0), binding.ivSkuLogo);
                        // The button is disabled even when stock remains, because no SKU is
                        // chosen; only the label depends on whether the total is zero.
                        binding.btnSubmit.setEnabled(false);
                        if (totalSkuStockCount > 0) {
                            if (type == 0) {
                                binding.btnSubmit.setText("加入购物车");
                            } else {
                                if (type == -1) {
                                    binding.btnSubmit.setText("确定");
                                } else {
                                    binding.btnSubmit.setText("立即购买");
                                }
                            }
                        } else {
                            binding.btnSubmit.setText("已抢完");
                        }
                    }

                    @Override
                    public void onSkuSelected(Sku sku) {
                        selectedSku = sku;
                        String skuStockCount = "库存：" + selectedSku.getStockQuantity();
                        binding.diaCountTx.setText(skuStockCount);
                        // Falls back to the first goods picture when the SKU has no main image of
                        // its own.
                        GlideUtil.loadImagePlace(
                                context,
                                EmptyUtils.isEmpty(selectedSku.getMainImage())
                                        ? goodsDetailBean.getPics().get(0)
                                        : selectedSku.getMainImage(),
                                binding.ivSkuLogo);
                        setPriceUI(selectedSku);
                        // A SKU with zero stock shows the sold-out label and stays disabled; any
                        // positive stock restores the type label and enables submit.
                        if (selectedSku.getStockQuantity() == 0) {
                            binding.btnSubmit.setText("已抢完");
                            binding.btnSubmit.setEnabled(false);
                        } else {
                            if (type == 0) {
                                binding.btnSubmit.setText("加入购物车");
                            } else {
                                if (type == -1) {
                                    binding.btnSubmit.setText("确定");
                                } else {
                                    binding.btnSubmit.setText("立即购买");
                                }
                            }
                            binding.btnSubmit.setEnabled(true);
                        }
                    }
                });
        //确定按钮，加入购物车或立即购买
        binding.btnSubmit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The code enables the button only after a SKU with stock is chosen, so
                        // selectedSku is expected to be set here; quantity is fixed at 1 and no
                        // shop cart is passed.
                        if (1 <= selectedSku.getStockQuantity()) {
                            callback.onAdded(selectedSku, 1, null);
                            dismiss();

                        } else {
                            Toast.makeText(getContext(), "该商品已售罄", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Overrides the label only until the next selection event or updateSkuData, which set the text
     * again.
     */
    public void setBtnTxt(String btn){
        binding.btnSubmit.setText(btn);
    }

    /**
     * Must be called before the dialog is shown; it stores the goods and callback, reads the price
     * format string, and then builds the SKU list and initial state.
     */
    public void setData(
            FGGoodsBean detailBean,
            Sku defSku,
            ShopBean shopDetailBean,
            int cartCount,
            Callback callBack,
            RxManager mRxManager) {
        this.goodsDetailBean = detailBean;
        this.callback = callBack;
        this.priceFormat = context.getString(R.string.comm_price_format);
        updateSkuData(defSku);
    }

    //更新规格列表、主页面底部提示区域内容、价格以及按钮状态。
    private void updateSkuData(Sku defSku) {
        // The SKU list is always replaced first so that setSelectedSku below can mark the default
        // inside the new list.
        binding.scrollSkuList.setSkuList(goodsDetailBean.getSkus());
        int totalSkuStockCount = 0;
        if (defSku != null) {
            selectedSku = defSku;
            binding.scrollSkuList.setSelectedSku(selectedSku);
            GlideUtil.loadImagePlace(
                    context,
                    EmptyUtils.isEmpty(selectedSku.getMainImage())
                            ? goodsDetailBean.getPics().get(0)
                            : selectedSku.getMainImage(),
                    binding.ivSkuLogo);
            // With a default SKU the button is enabled exactly when that SKU has stock, but the
            // label is left as set by the type.
            binding.btnSubmit.setEnabled(selectedSku.getStockQuantity() > 0);
            String skuStockCount = "库存：" + selectedSku.getStockQuantity();
            binding.diaCountTx.setText(skuStockCount);
        } else {
            GlideUtil.loadImagePlace(context, goodsDetailBean.getPics().get(0), binding.ivSkuLogo);
            binding.btnSubmit.setEnabled(false);
            // Without a default, total stock is summed, e.g. stocks 0 and 0 give 0, which clears
            // the list's states and shows the sold-out label.
            for (Sku sku : goodsDetailBean.getSkus()) {
                totalSkuStockCount += sku.getStockQuantity();
            }
            if (totalSkuStockCount == 0) {
                binding.scrollSkuList.clearAllLayoutStatus();
                binding.btnSubmit.setText("已抢完");
            }
            String skuStockCount = "库存：" + totalSkuStockCount;
            binding.diaCountTx.setText(skuStockCount);
        }

        // selectedSku is still null here when no default was given and nothing was chosen before,
        // so the goods-level group price is shown.
        setPriceUI(selectedSku);
        binding.speNameTx.setText(goodsDetailBean.getName());
    }

    // 设置价格区域内容
    private void setPriceUI(Sku sku) {
        // Prefixes the yuan sign to the format string, and the formatted group price fills its
        // placeholder; the goods price is used when sku is null and the SKU price otherwise.
        String priceFormatStr = "\u00A5" + priceFormat;
        if (sku == null) {
            binding.tvPrice.setText(
                    String.format(
                            priceFormatStr,
                            NumberUtils.formatNumber(
                                    Double.valueOf(goodsDetailBean.getGroup_price()).doubleValue())));
        } else {
            binding.tvPrice.setText(
                    String.format(
                            priceFormatStr,
                            NumberUtils.formatNumber(Double.valueOf(sku.getGroup_price()).doubleValue())));
        }
    }

    //规格列表SKU文本列表点击后要执行的方法
    public interface Callback {
        /**
         * The submit button is the only caller in this dialog and always passes the selected SKU,
         * quantity 1 and a null shop cart.
         */
        void onAdded(Sku sku, int num, ShopBean shopCart);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window win = getWindow();
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.getDecorView().setPadding(0, 0, 0, 0);
    }
}
