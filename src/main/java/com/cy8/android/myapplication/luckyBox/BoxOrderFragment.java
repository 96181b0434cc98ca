/*
 * Lists blind box orders for one status tab, 20 at a time, and lets each row apply for sending, be
 * recovered for points, or have a pending application withdrawn. getInstance stores the status in
 * the arguments, getAdapter reads it and wires the row clicks, and loadListData requests pages
 * filtered by it. Both server actions ask for confirmation first. After a recovery the list
 * reloads directly, while a withdrawal posts RefreshLuckyBoxStatusEvent, which onEvent turns into
 * a reload.
 */
package com.cy8.android.myapplication.luckyBox;

import android.os.Bundle;
import android.view.View;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.luckyBox.adapter.BoxOrderAdapter;
import com.cy8.android.myapplication.luckyBox.data.BoxOrderBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BoxOrderFragment extends BaseListFragment {
    BoxOrderAdapter mAdapter;
    /**
     * Status filter sent with every list request. It is set only in getAdapter, from the argument
     * that getInstance stores.
     */
    private int status;

    public static BoxOrderFragment getInstance(int status) {
        BoxOrderFragment fragmentTab = new BoxOrderFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments so the value survives when the system recreates the fragment.
        bundle.putInt("status", status);
        fragmentTab.setArguments(bundle);

        return fragmentTab;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // getArguments returns non-null only for fragments created through getInstance.
        status = getArguments().getInt("status");
        titlebar.setVisibility(View.GONE);
        mAdapter = new BoxOrderAdapter();

        // Items are looked up by position when the click happens. tv_apply_send opens the post
        // screen with the item's id and check_status.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()){
                case R.id.tv_apply_send:
                    LuckyBoxPostActivity.start(mActivity,mAdapter.getItem(position).getId(),mAdapter.getItem(position).getCheck_status());
                    break;
                case R.id.tv_recover:
                    // With check_status 3 this button withdraws the application after
                    // confirmation. Any other value offers recovery instead.
                    if(mAdapter.getItem(position).getCheck_status() == 3){ // 取消申请
                        CommonTipDialog giveUpDialog = new CommonTipDialog(mActivity);
                        giveUpDialog.show();
                        giveUpDialog.setInfoTxt("确认取消申请吗？");
                        giveUpDialog.setContinueTxt("确定");
                        giveUpDialog.setOnClick(new CommonTipDialog.OnClick() {
                            @Override
                            public void onClick() {
                                // The item is looked up again when the user confirms, using the
                                // position captured at click time.
                                recoveryApply(mAdapter.getItem(position).getId());
                            }
                        });
                        giveUpDialog.setGiveUpTxt("取消");
                    }else { // 申请回收
                        showRecoverDialog(mAdapter.getItem(position));
                    }
                    break;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap anywhere else on the row opens the detail screen with the same id and
                // check_status.
                LuckyBoxStatusDetailActivity.start(mActivity,mAdapter.getItem(position).getId(),mAdapter.getItem(position).getCheck_status());
            }
        });


        return mAdapter;
    }

    // 取消回收申请
    void recoveryApply(int win_id){
        Map<String, Object> data = new HashMap<>();
        // The server receives the item's id under the key win_id.
        data.put("win_id", win_id);
        RetrofitClient.createApi(LuckyBoxApi.class).recoveryApply(data)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.show("取消申请成功");
                        // The list is refreshed through this event, which onEvent handles, rather
                        // than by a direct reload.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshLuckyBoxStatusEvent());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }


    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("status", status);
        // Offset-based paging: a refresh asks from 0, and otherwise paging continues from the
        // number of rows held. For example, 40 loaded rows give offset 40 for the next 20.
        if (isRefresh)
            map.put("offset", 0);
        else
            map.put("offset", mAdapter.getData().size());

        RetrofitClient.createApi(LuckyBoxApi.class).openList(map)
            .compose(RxHelper.handleResult())
            .subscribe(new BaseObserver<List<BoxOrderBean>>(rxManager) {
                @Override
                protected void onSuccess(List<BoxOrderBean> customList) {

                    setEnd(customList);
                    if (isRefresh) {
                        // A refresh replaces all rows, and any other load appends the page to the
                        // existing rows.
                        mAdapter.setNewData(customList);
                    } else
                        mAdapter.addData(customList);
                }

                @Override
                protected void onFailure(String msg, int code) {
                    super.onFailure(msg, code);
                    // In this method, finishLoad is called only on the failure path.
                    finishLoad();
                }
            });
    }

    @Override
    protected void firstLoad() {
        initUi();
    }

    /**
     * 盲盒回收
     */
    private void showRecoverDialog(BoxOrderBean bean) {
        CommonTipDialog giveUpDialog = new CommonTipDialog(mActivity);
        giveUpDialog.show();
        // The confirmation text quotes the item's recovery price as the points it will earn.
        giveUpDialog.setInfoTxt("回收商品将获得"+bean.getRecovery_price()+"积分，确认要回收吗？");
        giveUpDialog.setContinueTxt("确定");
        giveUpDialog.setOnClick(new CommonTipDialog.OnClick() {
            @Override
            public void onClick() {
                // Uses the bean captured when the dialog was opened.
                recoverBox(bean.getId());
            }
        });
        giveUpDialog.setGiveUpTxt("取消");
    }

    private void recoverBox(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("win_id", id);
        RetrofitClient.createApi(LuckyBoxApi.class).recoveryBox(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object customList) {
                        ToastUtils.show("提交成功请耐心等待系统审核");
                        // Forces a reload from offset 0 so the recovered row's new state appears.
                        isRefresh = true;
                        loadListData();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.ftagment_top_bg_list;
    }

    @Override
    public boolean needLazyload() {
        return true;
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // Only RefreshLuckyBoxStatusEvent triggers a reload, and it always starts again from the
        // first page.
        if(event instanceof KSEventBusBean.RefreshLuckyBoxStatusEvent) {
            isRefresh = true;
            loadListData();
        }
    }

}
