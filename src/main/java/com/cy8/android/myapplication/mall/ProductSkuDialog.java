/*
 * Bottom sheet where the user picks a sku and a quantity, then hands the choice back through
 * Callback. setData must run before the dialog shows, because stock(), updateUi() and the
 * listeners all read goods. The sku list listener keeps selectedSku current and calls updateUi,
 * which refreshes the picture, price, stock and submit button and then re-clamps the amount
 * through setAmount. Quantity changes from the minus and plus buttons and from typing all go
 * through clamp, which holds amount between 1 and the stock of the current choice.
 */
package com.cy8.android.myapplication.mall;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.base.core.EmptyUtils;
import com.base.core.net.RxManager;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.databinding.DialogProductSkuBinding;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.ShopBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.data.SkuAttribute;
import com.cy8.android.myapplication.mall.view.OnSkuListener;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.hjq.toast.ToastUtils;

/**
 * 商品规格选择(底部弹窗): 按属性选出 sku, 数量在 1 到该 sku 库存之间; 确定后把所选 sku(未选全时为 null)、
 * 数量和 shopBean 交给 Callback
 */
public class ProductSkuDialog extends Dialog {
    private final DialogProductSkuBinding binding;
    private GoodsDetailBean goods;
    /**
     * Null while no full sku is chosen; stock() then falls back to the total over all skus, and
     * the price falls back to the goods price.
     */
    private Sku selectedSku;
    private ShopBean shopBean;
    /**
     * Never below 1, even when stock is 0, because clamp never returns less than 1.
     */
    private int amount = 1;
    private Callback callback;

    public interface Callback {
        void onAdded(Sku sku, int amount, ShopBean shopBean);
    }

    public ProductSkuDialog(Context context) {
        super(context, R.style.CoreDialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_product_sku, null, false);
        setContentView(binding.getRoot());
        binding.ibSkuClose.setOnClickListener(v -> dismiss());
        binding.scrollSkuList.setListener(new OnSkuListener() {
            @Override
            public void onUnselected(SkuAttribute unselectedAttribute) {
                // Dropping one attribute means no full sku is chosen, so stock and price return to
                // the goods-wide values.
                selectedSku = null;
                updateUi();
            }

            @Override
            public void onSelect(SkuAttribute selectAttribute) {
            }

            @Override
            public void onSkuSelected(Sku sku) {
                selectedSku = sku;
                updateUi();
            }
        });
        binding.btnSkuQuantityMinus.setOnClickListener(v -> setAmount(amount - 1));
        binding.btnSkuQuantityPlus.setOnClickListener(v -> setAmount(amount + 1));
        binding.etSkuQuantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // An empty field is left alone so the user can clear it while typing. Example with
            // stock 5: typing 9 gives clamp(9)=5, so the toast names 5 and setAmount writes 5
            // back. That write fires this watcher again with 5, which now equals clamp(5), so it
            // is only stored.
            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString().trim();
                if (txt.isEmpty()) return;
                int num = Integer.parseInt(txt);
                if (num != clamp(num)) {
                    if (num > stock()) ToastUtils.show("该商品最大购买数量" + stock());
                    setAmount(num);
                } else {
                    amount = num;
                    updateButtons();
                }
            }
        });
        binding.btnSubmit.setOnClickListener(v -> {
            // The amount is checked again against the chosen sku's own stock right before the
            // choice is handed on.
            if (selectedSku != null && amount > selectedSku.getStockQuantity()) {
                ToastUtils.show("该商品已售罄");
                return;
            }
            dismiss();
            // Dismiss runs before the callback; selectedSku is still null here when not all
            // attributes are chosen.
            callback.onAdded(selectedSku, amount, shopBean);
        });
    }

    public void setData(GoodsDetailBean detailBean, Sku defSku, ShopBean shopBean, int amount, Callback callBack, RxManager rxManager) {
        this.goods = detailBean;
        this.selectedSku = defSku;
        this.shopBean = shopBean;
        // An amount of 0 or below starts at 1.
        this.amount = Math.max(1, amount);
        this.callback = callBack;
        binding.speNameTx.setText(detailBean.getName());
        binding.scrollSkuList.setSkuList(detailBean.getSkus());
        // With no default sku and a total stock of 0 across all skus, the attribute layout is
        // reset.
        if (defSku != null) {
            binding.scrollSkuList.setSelectedSku(defSku);
        } else if (stock() == 0) {
            binding.scrollSkuList.clearAllLayoutStatus();
        }
        updateUi();
    }

    /**
     * 选中 sku 的库存, 未选时为全部 sku 库存之和
     */
    private int stock() {
        if (selectedSku != null) return selectedSku.getStockQuantity();
        int total = 0;
        for (Sku sku : goods.getSkus()) total += sku.getStockQuantity();
        return total;
    }

    /**
     * Example: with stock 3, clamp(0)=1 and clamp(7)=3. With stock 0, any number clamps to 1,
     * because the upper bound is raised to at least 1.
     */
    private int clamp(int num) {
        return Math.max(1, Math.min(num, Math.max(1, stock())));
    }

    private void setAmount(int num) {
        amount = clamp(num);
        String txt = String.valueOf(amount);
        // Text is rewritten only when it differs, so the watcher does not loop on its own writes
        // and the cursor stays put when nothing changed.
        if (!txt.equals(binding.etSkuQuantityInput.getText().toString())) {
            binding.etSkuQuantityInput.setText(txt);
            binding.etSkuQuantityInput.setSelection(txt.length());
        }
        updateButtons();
    }

    private void updateUi() {
        // Picture order: the sku's main image if set, else the first goods picture, else null.
        String pic = selectedSku != null && EmptyUtils.isNotEmpty(selectedSku.getMainImage()) ? selectedSku.getMainImage()
                : EmptyUtils.isEmpty(goods.getPics()) ? null : goods.getPics().get(0);
        GlideUtil.loadImagePlace(getContext(), pic, binding.ivSkuLogo);
        binding.tvPrice.setText("¥" + ConvertUtils.subToTwo(selectedSku == null ? goods.getPrice() : selectedSku.getSellingPrice()));
        binding.diaCountTx.setText("库存：" + stock());
        boolean soldOut = stock() == 0;
        binding.btnSubmit.setEnabled(!soldOut);
        binding.btnSubmit.setText(soldOut ? "已抢完" : "确定");
        // Re-clamps the current amount because the new choice may have less stock than the old
        // one.
        setAmount(amount);
    }

    private void updateButtons() {
        binding.btnSkuQuantityMinus.setEnabled(amount > 1);
        binding.btnSkuQuantityPlus.setEnabled(amount < stock());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window win = getWindow();
        // Placed at the bottom at full width, with the decor padding removed so the content
        // reaches the screen edges.
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.getDecorView().setPadding(0, 0, 0, 0);
    }
}
