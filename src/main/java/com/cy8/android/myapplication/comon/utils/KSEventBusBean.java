/*
 * Declares the event types passed through EventBus between screens; each nested class is its own
 * event, so a subscriber picks events by parameter type and the class alone carries the meaning.
 * Classes without fields are pure signals. The rest carry their payload in public fields, set by
 * the constructor and read directly by subscribers. Most extend KSEventBusBean, which extends the
 * shared EventBusBean; BannerUtils posts ADInside after opening an ad link in the web screen.
 */
package com.cy8.android.myapplication.comon.utils;

import com.base.core.config.EventBusBean;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.luckyBox.data.BarrageBean;
import com.cy8.android.myapplication.mall.data.AddressBean;

import java.util.List;

/**
 * Common parent of the events below; it adds no fields of its own over EventBusBean.
 */
public class KSEventBusBean extends EventBusBean {

    // 竞拍拍品加入购物车EventBus对象
    public static class AuctionAddCartEvent extends KSEventBusBean {

    }

    // 删除竞拍拍品购物车各EventBus对象
    public static class AuctionDelCartEvent extends KSEventBusBean {
        /**
         * The constructor keeps the list reference it is given, so changes the poster makes to
         * that list after posting are visible to subscribers.
         */
        public List<Integer> delList;

        public AuctionDelCartEvent(List<Integer> delList) {
            this.delList = delList;
        }
    }

    // 弹出支付对话框
    public static class ShowPayDialogEvent extends KSEventBusBean {
        /**
         * The order detail a subscriber uses to show the pay dialog; the constructor stores
         * whatever it receives without checking, null included.
         */
        public AuctionOrderDetailBean detailBean;

        public ShowPayDialogEvent(AuctionOrderDetailBean detailBean) {
            this.detailBean = detailBean;
        }
    }

    // 福利盒子订单详情中点击完成
    public static class FinishBoxStatusDetailEvent extends KSEventBusBean {
    }

    // 刷新福利盒子首页
    public static class RefreshLuckyBoxStatusEvent extends KSEventBusBean {
    }

    //领取红包
    public static class ReceiveRedPacket extends KSEventBusBean {
    }

    //福利绑定支付方式
    public static class FGBindPayment extends KSEventBusBean {
    }

    //福利提现成功
    public static class FGWithdrawSuccess extends KSEventBusBean {
    }

    //福利支付成功
    public static class FGPaySuccess extends KSEventBusBean {
    }

    /**
     * Carries the BarrageBean list handed to its constructor, stored as the same reference rather
     * than a copy.
     */
    public static class WSBarrageUpdate extends KSEventBusBean {
        public WSBarrageUpdate(List<BarrageBean> beans) {
            this.beans = beans;
        }

        public List<BarrageBean> beans;
    }

    //配置更新
    public static class ConfigDataUpdate extends KSEventBusBean {
    }


    //刷新福利专区url
    public static class RefreshFGChild extends KSEventBusBean {
        /**
         * An int, so it always has a value and cannot be null; subscribers get exactly the zone id
         * the poster passed.
         */
        public int zoneId;

        public RefreshFGChild(int zoneId) {
            this.zoneId = zoneId;
        }

    }

    //首页店铺升级视频领取福利
    public static class StoreUpgradeWatchVideoEvent extends KSEventBusBean {
    }

    //首页店铺升级精选视频领取福利
    public static class StoreUpgradeWatchHandpickVideoEvent extends KSEventBusBean {
    }

    //快递订单提交成功，刷新页面
    public static class PostExpressOrder extends KSEventBusBean {
    }

    //刷新完善信息订单列表
    public static class RevokeApplyOrder extends KSEventBusBean {
    }

    //刷新我的订单列表
    public static class RefreshOrder extends KSEventBusBean {
    }

    //更新地址
    public static class UpdateAddress extends KSEventBusBean {
        /**
         * The address subscribers should apply, stored as the same object the poster passed in.
         */
        public AddressBean addressBean;

        public UpdateAddress(AddressBean addressBean) {
            this.addressBean = addressBean;
        }
    }

    /**
     * Pairs an address with a vipId so a single event gives subscribers both values at once.
     */
    public static class RefreshGift extends KSEventBusBean {
        public AddressBean addressBean;
        public int vipId;

