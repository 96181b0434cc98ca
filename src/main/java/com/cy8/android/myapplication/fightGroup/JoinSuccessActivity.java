/*
 * Shows the result screen after joining a group buy: goods cover, name, current and struck-through
 * original price, participant count, a row of up to ten overlapping avatars, a member grid, the
 * chosen SKU attributes and whether the purchase was manual or automatic. start packs the pay
 * result, title, SKU and type into the intent, and initUi reads them back and fills the views in
 * one pass. The detail link opens the order list and closes this screen.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.adapter.FGMemberListAdapter;
import com.cy8.android.myapplication.fightGroup.data.PayResultBean;
import com.cy8.android.myapplication.fightGroup.data.SpellUsersBean;
import com.cy8.android.myapplication.fightGroup.order.FGOrderActivity;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.data.SkuAttribute;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

public class JoinSuccessActivity extends BaseActivity {
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.view_head)
    LinearLayout viewHead;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rv_join_member)
    RecyclerView rvJoinMember;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.view_join_member)
    LinearLayout view_join_member;

    private PayResultBean resultBean;
    private Sku selectSku;

    private int type;//0 手动购  1 自动购

    private FGMemberListAdapter mAdapter;

    /**
     * resultBean and selectSku travel as Serializable extras and are cast back in initUi.
     * joinTitle is shown unchanged in tvBuyNum.
     */
    public static void start(Context context, PayResultBean resultBean,String joinTitle,Sku selectSku,int type) {
        Intent starter = new Intent(context, JoinSuccessActivity.class);
        starter.putExtra("resultBean",resultBean);
        starter.putExtra("joinTitle",joinTitle);
        starter.putExtra("selectSku",selectSku);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("参与成功");
        selectSku = (Sku) getIntent().getSerializableExtra("selectSku");
        resultBean = (PayResultBean) getIntent().getSerializableExtra("resultBean");
        type = getIntent().getIntExtra("type",0);
        String joinTitle = getIntent().getStringExtra("joinTitle");
        GlideUtil.loadImagePlace(mActivity,resultBean.getPics().get(0),imgCover);
        tvGoodsName.setText(resultBean.getName());

        tvPrice.setText("¥"+resultBean.getPrice());
        tvOldPrice.setText("¥"+resultBean.getOrig_price());

        // Add strike-through to the paint's existing flags rather than replacing them.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvJoinNum.setText("已有"+ ConvertUtils.numberConvertW(resultBean.getGoods().getSales_volume())+"人参与");
        tvBuyNum.setText(joinTitle);

        viewHead.removeAllViews();
        // layoutParams1 is shared by every avatar after the first, and its -10dp left margin pulls
        // each of them 10dp over its neighbour. The field initialisers below run at construction,
        // so both params objects already exist here.
        layoutParams1.setMargins(DensityUtil.dp2px(-10),0,0,0);
        // Caps the avatar row at ten: with 15 spell users r_num becomes 10, and with 3 it stays 3.
        int r_num = resultBean.getGoods().getSpell_users().size();
        if (resultBean.getGoods().getSpell_users().size() > 10){
            r_num = 10;
        }
        for (int i = 0; i < r_num; i++) {
            //创建图片
            RoundedImageView view = new RoundedImageView(mActivity);
            view.setOval(true);
            //设置宽高
            view.setLayoutParams(layoutParams);
            GlideUtil.loadImageUser(mActivity, resultBean.getGoods().getSpell_users().get(i).getAvatar(),view);
            // The first avatar keeps layoutParams with no margin. Later avatars are switched to
            // layoutParams1 before being added, so only they overlap.
            if (i > 0) {
                //设置左边距
                view.setLayoutParams(layoutParams1);
            }
            viewHead.addView(view);
        }

        // Only the exact string "on" shows the member section, and any other value hides it. The
        // grid below is filled either way.
        if (KsstoreSp.getConfig().getSgParticipantsShowSwitch().equals("on")) {
            view_join_member.setVisibility(View.VISIBLE);
        } else {
            view_join_member.setVisibility(View.GONE);
        }


        mAdapter = new FGMemberListAdapter();
        rvJoinMember.setLayoutManager(new FastGridLayoutManager(mActivity,4));
        rvJoinMember.addItemDecoration(new GridDecoration(false, 5, 4));
        rvJoinMember.setAdapter(mAdapter);

        // The grid takes resultBean's own spell user list, while the avatar row above uses the
        // list under getGoods().
        mAdapter.setNewData(resultBean.getSpell_users());
        // Joins the attribute key:value pairs with two spaces: color:red and size:L give
        // "color:red  size:L". With no attributes the string stays empty.
        String skuInfo = "";
        for (int m = 0; m < selectSku.getAttributes().size(); m++) {
            if (m ==0){
                skuInfo = selectSku.getAttributes().get(m).getKey()+":"+selectSku.getAttributes().get(m).getValue();
            }else {
                skuInfo = skuInfo + "  "+selectSku.getAttributes().get(m).getKey()+":"+selectSku.getAttributes().get(m).getValue();
            }

        }
        tv_good_type.setText(skuInfo);
        // Any type other than 0 gets the automatic label.
        if (type == 0){
            tv_type.setText( "手动购");
        }else {
            tv_type.setText( "自动购");
        }
    }

   private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(30));
   private LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(30));

    @Override
    public void initListener() {
        tvLookDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the order list with 0 and finishes this screen, so Back does not return to
                // it. NoDoubleClickListener filters repeated taps.
                FGOrderActivity.starter(mActivity,0);
                finish();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_join_success;
    }

    @Override
    public void initData() {

    }
}
