package com.cy8.android.myapplication;

import com.base.core.config.BaseResponse;
import com.cy8.android.myapplication.bean.AdBean;
import com.cy8.android.myapplication.bean.AddFriendBean;
import com.cy8.android.myapplication.bean.AdspaceBean;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.ApiInfoTxtBean;
import com.cy8.android.myapplication.bean.AuthInfoBean;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.bean.GiftBean;
import com.cy8.android.myapplication.bean.HelpBean;
import com.cy8.android.myapplication.bean.InviteRecordBean;
import com.cy8.android.myapplication.bean.MessageNotice;
import com.cy8.android.myapplication.bean.MessageNoticeItem;
import com.cy8.android.myapplication.bean.MouthTokenBean;
import com.cy8.android.myapplication.bean.MouthTokenParseBean;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.cy8.android.myapplication.bean.TaskCountBean;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.bean.VideoMusicBean;
import com.cy8.android.myapplication.bean.WalletBean;
import com.cy8.android.myapplication.bean.WalletStreamBean;
import com.cy8.android.myapplication.bean.Withdrawals;
import com.cy8.android.myapplication.bean.ZimData;
import com.cy8.android.myapplication.live.data.GiftGetBean;
import com.cy8.android.myapplication.live.data.ImUserSigBean;
import com.cy8.android.myapplication.live.data.LiveCategoryBean;
import com.cy8.android.myapplication.live.data.LiveInfoBean;
import com.cy8.android.myapplication.live.data.LivePeopleBean;
import com.cy8.android.myapplication.live.data.LiveRoomBean;
import com.cy8.android.myapplication.live.data.LiveRoomCheckBean;
import com.cy8.android.myapplication.live.data.LiveRoomGoodsBean;
import com.cy8.android.myapplication.live.data.StartLiveBean;
import com.cy8.android.myapplication.luckyAuction.score.ScoreGoodsBean;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.cy8.android.myapplication.mall.data.BuyProductBean;
import com.cy8.android.myapplication.mall.data.EditGoodsBean;
import com.cy8.android.myapplication.mall.data.FilOrderBean;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.IndustriesBean;
import com.cy8.android.myapplication.mall.data.LogisticBean;
import com.cy8.android.myapplication.mall.data.OrderAddressBean;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.cy8.android.myapplication.mall.data.ProductReceiveBean;
import com.cy8.android.myapplication.mall.data.ProfitRecordBean;
import com.cy8.android.myapplication.mall.data.SecGoodsBean;
import com.cy8.android.myapplication.mall.data.SecGoodsDetailBean;
import com.cy8.android.myapplication.mall.data.SeckillBean;
import com.cy8.android.myapplication.mall.data.SeckillListBean;
import com.cy8.android.myapplication.mall.data.ShopGoodsBean;
import com.cy8.android.myapplication.mall.data.ShopListBean;
import com.cy8.android.myapplication.mall.data.ShopWindowBean;
import com.cy8.android.myapplication.mall.data.StoreInfoBean;
import com.cy8.android.myapplication.mall.data.UpGoodsDetailBean;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreBankData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreCardData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreIncomeData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreIncomeDetailData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreLevelData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreMainData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreNoticeData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreRankData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreTaskData;
import com.cy8.android.myapplication.message.data.CreateGroupBean;
import com.cy8.android.myapplication.message.data.DynamicBean;
import com.cy8.android.myapplication.message.data.DynamicCommentBean;
import com.cy8.android.myapplication.message.data.GrabRecordBean;
import com.cy8.android.myapplication.message.data.PacketBean;
import com.cy8.android.myapplication.message.data.PacketDetailBean;
import com.cy8.android.myapplication.message.data.PacketRecordBean;
import com.cy8.android.myapplication.message.data.ReceiveStatsBean;
import com.example.common.pay.CashCollectionBean;
import com.tencent.data.LiveAnchorTaskBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the app's own endpoints (users, wallet, videos, live, posts, red packets,
 * mall, shop window and store upgrade). Paths are relative to the base URL of the Retrofit
 * instance, and no request is sent until the returned Observable is subscribed. GET calls send
 * their map as a query string; POST calls send a JSON body, either the map itself (with the JSON
 * headers, as in FGApiStore) or a RequestBody made by JsonPostUtil. List calls page with "limit"
 * and "offset" (rows to skip).
 */
public interface ApiStore {

    // ---------------- 用户、登录 ----------------

    /** Log-in; body: phone, type ("pass" with password, or "code" with code); returns a map holding "token". */
    @POST("user/login")
    Observable<BaseResponse<Map<String, Object>>> login(@Body RequestBody body);

    /** Registers a phone; body: phone, code, invite_code; returns a map holding "token". */
    @POST("user/register")
    Observable<BaseResponse<Map<String, String>>> register(@Body RequestBody body);

    /** Sends an SMS code; body: scene (login, register, exchange, transfer, withdrawal, recharge, cnywithdrawal), phone (log-in and register; other scenes use the signed-in user's phone), token (the captcha's ticket: log-in and register); no result. */
    @POST("sms/code")
    Observable<BaseResponse<Object>> getVerifyCode(@Body RequestBody body);

