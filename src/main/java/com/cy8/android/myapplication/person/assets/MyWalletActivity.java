/*
 * Shows the user's wallets as a list. The base list activity takes the adapter built in getAdapter
 * and calls loadListData to fill it from the wallet-list endpoint. Tapping a row opens
 * AssetsActivity for that wallet's currency. getAdapter sets mAdapter, and both the click handler
 * and the load callback read it, so getAdapter must run before any load result arrives.
 */
package com.cy8.android.myapplication.person.assets;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.WalletBean;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class MyWalletActivity extends BaseListActivity {

    private MyWalletAdapter mAdapter;

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Puts no extras on the intent, because the screen loads all of its data from the network.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses the bound title and back-button views, so view binding must already have run when this
     * is called.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        tvTitle.setText("我的钱包");
        imgReturn.setOnClickListener(v -> {
            finish();
        });

        mAdapter = new MyWalletAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AssetsActivity.toAssetsActivity(mActivity, mAdapter.getItem(position).getCurrency());
        });
        return mAdapter;
    }

    @Override
    public void loadListData() {
        RetrofitClient.createApi(ApiStore.class).walletList()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<WalletBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<WalletBean> list) {
                        setEnd(list);
                        mAdapter.setNewData(list);
                    }
                });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_wallet;
    }
}
