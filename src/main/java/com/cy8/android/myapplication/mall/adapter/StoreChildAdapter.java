/*
 * Shows a store's StoreSpuBean list in item_store_child cells with the spu's first picture and
 * name. The user_id given at construction decides which detail screen a tap opens.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.FilGoodsDetailActivity;
import com.cy8.android.myapplication.mall.data.StoreSpuBean;
import com.cy8.android.myapplication.mall.settlement.WindowGoodsDetailActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;

import java.util.List;

public class StoreChildAdapter extends BaseQuickAdapter<StoreSpuBean, BaseViewHolder> {

    /**
     * Set once in the constructor and compared with 1 on every tap.
     */
    private int user_id;

    public StoreChildAdapter(List<StoreSpuBean> list,int user_id) {
        super(R.layout.item_store_child, list);
        this.user_id = user_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreSpuBean item) {
        ImageView imgGood = helper.getView(R.id.img_good);

        // getSpu must be non-null and hold at least one picture.
        GlideUtil.loadImagePlace(mContext, item.getSpu().pics.get(0), imgGood);
        helper.setText(R.id.tv_good_name, item.getSpu().name);
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // user_id 1 opens FilGoodsDetailActivity and passes that id along. Any other value
                // opens WindowGoodsDetailActivity with the item id only.
                if(user_id == 1){
                    FilGoodsDetailActivity.start(mContext, item.getId(),user_id);
                }else {
                    WindowGoodsDetailActivity.start(mContext, item.getId(),"");
                }

            }
        });
    }
}
