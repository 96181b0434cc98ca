/*
 * Binds gift-event messages to rows showing the sender's avatar, the gift icon, the sender name,
 * the gift title and a count. The current user's own gifts are labelled with the word for "me".
 */
package com.cy8.android.myapplication.live.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.data.MsgChildData;

public class GiftAdapter extends BaseQuickAdapter<MsgChildData, BaseViewHolder> {

    public GiftAdapter() {
        super(R.layout.item_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgChildData item) {
        RoundedImageView iv_head = helper.getView(R.id.iv_head);
        ImageView iv_gift = helper.getView(R.id.iv_gift);
        // The avatar and the gift icon are loaded from URLs on the message; the user and
        // reward_item objects must be present.
        GlideUtil.loadImageUser(mContext, item.user.avatar, iv_head);
        GlideUtil.loadImage(iv_gift, item.reward_item.icon, mContext);

        UserBean bean = KsstoreSp.getUserBean();

        String name = item.user.name;
        if (bean.getId() == item.user.id){
            name = "我";
        }
        // The count shows as a small "x" followed by the number in bold, so a count of 5 appears
        // as x5 with the 5 in bold.
        helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_gift_name,item.title)
                .setText(R.id.tv_num, Html.fromHtml("<small>x</small><b>" + item.count + "</b>"));
    }
}
