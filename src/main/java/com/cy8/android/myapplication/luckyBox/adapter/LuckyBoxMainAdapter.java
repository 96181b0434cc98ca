/*
 * Binds one blind box entry on the main list, setting title, name, formatted price and participant
 * count as text plus a cover image. With more than one picture it composes up to four of them into
 * one bitmap through NoImageViewTeamHeadSynthesizer and sets that bitmap when the synthesizer
 * calls back. With a single picture it loads it through GlideUtil instead.
 */
package com.cy8.android.myapplication.luckyBox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.MyApplication;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyBox.NoImageViewTeamHeadSynthesizer;
import com.cy8.android.myapplication.luckyBox.data.LuckyBoxMainListBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.shortvideo.app.utils.UIHandler;
import com.tencent.qcloud.tim.uikit.component.gatherimage.MultiImageData;

import java.util.ArrayList;
import java.util.List;

public class LuckyBoxMainAdapter extends BaseQuickAdapter<LuckyBoxMainListBean, BaseViewHolder> {

    public LuckyBoxMainAdapter() {
        super(R.layout.item_lucky_box_main);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBoxMainListBean item) {
        helper.setText(R.id.tv_value, item.title)
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_price, StringUtils.format2(item.price))
                .setText(R.id.tv_num, "已参与" + StringUtils.getWStr(item.sales_volume) + "人");
        if (item.pics.size() > 1) {
            List<Object> moments = new ArrayList<>();
            // For example, six pictures give subList(0, 4), which holds the entries at indexes 0
            // to 3.
            if (item.pics.size() > 4) {
                //太多了 只取四个
                moments.addAll(item.pics.subList(0, 4));
            } else {
                moments.addAll(item.pics);
            }
            NoImageViewTeamHeadSynthesizer mh;
            MultiImageData imgData = new MultiImageData(moments, R.drawable.ic_default_head);
            mh = new NoImageViewTeamHeadSynthesizer(MyApplication.getInstance(), imgData, item.id + "");
            final RoundedImageView ivGoods = helper.getView(R.id.iv_goods);
            // Each bind stores a fresh token on the view, and the callback sets the bitmap only if
            // the view still holds that token. A composite that finishes after the row was rebound
            // to another item is therefore dropped.
            final Object bindToken = new Object();
            ivGoods.setTag(R.id.iv_goods, bindToken);
            mh.load(bitmap -> {
                UIHandler.get().post(() -> {
                    if (ivGoods.getTag(R.id.iv_goods) == bindToken) {
                        ivGoods.setImageBitmap(bitmap);
                    }
                });
            });
        } else {
            // Clearing the token stops a pending composite from an earlier bind from replacing the
            // GlideUtil image. An empty picture list throws at get(0).
            helper.getView(R.id.iv_goods).setTag(R.id.iv_goods, null);
            GlideUtil.loadImage(helper.getView(R.id.iv_goods), item.pics.get(0), mContext);
        }
    }
}
