/*
 * Renders each AddressBean as a row with name, phone, area followed by the street address, a
 * default mark and, in select mode, a marker on the chosen entry. Taps on the check icon, the
 * default text, the edit icon and the delete text go to the adapter's child-click listener rather
 * than being handled here.
 */
package com.cy8.android.myapplication.mall.adress;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.AddressBean;

/**
 * 收货地址列表: 默认地址打勾, 选择模式下标出当前所选; 设默认(勾/文字)、编辑、删除作为子控件点击
 */
public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    /**
     * Fixed per adapter; when false, tv_current stays hidden whatever each item's select flag is.
     */
    private final boolean isSelect;

    public AddressAdapter(boolean isSelect) {
        super(R.layout.item_address);
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // Only is_default equal to 1 counts as default; any other value shows the unchecked icon
        // and 设为默认.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_address, item.getArea() + item.getAddress())
                .setImageResource(R.id.img_check, item.getIs_default() == 1 ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck)
                .setText(R.id.tv_default, item.getIs_default() == 1 ? "默认地址" : "设为默认")
                .setGone(R.id.tv_current, isSelect && item.isSelect())
                .addOnClickListener(R.id.img_check)
                .addOnClickListener(R.id.tv_default)
                .addOnClickListener(R.id.img_edit)
                .addOnClickListener(R.id.tv_del);
    }
}
