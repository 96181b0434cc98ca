/*
 * Shows picked images as grid cells. While fewer than selectMax are picked, it adds a last cell
 * that calls the host's add listener. setList keeps the caller's list and each delete removes from
 * it in place, so the host's list matches the grid without a callback. Neither setter refreshes
 * the view, so callers notify the adapter themselves.
 */
package com.cy8.android.myapplication.mall.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.example.common.utils.GlideUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格: 已选图片(可删除), 未满 selectMax 张时末尾一格为添加
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {
    private final Context context;
    private final onAddPicClickListener addListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    public void setList(List<LocalMedia> list) {
        // Stores the reference, not a copy; a null list would make getItemCount throw.
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private boolean isAdd(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give four cells, the fourth being the add cell; nine
        // pictures give nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (isAdd(position)) {
            holder.image.setImageResource(R.drawable.ic_add_image);
            // Hidden because a recycled holder may still show the delete icon of an image.
            holder.del.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> addListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Uses the compressed file when one exists, else the original path.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        GlideUtil.loadImagePlace(context, path, holder.image);
        holder.del.setVisibility(View.VISIBLE);
        holder.del.setOnClickListener(v -> {
            // The position is read at tap time because earlier removals shift items; a holder no
            // longer in the adapter yields -1 and is ignored.
            int index = holder.getAdapterPosition();
            if (index < 0 || index >= list.size()) return;
            list.remove(index);
            // A full refresh also restores the add cell when the count drops below selectMax.
            notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition(), v);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image, del;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
            del = view.findViewById(R.id.iv_del);
        }
    }
}
