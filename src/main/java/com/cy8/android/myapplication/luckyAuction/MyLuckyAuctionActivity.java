/*
 * Shows the user's lucky auction account page: balances and earnings, order counts as badges and
 * membership status, with a paged grid of liked items below, supplied through the list base class.
 * initData fires three independent requests for account figures, membership and coin config. Their
 * callbacks write straight into the bound views or into the vipData and configData fields. Nothing
 * orders them, so each result appears whenever it arrives. Pull-to-refresh and every return to the
 * screen after the first re-run initData, and the transfer and withdraw buttons fetch the config
 * again if it has not arrived.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.databinding.ActivityMyLuckyAuctionBinding;
import com.cy8.android.myapplication.fightGroup.FGCouponActivity;
import com.cy8.android.myapplication.fightGroup.data.FightGroupVIPData;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.luckyAuction.adapter.AuctionCartLikeAdapter;
import com.cy8.android.myapplication.luckyAuction.data.AuctionLikeBean;
import com.cy8.android.myapplication.luckyAuction.order.AuctionOrderActivity;
import com.cy8.android.myapplication.luckyAuction.score.AuctionScoreActivity;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class MyLuckyAuctionActivity extends BaseListActivity {

	/**
	 * Data binding for the layout. It is created in initUi and used by every other method, so
	 * nothing may touch it before initUi runs.
	 */
	private ActivityMyLuckyAuctionBinding mBinding;
	/**
	 * Badges over the four order-status entries, in the order pending payment, pending shipment,
	 * pending receipt and completed. Their numbers come from setUI.
	 */
	private QBadgeView badge1;
	private QBadgeView badge2;
	private QBadgeView badge3;
	private QBadgeView badge4;
	/**
	 * True until the first onResume, so the first resume skips the reload that later resumes
	 * perform.
	 */
	private boolean isFirst = true;
	private AuctionCartLikeAdapter mLikeAdapter;
	private FightGroupVIPData vipData;
	/**
	 * Null until the coinConfig request succeeds; the transfer and withdraw handlers check it
	 * before use.
	 */
	private CoinConfigData configData;

	public static void start(Context context){
		context.startActivity(new Intent(context,MyLuckyAuctionActivity.class));
	}

	@Override
	public void initUi() {
		// The binding is created first because the listener and badges below reach their views
		// through it; super.initUi runs only at the end.
		mBinding = DataBindingUtil.setContentView(this, getContentLayout());
		// Pulling to refresh re-runs initData, which reloads the account, membership and config
		// data.
		mBinding.baseSmart.setOnRefreshListener(refreshLayout -> initData());
		mBinding.baseSmart.finishLoadMoreWithNoMoreData();
		badge1 = new QBadgeView(mActivity);
		badge2 = new QBadgeView(mActivity);
		badge3 = new QBadgeView(mActivity);
		badge4 = new QBadgeView(mActivity);
		badge1.bindTarget(mBinding.flOrder1).setGravityOffset(18, 0, true);
		badge2.bindTarget(mBinding.flOrder2).setGravityOffset(18, 0, true);
		badge3.bindTarget(mBinding.flOrder3).setGravityOffset(18, 0, true);
		badge4.bindTarget(mBinding.flOrder4).setGravityOffset(18, 0, true);
		if (KsstoreSp.getConfig().getLuck_auction().getIntegral_Switch().equals("on")) {
			mBinding.tvScore.setVisibility(View.GONE);
			mBinding.tvScoreTxt.setVisibility(View.GONE);
		}else {
			mBinding.tvScore.setVisibility(View.GONE);
			mBinding.tvScoreTxt.setVisibility(View.GONE);
		}
		super.initUi();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Example: opening the screen gives one resume with isFirst true, which only clears the
		// flag. Coming back from an order or balance screen resumes again and reloads the figures,
		// so they reflect changes made there.
		if (!isFirst) {
			initData();
		}

		if (isFirst) {
			isFirst = false;
		}
	}

	@Override
	public void initData() {
		// The three requests below start one after another without waiting for each other. Their
		// callbacks only update views or fields, so they can finish in any order; unlike the first
		// two, coinConfig is not bound to the refresh layout.
		super.initData();
		//获取我的幸运数据
		RetrofitClient.createApi(LuckyAuctionApi.class).lucky()
				.compose(RxHelper.handleResult())
				.compose(RxHelper.bindRefresh(mBinding.baseSmart))
				.subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
					@Override
					protected void onSuccess(MyFightGroupData data) {
						setUI(data);
					}
				});

		//获取会员状态
		RetrofitClient.createApi(LuckyAuctionApi.class).member_index()
				.compose(RxHelper.handleResult())
				.compose(RxHelper.bindRefresh(mBinding.baseSmart))
				.subscribe(new BaseObserver<FightGroupVIPData>(rxManager) {
					@Override
					protected void onSuccess(FightGroupVIPData data) {
						vipData = data;
						setVipUI();
					}
				});
		//获取开关配置
		coinConfig();
	}

	private void setVipUI() {
		// The per-case texts show the meaning of the status: 0 means not yet a member, 1 active
		// and 2 expired. Any other value matches no case and leaves the views as they were.
		switch (vipData.status) {
			case 0://未开通
				mBinding.tvExplainData.setVisibility(View.INVISIBLE);
				mBinding.tvStatusBtn.setText("去开通");
				mBinding.tvStatusTxt.setVisibility(View.GONE);
				mBinding.tvExplainTxt.setText("开通会员畅享更多幸运好权益");
				break;
			case 1://生效中
				mBinding.tvExplainData.setVisibility(View.VISIBLE);
				// over_time is inserted exactly as received, with no date formatting.
				mBinding.tvExplainData.setText("您的会员将于"+vipData.over_time+"到期");
				mBinding.tvStatusBtn.setText("去续费");
				mBinding.tvStatusTxt.setVisibility(View.VISIBLE);
				mBinding.tvStatusTxt.setText("生效中");
				mBinding.tvExplainTxt.setText("NO:"+vipData.member_no);
				break;
			case 2://已失效
				mBinding.tvExplainData.setVisibility(View.VISIBLE);
				mBinding.tvExplainData.setText("您的会员已于"+vipData.over_time+"到期");
				mBinding.tvStatusBtn.setText("去续费");
				mBinding.tvStatusTxt.setVisibility(View.VISIBLE);
				mBinding.tvStatusTxt.setText("已失效");
				mBinding.tvExplainTxt.setText("亲，你已经失去特权"+vipData.over_days+"天啦~");
				break;
		}
	}

	private void setUI(MyFightGroupData data) {
		// Each money field arrives as a string and is parsed with Double.parseDouble. A null or
		// non-numeric value throws here, and the views after it are left unset.
		mBinding.tvWaitRecord.setText(StringUtils.format2(Double.parseDouble(data.ready_money)));
		mBinding.tvTotalProfit.setText(StringUtils.format2(Double.parseDouble(data.total_money)));
		mBinding.tvBalance.setText(StringUtils.format2(Double.parseDouble(data.balance)));
		mBinding.tvMallProfit.setText(StringUtils.format2(Double.parseDouble(data.money)));
		mBinding.tvOrderCount.setText(data.order_num);
		// The received amount is the total minus the pending amount, floored at zero. Total_money
		// "100.50" and ready_money "30.20" give 70.30, which is passed to format2. Total "20" with
		// ready "50" gives -30, which is not above zero, so "0.00" is shown.
		if (Double.parseDouble(data.total_money)-Double.parseDouble(data.ready_money)>0) {
			mBinding.tvReceived.setText(StringUtils.format2(Double.parseDouble(data.total_money)-Double.parseDouble(data.ready_money)));
		} else {
			mBinding.tvReceived.setText("0.00");
		}
		// Each badge shows the count for its order status.
		badge1.setBadgeNumber(data.wait_pay_num);
		badge2.setBadgeNumber(data.wait_send_num);
		badge3.setBadgeNumber(data.wait_receipt_num);
		badge4.setBadgeNumber(data.completed_num);
		mBinding.tvScore.setText(StringUtils.format2(Double.valueOf(data.my_inte)));
	}

	@Override
	public void initListener() {
		super.initListener();
		mBinding.ivReturn.setOnClickListener(v->finish());
		//我的余额
		mBinding.tvBalanceTxt.setOnClickListener(v->AuctionBalanceActivity.start(mActivity,1,mBinding.tvBalance.getText().toString()));
		// The label and the amount both open the balance screen with type 1 and the text currently
		// displayed, so the value passed is whatever setUI last formatted.
		mBinding.tvBalance.setOnClickListener(v->AuctionBalanceActivity.start(mActivity,1,mBinding.tvBalance.getText().toString()));
		//幸运商城收益
		mBinding.tvMallProfit.setOnClickListener(v->AuctionBalanceActivity.start(mActivity,2,mBinding.tvMallProfit.getText().toString()));
		//我的积分
		mBinding.tvScore.setOnClickListener(v->AuctionScoreActivity.start(mActivity));
		//待付款
		mBinding.flOrder1.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				// Each order entry passes its status index, 1 to 4; the all-orders link further
				// down passes 0.
				AuctionOrderActivity.starter(mActivity,1);
			}
		});
		//待发货
		mBinding.flOrder2.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				AuctionOrderActivity.starter(mActivity,2);
			}
		});
		//待收货
		mBinding.flOrder3.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				AuctionOrderActivity.starter(mActivity,3);
			}
		});
		//已完成
		mBinding.flOrder4.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				AuctionOrderActivity.starter(mActivity,4);
			}
		});
		//幸运券
		mBinding.ivCoupon.setOnClickListener(v-> FGCouponActivity.start(mActivity));
		//待入账 tip
		mBinding.tvFutureTxt.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				showTipDialog("待入账为T+7结算的收入\n收入自动到账的哦～");
			}
		});
		//已到账 tip
		mBinding.tvMoneyTxt.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				showTipDialog("已到账为自收益产生后开始计算\n7天之后自动到账的哦～");
			}
		});
		//累计收益 tip
		mBinding.tvAccumulateTxt.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				showTipDialog("累计收益为您在系统内获得的\n所有收益哦～");
			}
		});
		//会员开通、续费
		mBinding.tvStatusBtn.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				AuctionVipActivity.start(mActivity);
			}
		});
		//设置开关
		mBinding.ivSetting.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				SwitchSettingActivity.start(mActivity, 1);
			}
		});
		//隐藏入账tip
		mBinding.viewTip.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				mBinding.viewTip.setVisibility(View.GONE);
			}
		});
		//余额划转
		mBinding.tvGoTransfer.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				// If the config has not arrived, the tap only starts another fetch and opens
				// nothing, so the user must tap again once it succeeds. Otherwise the server
				// switch decides between opening the transfer screen and showing a not-open
				// message.
				if (configData==null){
					coinConfig();
				}else {
					if (configData.togroupSwitch.equals("on")) {
						BalanceTransferActivity.start(mActivity, 1,configData, mBinding.tvBalance.getText().toString());
					} else {
						showMessage("暂未开放");
					}
				}
			}
		});

		//提现
		mBinding.tvGoWithdraw.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				// Same config check as for transfer, but gated on the withdrawal switch.
				if (configData==null){
					coinConfig();
				} else {
					if (configData.withdrawalSwitch.equals("on")) {
						AuctionBalanceWithdrawActivity.start(mActivity, mBinding.tvBalance.getText().toString(), 1, configData);
					} else {
						showMessage("暂未开放");
					}
				}
			}
		});

		//查看全部订单
		mBinding.tvAllOrder.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				AuctionOrderActivity.starter(mActivity,0);
			}
		});
	}

	private void coinConfig() {
		Map<String,Object> params = new HashMap<>();
		// The currency parameter selects which coin's settings are returned; the result is kept
		// only in configData.
		params.put("currency","luck_cny");
		RetrofitClient.createApi(ApiStore.class).coinConfig(params)
				.compose(RxHelper.handleResult())
				.subscribe(new BaseObserver<CoinConfigData>(rxManager) {
					@Override
					protected void onSuccess(CoinConfigData data) {
						configData = data;
					}
				});
	}

	private void showTipDialog(String s) {
		CommonTipDialog dialog = new CommonTipDialog(mActivity);
		dialog.show();
		dialog.setInfoTxt(s);
		dialog.setOnlyOneBtn("知道了");
	}

	@Override
	public void initImmersionBar() {
		ImmersionBar.with(this).statusBarView(fl_bar).keyboardEnable(false).init();
	}

	@Override
	public AuctionCartLikeAdapter getAdapter() {
		// The new adapter is kept in mLikeAdapter, which loadListData and the click handler read.
		// A tap opens the detail screen for the item id at the tapped position.
		mLikeAdapter = new AuctionCartLikeAdapter();
		mLikeAdapter.setOnItemClickListener((adapter,view,position)->{
			AuctionGoodsDetailActivity.start(mActivity,mLikeAdapter.getItem(position).id);
		});
		return mLikeAdapter;
	}

	@Override
	public void loadListData() {
		Map<String,Object> params = new HashMap<>();
		params.put("limit",DEFAULT_PAGE_SIZE);
		// Offset-based paging: a refresh starts at 0, otherwise the offset is the number of items
		// already shown. For example, with 20 items loaded, the next request asks for items from
		// offset 20 on.
		params.put("offset",isRefresh?0:mLikeAdapter.getData().size());
		RetrofitClient.createApi(LuckyAuctionApi.class).cartLike(params)
				.compose(RxHelper.handleResult())
				.compose(RxHelper.bindRefresh(mBinding.baseSmart))
				.subscribe(new BaseObserver<List<AuctionLikeBean>>(rxManager) {
					@Override
					protected void onSuccess(List<AuctionLikeBean> data) {
						// setEnd receives the page before the adapter is updated.
						setEnd(data);
						if (isRefresh){
							// On refresh an empty result returns early, so the items shown before
							// stay in place instead of being cleared.
							if (EmptyUtils.isEmpty(data))return;
							mLikeAdapter.setNewData(data);
						}else {
							mLikeAdapter.addData(data);
						}
					}
				});
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		return new FastGridLayoutManager(mActivity,2);
	}

	@Override
	public RecyclerView.ItemDecoration getItemDecoration() {
		return new GridDecoration(false,12,2);
	}

	@Override
	public int getContentLayout() {
		return R.layout.activity_my_lucky_auction;
	}

}
