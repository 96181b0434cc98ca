package com.cy8.android.myapplication;

import com.base.core.config.BaseResponse;
import com.cy8.android.myapplication.fightGroup.data.CouponBean;
import com.cy8.android.myapplication.fightGroup.data.CouponOrderDetailBean;
import com.cy8.android.myapplication.fightGroup.data.CouponRecordBean;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.fightGroup.data.FGOrderDetailBean;
import com.cy8.android.myapplication.fightGroup.data.FightGroupBalanceData;
import com.cy8.android.myapplication.fightGroup.data.FightGroupVIPData;
import com.cy8.android.myapplication.fightGroup.data.LuckyLogBean;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.data.PayResultBean;
import com.cy8.android.myapplication.fightGroup.data.ReceiveRedPacketBean;
import com.cy8.android.myapplication.luckyAuction.data.AddCartRespond;
import com.cy8.android.myapplication.luckyAuction.data.AuctionAllInBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionCarPayBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionCartBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionCategoryBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionHotBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionLikeBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionUpdateBean;
import com.cy8.android.myapplication.luckyAuction.data.SwitchBean;
import com.cy8.android.myapplication.luckyAuction.score.ScoreRecordData;
import com.cy8.android.myapplication.mall.data.OrderAddressBean;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreRankData;
import com.example.common.pay.CashCollectionBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints. Each path is relative and resolved against the base URL of the Retrofit
 * instance. No request is sent until the returned Observable is subscribed.
 */
public interface LuckyAuctionApi {

    /**
     * 幸运竞拍分区
     * @return        response 分区列表
     */
    @POST("luck_auction/goods/categories")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<AuctionCategoryBean>>> zones();

    /**
     * 热门栏目，榜单，推荐
     * @return        response 热门、猜你喜欢、榜单列表
     */
    @GET("luck_auction/goods/hotnum")
    Observable<BaseResponse<AuctionHotBean>> hotNum();

    /**
     * 幸运竞拍商品列表
     * @param params  map : {
     *                  "goods_category"  city | auto | house | jewelry   城市 | 豪车 | 豪宅 | 珠宝
     *                  "page"    页数，默认 1
     * }
     * @return        response 商品列表
     */
    @POST("luck_auction/goods")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<FGGoodsBean>>> getAuctionGoods(@QueryMap Map<String, Object> params);

    /**
     * 幸运竞拍商品详情
     * @param params  map : {
     *                  goods_id:int        商品id
     * }
     * @return        response 商品详情
     */
    @POST("luck_auction/goods/details")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<FGGoodsBean>> getFGGoodsDetail(@Body Map<String, Object> params);

    /**
     * 添加拍品接口
     * @param params  map : {
     *                  goods_id:int        商品id,
     *                  num:int             次数,
     *                  type:int            商品类型,两条拍品必传1，一条拍品2
     *                  price:int           价格,两条拍品必传
     * }
     * @return        response
     */
    @POST("luck_auction/cart/add")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<AddCartRespond>> addCart(@Body Map<String, Object> params);


    /**
     * 拍品购物车
     * @return        response
     */
    @POST("luck_auction/cart")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<AuctionCartBean>> cart(@Body Map<String, Object> params);

