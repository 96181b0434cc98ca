/*
 * Binds category rows with a name and a join-quantity label, styling each row from the bean's own
 * select flag. A size set by the caller tells convert which row is last, so that row's divider can
 * be hidden. It takes no context and uses the inherited mContext for colours.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.TopCategoryBean;

public class TopCategoryAdapter extends BaseQuickAdapter<TopCategoryBean, BaseViewHolder> {
    /**
     * Should match the item count. If it stays 0, no position equals -1, so every divider stays
     * visible.
     */
    private int size;
    public TopCategoryAdapter() {
        super(R.layout.item_top_category);
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopCategoryBean bannerBean) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView iv = helper.getView(R.id.iv_star);
        TextView tvNum = helper.getView(R.id.tv_num);
        View line = helper.getView(R.id.view_line);
        tvTitle.setText(bannerBean.getName());
        tvNum.setText(bannerBean.getJoin_quantity_title());
        // The selection is stored on each bean, so moving it means changing the beans' flags and
        // rebinding.
        if (bannerBean.isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_FF293C));
            iv.setVisibility(View.VISIBLE);
            tvNum.setBackgroundResource(R.drawable.btn_common);
            tvNum.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            iv.setVisibility(View.GONE);
            tvNum.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tvNum.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        // With size 4, the row at layout position 3 hides its divider and rows 0 to 2 show theirs.
        if (helper.getLayoutPosition()==size-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
