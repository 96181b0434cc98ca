package com.tencent.qcloud.tim.uikit.component.action;

// Stand-in for TUIKit's pop menu list adapter (see TUIKit): one row per action, showing its name.

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopDialogAdapter extends BaseAdapter {
    private List<PopMenuAction> data = new ArrayList<>();

    public void setDataSource(List<PopMenuAction> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PopMenuAction getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(15);
        tv.setText(getItem(position).getActionName());
        return tv;
    }
}