    /**
     * 拍品购物车商品修改
     * @param params  map : {
     *                  goods_id:int        商品id,
     *                  is_check:int        是否勾选,1: 勾选; 0: 不勾选,
     *                  num:int             次数,不传不会进行次数修改
     *                  type:int            将这件商品合起来的话必传类型，type = 1或2，分别对应一条和两条的类型传值
     * }
     * @return        response 是否全部选中、购物车拍品商品变动（价格、库存），
     */
    @POST("luck_auction/cart/update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<AuctionUpdateBean>> cartUpdate(@Body Map<String, Object> params);


    /**
     * 确认支付金额
     * @return        response 金额等其他
     */
    @POST("luck_auction/cart/affirm")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<AuctionCarPayBean>>> affirm(@Body Map<String, Object> params);

    /**
     * 拍品立即下单
     * @param params  map : {
     *                  goods:json          goods_id:int        商品id,
     *                                      num:int             次数,
     *                                      type:int            拍品类型,
     * }
     * @return        response 订单详情
     */
    @POST("luck_auction/cart/ordernow")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<AuctionCarPayBean>> ordernow(@Body Map<String, Object> params);


    /**
     * 删除购物车商品
     * @param params  map : {
     *                  goods_ids:json     要删除的goods_id
     * }
     * @return        response
     */
    @POST("luck_auction/cart/del")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> delCart(@Body Map<String, Object> params);


    /**
     * 全部出价
     * @param params  map : {
     *                  goods_ids:string        商品id 数据,分割,
     * }
     * @return        response 失败列表
     */
    @POST("luck_auction/cart/allin")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<AuctionAllInBean>> allin(@Body Map<String, Object> params);

    /**
     * 拍品猜你喜欢
     * @return        response
     */
    @POST("luck_auction/goods/like")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<AuctionLikeBean>>> cartLike(@Body Map<String, Object> params);


    /**
     * 购物车列表拍品失效商品
     * @return        response
     */
    @POST("luck_auction/cart/failure")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<AuctionCartBean.ListBean>>> cartFailure();



    /**
     * 购物车列表 支付
     * @param params  map : {
     *                  address_id : int                 地址id
     *                  is_give_up : int                 是否放弃最低竞拍价0否1是
     *                  source : int                     0 app 1公众号 2h5 3小程序
     *                  trade: Struct                    trade_type : int                     支付方式 0: 微信扫码 1：微信公众号 4：h5支付宝 5： APP支付宝 6：微信APP支付
     *                                                   pay_device : int                     支付设备（1:微信 2:支付宝）
     *                                                   openid : int                         微信openid
     * }
     * @return        response 拍品订单支付
     */
    @POST("luck_auction/order/cart-pay")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<CashCollectionBean>> cartPay(@Body Map<String, Object> params);

    /**
     * 购物车列表 一口价支付
     * @param params  map : {
     *                  address_id : int                 地址id
     *                  source : int                     0 app 1公众号 2h5 3小程序
     *                  trade: Struct                    trade_type : int                     支付方式 0: 微信扫码 1：微信公众号 4：h5支付宝 5： APP支付宝 6：微信APP支付
     *                                                   json : int                         微信openid
     *                  goods_id : int                   商品id
     * }
     * @return        response 一口价支付
     */
    @POST("luck_auction/order/store")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<CashCollectionBean>> oneGoodsPay(@Body Map<String, Object> params);

    /**
     * 拍品订单支付
     * @return        response 支付结果
     */
    @POST("luck_auction/order/pay")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<PayResultBean>> auctionPay(@Body Map<String, Object> params);

    /**
     * 添加设置自动开拍主动
     * @param params  map : {
     *                  goods_id : int                 商品id,
     *                  type : int                     拍品类型1.两条拍品,2.一条拍品
     * }
     * @return        response
     */
    @POST("luck_auction/order/autoswitch")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> autoSwitch(@Body Map<String, Object> params);


    /**
     * 已拍列表
     * @param params  map : {
     *                  page：页数
     * }
     * @return        response 订单列表
     */
    @POST("luck_auction/order/orders")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<AuctionOrderDetailBean>>> orders(@Body Map<String, Object> params);

    /**
     * 拍品订单详情
     * @param params  map : {
     *                  order_id : int                 订单id
     * }
     * @return        response 订单详情
     */
    @POST("luck_auction/order/details")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<AuctionOrderDetailBean>> auctionOrderDetails(@Body Map<String, Object> params);

    /**
     * 获取运单号
     * @param params  map : {
     *                  order_id : int                 订单id
     * }
     * @return        response 物流信息
     */
    @POST("luck_auction/order/logistics-info")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<FGOrderDetailBean>> logisticsInfo(@Body Map<String, Object> params);



    /**
     * 拍品订单确认收货
     * @param params  map : {
     *                  order_id : int                 订单id
     * }
     * @return        response
     */
    @POST("luck_auction/order/confirm-receipt")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> confirmReceipt(@Body Map<String, Object> params);

    /**
     * 拍品红包领取
     * @param params  map : {
     *                  lucky_id : int                 转盘id
     * }
     * @return        response
     */
    @POST("luck_auction/order/receive-red-packet")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<ReceiveRedPacketBean>> receiveRedPacket(@Body Map<String, Object> params);

    /**
     * 拍品订单关闭
     * @param params  map : {
     *                  order_id : int                 订单id
     * }
     * @return        response
     */
    @POST("luck_auction/order/close")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> closeOrder(@Body Map<String, Object> params);

    /**
     * 购物车支付切换
     * @param params  map : {
     *                  out_trade_no : string          支付编号
     *                  source : int                   0APP 1公众号 2h5 3小程序
     *                  trade: Struct                  trade_type : int                     支付方式 0: 微信扫码 1：微信公众号 4：h5支付宝 5： APP支付宝 6：微信APP支付
     *                                                 json : int                           微信openid
     * }
     * @return        response
     */
    @POST("luck_auction/order/repay")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<CashCollectionBean>> repay(@Body Map<String, Object> params);

    /**
     * 关闭自动开拍
     * @return        response
     */
    @POST("luck_auction/order/close-auto")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> close_auto();

    /**
     * 幸运竞拍退货
     * @param params  map : {
     *                  order_id:int             订单id,
     *                  remark:string            备注,
     *                  bank_name:string         银行,
     *                  bank_account:string      银行账户,
     *                  bank_card:string         卡号,
     * }
     * @return        response
     */
    @POST("luck_auction/order/refund")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> refund(@Body Map<String, Object> params);

    /**
     * 退货单详情
     * @return        response
     */
    @GET("luck_auction/order/refund/address")
    Observable<BaseResponse<OrderAddressBean>> refundAddress(@QueryMap Map<String, Object> params);

    /**
     * 退货单物流
     * @param params  map : {
     *                 order_id:int             退货单id,
     *                 logistics_company:string 物流
     *                 logistics_order:string   订单编号
     * }
     * @return        response
     */
    @POST("luck_auction/order/refund/logistics")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> refundLogistics(@Body Map<String, Object> params);

    /**
     * 退货单取消
     * @param params  map : {
     *                  order_id:int             退货单id,
     * }
     * @return        response
     */
    @POST("luck_auction/order/refund/cancel")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> cancelRefund(@Body Map<String, Object> params);

    /**
     * 幸运金额转换
     * @param params  map : {
     *                  amount:float            金额,
     * }
     * @return        response
     */
    @POST("luck_auction/lucky/cash-transfer")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> cashTransfer(@Body Map<String, Object> params);


    /**
     * 幸运币兑换
     * @param params  map : {
     *                 amount:float            金額,
     * }
     * @return        response
     */
    @POST("luck_auction/lucky/cash-withdrawal")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<Object>> cashWithdrawal(@Body Map<String, Object> params);


    /**
     * 开通会员
     @param params  map : {
    *                   type : int                  档次1年卡,2季卡3.月卡
    *                   address_id : int             开通支付
    *                   source : int                 来源 0APP1公众号2h5 3小程序
    *                   trade: Struct                trade_type : int                     支付方式 1：微信公众号  4：h5支付宝  5： APP支付宝  6：微信APP支付
    *                                                pay_device : int                     支付设备（1:微信  2:支付宝）
    *                                                openid : String                      微信openid
    * }
     * @return        response
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_auction/member/openMember")
    Observable<BaseResponse<CashCollectionBean>> openMember(@Body Map<String, Object> addMap);

    /**
     * 拍品搜索
     * @param params  map : {
     *                  keyword:string          搜索关键字
     *                  order_by:string         排序字段 "" 综合 | sales_volume 销量 | price 价格
     *                  sort:string             asc 升序 | desc 降序
     * }
     * @return        response 关键字搜索结果列表
     */
    @POST("luck_auction/goods/search")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<FGGoodsBean>>> search(@Body Map<String, Object> params);

    /**
     * 获取文字滚动榜单
     * @return        response 滚动榜单文字列表
     */
    @GET("luck_auction/latest-win-list")
    Observable<BaseResponse<List<String>>> lastList();

    /**
     * 拍品幸运专页
     * @return        response 幸运专页数据
     */
    @GET("luck_auction/lucky")
    Observable<BaseResponse<MyFightGroupData>> lucky();

    /**
     * 拍品幸运日志
     * @return        response 幸运日志数据
     */
    @GET("luck_auction/lucky/log")
    Observable<BaseResponse<List<LuckyLogBean>>> luckyLog(@QueryMap Map<String, Object> params);

    /**
     * 获取用户拍品排行榜
     * @return        response 排行榜
     */
    @GET("luck_auction/top")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseResponse<List<StoreRankData>>> auction_rank(@QueryMap Map<String, Object> params);

    /**
     * 拍品拼团余额记录
     * @return        response 余额记录
     */
    @GET("luck_auction/lucky/balance")
    Observable<BaseResponse<List<FightGroupBalanceData>>> lucky_balance(@QueryMap Map<String, Object> params);

    /**
     * 积分明细
     * @return        response 积分记录
     */
    @GET("api/wallets/logs")
    Observable<BaseResponse<List<ScoreRecordData>>> scoreRecord(@QueryMap Map<String, Object> params);

    /**
     * 转为自省币
     * @return        response
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_auction/lucky/to-group")
    Observable<BaseResponse<Object>> toFgBalance(@Body Map<String, Object> params);



    /**
     * 获取拼团设置
     * @return        response 指定角色
     */
    @GET("spell_group/member/setting")
    Observable<BaseResponse<SwitchBean>> setting();

    /**
     * 拼团会员专区
     * @return        response 拼团VIP信息
     */

    @GET("luck_auction/member/index")
    Observable<BaseResponse<FightGroupVIPData>> member_index();

    /**
     * 会员购记录
     * @return        response 购买记录
     */

    @GET("luck_auction/member/order")
    Observable<BaseResponse<List<CouponRecordBean>>> buyVipRecord(@QueryMap Map<String, Object> params);



    /**
     * 优惠券
     * @return        response 优惠券列表
     */

    @GET("luck_auction/coupon/goods")
    Observable<BaseResponse<List<CouponBean>>> couponList();

    /**
     * 优惠券购记录
     * @return        response 优惠券记录
     */

    @GET("luck_auction/coupon/order")
    Observable<BaseResponse<List<CouponRecordBean>>> couponRecord(@QueryMap Map<String, Object> params);

    /**
     * 优惠券详情
     * @return        response 优惠券详情
     */

    @GET("luck_auction/coupon/order-info")
    Observable<BaseResponse<CouponOrderDetailBean>> couponOrderDetail(@QueryMap Map<String, Object> params);

    /**
     * 优惠券支付
     * @param params  map : {
     *                  goods_id : int                   优惠券档次id
     *                  source : int                     0APP 1公众号 2h5 3小程序
     *                  trade: Struct                    trade_type : int                     支付方式 1：微信公众号  4：h5支付宝  6：微信APP支付
     *                                                   pay_device : int                     支付设备（1:微信  2:支付宝）
     *                                                   openid : String                      微信openid
     * }
     * @return        response 优惠券支付
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_auction/coupon/createOrder")
    Observable<BaseResponse<CashCollectionBean>> createOrder(@Body Map<String, Object> params);

    /**
     * 优惠券凭证
     * @param params  map : {
     *                  order_id : int                   拍品订单id
     *                  image : string                   图片
     * }
     * @return        response 优惠券凭证上传
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_auction/coupon/upload-image")
    Observable<BaseResponse<Object>> uploadVoucher(@Body Map<String, Object> params);
    /**
     * 优惠券转帐
     * @param params  map : {
     *                  order_id : int                   拍品订单id
     * }
     * @return        response 优惠券转账支付
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_auction/coupon/sandCreateOrder")
    Observable<BaseResponse<CashCollectionBean>> sandCreateOrder(@Body Map<String, Object> params);
    /**
     * 会员转帐
     * @param params  map : {
     *                  type : int                  档次1年卡,2季卡3.月卡
     * }
     * @return        response 会员转账支付
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_auction/member/sandOpenMember")
    Observable<BaseResponse<CashCollectionBean>> sandOpenMember(@Body Map<String, Object> params);
}