    /** Checks an SMS code; query: scene, phone, code; returns a map whose "ok" is true when the code matches. */
    @GET("sms/check")
    Observable<BaseResponse<Map<String, Object>>> getAuthCheck(@QueryMap Map<String, Object> map);

    /** The signed-in user's own profile (for CommonContrl.getUserInfo). */
    @GET("user/info")
    Observable<BaseResponse<UserBean>> getUserInfo();

    /** Another user's public profile by user id. */
    @GET("users/{id}")
    Observable<BaseResponse<UserBean>> getOtherUserInfo(@Path("id") String id);

    /** Updates the signed-in user's profile with the keys sent (gender, name, avatar); returns the updated user. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/update")
    Observable<BaseResponse<UserBean>> upDateUserInfo(@Body Map<String, Object> map);

    /** Marks the signed-in user online; no result. */
    @POST("user/online")
    Observable<BaseResponse<Object>> online();

    /** Follows the user with this id (the live anchor); returns the follow state. */
    @POST("users/{id}/follow")
    Observable<BaseResponse<AddFriendBean>> follow(@Path("id") int userId);

    /** A fresh IM signature for the signed-in user: im_user_id, im_user_sig. */
    @GET("im/usersig")
    Observable<BaseResponse<ImUserSigBean>> refreshImUserSig();

    /** Registers users with the IM service before a chat; body: user_ids (array of user ids); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("im/import")
    Observable<BaseResponse<Object>> importIm(@Body Map<String, Object> map);

    /** The signed-in user's real-name check state. */
    @GET("auth/info")
    Observable<BaseResponse<AuthInfoBean>> getSenior();

    /** Starts a real-name check; body: certName, certNo, type (1 face check, 3 plain), metainfo (face check); returns the check ids (bizId, zimId). */
    @POST("auth/senior")
    Observable<BaseResponse<ZimData>> senior(@Body RequestBody body);

    /** Completes a face check; body: bizId, zimId; no result. */
    @POST("auth/approve")
    Observable<BaseResponse<Object>> approve(@Body RequestBody body);

    /** Users invited by the signed-in user; query: level, limit, offset. */
    @GET("invite/records")
    Observable<BaseResponse<List<InviteRecordBean>>> getInviteRecordList(@QueryMap Map<String, Object> map);

    /** Invite poster image URLs. */
    @GET("invite/posters")
    Observable<BaseResponse<List<String>>> invitePoster();

    // ---------------- 配置、广告、消息、帮助 ----------------

    /** App configuration (switches, share texts, live settings). */
    @GET("config")
    Observable<BaseResponse<ApiConfig>> getApiConfig();

    /** Texts for the settings screen (agreements, about). */
    @GET("config/txt")
    Observable<BaseResponse<ApiInfoTxtBean>> getApiConfigTxtInfo();

    /** Newest app version, for ApkUpdateUtils; query: platform (android), version, version_code; returns the VersionBean fields (version, version_code, url, content, is_force). */
    @GET("app/version")
    Observable<BaseResponse<Object>> getVersion(@QueryMap Map<String, Object> map);

    /** Pop-up ads of one ad type (the main screen asks for type 5). */
    @GET("ads")
    Observable<BaseResponse<List<AdBean>>> getAds(@Query("type") int type);

    /** All ad spaces. */
    @GET("adspaces")
    Observable<BaseResponse<List<AdspaceBean>>> adspaces();

    /** Banner ads of the mall; query: type. */
    @GET("mall/ads")
    Observable<BaseResponse<List<AdBean>>> getMallAds(@QueryMap Map<String, Object> map);

    /** Unread counts and newest entries of each message kind. */
    @GET("messages/notice")
    Observable<BaseResponse<MessageNotice>> getNotice();

    /** Messages of the given kinds; query: types ("system"), limit, offset. */
    @GET("messages")
    Observable<BaseResponse<List<MessageNoticeItem.NewestBean>>> getMes(@QueryMap Map<String, Object> map);

    /** Help centre entries. */
    @GET("help")
    Observable<BaseResponse<List<HelpBean>>> help();

    /** One help entry by id. */
    @GET("help/{id}")
    Observable<BaseResponse<HelpBean>> helpDetail(@Path("id") int id);

    /** The signed-in user's feedback; query: limit, offset. */
    @GET("feedbacks")
    Observable<BaseResponse<List<HelpBean>>> feedbackList(@QueryMap Map<String, Object> map);

    /** Sends feedback; body: content. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("feedbacks")
    Observable<BaseResponse<Object>> feedback(@Body Map<String, Object> map);

    // ---------------- 钱包 ----------------

    /** The signed-in user's wallet of one currency; query: currency (bl, glc, ...). */
    @GET("wallet")
    Observable<BaseResponse<WalletBean>> getwallet(@QueryMap Map<String, Object> map);

    /** All wallets of the signed-in user. */
    @GET("wallets")
    Observable<BaseResponse<List<com.cy8.android.myapplication.mall.data.WalletBean>>> walletList();

    /** Settings of one currency (fees, limits); query: currency (cny, mall_cny, luck_cny, luck_mall_cny, bl, glc, ...). */
    @GET("wallet/config")
    Observable<BaseResponse<CoinConfigData>> coinConfig(@QueryMap Map<String, Object> map);

