/*
 * Shows the user's unopened lucky boxes as a paged list and opens a box when a child view of its
 * row is clicked. loadListData fetches pages of 20 through LuckyBoxApi.waitUnpack and either
 * replaces or appends adapter data depending on the shared isRefresh flag. openBox posts the box
 * id, then forces a reload from offset zero and shows the prize dialogs, followed by a lucky-value
 * dialog.
 */
package com.cy8.android.myapplication.luckyBox;

import android.os.Bundle;
import android.view.View;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyBox.adapter.WaitUnpackAdapter;
import com.cy8.android.myapplication.luckyBox.data.LuckyBoxOpenBean;
import com.cy8.android.myapplication.luckyBox.data.WaitUnpackBean;
import com.cy8.android.myapplication.luckyBox.dialog.LuckyBoxOpenDialog;
import com.cy8.android.myapplication.luckyBox.dialog.LuckyBoxOpenFiveDialog;
import com.cy8.android.myapplication.luckyBox.dialog.LuckyBoxValueDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitUnpackFragment extends BaseListFragment {

    private WaitUnpackAdapter mAdapter;

    /**
     * Factory that attaches an empty argument bundle.
     */
    public static WaitUnpackFragment getInstance() {

        Bundle args = new Bundle();

        WaitUnpackFragment fragment = new WaitUnpackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        titlebar.setVisibility(View.GONE);
        mAdapter = new WaitUnpackAdapter();
        // A click on a row's child view opens that row's box by its id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            openBox(mAdapter.getItem(position).getId());
        });
        return mAdapter;
    }


    private void openBox(int id) {
        Map<String, Object> map = new HashMap<>();
        // The open request sends the box id under the key box_id.
        map.put("box_id", id);
        RetrofitClient.createApi(LuckyBoxApi.class)
                .openBox(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<LuckyBoxOpenBean>(rxManager) {
                    @Override
                    protected void onSuccess(LuckyBoxOpenBean listBase) {
                        // Marks a refresh so the reload starts at offset 0 and replaces the list
                        // with the server's current rows.
                        isRefresh = true;
                        loadListData();
                        // Exactly one prize uses the single-result dialog, and any other count,
                        // including zero, goes to the multi-prize dialog; in both cases the lucky
                        // value dialog opens only after that dialog is dismissed.
                        if (listBase.winning.size() == 1) {
                            LuckyBoxOpenDialog luckyBoxOpenDialog = new LuckyBoxOpenDialog(mActivity, listBase.winning.get(0));
                            luckyBoxOpenDialog.setOnDismissListener(dialogInterface -> {
                                new LuckyBoxValueDialog(mActivity, listBase.lucky).show();
                            });
                            luckyBoxOpenDialog.show();

                        } else {
                            LuckyBoxOpenFiveDialog luckyBoxOpenFiveDialog = new LuckyBoxOpenFiveDialog(mActivity, listBase.winning);
                            luckyBoxOpenFiveDialog.setOnDismissListener(dialogInterface -> {
                                new LuckyBoxValueDialog(mActivity, listBase.lucky).show();
                            });
                            luckyBoxOpenFiveDialog.show();
                        }

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });

    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        if (isRefresh) {
            map.put("offset", 0);
        } else {
            // The next page starts after the rows already shown, so 40 loaded rows give offset 40.
            map.put("offset", mAdapter.getData().size());
        }

        RetrofitClient.createApi(LuckyBoxApi.class)
                .waitUnpack(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<WaitUnpackBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<WaitUnpackBean> listBase) {
                        // The page is handed to setEnd before display; a refresh swaps in the new
                        // rows, while a load-more appends them.
                        setEnd(listBase);

                        if (isRefresh) {
                            mAdapter.setNewData(listBase);
                        } else {
                            mAdapter.addData(listBase);
                        }

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        finishLoad();
                    }
                });
    }


    @Override
    protected void firstLoad() {
        initUi();
    }

    @Override
    public int getContentLayout() {
        return R.layout.ftagment_top_bg_list;
    }

    @Override
    public boolean needLazyload() {
        return true;
    }
}
