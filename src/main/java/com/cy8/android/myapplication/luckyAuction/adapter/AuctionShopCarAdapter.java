/*
 * Binds each cart row with its name, price, attribute summary, image, check icon and an editable
 * quantity, and reports accepted quantity edits through the callback passed to the constructor.
 * Every bind removes the text watcher stored in the quantity field's tag, writes the item's
 * values, then installs a fresh watcher tied to that item. The minus and plus buttons only change
 * the field's text, so their new values reach item.num and the callback through that same watcher.
 * setAllSelected sets the check flag on every row and redraws them all, and clicks on the check
 * icon, image and name go to the base adapter's child click handling.
 */
package com.cy8.android.myapplication.luckyAuction.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyAuction.AuctionShopCarActivity;
import com.cy8.android.myapplication.luckyAuction.data.AuctionCartBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AuctionShopCarAdapter extends BaseQuickAdapter<AuctionCartBean.ListBean, BaseViewHolder> {
    private AuctionShopCarActivity.ItemCountChange mItemCountChange;

    public AuctionShopCarAdapter(AuctionShopCarActivity.ItemCountChange itemCountChange) {
        super(R.layout.item_auction_shop_car, null);
        this.mItemCountChange = itemCountChange;
    }

    @Override
    public void setNewData(List<AuctionCartBean.ListBean> data) {
        // The rows are copied into a new list, so the adapter keeps its own list, and a null
        // argument becomes an empty list rather than a null one.
        List<AuctionCartBean.ListBean> newData = new ArrayList<>();
        if (data != null)
            newData.addAll(data);
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionCartBean.ListBean item) {
        EditText orderAmountTx = helper.getView(R.id.order_mount_tx);
        // The old watcher has to be removed before the text is set below; otherwise showing this
        // item's number would fire the watcher of the item this view held before and write into
        // that item.
        Object oldWatcher = orderAmountTx.getTag(R.id.order_mount_tx);
        if (oldWatcher instanceof TextWatcher)
            orderAmountTx.removeTextChangedListener((TextWatcher) oldWatcher);
        helper.setText(R.id.tv_name, item.goods.name)
                .setText(R.id.tv_price, "¥" + item.skus.group_price);
        // The text is only rewritten when it differs, so a rebind with the same count leaves the
        // field and its cursor as they are.
        if (!orderAmountTx.getText().toString().equals(item.num + ""))
            orderAmountTx.setText(item.num + "");
        // A stored count of 0 is shown as 1, but item.num keeps 0, because no watcher is attached
        // yet at this point.
        if (orderAmountTx.getText().toString().equals("0"))
            orderAmountTx.setText("1");
        StringBuilder descBuilder = new StringBuilder();
        // Each attribute adds "name:value；", so colour red and size L give "colour:red；size:L；";
        // with no attributes the text is empty.
        for (AuctionCartBean.ListBean.SkusBean.AttrsBean attrsBean : item.skus.attrs) {
            descBuilder.append(attrsBean.name)
                    .append(":")
                    .append(attrsBean.value)
                    .append("；");
        }
        helper.setText(R.id.tv_amount, descBuilder.toString());
        GlideUtil.loadImage((ImageView) helper.getView(R.id.iv_goods_img), item.skus.pic);
        helper.setImageResource(R.id.iv_check, item.isCheck ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
        helper.addOnClickListener(R.id.iv_check);
        helper.addOnClickListener(R.id.iv_goods_img);
        helper.addOnClickListener(R.id.tv_name);
        // The watcher is kept in a tag on the field and replaced on every bind, so it always
        // belongs to the item bound now.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Empty text is ignored, so item.num keeps the last accepted value until focus
                // loss puts back "1".
                if (!StringUtils.isEmpty(editable.toString())) {
                    int num;
                    try {
                        num = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException e) {
                        // More digits than an int holds; treated as above any stock.
                        num = Integer.MAX_VALUE;
                    }
                    // setText inside afterTextChanged calls this watcher again with the new text;
                    // with stock 5, typing "0" sets "1", and that second pass reaches the last
                    // branch and stores 1.
                    if (editable.toString().equals("0")) {
                        ToastUtils.show("数量不能为0噢");
                        // With no stock the 0 is kept, since 1 would be over the stock.
                        if (item.skus.stock > 0)
                            orderAmountTx.setText("1");
                        orderAmountTx.setSelection(orderAmountTx.getText().toString().length());
                    } else if (num > item.skus.stock) {
                        ToastUtils.show("不能超过最大库存哦");
                        orderAmountTx.setText(item.skus.stock + "");
                        orderAmountTx.setSelection(orderAmountTx.getText().toString().length());
                    } else {
                        item.num = num;
                        // The callback gets the check state, both ids and the text as typed rather
                        // than the parsed number.
                        mItemCountChange.change(item.isCheck, item.goods_id, item.sku_id, editable.toString());
                    }
                }
            }
        };
        orderAmountTx.addTextChangedListener(watcher);
        orderAmountTx.setTag(R.id.order_mount_tx, watcher);
        // A field left empty gets "1" when it loses focus, and the watcher then checks and stores
        // that value.
        orderAmountTx.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (StringUtils.isEmpty(orderAmountTx.getText().toString())) {
                        orderAmountTx.setText("1");
                    }
                }
            }
        });
        // Minus lowers the count by one down to 1; at 1 it only shows the toast and leaves the
        // text.
        helper.getView(R.id.tv_less).setOnClickListener(v -> {
            String numStr = orderAmountTx.getText().toString();
            if (StringUtils.isEmpty(numStr)) {
                orderAmountTx.setText("1");
                orderAmountTx.setSelection(orderAmountTx.getText().toString().length());
            } else {
                int num = Integer.parseInt(numStr);
                if (num > 1) {
                    orderAmountTx.setText((num - 1) + "");
                    orderAmountTx.setSelection(orderAmountTx.getText().toString().length());
                } else {
                    ToastUtils.show("数量不能为0噢");
                }
            }
        });
        // Plus stops at the stock: with stock 5, "4" becomes "5", while "5" only shows the toast.
        helper.getView(R.id.tv_add).setOnClickListener(v -> {
            String numStr = orderAmountTx.getText().toString();
            if (StringUtils.isEmpty(numStr)) {
                orderAmountTx.setText("1");
                orderAmountTx.setSelection(orderAmountTx.getText().toString().length());
            } else {
                int num = Integer.parseInt(numStr) + 1;
                if (num > item.skus.stock) {
                    ToastUtils.show("不能超过最大库存哦");
                } else {
                    orderAmountTx.setText(num + "");
                    orderAmountTx.setSelection(orderAmountTx.getText().toString().length());
                }
            }
        });
    }

    /**
     * Only the flags change here; notifyDataSetChanged makes every visible row redraw its check
     * icon.
     */
    public void setAllSelected(boolean isCheck) {
        for (AuctionCartBean.ListBean s : getData()) {
            s.isCheck = isCheck;
        }
        notifyDataSetChanged();
    }
}