    /** Wallet entries; query: currency, action (income | expend), limit, offset. */
    @GET("wallet/streams")
    Observable<BaseResponse<List<WalletStreamBean>>> getWalletStreams(@QueryMap Map<String, Object> map);

    /** Exchanges one currency for another; body: currency, dcurrency, num, code (SMS); no result. */
    @POST("wallet/exchange")
    Observable<BaseResponse<Object>> exchange(@Body RequestBody body);

    /** Transfers to another user by phone; body: currency, phone, num, code (SMS); no result. */
    @POST("wallet/transfer")
    Observable<BaseResponse<Object>> transfers(@Body RequestBody body);

    /** Withdrawal; body: num, address, code (SMS); returns the withdrawal record. */
    @POST("wallet/withdraw")
    Observable<BaseResponse<Withdrawals>> postwithdrawal(@Body RequestBody body);

    /** Recharge; body: num, pay_type, code (SMS); returns the payment to make. */
    @POST("wallet/recharge")
    Observable<BaseResponse<CashCollectionBean>> rechargeBD(@Body RequestBody body);

    // ---------------- 短视频 ----------------

    /** Video feed; query: type (recommond, handpick, follow, or a person page's type), user_id (person page), limit, offset. */
    @GET("videos")
    Observable<BaseResponse<List<VideoBean>>> getVideo(@QueryMap Map<String, Object> map);

    /** One video by id (opened from a shared link). */
    @GET("videos/{id}")
    Observable<BaseResponse<VideoBean>> getH5Video(@Path("id") String id);

    /** One video by id, for sharing. */
    @GET("videos/{id}/info")
    Observable<BaseResponse<VideoBean>> videosinfo(@Path("id") int id);

    /** Publishes a video; body: url, cover, width, height, intro, topics, bgm_id, pay_password; no result. */
    @POST("videos/publish")
    Observable<BaseResponse<Object>> publicVideo(@Body RequestBody body);

    /** Topic names matching a prefix; query: name. */
    @GET("topics")
    Observable<BaseResponse<List<String>>> getTopic(@QueryMap Map<String, Object> map);

    /** Rewards a video with one gift (ids in the path, empty body); no result. */
    @POST("videos/{video_id}/reward/{gift_id}")
    Observable<BaseResponse<Object>> rewardVideo(@Path("gift_id") int giftId, @Path("video_id") int videoId, @Body RequestBody body);

    /** Gifts that can be given. */
    @GET("gifts")
    Observable<BaseResponse<List<GiftBean>>> getGifts();

    /** Music of the same-music page; query: id (music id), limit, offset. */
    @GET("music/same")
    Observable<BaseResponse<List<VideoMusicBean>>> same_paragraph(@QueryMap Map<String, Object> map);

    /** Videos that use one music; query: id (music id), limit, offset. */
    @GET("music/same/videos")
    Observable<BaseResponse<List<VideoBean>>> same_paragraph2(@QueryMap Map<String, Object> map);

    /** Makes a share code; body: type (1 video, 2/5 goods, 3 store, 4 seckill goods, 6 live, 8 auction), target_id. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("share/token")
    Observable<BaseResponse<MouthTokenBean>> createMouthToken(@Body Map<String, Object> map);

    /** Reads a share code out of copied text; query: text; returns what it points to. */
    @GET("share/parse")
    Observable<BaseResponse<MouthTokenParseBean>> parseMouthToken(@QueryMap Map<String, Object> map);

    // ---------------- 直播 ----------------

    /** Live categories. */
    @GET("live/categories")
    Observable<BaseResponse<List<LiveCategoryBean>>> liveCategory();

    /** Live rooms; query: live_category_id, keyword, limit, offset. */
    @GET("lives")
    Observable<BaseResponse<List<LiveRoomBean>>> liveList(@QueryMap Map<String, Object> map);

    /** One live room; query: live_id. */
    @GET("live/info")
    Observable<BaseResponse<LiveInfoBean>> liveInfo(@QueryMap Map<String, Object> map);

    /** Whether the signed-in anchor has a live to restart. */
    @GET("live/check")
    Observable<BaseResponse<LiveRoomCheckBean>> checkLive();

    /** Opens a live; body: title, cover, live_category_id; returns the push data. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("live/start")
    Observable<BaseResponse<StartLiveBean>> startLive(@Body Map<String, Object> map);

    /** Reopens the anchor's live; body: title, cover, live_category_id; returns the push data. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("live/restart")
    Observable<BaseResponse<StartLiveBean>> restartLive(@Body Map<String, Object> map);

    /** Changes the live; body: title, cover, live_category_id; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("live/modify")
    Observable<BaseResponse<Object>> modifyLive(@Body Map<String, Object> map);

    /** Pauses the anchor's live; no result. */
    @POST("live/pause")
    Observable<BaseResponse<Object>> pauseLive();

    /** Closes the anchor's live; no result. */
    @POST("live/close")
    Observable<BaseResponse<Object>> closeLive();

    /** Reports that the anchor's stream is alive; no result. */
    @POST("live/monitor")
    Observable<BaseResponse<Object>> monitor();

    /** Viewers of a live; query: live_id, limit, offset. */
    @GET("live/viewers")
    Observable<BaseResponse<List<LivePeopleBean>>> viewer(@QueryMap Map<String, Object> map);