        public RefreshGift(AddressBean addressBean, int vipId) {
            this.addressBean = addressBean;
            this.vipId = vipId;
        }
    }

    //刷新选择地址
    public static class SelectedAddress extends KSEventBusBean {
        /**
         * Holds the address object chosen by the poster, passed through unchanged.
         */
        public AddressBean addressBean;

        public SelectedAddress(AddressBean addressBean) {
            this.addressBean = addressBean;
        }
    }


    public static class OrderSuccess extends KSEventBusBean {
    }

    /**
     * Unlike its neighbours it extends EventBusBean directly, so it is not a KSEventBusBean, and a
     * subscriber whose parameter type is KSEventBusBean will not receive it.
     */
    public static class RefreshMyQianBaoActivity extends EventBusBean {

    }

    /**
     * 刷新任务详情
     */
    public static class TaskDeal extends KSEventBusBean {

    }

    //刷新消息页
    public static class RefreshMessageNotice extends KSEventBusBean {

    }

    //刷新挑款页
    public static class RefreshChoose extends KSEventBusBean {

    }

    /**
     * A separate class from RefreshMessageNotice, so subscribers to one are not called for the
     * other.
     */
    public static class RefreshMessage extends KSEventBusBean {

    }

    //发布成功
    public static class PublishVideo extends KSEventBusBean {

    }

    //点赞
    public static class DianZan extends KSEventBusBean {
        /**
         * The new flag is posted together with the item id, so a subscriber can find that one item
         * by id and apply the flag.
         */
        public boolean isDianZan;
        public int id;

        public DianZan(boolean isDianZan, int id) {
            this.isDianZan = isDianZan;
            this.id = id;
        }
    }

    //关注
    public static class Follow extends KSEventBusBean {
        /**
         * A success flag paired with the id it applies to; both are primitives and are always set.
         */
        public boolean success;
        public int id;

        public Follow(boolean success, int id) {
            this.success = success;
            this.id = id;
        }
    }


    //删除视频
    public static class Deletevideo extends KSEventBusBean {

        /**
         * Index of the removed video as given by the poster; subscribers read it from positon.
         */
        public int positon;

        public Deletevideo(int positon) {
            this.positon = positon;
        }
    }

    //评论
    public static class VideoComent extends KSEventBusBean {
    }


    //刷新发布视频列表
    public static class RefreshWorksList extends KSEventBusBean {
    }


    //刷新白嫖领取记录
    public static class RefreshWatchHandpickTask extends KSEventBusBean {
    }

    //刷新任务
    public static class RefreshTask extends KSEventBusBean {
    }


    //刷新我的界面酷币
    public static class RefreshMyFragment extends KSEventBusBean {

    }

    //刷新酷币
    public static class RefreshCD extends KSEventBusBean {

    }

    //fragment中刷新资产
    public static class RefreshAssetsActivity extends KSEventBusBean {
    }

    //拍品 提货
    public static class RefreshProductReceive extends KSEventBusBean {
    }


    //登录成功
    public static class LoginSuccess extends KSEventBusBean {
    }

    //刷新广场
    public static class RefreshNodeFragment extends KSEventBusBean {
    }

    //踢出新组群
    public static class KickGroup extends KSEventBusBean {
    }

    //增加组群
    public static class InviteGroup extends KSEventBusBean {
    }

    //解散
    public static class DismissGroup extends KSEventBusBean {
    }

    //退出
    public static class QuitGroup extends KSEventBusBean {
    }

    //刷新群成员
    public static class RefreshGroupMember extends KSEventBusBean {
    }

    //刷新购物订单
    public static class RefreshOrderList extends KSEventBusBean {
    }

    //刷新购物订单 详情
    public static class RefreshPaymentActivity extends KSEventBusBean {
    }

    //刷新兑换
    public static class RefreshFlashExchange extends KSEventBusBean {
    }

    //更新头像
    public static class UpdataHeadImg extends KSEventBusBean {
    }

    public static class RefreshUserInfo extends KSEventBusBean {
    }

    //广告播放结束
    public static class FinishAD extends KSEventBusBean {

    }

    //广告内部跳转
    public static class ADInside extends KSEventBusBean {

    }
}
