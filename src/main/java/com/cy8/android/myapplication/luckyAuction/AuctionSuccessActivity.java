/*
 * Shows the result screen after a user joins an auction item: cover, name, price, struck-through
 * original price, participant count, a row of up to ten overlapping avatars, a participant grid
 * and the chosen SKU's attributes. start puts a PayResultBean, a title string and a Sku into the
 * intent, and initUi reads them back under the same keys. Both objects are used without null
 * checks, so every caller must supply them. The participant row and the grid read different lists:
 * goods.spell_users and the bean's own spell_users. Tapping the detail text opens the order list
 * and closes this screen.
 */
package com.cy8.android.myapplication.luckyAuction;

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
import com.cy8.android.myapplication.luckyAuction.order.AuctionOrderActivity;
import com.cy8.android.myapplication.mall.data.Sku;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

public class AuctionSuccessActivity extends BaseActivity {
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
    @BindView(R.id.rv_join_member)
    RecyclerView rvJoinMember;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.view_join_member)
    LinearLayout view_join_member;
    @BindView(R.id.tv_lucky)
    TextView tvLucky;
    private FGMemberListAdapter mAdapter;
    /**
     * First avatar's size, 30dp square.
     */
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(30));
    /**
     * Same size, but initUi gives it a -10dp left margin so each later avatar overlaps the one
     * before it by 10dp.
     */
    private LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(30));
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;

    private PayResultBean resultBean;
    private Sku selectSku;

    /**
     * The extra keys must match those read in initUi; the bean and Sku travel as Serializable
     * extras.
     */
    public static void start(Context context, PayResultBean resultBean, String joinTitle, Sku sku) {
        Intent intent = new Intent(context, AuctionSuccessActivity.class);
        intent.putExtra("resultBean", resultBean);
        intent.putExtra("joinTitle", joinTitle);
        intent.putExtra("selectSku", sku);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_join_success;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("参与成功");
        selectSku = (Sku) getIntent().getSerializableExtra("selectSku");
        resultBean = (PayResultBean) getIntent().getSerializableExtra("resultBean");
        String joinTitle = getIntent().getStringExtra("joinTitle");
        // Uses only the first picture, so pics must hold at least one entry.
        GlideUtil.loadImagePlace(mActivity, resultBean.getPics().get(0), imgCover);
        tvGoodsName.setText(resultBean.getName());
        tvPrice.setText("¥" + resultBean.getPrice());
        tvOldPrice.setText("¥" + resultBean.getOrig_price());
        // ORs in the strike-through flag so the paint's existing flags stay set.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        tvJoinNum.setText("已有" + ConvertUtils.numberConvertW(resultBean.getGoods().getSales_volume()) + "人参与");
        tvBuyNum.setText(joinTitle);
        tvLucky.setText("会员价");
        // Clearing first keeps a second run of initUi from adding duplicate avatars.
        viewHead.removeAllViews();
        layoutParams1.setMargins(DensityUtil.dp2px(-10), 0, 0, 0);
        // Caps the row at ten: 14 users give 10 avatars, 3 users give 3.
        int size = resultBean.getGoods().getSpell_users().size();
        if (resultBean.getGoods().getSpell_users().size() > 10) {
            size = 10;
        }

        for (int i = 0; i < size; i++) {
            RoundedImageView imageView = new RoundedImageView(mActivity);
            imageView.setOval(true);
            imageView.setLayoutParams(layoutParams);
            GlideUtil.loadImageUser(mActivity, resultBean.getGoods().getSpell_users().get(i).getAvatar(), imageView);
            // Avatar 0 keeps the plain params and every later one gets the shared negative-margin
            // params.
            if (i > 0) {
                imageView.setLayoutParams(layoutParams1);
            }
            viewHead.addView(imageView);
        }

        // Only the exact string "on" shows the participant section; any other value hides it.
        if (KsstoreSp.getConfig().getLuck_auction().getSgParticipantsShowSwitch().equals("on")) {
            view_join_member.setVisibility(View.VISIBLE);
        } else {
            view_join_member.setVisibility(View.GONE);
        }

        mAdapter = new FGMemberListAdapter();
        rvJoinMember.setLayoutManager(new FastGridLayoutManager(mActivity, 4));
        rvJoinMember.addItemDecoration(new GridDecoration(false, 5, 4));
        rvJoinMember.setAdapter(mAdapter);
        mAdapter.setNewData(resultBean.getSpell_users());
        // Builds key:value pairs joined by two spaces, e.g. color=red and size=L give "color:red
        // size:L"; an empty attribute list leaves the text empty.
        String specTxt = "";
        for (int i = 0; i < selectSku.getAttributes().size(); i++) {
            if (i == 0) {
                specTxt = selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
            } else {
                specTxt = specTxt + "  " + selectSku.getAttributes().get(i).getKey() + ":" + selectSku.getAttributes().get(i).getValue();
            }
        }
        tv_good_type.setText(specTxt);
    }

    /**
     * Left empty because initUi already reads everything from the intent.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        tvLookDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // finish removes this screen, so pressing back from the order list doesn't return
                // here.
                AuctionOrderActivity.starter(mActivity, 0);
                finish();
            }
        });
    }
}
