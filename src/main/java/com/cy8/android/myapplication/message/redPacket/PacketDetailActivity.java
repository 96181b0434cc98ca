/*
 * Shows one red packet: a header with the sender's avatar, name and title, then either a status
 * line or a claimed amount, and a paged list of grab records below. The static start method passes
 * isSelf, packetId and chatType as extras. getAdapter reads them into fields that loadListData and
 * packetDetails then use. On each refresh, loadListData also calls packetDetails to fill the
 * header. Grab-record pages are then replaced or appended, with the adapter's current item count
 * used as the next offset.
 */
package com.cy8.android.myapplication.message.redPacket;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.data.GrabRecordBean;
import com.cy8.android.myapplication.message.data.PacketDetailBean;
import com.example.common.utils.GlideUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包详情
 */

public class PacketDetailActivity extends BaseListActivity {
    /**
     * Holds the grab-record rows; loadListData reads its size to work out the paging offset.
     */
    private GrabRecordAdapter mAdapter;
    /**
     * True when the viewer sent this packet; it selects the sender's status-text branch in
     * packetDetails.
     */
    private boolean isSelf;
    /**
     * Sent as red_packet_id in both the details request and the grab-record request; it is 0 when
     * the extra is missing.
     */
    private int packetId;
    /**
     * Chat kind; 1 takes the single-chat branch, and any other value is treated as a group chat.
     */
    private int chatType;

    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.view_c2c)
    LinearLayout view_c2c;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_coin_name)
    TextView tv_coin_name;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.img_return)
    ImageView img_return;
    @BindView(R.id.view_group)
    LinearLayout view_group;
    @BindView(R.id.tv_status)
    TextView tv_status;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void start(Context context,boolean isSelf,int packetId,int chatType){
        Intent intent=new Intent(context,PacketDetailActivity.class);
        intent.putExtra("isSelf",isSelf);
        intent.putExtra("packetId",packetId);
        intent.putExtra("chatType",chatType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        base_title.setVisibility(View.GONE);
        TransparentBar(titlebar);
        // Extras are read here rather than in a lifecycle method, so packetId and chatType are
        // only set once the base class has asked for the adapter.
        isSelf=getIntent().getBooleanExtra("isSelf",false);
        packetId=getIntent().getIntExtra("packetId",0);
        chatType=getIntent().getIntExtra("chatType",0);
        // For the sender, the result is shown as text in tv_status, so the view_c2c amount block
        // is hidden and view_group is shown.
        if (isSelf){
            view_c2c.setVisibility(View.GONE);
            view_group.setVisibility(View.VISIBLE);
        }
        // Only non-single chats turn the record list on here; for chatType 1 it keeps whatever
        // visibility the layout gives it.
        if (chatType!=1){
            refreshLayout.setVisibility(View.VISIBLE);
        }
        mAdapter=new GrabRecordAdapter();
        setShowEmptyImg(false);
        return mAdapter;
    }

    @Override
    public void initListener() {
        img_return.setOnClickListener(view -> {
            finish();
        });

        // Opens the records screen on type 0, the received-packets list.
        tv_record.setOnClickListener(view -> {
            PacketRecordActivity.start(mActivity,0);
        });
    }

    @Override
    public void loadListData() {
        // The header is only fetched on a refresh, so loading further pages does not request the
        // packet details again.
        if (isRefresh){
            //请求红包详情
            packetDetails(packetId);
        }
        Map<String,Object> map=new HashMap<>();
        map.put("limit",DEFAULT_PAGE_SIZE);
        map.put("red_packet_id",packetId);
        // A refresh starts at 0; otherwise the offset is the number of rows already loaded, e.g.
        // 20 rows loaded means the next request uses offset 20.
        map.put("offset",isRefresh?0:mAdapter.getData().size());

        RetrofitClient.createApi(ApiStore.class)
                .grabRecords(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<GrabRecordBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<GrabRecordBean> list) {
                        // setEnd runs before the empty check, so the end-of-list state is updated
                        // even when an empty refresh returns without touching the adapter.
                        setEnd(list);
                        if (isRefresh){
                           if (EmptyUtils.isEmpty(list)){
                               return;
                           }
                            mAdapter.setNewData(list);
                        }else {
                            mAdapter.addData(list);
                        }

                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // After the base failure handling, finishLoad closes the pending refresh
                        // or load-more state.
                        super.onFailure(message, code);
                        finishLoad();
                    }
                });
    }

    /**
     * Fetches the packet's details with a loading dialog and fills the header and status views for
     * the sender, single-chat and group-chat cases.
     */
    private void packetDetails(int redPacketId){
        Map<String,Object> map=new HashMap<>();
        map.put("red_packet_id",redPacketId);
        RetrofitClient.createApi(ApiStore.class)
                .packetDetails(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity,false))
                .subscribe(new BaseObserver<PacketDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(PacketDetailBean bean) {
                        // The currency code "bl" is shown as "8豆"; any other code is shown
                        // uppercased, e.g. "glc" becomes "GLC".
                        String currencyName="";
                        if (bean.red_packet.currency.equals("bl")){
                            currencyName="8豆";
                        }else {
                            currencyName=bean.red_packet.currency.toUpperCase();
                        }
                        GlideUtil.loadImageUser(mActivity,bean.red_packet.user.avatar,iv_head);
                        tv_name.setText(bean.red_packet.user.name+"发出的红包");
                        tv_content.setText(bean.red_packet.title);
                        // Sender branch: the text depends on status -1, 0 or 1, and any other
                        // status leaves tv_status unchanged.
                        if (isSelf){
                            //自己的红包
                            switch (bean.red_packet.status){
                                case -1:
                                    //已过期
                                    tv_status.setText("该红包已过期，红包金额"+bean.red_packet.total_amount+" "+ currencyName);
                                    break;
                                case 0:
                                    //待领取
                                    tv_status.setText("该红包待领取，红包金额"+bean.red_packet.total_amount+" "+ currencyName);
                                    break;
                                case 1:
                                    //已领取
                                    tv_status.setText("该红包已领取，红包金额"+bean.red_packet.total_amount+" "+ currencyName);
                                    break;
                            }
                        }else {
                            //别人的红包
                            if (chatType==1){
                                //单聊
                                tv_amount.setText(bean.grab_amount);
                                tv_coin_name.setText(currencyName);
                            }else {
                                //群聊
                                view_group.setVisibility(View.VISIBLE);
                                // If the viewer has claimed in a group, the amount is shown with a
                                // progress line, e.g. take_num 3 of total_num 5 and 6 of 10
                                // claimed gives "已领取3/5个，共6/10 GLC".
                                if (bean.is_grab){
                                    tv_amount.setText(bean.grab_amount);
                                    tv_coin_name.setText(currencyName);
                                    tv_status.setText("已领取"+bean.red_packet.take_num+"/"+bean.red_packet.total_num+"个，"
                                            +"共"+bean.red_packet.take_amount+"/"+bean.red_packet.total_amount+" "+currencyName);
                                }else {
                                    // If the viewer has not claimed, the amount block is hidden
                                    // and only tv_status is set, for status -1 or 1; status 0
                                    // leaves it unchanged.
                                    view_c2c.setVisibility(View.GONE);
                                    //未领取
                                    switch (bean.red_packet.status){
                                        case -1:
                                            //已过期
                                            tv_status.setText("该红包已过期，已领取"+bean.red_packet.take_num+"/"+bean.red_packet.total_num+"个，"
                                                    +"共"+bean.red_packet.take_amount+"/"+bean.red_packet.total_amount+" "+currencyName);
                                            break;
                                        case 1:
                                            //已领取完
                                            tv_status.setText(bean.red_packet.total_num+"个红包，"+bean.grab_duration+"被抢完");
                                            break;
                                    }
                                }
                            }
                        }
                    }
                });
    }


    @Override
    public void initImmersionBar() {
        // Makes the status bar transparent, and keyboardEnable lets the layout adjust when the
        // soft keyboard opens.
        ImmersionBar.with(this).transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_packet_detail;
    }
}
