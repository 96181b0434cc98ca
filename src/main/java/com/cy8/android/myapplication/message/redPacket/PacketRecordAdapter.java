/*
 * Draws one row per PacketRecordBean in one of two styles chosen by the type field, 0 for received
 * and 1 for sent. The activity sets the type with setType when it creates the adapter and again
 * before reloading after a switch, so the rows match the header. Received rows show the sender,
 * the amount and a lucky icon for item type 1; sent rows show the packet kind, the total and how
 * many have been claimed.
 */
package com.cy8.android.myapplication.message.redPacket;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.util.ViewTools;
import com.cy8.android.myapplication.message.data.PacketRecordBean;

public class PacketRecordAdapter extends BaseQuickAdapter<PacketRecordBean, BaseViewHolder> {

    /**
     * Shared by all rows; changing it only affects rows that are drawn after the change.
     */
    private int type;//0获得的红包 1 发出的红包

    public PacketRecordAdapter() {
        super(R.layout.item_packet_record);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PacketRecordBean item) {
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_num=helper.getView(R.id.tv_num);
        TextView tv_time=helper.getView(R.id.tv_time);
        TextView tv_status=helper.getView(R.id.tv_status);
        // Same mapping as the detail screen: "bl" is shown as "8豆", and other codes are shown
        // uppercased.
        String currencyName="";
        if (item.currency.equals("bl")){
            currencyName="8豆";
        }else {
            currencyName=item.currency.toUpperCase();
        }
        if (type==0){
            tv_name.setText(item.from_user.name);
            tv_num.setText(item.amount+" "+ currencyName);
            tv_status.setVisibility(View.GONE);
            // The icon is set or cleared on every bind, because recycled row views would otherwise
            // keep an icon from an earlier item.
            if (item.type==1){
                ViewTools.setDrawableRight(tv_name,R.drawable.ic_fight_luck,mContext);
            }else {
                ViewTools.setDrawableRight(tv_name,0,mContext);
            }

        }else {
            tv_status.setVisibility(View.VISIBLE);
            // Sent rows always clear the icon, since a reused row may still carry one from
            // received mode.
            ViewTools.setDrawableRight(tv_name,0,mContext);
            if (item.type==0){
                tv_name.setText("普通红包");
            }else {
                tv_name.setText("拼手气红包");
            }
            tv_num.setText(item.total_amount+" "+ currencyName);
            // When every packet has been taken, the row reads e.g. "已领完5/5个"; otherwise it reads
            // e.g. "未领完3/5个" for 3 of 5 taken.
            if (item.total_num==item.take_num){
                tv_status.setText("已领完"+item.total_num+"/"+item.total_num+"个");
            }else {
                tv_status.setText("未领完"+item.take_num+"/"+item.total_num+"个");
            }
        }
        // created_at is shown as given, without any formatting.
        tv_time.setText(item.created_at);

    }
}
