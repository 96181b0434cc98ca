/*
 * Lists payment records, each with its goods in a nested list, a payment icon, the title, time,
 * status text and total, and a details group the user can expand. Tapping a goods row of a pay
 * type 3 record opens a view or upload screen for its order: the FG screens when the constructor's
 * type is 1, otherwise the Auction screens.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.FGCouponOrderDetailActivity;
import com.cy8.android.myapplication.fightGroup.FGCouponUploadActivity;
import com.cy8.android.myapplication.fightGroup.data.CouponRecordBean;
import com.cy8.android.myapplication.luckyAuction.AuctionCouponDetailActivity;
import com.cy8.android.myapplication.luckyAuction.AuctionCouponUploadActivity;

public class CouponRecordAdapter extends BaseQuickAdapter<CouponRecordBean, BaseViewHolder> {
    private int type;

    public CouponRecordAdapter(int type) {
        super(R.layout.item_coupon_record);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponRecordBean item) {
        ImageView ivPayType = helper.getView(R.id.iv_pay_type);
        RecyclerView rvChild = helper.getView(R.id.rv_child);
        // A new child adapter is made on every bind, so a recycled row never keeps the previous
        // record's goods.
        CouponRecordChildAdapter adapter = new CouponRecordChildAdapter();
        rvChild.setAdapter(adapter);
        adapter.setNewData(item.getGoods());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only pay type 3 reacts to taps; for other pay types, and for statuses outside -1, 0,
            // 1 and 2, a tap does nothing.
            if (item.getPay_type() == 3) {
                switch (item.getStatus()) {
                    // Statuses -1, 1 and 2 open the order detail screen, while status 0 opens the
                    // upload screen instead.
                    case -1:
                    case 1:
                    case 2:
                        //查看
                        if (type == 1) {
                            FGCouponOrderDetailActivity.start(mContext, item.getOrder_id());
                        } else {
                            AuctionCouponDetailActivity.start(mContext, item.getOrder_id());
                        }
                        break;
                    case 0:
                        //打款
                        if (type == 1) {
                            FGCouponUploadActivity.start(mContext, item.getOrder_id());
                        } else {
                            AuctionCouponUploadActivity.start(mContext, item.getOrder_id());
                        }
                        break;
                }
            }
        });
        // Pay types 1, 2, 3 and 7 each get an icon. Other values show the default icon.
        switch (item.getPay_type()) {
            case 1:
                ivPayType.setImageResource(R.drawable.ic_coupon_wechat);
                break;
            case 2:
                ivPayType.setImageResource(R.drawable.ic_coupon_ali);
                break;
            case 3:
                ivPayType.setImageResource(R.drawable.ic_coupon_bank);
                break;
            case 7:
                ivPayType.setImageResource(R.drawable.ic_coupon_flash);
                break;
            default:
                ivPayType.setImageResource(R.drawable.area3_icon);
                break;
        }
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_status, item.getStatus_txt())
                .setText(R.id.tv_amount, "¥" + item.getTotal_price());
        ImageView ivShowType = helper.getView(R.id.iv_show_type);
        Group group = helper.getView(R.id.gp);
        // The group is reset to hidden on each bind, because a recycled row could otherwise stay
        // expanded for a different record.
        group.setVisibility(View.GONE);
        ivShowType.setImageResource(R.drawable.ic_record_show);
        // each row toggles its own details
        ivShowType.setOnClickListener(v -> {
            // The open state lives only in the view, so a row that scrolls away and is rebound
            // comes back collapsed.
            if (group.getVisibility() == View.VISIBLE) {
                group.setVisibility(View.GONE);
                ivShowType.setImageResource(R.drawable.ic_record_show);
            } else {
                group.setVisibility(View.VISIBLE);
                ivShowType.setImageResource(R.drawable.ic_record_hide);
            }
        });
    }
}