    /** The signed-in user's place in a live's gift rank; query: live_id. */
    @GET("live/rank/mine")
    Observable<BaseResponse<LivePeopleBean>> anchorUserRank(@QueryMap Map<String, Object> map);

    /** Gift rank of a live; query: live_id, limit, offset. */
    @GET("live/rank")
    Observable<BaseResponse<List<LivePeopleBean>>> anchorUserRankList(@QueryMap Map<String, Object> map);

    /** The anchor's tasks; query: live_id. */
    @GET("live/tasks")
    Observable<BaseResponse<LiveAnchorTaskBean>> anchorTasks(@QueryMap Map<String, Object> map);

    /** Gifts received in a live; query: stream_name, limit, offset. */
    @GET("live/gift-logs")
    Observable<BaseResponse<List<GiftGetBean>>> liveGiftLogs(@QueryMap Map<String, Object> map);

    /** Gives a gift in a live; body: live_id, reward_item_id, reward_item_count; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("live/gift")
    Observable<BaseResponse<Object>> sendGift(@Body Map<String, Object> map);

    /** Goods on sale in a live; query: live_id, limit, offset. */
    @GET("live/goods")
    Observable<BaseResponse<List<LiveRoomGoodsBean>>> sellGoods(@QueryMap Map<String, Object> map);

    /** The anchor's shop goods to pick from; query: name, limit, offset. */
    @GET("live/store-goods")
    Observable<BaseResponse<List<ShopGoodsBean>>> storeGoods(@QueryMap Map<String, Object> map);

    /** Puts shop goods on sale in the live; body: goods_ids (list); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("live/goods/add")
    Observable<BaseResponse<Object>> addSellGoods(@Body Map<String, Object> map);

    /** Takes goods off sale in the live; body: goods_ids (list); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("live/goods/delete")
    Observable<BaseResponse<Object>> delSellGoods(@Body Map<String, Object> map);

    /** Records a task action (watching a live); body: type ("live"), tid (anchor user id); no result. */
    @POST("tasks/action")
    Observable<BaseResponse<Object>> postTasks(@Body RequestBody body);

    // ---------------- 动态、群、红包 ----------------

    /** Posts; query: user_id (optional), limit, offset. */
    @GET("dynamics")
    Observable<BaseResponse<List<DynamicBean>>> dynamics(@QueryMap Map<String, Object> map);

    /** One post; query: dynamic_id. */
    @GET("dynamic/details")
    Observable<BaseResponse<DynamicBean>> dynamicDetails(@QueryMap Map<String, Object> map);

    /** Publishes a post; body: type, content, images (list of URLs); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("dynamic/send")
    Observable<BaseResponse<Object>> sendDynamic(@Body Map<String, Object> map);

    /** Deletes the user's post; body: dynamic_id; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("dynamic/delete")
    Observable<BaseResponse<Object>> deleteDynamic(@Body Map<String, Object> map);

    /** Likes a post; body: dynamic_id; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("dynamic/like")
    Observable<BaseResponse<Object>> like(@Body Map<String, Object> map);

    /** Takes back a like of a post; body: dynamic_id; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("dynamic/unlike")
    Observable<BaseResponse<Object>> cancelLike(@Body Map<String, Object> map);

    /** Comments of a post, or replies to one comment; query: dynamic_id, p_comment_id (optional), limit, offset (a count, or the last comment id when paging the top level). */
    @GET("dynamic/comments")
    Observable<BaseResponse<List<DynamicCommentBean>>> comments(@QueryMap Map<String, Object> map);

    /** Comments on a post; body: dynamic_id, content; returns the new comment. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("dynamic/comment")
    Observable<BaseResponse<DynamicCommentBean>> publishComment(@Body Map<String, Object> map);

    /** Replies to a comment; body: comment_id, content; returns the new reply. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("dynamic/comment/reply")
    Observable<BaseResponse<DynamicCommentBean>> replyComment(@Body Map<String, Object> map);

    /** Likes a comment; body: comment_id; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("dynamic/comment/like")
    Observable<BaseResponse<Object>> likeComment(@Body Map<String, Object> map);

    /** Takes back a like of a comment; body: comment_id; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("dynamic/comment/unlike")
    Observable<BaseResponse<Object>> cancelLikeComment(@Body Map<String, Object> map);

    /** Creates a chat group; body: im_user_ids (list); returns the group. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("im/group/create")
    Observable<BaseResponse<CreateGroupBean>> createGroup(@Body Map<String, Object> map);

    /** Adds members to a group; body: im_group_id, im_user_ids (list); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("im/group/add")
    Observable<BaseResponse<Object>> addGroupUser(@Body Map<String, Object> map);

    /** Removes members from a group; body: im_group_id, im_user_ids (list); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("im/group/kick")
    Observable<BaseResponse<Object>> kickedGroup(@Body Map<String, Object> map);

    /** Sends a red packet; body: currency, title, target_type (0 person, 1 group), target_id, type, amount, num; returns the packet. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("red-packet/send")
    Observable<BaseResponse<PacketBean>> sendPacket(@Body Map<String, Object> map);

    /** Opens a red packet; body: red_packet_id; returns the packet with the amount grabbed. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("red-packet/grab")
    Observable<BaseResponse<PacketDetailBean>> grabPacket(@Body Map<String, Object> map);

    /** One red packet; query: red_packet_id. */
    @GET("red-packet/details")
    Observable<BaseResponse<PacketDetailBean>> packetDetails(@QueryMap Map<String, Object> map);

