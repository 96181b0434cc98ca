/*
 * Shows a merchant's settlement application from the SettlementInfoBean passed to start, with a
 * resubmit or update button depending on its status. setUi draws every field from infoBean. It
 * runs again when a RefreshProductReceive event brings a fresh bean from merchantStatus. The click
 * handler reads the status at click time, so it follows that refresh.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.BindView;

/**
 * 入驻资料: 审核状态与所交资料; 被拒绝时重新提交, 已通过时更新资料
 */
public class SettlementDetailActivity extends BaseActivity {
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.iv_pic1)
    RoundedImageView iv_pic1;
    @BindView(R.id.iv_pic2)
    RoundedImageView iv_pic2;
    @BindView(R.id.bt_commit)
    Button bt_commit;

    private SettlementInfoBean infoBean;

    public static void start(Context context, SettlementInfoBean bean) {
        Intent intent = new Intent(context, SettlementDetailActivity.class);
        intent.putExtra("infoBean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_settlement_detail;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("入驻资料");
        // The screen must be opened through start, because setUi reads infoBean immediately and a
        // missing extra leaves it null.
        infoBean = (SettlementInfoBean) getIntent().getSerializableExtra("infoBean");
        setUi();
    }

    private void setUi() {
        // The status indexes this array, so 0 to 3 map to under review, certified, rejected with a
        // resubmit prompt, and disabled. For example, status 2 shows the rejection text, while 7
        // or -1 show an empty string.
        String[] status = {"审核中", "已认证", "审核未通过，请重新提交", "已禁用"};
        int s = infoBean.getStatus();
        tv_status.setText(s >= 0 && s < status.length ? status[s] : "");
        tv_name.setText("店铺名称：" + infoBean.getName());
        tv_phone.setText("联系电话：" + infoBean.getPhone());
        tv_industry.setText("行业类型：" + infoBean.getIndustryStr());
        tv_area.setText("所在地区：" + infoBean.getArea());
        tv_address.setText("详细地址：" + infoBean.getMaddresses());
        tv_intro.setText("店铺简介：" + infoBean.getIntro());
        // Type 0 shows the fpic and bpic images in both slots. Any other type shows the lice image
        // in the first slot and hides the second.
        if (infoBean.getType() == 0) {
            GlideUtil.loadImage(iv_pic1, infoBean.getFpic(), mActivity);
            GlideUtil.loadImage(iv_pic2, infoBean.getBpic(), mActivity);
            iv_pic2.setVisibility(View.VISIBLE);
        } else {
            GlideUtil.loadImage(iv_pic1, infoBean.getLice(), mActivity);
            iv_pic2.setVisibility(View.GONE);
        }
        // The button appears only for status 1 or 2. Status 2 labels it for resubmission and
        // status 1 for updating.
        bt_commit.setVisibility(s == 1 || s == 2 ? View.VISIBLE : View.GONE);
        bt_commit.setText(s == 2 ? "重新提交" : "更新资料");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        bt_commit.setOnClickListener(v -> {
            // Status 2 reopens the full form with the current bean and closes this screen. Because
            // the button is visible only for 1 or 2, the other branch runs for status 1: it opens
            // the update screen and keeps this one open.
            if (infoBean.getStatus() == 2) {
                SettlementActivity.start(mActivity, infoBean);
                finish();
            } else {
                UpdateInfoActivity.start(mActivity, infoBean);
            }
        });
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.RefreshProductReceive) {
            // The fetched bean replaces infoBean, and setUi redraws everything, including the
            // button's visibility and label.
            RetrofitClient.createApi(ApiStore.class).merchantStatus()
                    .compose(RxHelper.handleResult())
                    .subscribe(new BaseObserver<SettlementInfoBean>(rxManager) {
                        @Override
                        protected void onSuccess(SettlementInfoBean bean) {
                            infoBean = bean;
                            setUi();
                        }
                    });
        }
    }
}
