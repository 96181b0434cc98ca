/*
 * Lists coupons, each with a quantity field and minus and plus buttons, and writes every change
 * back into the item's count before calling the NotifyData callback so the owner can recompute.
 * Counts change by typing, which a TextWatcher handles, or by the buttons, which go through
 * setPriceUi and rebind the list.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.CouponBean;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    private NotifyData notifyData;
    public static int etFocusPosition;

    public CouponAdapter(NotifyData listener) {
        super(R.layout.item_coupon);
        this.notifyData = listener;

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        EditText orderMountTx = helper.getView(R.id.order_mount_tx);
        TextView orderLessImg = helper.getView(R.id.btn_sku_quantity_minus);
        TextView orderAddImg = helper.getView(R.id.btn_sku_quantity_plus);

        // A recycled EditText still carries the watcher of the item it showed before; removing it
        // first keeps the setText below from writing this count into that other item.
        if (orderMountTx.getTag() instanceof TextWatcher) {
            orderMountTx.removeTextChangedListener((TextWatcher) orderMountTx.getTag());
        }
        orderMountTx.setText(item.getCount() + "");
        if (item.getCount() > 0) {
            orderLessImg.setEnabled(true);
        } else {
            orderLessImg.setEnabled(false);
        }

        //-------输入框操作
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field resets the count to 0 and writes 0 back; that setText fires
                // this watcher again, which parses 0, keeps minus disabled and notifies a second
                // time.
                if (EmptyUtils.isEmpty(s.toString().trim())) {
                    item.setCount(0);
                    orderMountTx.setText("0");
                    orderLessImg.setEnabled(false);
                    notifyData.notifyData();
                } else {

                    // Typed text becomes the count, and minus is enabled only while the count is
                    // above 0.
                    item.setCount(Integer.valueOf(orderMountTx.getText().toString()));
                    if (item.getCount() > 0) {
                        orderLessImg.setEnabled(true);
                    } else {
                        orderLessImg.setEnabled(false);
                    }
                    notifyData.notifyData();
                }
            }
        };

        orderMountTx.addTextChangedListener(textWatcher);
        // The watcher is kept as the tag so the next bind of this view can detach it.
        orderMountTx.setTag(textWatcher);

        orderLessImg.setOnClickListener(v -> {
            setPriceUi(0, item);
        });
        orderAddImg.setOnClickListener(v -> {
            setPriceUi(1, item);
        });

        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, item.getPrice());

    }

    /**
     * Type 0 decrements and type 1 increments, clamped to 0..9999; e.g. 9999 plus stays 9999 and 0
     * minus stays 0. After the owner is notified, the full rebind refreshes the field text.
     */
    private void setPriceUi(int type, CouponBean item) {
        int count = item.getCount();
        if (type == 0) {
            if (count <= 0) {
                count = 0;
            } else {
                count--;
            }
        } else if (type == 1) {
            if (count >= 9999) {
                count = 9999;
            } else {
                count++;
            }
        }
        item.setCount(count);
        notifyData.notifyData();
        notifyDataSetChanged();
    }


    public interface NotifyData {
        void notifyData();
    }
}
