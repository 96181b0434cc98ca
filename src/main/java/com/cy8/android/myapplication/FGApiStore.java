/*
 * Declares the HTTP endpoints for the spell_group feature as a Retrofit interface. Each method
 * returns an RxJava Observable of BaseResponse<T>, so no request is sent until something
 * subscribes. GET methods pass filters through a @QueryMap, or an id through @Path. POST methods
 * send their Map as a request body and declare JSON Content-Type and Accept headers. Orders and
 * membership purchases return CashCollectionBean, while balance moves, payment accounts and
 * receipts return BaseResponse<Object>, whose payload is left untyped.
 */
package com.cy8.android.myapplication;

import com.base.core.config.BaseResponse;
import com.cy8.android.myapplication.fightGroup.data.BrandSubsidyBean;
import com.cy8.android.myapplication.fightGroup.data.BrandSubsidyListBean;
import com.cy8.android.myapplication.fightGroup.data.CouponBean;
import com.cy8.android.myapplication.fightGroup.data.CouponOrderDetailBean;
import com.cy8.android.myapplication.fightGroup.data.CouponRecordBean;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.fightGroup.data.FGOrderBean;
import com.cy8.android.myapplication.fightGroup.data.FGOrderDetailBean;
import com.cy8.android.myapplication.fightGroup.data.FGOrderFinishBean;
import com.cy8.android.myapplication.fightGroup.data.FightGroupBalanceData;
import com.cy8.android.myapplication.fightGroup.data.FightGroupVIPData;
import com.cy8.android.myapplication.fightGroup.data.InitBean;
import com.cy8.android.myapplication.fightGroup.data.LuckyLogBean;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.data.PayResultBean;
import com.cy8.android.myapplication.fightGroup.data.PaymentBean;
import com.cy8.android.myapplication.fightGroup.data.ReceiveRedPacketBean;
import com.cy8.android.myapplication.fightGroup.data.TopCategoryBean;
import com.cy8.android.myapplication.fightGroup.data.WatchVideoBean;
import com.example.common.pay.CashCollectionBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface FGApiStore {
    /**
     * Takes no parameters and returns a single InitBean wrapped in BaseResponse. With Retrofit's
     * RxJava adapter, a non-2xx status or a network failure reaches the subscriber through
     * onError, not as a BaseResponse.
     */
    @GET("spell_group/init")
    Observable<BaseResponse<InitBean>> spellGroupInit();


    /**
     * The list type means the response payload must be a JSON array. An object payload fails
     * conversion and is reported through onError.
     */
    @GET("spell_group/zones")
    Observable<BaseResponse<List<TopCategoryBean>>> zones();

    //当前商家参拍商品列表
    @GET("spell_group/zone/products")
    Observable<BaseResponse<List<FGGoodsBean>>> getFGGoods(@QueryMap Map<String, Object> map);

    //商品详情
    @GET("spell_group/zone/product/show/{id}")
    Observable<BaseResponse<FGGoodsBean>> getFGGoodsDetail(@Path("id") int id);

    //我的斗虾 ---> 我的界面
    @GET("spell_group/lucky")
    Observable<BaseResponse<MyFightGroupData>> lucky();

    //获取会员信息
    @GET("spell_group/member/index")
    Observable<BaseResponse<FightGroupVIPData>> member_index();

    /**
     * Parallels member_index and returns the same FightGroupVIPData type. The travel-member
     * endpoints for order records, openMember and sandOpenMember likewise share bean types with
     * their member counterparts, so one parsing path serves both.
     */
    @GET("spell_group/travel-member/index")
    Observable<BaseResponse<FightGroupVIPData>> travel_index();

    //购买会员记录
    @GET("spell_group/member/order")
    Observable<BaseResponse<List<CouponRecordBean>>> buyVipRecord(@QueryMap Map<String, Object> map);

    //购买会员记录
    @GET("spell_group/travel-member/order")
    Observable<BaseResponse<List<CouponRecordBean>>> travelBuyVipRecord(@QueryMap Map<String, Object> map);

    //创建订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/member/openMember")
    Observable<BaseResponse<CashCollectionBean>> openMember(@Body Map<String, Object> map);

    //通商开启会员
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/member/sandOpenMember")
    Observable<BaseResponse<CashCollectionBean>> sandOpenMember(@Body Map<String, Object> map);

    //创建订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/travel-member/openMember")
    Observable<BaseResponse<CashCollectionBean>> travelOpenMember(@Body Map<String, Object> map);

    //通商开启会员
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/travel-member/sandOpenMember")
    Observable<BaseResponse<CashCollectionBean>> travelSandOpenMember(@Body Map<String, Object> map);

    //我的斗虾 ---> 我的参拍
    @GET("spell_group/lucky/log")
    Observable<BaseResponse<List<LuckyLogBean>>> luckyLog(@QueryMap Map<String, Object> map);

    //我的斗虾 ---> 我的余额
    @GET("spell_group/lucky/balance")
    Observable<BaseResponse<List<FightGroupBalanceData>>> lucky_balance(@QueryMap Map<String, Object> map);

    //我的斗虾 ---> 转为拍卖
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/lucky/to-auction")
    Observable<BaseResponse<Object>> toAuctionBalance(@Body Map<String, Object> map);

    //获取收款账号
    @GET("spell_group/lucky/getpayments")
    Observable<BaseResponse<List<PaymentBean>>> get_payments(@QueryMap Map<String, Object> map);

    //添加修改收款账号
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/lucky/putpayments")
    Observable<BaseResponse<Object>> putPayments(@Body Map<String, Object> map);

    //我的斗虾 ---> 提现
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/lucky/cash-withdrawal")
    Observable<BaseResponse<Object>> cashWithdrawal(@Body Map<String, Object> map);

    //我的斗虾 ---> 转账
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/lucky/cash-transfer")
    Observable<BaseResponse<Object>> cashTransfer(@Body Map<String, Object> map);

    /**
     * Uses the same relative path as paymentList, which is a GET. Retrofit tells the two apart
     * only by HTTP method, so renaming either path affects just one of them. The Map body is
     * serialized by the converter configured on the Retrofit instance.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/lucky/receive-payments")
    Observable<BaseResponse<Object>> receivePayments(@Body Map<String, Object> map);

    //添加修改银行卡账号
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/lucky/editbankcard")
    Observable<BaseResponse<Object>> edit_bank_card(@Body Map<String, Object> map);

    //斗虾忽视auto status
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/order/close-auto")
    Observable<BaseResponse<Object>> close_auto();

    //我的优惠券
    @GET("spell_group/coupon/goods")
    Observable<BaseResponse<List<CouponBean>>> couponList();

    //我的优惠券记录
    @GET("spell_group/coupon/order")
    Observable<BaseResponse<List<CouponRecordBean>>> couponRecord(@QueryMap Map<String, Object> map);

    //购买商品
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/coupon/createOrder")
    Observable<BaseResponse<CashCollectionBean>> createOrder(@Body Map<String, Object> map);

    //通商购买商品
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/coupon/sandCreateOrder")
    Observable<BaseResponse<CashCollectionBean>> sandCreateOrder(@Body Map<String, Object> map);

    //购买商品订单详情
    @GET("spell_group/coupon/order-info")
    Observable<BaseResponse<CouponOrderDetailBean>> couponOrderDetail(@QueryMap Map<String, Object> map);

    //提交付款凭证
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/coupon/upload-image")
    Observable<BaseResponse<Object>> uploadVoucher(@Body Map<String, Object> map);

    //看视频得权力值
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/action")
    Observable<BaseResponse<WatchVideoBean>> watchHandPick(@Body Map<String, Object> map);

    //确认收货
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/order/confirm-receipt")
    Observable<BaseResponse<Object>> confirmReceipt(@Body Map<String, Object> map);

    //获取用户收款账号
    @GET("spell_group/lucky/receive-payments")
    Observable<BaseResponse<List<PaymentBean>>> paymentList();


    //获取订单列表
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/order/orders")
    Observable<BaseResponse<List<FGOrderBean>>> orders(@Body Map<String, Object> params);

    //获取订单列表
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/order/has-spell-orders")
    Observable<BaseResponse<List<FGOrderFinishBean>>> finishOrders(@Body Map<String, Object> params);


    //订单支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/order/pay")
    Observable<BaseResponse<PayResultBean>> fgPay(@Body Map<String, Object> params);

    //获取订单的详情
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/order/details")
    Observable<BaseResponse<FGOrderDetailBean>> fgOrderDetails(@Body Map<String, Object> params);

    //订单的物流信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/order/logistics-info")
    Observable<BaseResponse<FGOrderDetailBean>> logisticsInfo(@Body Map<String, Object> params);


    //领取红包
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("spell_group/order/receive-red-packet")
    Observable<BaseResponse<ReceiveRedPacketBean>> receiveRedPacket(@Body Map<String, Object> params);

    //品牌补贴信息
    @GET("spell_group/brand-subsidy/info")
    Observable<BaseResponse<BrandSubsidyBean>> brand_subsidy();

    //品牌补贴记录
    @GET("spell_group/brand-subsidy/logs")
    Observable<BaseResponse<List<BrandSubsidyListBean>>> brand_subsidy_list(@QueryMap Map<String, Object> map);
}
