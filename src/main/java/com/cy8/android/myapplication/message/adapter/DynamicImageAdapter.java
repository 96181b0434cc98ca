/*
 * Grid adapter over the caller's LocalMedia list. Positions below list.size() show a picture with
 * a delete button, and while fewer than selectMax pictures are held, one add cell follows them.
 * Deleting removes the entry from that same list and notifies the removal, the returning add cell
 * and the shifted rows.
 */
package com.cy8.android.myapplication.message.adapter;

import android.content.Context;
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
 * 发布动态的已选图片: 每张图可删除, 未满 selectMax 张时最后一格为添加按钮
 */
public class DynamicImageAdapter extends RecyclerView.Adapter<DynamicImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1, TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;

    public DynamicImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * Keeps the caller's list itself, so deletions here change it. Nothing is notified, so the
     * caller must refresh the adapter after this or setSelectMax.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give 4 cells, the last being the add cell; nine
        // pictures give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra cell sits at list.size(); when the list is full, that position never
        // occurs.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImg.setImageResource(R.drawable.ic_add_image);
            holder.ivDel.setVisibility(View.GONE);
            // addPicClickListener is called without a null check, so the constructor needs a
            // non-null one.
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Prefers the compressed file when compression produced a path, otherwise the original
        // path.
        String path = media.isCompressed() && media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        GlideUtil.loadImage(holder.ivImg, path, context, R.drawable.ic_default_img);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(v -> {
            // Reads the position at click time, because earlier deletions shift rows after
            // binding; it is NO_POSITION while the holder is being removed.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // From selectMax pictures down by one, the add cell comes back at the end.
                if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                // Rebinds from the deleted index onward so the shifted rows show their new
                // contents.
                notifyItemRangeChanged(index, list.size() + 1);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // Passes the current adapter position, which is NO_POSITION for a row that is
            // mid-removal.
            if (itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition(), v);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg, ivDel;

        ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_img);
            ivDel = view.findViewById(R.id.iv_del);
        }
    }
}
