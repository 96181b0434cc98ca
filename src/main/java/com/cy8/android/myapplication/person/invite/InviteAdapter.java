/*
 * List adapter for invite records. setNewData copies the incoming list before passing it to the
 * base adapter. convert fills each row with the avatar, name, join time, masked phone, performance
 * value, two level icons, and an active or inactive status icon.
 */
package com.cy8.android.myapplication.person.invite;

import android.widget.ImageView;

import com.base.core.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.InviteRecordBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteRecordBean, BaseViewHolder> {

    public InviteAdapter() {
        super(R.layout.item_invite, null);
    }

    @Override
    public void setNewData(List<InviteRecordBean> data) {
        // Because of the copy, later changes to the caller's list do not reach the adapter, and a
        // null list becomes an empty one.
        List<InviteRecordBean> temp = new ArrayList<>();
        if (data != null) {
            temp.addAll(data);
        }
        super.setNewData(temp);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRecordBean item) {
        GlideUtil.loadUserImage((ImageView) helper.getView(R.id.iv_head), item.getAvatar(), mContext);
        helper.setText(R.id.tv_name, item.getName());
        // The creation time is reformatted by TimeUtils into the "yyyy-MM-dd HH:mm" pattern, to
        // minute precision.
        helper.setText(R.id.tv_date, TimeUtils.string2String(item.getCreated_at(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_phone, getPhone(item.getPhone()));
        helper.setText(R.id.tv_value, item.getPerformance());
        GlideUtil.loadImageLevel((ImageView) helper.getView(R.id.iv_level), item.getLevel_icon(), mContext);
        GlideUtil.loadImageLevel((ImageView) helper.getView(R.id.iv_mlevel), item.getMlevel_icon(), mContext);
        // 是否活跃
        if (item.getSpell_group_active() == 0) {
            helper.setImageResource(R.id.iv_status, R.drawable.ic_fans_die);
        } else {
            helper.setImageResource(R.id.iv_status, R.drawable.ic_fans_active);
        }
    }

    public String getPhone(String phone) {
        // A null or empty phone returns an empty string without reaching the regex.
        if (EmptyUtils.isEmpty(phone)) {
            return "";
        }
        //隐藏手机号中间四位
        phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        // A run of 3+4+4 digits has its middle four masked, so "13812345678" becomes
        // "138****5678". A string with no run of 11 digits is returned unchanged.
        return phone;
    }
}
