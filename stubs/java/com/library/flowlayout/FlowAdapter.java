// Stand-in for the flow-layout library (com.library.flowlayout): no registry serves it.
// Makes one child view per item from generateLayout(position) and fills it through getView.
package com.library.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class FlowAdapter<T> {
    private final Context mContext;
    private final List<T> mList;

    public FlowAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    View createView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(mContext).inflate(generateLayout(position), parent, false);
        getView(getItem(position), view);
        return view;
    }

    protected abstract int generateLayout(int position);

    protected abstract void getView(T data, View view);
}
