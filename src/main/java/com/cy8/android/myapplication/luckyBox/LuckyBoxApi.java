/*
 * Declares the lucky blind box endpoints as a Retrofit interface, which callers build with
 * RetrofitClient.createApi. Each method returns an RxJava Observable of BaseResponse that wraps
 * the payload, and callers such as GoodsOrderFragment unwrap it with RxHelper.handleResult before
 * subscribing. GET endpoints take their parameters as a query map. POST endpoints send the map as
 * a JSON body and add explicit JSON Content-Type and Accept headers. Endpoints whose payload type
 * is Object return nothing the caller uses, and only the success or failure of the call matters.
 */
package com.cy8.android.myapplication.luckyBox;

import com.base.core.config.BaseResponse;
import com.cy8.android.myapplication.fightGroup.data.FGOrderDetailBean;
import com.cy8.android.myapplication.luckyBox.data.BarrageBean;
import com.cy8.android.myapplication.luckyBox.data.BoxGoodsOrderBean;
import com.cy8.android.myapplication.luckyBox.data.BoxIndexBean;
import com.cy8.android.myapplication.luckyBox.data.BoxOrderBean;
import com.cy8.android.myapplication.luckyBox.data.BoxOrderDetailBean;
import com.cy8.android.myapplication.luckyBox.data.BoxStatusDetailBean;
import com.cy8.android.myapplication.luckyBox.data.LuckyBoxDetailBean;
import com.cy8.android.myapplication.luckyBox.data.LuckyBoxLuckyValueBean;
import com.cy8.android.myapplication.luckyBox.data.LuckyBoxMainListBean;
import com.cy8.android.myapplication.luckyBox.data.LuckyBoxOpenBean;
import com.cy8.android.myapplication.luckyBox.data.WaitUnpackBean;
import com.example.common.pay.CashCollectionBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LuckyBoxApi {
    /**
     * Takes no parameters, so the index data does not depend on the request.
     */
    @GET("luck_blind_box/index")
    Observable<BaseResponse<BoxIndexBean>> boxIndex();

    //盲盒开奖列表
    @GET("luck_blind_box/winning_list")
    Observable<BaseResponse<List<BarrageBean>>> winningList();

    // 幸运值
    @GET("luck_blind_box/lucky")
    Observable<BaseResponse<LuckyBoxLuckyValueBean>> lucky();

    //盲盒列表
    @GET("luck_blind_box/goods")
    Observable<BaseResponse<List<LuckyBoxMainListBean>>> luck_blind_box(@QueryMap Map<String, Object> hashMap);

    //盲盒详情
    @GET("luck_blind_box/goods/details")
    Observable<BaseResponse<LuckyBoxDetailBean>> luck_blind_box_detail(@QueryMap Map<String, Object> hashMap);

    //未开盲盒列表
    @GET("luck_blind_box/unopened/blindbox")
    Observable<BaseResponse<List<WaitUnpackBean>>> waitUnpack(@QueryMap Map<String, Object> hashMap);

    //已开盲盒列表
    @GET("luck_blind_box/opened/blindbox")
    Observable<BaseResponse<List<BoxOrderBean>>> openList(@QueryMap Map<String, Object> hashMap);

    //购买
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_blind_box/buy")
    Observable<BaseResponse<CashCollectionBean>> buy(@Body Map<String, Object> hashMap);

    //盲盒状态详情
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_blind_box/details/blindbox")
    Observable<BaseResponse<BoxStatusDetailBean>> boxStatusDetail(@Body Map<String, Object> hashMap);

    //打开盲盒
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_blind_box/open/blindbox")
    Observable<BaseResponse<LuckyBoxOpenBean>> openBox(@Body Map<String, Object> hashMap);

    //回收盲盒
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_blind_box/recovery")
    Observable<BaseResponse<Object>> recoveryBox(@Body Map<String, Object> hashMap);

    //取消回收
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_blind_box/recovery-cancel")
    Observable<BaseResponse<Object>> recoveryApply(@Body Map<String, Object> hashMap);

    //盲盒商品申请
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_blind_box/goodsorder/apply")
    Observable<BaseResponse<Object>> boxApply(@Body Map<String, Object> hashMap);

    /**
     * Asks for one page of goods orders. Unlike the GET list endpoints, its paging keys go in the
     * JSON body: GoodsOrderFragment sends limit, status and offset.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_blind_box/goodsorder/orders")
    Observable<BaseResponse<List<BoxGoodsOrderBean>>> goodsOrder(@Body Map<String, Object> hashMap);

    /**
     * Gets the detail of one goods order, with the parameters sent as a JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_blind_box/goodsorder/details")
    Observable<BaseResponse<BoxOrderDetailBean>> goodsOrderDetail(@Body Map<String, Object> hashMap);

    /**
     * GoodsOrderFragment calls this with the key order_id. The Object payload is not read, so
     * success is signalled only by the response getting through handleResult.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_blind_box/goodsorder/confirm-receipt")
    Observable<BaseResponse<Object>> confirmReceipt(@Body Map<String, Object> hashMap);

    /**
     * The logistics payload uses FGOrderDetailBean from the fightGroup package, the same type the
     * fight-group order screens use, so a change to that bean affects both.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("luck_blind_box/goodsorder/logistics-info")
    Observable<BaseResponse<FGOrderDetailBean>> logisticsInfo(@Body Map<String, Object> hashMap);
}
