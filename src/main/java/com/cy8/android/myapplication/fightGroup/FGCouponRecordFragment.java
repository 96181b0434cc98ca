/*
 * Shows a paged list of coupon purchase records for one type. getAdapter reads type and startTime
 * from the arguments, builds the adapter and sends taps to the detail or upload screen.
 * loadListData asks type 1 records from FGApiStore and any other type from LuckyAuctionApi, 20
 * rows per page. A refresh replaces the data and a load-more appends to it. Loading is lazy, and
 * firstLoad starts it by calling initUi.
 */
package com.cy8.android.myapplication.fightGroup;

import android.os.Bundle;
import android.view.View;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.adapter.CouponRecordAdapter;
import com.cy8.android.myapplication.fightGroup.data.CouponRecordBean;
import com.cy8.android.myapplication.luckyAuction.AuctionCouponDetailActivity;
import com.cy8.android.myapplication.luckyAuction.AuctionCouponUploadActivity;
import com.example.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FGCouponRecordFragment extends BaseListFragment {

  private CouponRecordAdapter mAdapter;
  private String startTime;
  private int type;

  /**
   * The type and startTime are saved in the fragment's arguments, which getAdapter reads back.
   */
  public static FGCouponRecordFragment getInstance(int type, String startTime) {
    FGCouponRecordFragment fragment = new FGCouponRecordFragment();
    Bundle bundle = new Bundle();
    bundle.putString("startTime", startTime);
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public BaseQuickAdapter getAdapter() {
    // type and startTime are only filled in here, so loadListData sees them only after getAdapter
    // has run. A missing "type" argument reads as 0, which takes the non-type-1 branches.
    titlebar.setVisibility(View.GONE);
    startTime = getArguments().getString("startTime");
    type = getArguments().getInt("type");
    titlebar.setDefalutTtitle("购买记录");
    titlebar.setLineVisible(true);
    refreshLayout.setBackgroundColor(getResources().getColor(R.color.background));
    mAdapter = new CouponRecordAdapter(type);
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      CouponRecordBean item = mAdapter.getItem(position);
      // Only records with pay_type 3 open a screen. Taps on any other pay type are ignored.
      if (item.getPay_type() != 3) {
        return;
      }
      // Statuses -1, 1 and 2 open the read-only detail page, and 0 opens the upload page. Type 1
      // uses the FG screens and other types the auction screens. Any other status does nothing.
      switch (item.getStatus()) {
        case -1:
        case 1:
        case 2:
          if (type == 1) {
            FGCouponOrderDetailActivity.start(mActivity, item.getOrder_id());
          } else {
            AuctionCouponDetailActivity.start(mActivity, item.getOrder_id());
          }
          break;
        case 0:
          if (type == 1) {
            FGCouponUploadActivity.start(mActivity, item.getOrder_id());
          } else {
            AuctionCouponUploadActivity.start(mActivity, item.getOrder_id());
          }
          break;
      }
    });
    return mAdapter;
  }

  @Override
  public void loadListData() {
    Map<String, Object> data = new HashMap<>();
    data.put("limit", 20);

    // A refresh starts at offset 0. A load-more uses the count already shown as the offset, so
    // with 40 rows loaded the next request asks for rows 40 to 59.
    if (isRefresh) {
      data.put("offset", 0);
    } else {
      data.put("offset", mAdapter.getData().size());
    }
    // startTime is sent only when it is non-empty, so a null or empty value requests records
    // without a time filter.
    if (!StringUtils.isEmpty(startTime)) {
      data.put("startTime", startTime);
    }
    if (type == 1) {
      RetrofitClient.createApi(FGApiStore.class).couponRecord(data)
              .compose(RxHelper.handleResult())
              .subscribe(new BaseObserver<List<CouponRecordBean>>(rxManager) {
                @Override
                protected void onSuccess(List<CouponRecordBean> data) {
                  // The page is passed to setEnd before the adapter is updated, on both refresh
                  // and load-more.
                  setEnd(data);
                  if (isRefresh) {
                    mAdapter.setNewData(data);

                  } else {
                    mAdapter.addData(data);
                  }

                }

                // After the default failure handling, finishLoad is called so that a failed
                // request still ends the current refresh or load-more.
                @Override
                protected void onFailure(String msg, int code) {
                  super.onFailure(msg, code);
                  finishLoad();
                }
              });
    } else {
      RetrofitClient.createApi(LuckyAuctionApi.class).couponRecord(data)
              .compose(RxHelper.handleResult())
              .subscribe(new BaseObserver<List<CouponRecordBean>>(rxManager) {
                @Override
                protected void onSuccess(List<CouponRecordBean> data) {
                  setEnd(data);
                  if (isRefresh) {
                    mAdapter.setNewData(data);

                  } else {
                    mAdapter.addData(data);
                  }

                }

                @Override
                protected void onFailure(String msg, int code) {
                  super.onFailure(msg, code);
                  finishLoad();
                }
              });
    }

  }

  /**
   * Loading is deferred until firstLoad, so the second page makes no request until it is first
   * shown.
   */
  @Override
  public boolean needLazyload() {
    return true;
  }

  @Override
  protected void firstLoad() {
    initUi();
  }

  @Override
  public int getContentLayout() {
    return R.layout.ftagment_top_bg_list;
  }
}
