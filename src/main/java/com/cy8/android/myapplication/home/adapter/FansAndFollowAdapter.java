/*
 * Binds a list of users as rows with avatar, name, signature and a follow-status button, in one of
 * two modes: a follower list when the type string equals "fans", otherwise a following list. Taps
 * on the delete icon, the status button and the whole row either call UserControl or open the user
 * detail screen. Each server callback either changes the shared data list or a UserBean flag. It
 * then re-binds the affected row by looking up the item's current index, and posts a
 * RefreshUserInfo event.
 */
package com.cy8.android.myapplication.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseCompatAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.util.UserControl;
import com.cy8.android.myapplication.person.UserDetailActivity;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class FansAndFollowAdapter extends BaseCompatAdapter<UserBean, BaseViewHolder> {


    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.img_delet)
    ImageView imgDelet;
    /**
     * Mode selector compared against "fans" in convert; any other value, including null, gives the
     * following-list layout.
     */
    String type;

    public FansAndFollowAdapter(String type) {
        super(R.layout.item_fan);
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder helper, final UserBean item) {
        super.convert(helper, item);


        // Hides the status button on the signed-in user's own row, matched by id against the user
        // stored in KsstoreSp.
        rlStatus.setVisibility(item.getId() == KsstoreSp.getUserBean().getId() ? View.GONE : View.VISIBLE);



        GlideUtil.loadImageUser(mContext, item.getAvatar(), imgHead);

        tvName.setText(item.getName());
        tvNumber.setText(item.getSignStr());
        // In fans mode only is_follow is read: true shows the grey mutual-follow label, false the
        // blue follow-back label with an add icon.
        if ("fans".equals(type)) {
            imgDelet.setVisibility(View.VISIBLE);
            if (item.isIs_follow()) {
                //互相关注
                rlStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_d2d2d2_100));
                tvStatus.setText("互相关注");
                // Clears any icon a recycled view kept from an earlier follow-back binding.
                tvStatus.setCompoundDrawables(null, null, null, null);
            } else {
                rlStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_3674fb_100));
                tvStatus.setText("回关");
                tvStatus.setCompoundDrawables(UIUtils.getCompoundDrawables(mContext, R.drawable.icon_add_guanzhu), null, null, null);
            }
        } else {
            imgDelet.setVisibility(View.GONE);
            // Following mode: followed but not a fan shows the grey "following" label, followed
            // and a fan shows mutual follow, and not followed shows the blue follow label with an
            // add icon; the three branches cover every flag combination.
            if (item.isIs_follow() && !item.isIs_fans()) {
                rlStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_d2d2d2_100));
                tvStatus.setText("已关注");
                tvStatus.setCompoundDrawables(null, null, null, null);
            } else if (item.isIs_follow() && item.isIs_fans()) {
                //互相关注
                rlStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_d2d2d2_100));
                tvStatus.setText("互相关注");
                tvStatus.setCompoundDrawables(null, null, null, null);

            } else if (!item.isIs_follow()) {
                rlStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_3674fb_100));
                tvStatus.setText("关注");

                tvStatus.setCompoundDrawables(UIUtils.getCompoundDrawables(mContext, R.drawable.icon_add_guanzhu), null, null, null);

            }
        }
        imgDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is removed only inside the callback, after UserControl.deletfan answers.
                UserControl.deletfan(item.getId(), new BaseCallback() {
                    @Override
                    public void response(Object bean) {
                        // The position is looked up from the item when the server answers, not at
                        // bind time, so earlier removals or recycling cannot point it at the wrong row.
                        int position = getData().indexOf(item);
                        if (position < 0) {
                            return;
                        }
                        getData().remove(position);
                        notifyItemRemoved(position);
                        // Re-binds every row after the removed one so their positions match the
                        // shortened list; e.g. removing index 2 of 6 leaves 5 items and refreshes
                        // the 3 rows now at 2 to 4.
                        notifyItemRangeChanged(position,getData().size()-position);
                        EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                    }
                });
            }
        });
        rlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the flag read at click time, so it reflects any earlier follow or
                // unfollow callback that changed it.
                if (item.isIs_follow()) {
                    unFollow(item, helper);
                } else {
                    follow(item, helper);
                }
            }
        });

        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opening a profile is skipped on the signed-in user's own row, matching its
                // hidden status button.
                if(item.getId() == KsstoreSp.getUserBean().getId()){
                    return;
                }
                UserDetailActivity.toUserDetailActivity(mContext, item.getId());
            }
        });
    }


    /**
     * Sets is_follow only after UserControl.follow answers, then re-binds the row at the item's
     * current index, skipped if it was removed meanwhile; is_fans is untouched, so in following
     * mode the label becomes mutual or "following" according to it.
     */
    private void follow(UserBean item, BaseViewHolder helper) {

        UserControl.follow(item.getId(), mContext, new BaseCallback() {
            @Override
            public void response(Object bean) {
                item.setIs_follow(true);
                int position = getData().indexOf(item);
                if (position >= 0) {
                    notifyItemChanged(position);
                }
                EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
            }
        });

    }

    /**
     * Mirror of follow: clears is_follow after UserControl.unfollow answers, re-binds the row if
     * still present, and posts the same refresh event.
     */
    private void unFollow(UserBean item, BaseViewHolder helper) {
        UserControl.unfollow(item.getId(), new BaseCallback() {
            @Override
            public void response(Object bean) {
                item.setIs_follow(false);
                int position = getData().indexOf(item);
                if (position >= 0) {
                    notifyItemChanged(position);
                }
                EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
            }
        });
    }
}
