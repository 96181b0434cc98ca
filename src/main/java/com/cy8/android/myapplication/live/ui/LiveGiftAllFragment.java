/*
 * Shows the full gift catalogue in a two-row grid that scrolls sideways. initUi creates the
 * adapter and the grid, and initData calls getGifts, whose result replaces the adapter's list.
 */
package com.cy8.android.myapplication.live.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseFragment;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.GiftBean;
import com.cy8.android.myapplication.live.adapter.LiveGiftAllAdapter;

import java.util.List;

/**
 * 直播礼物fragment
 */
public class LiveGiftAllFragment extends BaseFragment {


    /**
     * Filled in by LiveGiftAllFragment_ViewBinding from the rv_gift id in fragment_live_gift_1.
     */
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    /**
     * Created in initUi and written to by the network callback in getGifts, so initUi has to run
     * before any gift response arrives.
     */
    private LiveGiftAllAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_live_gift_1;
    }


    @Override
    public void initUi() {
        adapter = new LiveGiftAllAdapter();
        //水平方向
        GridLayoutManager manager = new GridLayoutManager(getContext(),2) {
            @Override
            public boolean canScrollHorizontally() {
                //水平方向滑动
                return true;
            }

            // Vertical scrolling is switched off so that only sideways swipes move the gift grid.
            @Override
            public boolean canScrollVertically() {
                //关闭竖直滑动
                return false;
            }
        };
        // With horizontal orientation the span count of 2 means two rows, not two columns. Gifts 0
        // and 1 fill the first column, gifts 2 and 3 the next, and further columns extend to the
        // right.
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        rvGift.setLayoutManager(manager);
        rvGift.setAdapter(adapter);


    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        getGifts();
    }

    /**
     * Fetches the gift list with the request dialog from RxHelper.requestWithDlg.
     */
    public void getGifts() {
        // The response goes through handleResult and then requestWithDlg, with false as its second
        // argument. The observer overrides only onSuccess, so a failure gets BaseObserver's own
        // handling.
        RetrofitClient.createApi(ApiStore.class)
                .getGifts()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(getActivity(), false))
                .subscribe(new BaseObserver<List<GiftBean>>(null) {
                    @Override
                    protected void onSuccess(List<GiftBean> data) {
                        // setNewData replaces the whole list, so a repeated call does not
                        // duplicate gifts.
                        adapter.setNewData(data);

                    }
                });


    }


}
