/*
 * Binds checkout rows showing goods image, name, attributes, unit price, line total, freight,
 * points and an editable remark. The remark field's watcher writes the typed text back into the
 * bound item, and it is swapped on each bind through the view's tag so that edits always reach the
 * row shown now. The points row's visibility comes from a config switch read once when the adapter
 * is built.
 */
package com.cy8.android.myapplication.luckyAuction.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.base.core.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.luckyAuction.data.AuctionCarPayBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class CartPayGoodsAdapter extends BaseQuickAdapter<AuctionCarPayBean, BaseViewHolder> {

    private boolean isShowIntegral;

    public CartPayGoodsAdapter() {
        super(R.layout.item_cart_pay_goods);
        // Read only here, so a config change after construction doesn't affect this adapter; with
        // the switch "on", setGone below shows the points row, and otherwise hides it.
        isShowIntegral = KsstoreSp.getConfig().getLuck_auction().getIntegral_Switch().equals("on");
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionCarPayBean item) {
        RoundedImageView img_cover = helper.getView(R.id.img_cover);
        EditText et_remarks = helper.getView(R.id.et_remarks);

        // Drop the watcher left over from a previously bound item
        if (et_remarks.getTag() instanceof TextWatcher) {
            et_remarks.removeTextChangedListener((TextWatcher) et_remarks.getTag());
        }

        // Set after the old watcher is removed and before the new one is added, so loading this
        // item's remark triggers no watcher.
        et_remarks.setText(item.remark);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A remark of only spaces is stored as "", while any other text is kept whole,
                // spaces included.
                if (EmptyUtils.isEmpty(editable.toString().trim())) {
                    item.remark = "";
                    return;
                }
                item.remark = et_remarks.getText().toString();

            }
        };
        et_remarks.addTextChangedListener(textWatcher);
        et_remarks.setTag(textWatcher);


        // Attributes are joined with two spaces and no trailing separator, for example "colour:red
        // size:L".
        String attr = "";
        for (int i = 0; i < item.skus.attrs.size(); i++) {
            if (i == 0) {
                attr = item.skus.attrs.get(i).name + ":" + item.skus.attrs.get(i).value;
            } else {
                attr = attr + "  " + item.skus.attrs.get(i).name + ":" + item.skus.attrs.get(i).value;
            }
        }
        GlideUtil.loadImagePlace(mContext, item.skus.pic, img_cover);
        // The unit price is group_price times shareDiscount, and the total is that times num plus
        // trans_fee: group_price "10", shareDiscount 0.9, num 2 and trans_fee 5 give 9 and 23
        // before format2.
        helper.setText(R.id.tv_goods_name, item.goods.name)
                .setText(R.id.tv_num, "x" + item.num)
                .setText(R.id.tv_price, "¥" + StringUtils.format2(Double.valueOf(item.skus.group_price) * item.shareDiscount))
                .setText(R.id.tv_order_amount, "¥" + StringUtils.format2(Double.valueOf(item.skus.group_price) * item.shareDiscount * item.num + item.trans_fee))
                .setText(R.id.tv_good_type, attr)
                .setText(R.id.tv_integral, "可获得" + item.skus.integral + "积分")
                .setText(R.id.tv_freight, "¥" + StringUtils.format2(Double.valueOf(item.trans_fee)))
                .setGone(R.id.view_integral, isShowIntegral);
    }


}
