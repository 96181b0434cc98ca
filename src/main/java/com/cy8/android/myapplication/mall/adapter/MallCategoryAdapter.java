/*
 * Supplies a ListView-style BaseAdapter over a list of MallCategoryBean, each shown as a name and
 * a local drawable icon. Each row is inflated once and its child views are cached in a ViewHolder
 * stored as the row's tag, so recycled rows skip findViewById. The list is held by reference, so
 * edits to it appear after notifyDataSetChanged.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.MallCategoryBean;

import java.util.List;

public class MallCategoryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<MallCategoryBean> categoryBeanList;
    private Resources mResources;
    public MallCategoryAdapter(List<MallCategoryBean> categoryBeanList, Context context){
        this.layoutInflater= LayoutInflater.from(context);
        this.context= context;
        this.categoryBeanList = categoryBeanList;
        mResources = context.getResources();
    }

    @Override
    public int getCount() {
        return categoryBeanList.size();
    }

    @Override
    public MallCategoryBean getItem(int position) {
        return categoryBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to reuse, so one is inflated and its child
        // views are cached in the tag. Otherwise the tag set here is read back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_mall_category, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.ivHot = (ImageView) convertView.findViewById(R.id.iv_hot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MallCategoryBean data = getItem(position);
        holder.tvName.setText(data.name);
        // resId is a drawable resource id set directly, with no image loading.
        holder.ivLogo.setImageResource(data.resId);
        // The hot marker is hidden on every bind, so no row ever shows it.
        holder.ivHot.setVisibility(View.GONE);
        return convertView;
    }

    private class ViewHolder {
        TextView tvName;
        ImageView ivLogo;
        ImageView ivHot;
    }
}