    /** Who grabbed a red packet; query: red_packet_id, limit, offset. */
    @GET("red-packet/grab-records")
    Observable<BaseResponse<List<GrabRecordBean>>> grabRecords(@QueryMap Map<String, Object> map);

    /** Red packets the user received; query: year, limit, offset. */
    @GET("red-packet/received")
    Observable<BaseResponse<List<PacketRecordBean>>> receiveRecords(@QueryMap Map<String, Object> map);

    /** Red packets the user sent; query: year, limit, offset. */
    @GET("red-packet/sent")
    Observable<BaseResponse<List<PacketRecordBean>>> sendRecords(@QueryMap Map<String, Object> map);

    /** Totals of the red packets received in a year; query: year. */
    @GET("red-packet/received/stats")
    Observable<BaseResponse<ReceiveStatsBean>> receiveStats(@QueryMap Map<String, Object> map);

    /** Totals of the red packets sent in a year; query: year. */
    @GET("red-packet/sent/stats")
    Observable<BaseResponse<ReceiveStatsBean>> sendStats(@QueryMap Map<String, Object> map);

    // ---------------- 商城 ----------------

    /** Mall goods; query: zone (normal), type, cate_id, keywords, order_by, sort, limit, offset. */
    @GET("spus")
    Observable<BaseResponse<List<GoodListBean>>> getSpus(@QueryMap Map<String, Object> map);

    /** Goods a shop can take into its window; query: zone (inferior), keywords, order_by, sort, limit, offset. */
    @GET("spus/inferior")
    Observable<BaseResponse<List<GoodListBean>>> getSpusInferior(@QueryMap Map<String, Object> map);

    /** One mall goods by id. */
    @GET("spu/{id}")
    Observable<BaseResponse<GoodsDetailBean>> getGoodsDetail(@Path("id") int id);

    /** Collects or uncollects goods (a toggle); body: id; no result. */
    @POST("spus/collect")
    Observable<BaseResponse<Object>> collect(@Body RequestBody body);

    /** Score (points) goods; query: zone, type, order_by, sort, limit, offset. */
    @GET("score/goods")
    Observable<BaseResponse<List<ScoreGoodsBean>>> getScoreGoodsList(@QueryMap Map<String, Object> map);

    /** Orders score goods; body: sku_id, num, deduction, pay_type, remark, address_id; returns the payment to make. */
    @POST("score/order")
    Observable<BaseResponse<CashCollectionBean>> postOrder(@Body RequestBody body);

    /** Seckill sessions. */
    @GET("seckill/sessions")
    Observable<BaseResponse<List<SeckillBean>>> supSeckill();

    /** Goods of a seckill session; query: id (session id), limit, offset. */
    @GET("seckill/goods")
    Observable<BaseResponse<List<SecGoodsBean>>> spuSecKillList(@QueryMap Map<String, Object> map);

    /** One seckill goods; query: tb_id, sku_id. */
    @GET("seckill/goods/details")
    Observable<BaseResponse<SecGoodsDetailBean>> getSecGoodsDetail(@QueryMap Map<String, Object> map);

    /** Orders seckill goods; body: tb_id, sku_id, pay_type, invite_code, remark, address_id; returns the payment to make. */
    @POST("seckill/order")
    Observable<BaseResponse<CashCollectionBean>> secPostOrder(@Body RequestBody body);

    /** One physical product that can be claimed; query: tb_id, spu_id, cid. */
    @GET("product/details")
    Observable<BaseResponse<SeckillListBean>> getProductDetail(@QueryMap Map<String, Object> map);

    /** Claims a physical product; body: tb_id, spu_id; returns the new order id. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("product/buy")
    Observable<BaseResponse<BuyProductBean>> buyProduct(@Body Map<String, Object> map);

    /** Whether the user can claim a physical product (status 0 no, 1 after real-name check, 2 yes). */
    @GET("product/judge")
    Observable<BaseResponse<ProductReceiveBean>> judge();

    /** Orders power goods; body: id (goods id), sku_id, num, pay_type; returns the order. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("power/order")
    Observable<BaseResponse<FilOrderBean>> powerOrders(@Body Map<String, Object> map);

    /** One power order by id. */
    @GET("power/order/{id}")
    Observable<BaseResponse<OrderBean>> getOrder(@Path("id") String id);

    /** Uploads the payment voucher of a power order; body: id (order id), brank_pic (image URL); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("power/order/voucher")
    Observable<BaseResponse<Object>> uploadVoucher(@Body Map<String, Object> map);

    /** Payment state of an order by id, as a map holding "status" (1 paid). */
    @GET("orders/{id}/status")
    Observable<BaseResponse<Map<String, Integer>>> getOrderStatus(@Path("id") String id);

    /** Pays an unpaid order by id; returns the payment to make. */
    @POST("orders/{id}/pay")
    Observable<BaseResponse<CashCollectionBean>> pay(@Path("id") int id);

