/*
 * Draws logistics steps as a timeline. The first row gets a red line and a highlighted dot and
 * hides its top connector. Every other row is gray and shows the connector. The last row's line is
 * hidden, so the timeline ends at its dot.
 */
package com.cy8.android.myapplication.mall.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.LogisticBean;

public class LogisticAdapter extends BaseQuickAdapter<LogisticBean, BaseViewHolder> {


    public LogisticAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, LogisticBean logisticBean) {
        View line = viewHolder.getView(R.id.line);
        ImageView img = viewHolder.getView(R.id.img_dot);
        // Position 0 is the highlighted row. With a single item, that row is both first and last,
        // so it is red and has no line.
        if (viewHolder.getLayoutPosition() == 0) {
            viewHolder.setVisible(R.id.line_top, false);
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_red));
            img.setImageResource(R.drawable.img_wuliu_tips);
        } else {
            viewHolder.setVisible(R.id.line_top, true);
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_line));
            img.setImageResource(R.drawable.img_wuliu_tips_gray);
        }
        // setGone with false sets GONE. For example, with 3 items only position 2 (size 3 minus 1)
        // loses its line.
        if (viewHolder.getLayoutPosition() == mData.size() - 1) {
            viewHolder.setGone(R.id.line, false);
        } else {
            viewHolder.setGone(R.id.line, true);
        }
        viewHolder.setText(R.id.tv_title, logisticBean.getDesc());
        viewHolder.setText(R.id.tv_time, logisticBean.getTime());
    }
}
