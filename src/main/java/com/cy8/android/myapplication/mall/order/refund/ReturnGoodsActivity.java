/*
 * Runs the refund form in its type 2 variant and reuses ApplyRefundActivity's intent builder. Its
 * openDetail hook goes to ReturnGoodsDetailActivity for the same order id.
 */
package com.cy8.android.myapplication.mall.order.refund;

import android.content.Context;

import com.cy8.android.myapplication.mall.data.OrderBean;

/**
 * 申请退货退款(re_type 2): 申请退款页加上凭证图片和可修改的退款金额
 */
public class ReturnGoodsActivity extends ApplyRefundActivity {

    public static void start(Context context, OrderBean bean, boolean isRecommit) {
        context.startActivity(intent(context, ReturnGoodsActivity.class, bean, isRecommit));
    }

    @Override
    protected int type() {
        return 2;
    }

    @Override
    protected void openDetail() {
        ReturnGoodsDetailActivity.start(mActivity, orderBean.getId());
    }
}
