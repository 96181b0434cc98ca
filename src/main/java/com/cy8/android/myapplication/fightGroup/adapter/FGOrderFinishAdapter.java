/*
 * Binds each finished batch: a six-cell image grid of its orders, a zone and category title in
 * brackets, the start time, the finished count and the end time.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FGOrderBean;
import com.cy8.android.myapplication.fightGroup.data.FGOrderFinishBean;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class FGOrderFinishAdapter extends BaseQuickAdapter<FGOrderFinishBean, BaseViewHolder> {
    public FGOrderFinishAdapter() {
        super(R.layout.item_fg_order_finish);
    }

    @Override
    protected void convert(BaseViewHolder helper, FGOrderFinishBean item) {
        MyGridView gv = helper.getView(R.id.gv);
        List<FGOrderBean> beanList = new ArrayList<>();
        // The grid always gets six entries: above six, only the first six are kept; otherwise
        // blanks with id -1 fill the rest, e.g. four orders plus two blanks.
        if (item.getOrders().size() > 6) {
            beanList.addAll(item.getOrders().subList(0, 6));
        } else {
            beanList.addAll(item.getOrders());
            for (int i = beanList.size(); i < 6; i++) {
                FGOrderBean bean = new FGOrderBean();
                bean.setId(-1);
                beanList.add(bean);
            }
        }
        gv.setAdapter(new OrderFinishImgAdapter(beanList, mContext));
        // An empty end time shows -- instead.
        String endTime = StringUtils.isEmpty(item.getEnd_time()) ? "--" : item.getEnd_time();
        // E.g. zone A and category B give 【A-B】, and a finish count of 5 gives 已完成5件.
        helper.setText(R.id.tv_name, "【" + item.getZone().getName() + "-" + item.getCategory().getName() + "】")
                .setText(R.id.tv_start, item.getStart_time())
                .setText(R.id.tv_finish_num, "已完成" + item.getFinish_num()+"件")
                .setText(R.id.tv_end, endTime);
    }
}
