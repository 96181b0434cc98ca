/*
 * Binds record rows that show an icon, a title, a date, a two-decimal amount and an info line
 * taken from each entry's extend object. setNewData copies the incoming data into a new list, so a
 * null argument gives an empty list. Once setShowStatus(true) has been called, convert puts a
 * label chosen by the entry's status in front of the info line.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.LuckyLogBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FGTxtIconRecordAdapter extends BaseQuickAdapter<LuckyLogBean, BaseViewHolder> {
    private Context context;
    /**
     * Off by default. Set it before data is bound, because rows already on screen change only when
     * they are rebound.
     */
    private boolean showStatus = false;
    public FGTxtIconRecordAdapter(Context context) {
        super(R.layout.item_fg_balance_withdraw_record, null);
        this.context = context;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    @Override
    public void setNewData(List<LuckyLogBean> data) {
        List<LuckyLogBean> list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyLogBean bannerBean) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImagePlace(mContext, bannerBean.getIcon(), ivIcon);
        // A missing extend object gives an empty info line instead of null, so a status prefix can
        // still be joined to it.
        String extend = bannerBean.getExtend()!=null?bannerBean.getExtend().getInfo():"";
        if (showStatus){
            int status = bannerBean.getStatus();
            // Only statuses 0, 1 and 2 get a prefix. Any other value leaves the line as it is:
            // status 3 with info "x" shows just "x".
            switch (status){
                case 0:
                    extend = "审核中-"+extend;
                    break;
                case 1:
                    extend = "提现成功-"+extend;
                    break;
                case 2:
                    extend = "提现失败-"+extend;
                    break;
            }
        }

        helper.setText(R.id.tv_title,bannerBean.getTitle())
                .setText(R.id.tv_date,bannerBean.getCreated_at())
                .setText(R.id.tv_amount, StringUtils.format2(bannerBean.getAmount()))
                .setText(R.id.tv_fee, extend);
    }
}