    /** Confirms receipt of an order by id; no result. */
    @POST("orders/{id}/receipt")
    Observable<BaseResponse<Object>> receiptOrder(@Path("id") int id);

    /** Cancels an order by id; no result. */
    @POST("orders/{id}/cancel")
    Observable<BaseResponse<Object>> postCancelOrder(@Path("id") String id);

    /** Deletes an order by id; no result. */
    @POST("orders/{id}/delete")
    Observable<BaseResponse<Object>> deleteOrder(@Path("id") String id);

    /** The user's addresses. */
    @GET("addresses")
    Observable<BaseResponse<List<AddressBean>>> addressList();

    /** The user's default address. */
    @GET("addresses/default")
    Observable<BaseResponse<AddressBean>> getDefaultAddress();

    /** Makes the address with this id the default; no result. */
    @POST("addresses/{id}/default")
    Observable<BaseResponse<Object>> defaultAddress(@Path("id") int id);

    /** Deletes the address with this id; no result. */
    @POST("addresses/{id}/delete")
    Observable<BaseResponse<Object>> deleteAddress(@Path("id") int id);

    /** Adds an address; body: name, phone, area, address, province, city, districts, is_default; no result. */
    @POST("addresses")
    Observable<BaseResponse<Object>> addAddress(@Body RequestBody body);

    /** Changes the address with this id; body as addAddress; no result. */
    @POST("addresses/{id}")
    Observable<BaseResponse<Object>> editAddress(@Path("id") int id, @Body RequestBody body);

    /** Orders mall goods; body: sku_id, num, deduction (1 deduct 0豆), pay_type (wxpay, alipay, balance), remark, invite_code, address_id; returns the payment to make (deduction_all when already paid). */
    @POST("spus/order")
    Observable<BaseResponse<CashCollectionBean>> spuOrder(@Body RequestBody body);

    /** The user's orders; query: status (0 all, wait, paid, shipped, completed, apply), limit, offset. */
    @GET("orders")
    Observable<BaseResponse<List<OrderBean>>> getOrderList(@QueryMap Map<String, Object> map);

    /** One order of the user by id, with its address and refund. */
    @GET("orders/{id}")
    Observable<BaseResponse<OrderBean>> getOrderDetail(@Path("id") String id);

    /** The parcel track of a shipped order, newest first. */
    @GET("orders/{id}/logistics")
    Observable<BaseResponse<List<LogisticBean>>> getLogistics(@Path("id") String id);

    /** Applies for a refund (re_type 1) or a return (re_type 2); body: re_type, reason, remark, vouchers, refund_amount; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("orders/{id}/refund")
    Observable<BaseResponse<Object>> applyRefund(@Path("id") int id, @Body Map<String, Object> map);

    /** Withdraws the refund application of an order; no result. */
    @POST("orders/{id}/refund/cancel")
    Observable<BaseResponse<Object>> cancelRefund(@Path("id") int id);

    /** Where the goods of an approved return go. */
    @GET("orders/{id}/refund/address")
    Observable<BaseResponse<OrderAddressBean>> refundAddress(@Path("id") int id);

    /** Sends the parcel of a return; body: express_name, express_code, express_no; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("orders/{id}/refund/express")
    Observable<BaseResponse<Object>> refundExpress(@Path("id") int id, @Body Map<String, Object> map);

    // ---------------- 入驻、橱窗店铺 ----------------

    /** Industries a shop can choose. */
    @GET("industries")
    Observable<BaseResponse<List<IndustriesBean>>> industries();

    /** Applies for a shop; body: name, phone, industry, intro, maddresses, area_code, province, city, districts, type, fpic, bpic, lice; no result. */
    @POST("merchant/apply")
    Observable<BaseResponse<Object>> merchant(@Body RequestBody body);

    /** The user's shop application state (fails with code 10001 when there is none). */
    @GET("merchant/status")
    Observable<BaseResponse<SettlementInfoBean>> merchantStatus();

    /** Changes the shop's details; body: industry, maddresses, area_code, province, city, districts, fpic, bpic, lice; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("merchant/update")
    Observable<BaseResponse<Object>> editStore(@Body Map<String, Object> map);

    /** Pays a shop upgrade order; body: id (order id); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("merchant/upgrade/pay")
    Observable<BaseResponse<Object>> orderPay(@Body Map<String, Object> map);

    /** Shops; query: keywords, limit, offset. */
    @GET("shops")
    Observable<BaseResponse<List<ShopListBean>>> getShopList(@QueryMap Map<String, Object> map);

    /** A shop by its owner's user id. */
    @GET("shops/{id}")
    Observable<BaseResponse<StoreInfoBean>> getStoreInfo(@Path("id") int userId);

    /** The signed-in user's own shop window. */
    @GET("shop/mine")
    Observable<BaseResponse<ShopWindowBean>> myShop();

    /** Sets the shop logo; body: avatar (image URL); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("shop/logo")
    Observable<BaseResponse<Object>> upLogo(@Body Map<String, Object> map);

    /** Sets the shop background; body: pics (image URL); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("shop/background")
    Observable<BaseResponse<Object>> upBackground(@Body Map<String, Object> map);

    /** Goods in a shop's window; query: shopid, keywords, limit, offset. */
    @GET("shop/window/goods")
    Observable<BaseResponse<List<GoodListBean>>> windGoodsList(@QueryMap Map<String, Object> map);

