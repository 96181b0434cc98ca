/*
 * Gives an AdapterView one thumbnail view per order, inflating a row layout only when there is no
 * view to reuse and keeping its image view in a ViewHolder tag. Each row shows either a default
 * drawable or the order's first picture, loaded through GlideUtil. The list passed to the
 * constructor is used directly, so changes to it show up once the adapter is notified.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FGOrderBean;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderFinishImgAdapter extends BaseAdapter {
    private Context context;
    private Resources mResources;
    private LayoutInflater layoutInflater;
    private List<FGOrderBean> orders;

    public OrderFinishImgAdapter(List<FGOrderBean> orders, Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.orders = orders;
        mResources = context.getResources();
    }

    @Override
    public int getCount() {
        // orders must not be null. Its size is the row count.
        return orders.size();
    }

    @Override
    public FGOrderBean getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // stored as the tag. Otherwise the holder is read back from the tag.
        if(view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_order_finish_img, null);

            viewHolder.iv_poster = view.findViewById(R.id.iv_poster);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // id -1 marks a placeholder entry without pictures
        if (getItem(i).getId()==-1){
            viewHolder.iv_poster.setImageResource(R.drawable.ic_default_img_small);
        }else {
            // Orders that are not placeholders must have at least one picture, because index 0 is
            // read directly.
            GlideUtil.loadImagePlace(context, getItem(i).getPics().get(0), viewHolder.iv_poster);
        }

        return view;
    }

    private class ViewHolder {
        RoundedImageView iv_poster;
    }
}