    /** One window goods by id. */
    @GET("shop/window/goods/{id}")
    Observable<BaseResponse<GoodsDetailBean>> getWindowGoodsDetail(@Path("id") int id);

    /** Orders window goods; body: id (window goods id), sku_id, num, deduction, pay_type, remark, invite_code, address_id; returns the payment to make. */
    @POST("shop/window/order")
    Observable<BaseResponse<CashCollectionBean>> windowPay(@Body RequestBody body);

    /** Ships goods of the user's own window stock to the user; body: id, sku_id, num, deduction, remark, address_id; no result. */
    @POST("shop/extract")
    Observable<BaseResponse<Object>> selfStore(@Body RequestBody body);

    /** Deletes a window order; body: id, type (1 delete, 2 delete for good); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("shop/orders/delete")
    Observable<BaseResponse<Object>> delOrder(@Body Map<String, Object> map);

    /** Reminds the seller to ship; body: order_id, order_no; no result. */
    @POST("shop/orders/remind")
    Observable<BaseResponse<Object>> pressMessage(@Body RequestBody body);

    /** Goods in the shop's warehouse; query: limit, offset. */
    @GET("shop/goods")
    Observable<BaseResponse<List<ShopGoodsBean>>> shopGoods(@QueryMap Map<String, Object> map);

    /** Adds mall goods with this spu id to the shop; no result. */
    @POST("shop/goods/add/{id}")
    Observable<BaseResponse<Object>> addGoods(@Path("id") int id);

    /** Deletes warehouse goods; body: id, type; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("shop/goods/delete")
    Observable<BaseResponse<Object>> deleteShopGoods(@Body Map<String, Object> map);

    /** Puts goods on sale in the window; body: shop_spus (shop goods id), spu_id, sku_id, price, num; no result. */
    @POST("shop/goods/up")
    Observable<BaseResponse<Object>> upGoods(@Body RequestBody body);

    /** Puts the warehouse goods with this id back on sale; no result. */
    @POST("shop/goods/{id}/up")
    Observable<BaseResponse<Object>> upGoods(@Path("id") int id);

    /** Shop goods by id, to put on sale (spu with its price). */
    @GET("shop/goods/{id}")
    Observable<BaseResponse<EditGoodsBean>> goodsDetail(@Path("id") int id);

    /** Shop goods on sale by id, to edit (spu, price, num). */
    @GET("shop/goods/{id}/edit")
    Observable<BaseResponse<UpGoodsDetailBean>> editGoods(@Path("id") int id);

    /** Changes goods on sale by id; body: price, num; no result. */
    @POST("shop/goods/{id}/edit")
    Observable<BaseResponse<Object>> editUpGoods(@Path("id") int id, @Body RequestBody body);

    /** Goods on sale in the user's window; query: limit, offset. */
    @GET("shop/goods/on-sale")
    Observable<BaseResponse<List<ShopGoodsBean>>> onSaleGoods(@QueryMap Map<String, Object> map);

    /** Takes the window goods with this id off sale, back to the warehouse; no result. */
    @POST("shop/goods/{id}/down")
    Observable<BaseResponse<Object>> downGoods(@Path("id") int id);

    /** Orders of the user's shop; query: type (0 to ship, 1 shipped, 2 finished, 3 after-sale, 4 deleted by the buyer), limit, offset. */
    @GET("shop/orders/sold")
    Observable<BaseResponse<List<OrderBean>>> soldOrders(@QueryMap Map<String, Object> map);

    /** Ships a paid order of the user's shop; body: express_name, express_no; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("shop/orders/{id}/ship")
    Observable<BaseResponse<Object>> shipOrder(@Path("id") int id, @Body Map<String, Object> map);

    /** One window order by id, for its buyer or its seller. */
    @GET("shop/orders/{id}")
    Observable<BaseResponse<OrderBean>> windowOrderDetail(@Path("id") String id);

    /** Track of a window order, newest first; query: order_id. */
    @GET("shop/orders/logistics")
    Observable<BaseResponse<List<LogisticBean>>> windowLogistics(@QueryMap Map<String, Object> map);

    /** Profit of the user's shop per order; query: type (wait, today, total), limit, offset. */
    @GET("shop/profits")
    Observable<BaseResponse<List<ProfitRecordBean>>> profitRecords(@QueryMap Map<String, Object> map);

    // ---------------- 店铺升级 ----------------

    /** The user's store-upgrade state. */
    @GET("store/info")
    Observable<BaseResponse<StoreMainData>> store_info();

    /** Counts of the user's open store tasks. */
    @GET("store/task-count")
    Observable<BaseResponse<TaskCountBean>> store_task_count();

    /** The user's store tasks. */
    @GET("store/tasks")
    Observable<BaseResponse<List<StoreTaskData>>> store_task();

    /** Submits a store task; body: tid (task id), mark; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("store/task")
    Observable<BaseResponse<Object>> store_task(@Body Map<String, Object> map);

    /** Submits the daily sign-in task; body: images (list of URLs); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("store/task/sign")
    Observable<BaseResponse<Object>> store_submit_sign(@Body Map<String, Object> map);

    /** Submits the friend-circle task; body: images (list of URLs); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("store/task/wx")
    Observable<BaseResponse<Object>> store_submit_wx(@Body Map<String, Object> map);

    /** Store levels that can be unlocked. */
    @GET("store/levels")
    Observable<BaseResponse<List<StoreLevelData>>> store_level();

    /** Unlocks a level with promotion balance, or mixed; body: level, pay_type (tg | mix), num (mix); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("store/unlock/tg")
    Observable<BaseResponse<Object>> store_unlock_tg(@Body Map<String, Object> map);

    /** Unlocks a level by bank transfer; body: level, pay_type (bank); returns the bank account to pay. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("store/unlock/bank")
    Observable<BaseResponse<StoreBankData>> store_unlock_bank(@Body Map<String, Object> map);

    /** Uploads the bank-transfer voucher; body: id, brank_pic (image URL); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("store/voucher")
    Observable<BaseResponse<Object>> store_voucher(@Body Map<String, Object> map);

    /** Closes the user's store; no result. */
    @POST("store/close")
    Observable<BaseResponse<Object>> store_close();

    /** Experience-card tasks and the user's cards. */
    @GET("store/card/tasks")
    Observable<BaseResponse<StoreCardData>> store_card_tasks();

    /** Submits an experience-card task; body: task_id, images (list of URLs); no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("store/card/submit")
    Observable<BaseResponse<Object>> store_card_submit(@Body Map<String, Object> map);

    /** Gives experience cards to another user; body: user_id, num; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("store/card/give")
    Observable<BaseResponse<Object>> store_card_give(@Body Map<String, Object> map);

    /** Uses experience cards; body: num; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("store/card/use")
    Observable<BaseResponse<Object>> store_card_use(@Body Map<String, Object> map);

    /** Store income by day; query: limit, offset. */
    @GET("store/incomes")
    Observable<BaseResponse<List<StoreIncomeData>>> store_income_record(@QueryMap Map<String, Object> map);

    /** Store income entries of one day; query: date, limit, offset. */
    @GET("store/income/details")
    Observable<BaseResponse<List<StoreIncomeDetailData>>> store_income_details(@QueryMap Map<String, Object> map);

    /** Store notices; query: limit, offset. */
    @GET("store/notifies")
    Observable<BaseResponse<List<StoreNoticeData>>> store_notifies(@QueryMap Map<String, Object> map);

    /** Store rank; query: type (store_sale, spread, ambassador), time (week), limit, offset. */
    @GET("store/rank")
    Observable<BaseResponse<List<StoreRankData>>> store_rank(@QueryMap Map<String, Object> map);

    // ---------------- 短视频互动、关注、上传(area1) ----------------

    /** Unfollows the user with this id; no result. */
    @POST("users/{id}/unfollow")
    Observable<BaseResponse<Object>> unfollow(@Path("id") int userId);

    /** Removes the user with this id from the signed-in user's fans; no result. */
    @POST("users/{id}/fan/delete")
    Observable<BaseResponse<Object>> deleteFan(@Path("id") int userId);

    /** Fans of a user; query: limit, offset. */
    @GET("users/{id}/fans")
    Observable<BaseResponse<List<UserBean>>> getFans(@Path("id") int userId, @QueryMap Map<String, Object> map);

    /** Users a user follows; query: limit, offset. */
    @GET("users/{id}/follows")
    Observable<BaseResponse<List<UserBean>>> getFollows(@Path("id") int userId, @QueryMap Map<String, Object> map);

    /** Users whose name or phone contains the keyword; query: keyword, limit, offset. */
    @GET("users/search")
    Observable<BaseResponse<List<UserBean>>> searchUser(@QueryMap Map<String, Object> map);

    /** Likes a target; body: type ("like:video"), id; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("likes")
    Observable<BaseResponse<Object>> addLike(@Body Map<String, Object> map);

    /** Takes a like back; body: type ("like:video"), id; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("likes/cancel")
    Observable<BaseResponse<Object>> removeLike(@Body Map<String, Object> map);

    /** Counts one download of a video; no result. */
    @POST("videos/{id}/download")
    Observable<BaseResponse<Object>> videoDownload(@Path("id") int videoId);

    /** Deletes one of the signed-in user's videos; no result. */
    @POST("videos/{id}/delete")
    Observable<BaseResponse<Object>> deleteVideo(@Path("id") int videoId);

    /** Comments of a video, newest first; query: limit, offset. */
    @GET("videos/{id}/comments")
    Observable<BaseResponse<List<DynamicCommentBean>>> videoComments(@Path("id") int videoId, @QueryMap Map<String, Object> map);

    /** Comments on a video; body: content; returns the new comment. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("videos/{id}/comments")
    Observable<BaseResponse<DynamicCommentBean>> commentVideo(@Path("id") int videoId, @Body Map<String, Object> map);

    /** Deletes one of the signed-in user's comments or replies on a dynamic; body: comment_id; no result. */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("dynamic/comment/delete")
    Observable<BaseResponse<Object>> deleteComment(@Body Map<String, Object> map);

    /** Upload token for QnUploadHelper's Qiniu form upload; returns {token}. */
    @GET("upload/token")
    Observable<BaseResponse<Map<String, String>>> getQnToken();
}
