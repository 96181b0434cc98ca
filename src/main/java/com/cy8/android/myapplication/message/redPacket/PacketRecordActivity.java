/*
 * Lists the user's red-packet records for one chosen year, switchable between received (type 0)
 * and sent (type 1), under a header of totals. The type and chooseYear fields are shared state.
 * The title-bar menu changes type, the year button changes chooseYear, and both set isRefresh and
 * call loadListData. A refresh fetches the header stats and the first page of records; later pages
 * use the adapter size as the offset. Each stats callback checks type again before drawing, so a
 * late response for the other type does not overwrite the header.
 */
package com.cy8.android.myapplication.message.redPacket;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.CommonBottomDialog;
import com.cy8.android.myapplication.message.data.PacketRecordBean;
import com.cy8.android.myapplication.message.data.ReceiveStatsBean;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包记录（收到的红包，发出的红包）
 */
public class PacketRecordActivity extends BaseListActivity {
    private int type;//0 获得的红包 1发出的红包
    private PacketRecordAdapter mAdapter;
    /**
     * Set once when the adapter is created; it anchors both the default filter and the eight-entry
     * year list.
     */
    private int currentYear;
    /**
     * The year filter sent with every stats and record request.
     */
    private int chooseYear;
    /**
     * Built on the first tap of the year button and reused afterwards.
     */
    private List<String> yearList;
    /**
     * Its order matters: index 0 is received and index 1 is sent, which matches the type values,
     * so a picked index is stored directly as the type.
     */
    private List<String> receiveTypeList;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_num_type)
    TextView tv_num_type;
    @BindView(R.id.view_input)
    ConstraintLayout view_input;
    @BindView(R.id.tv_received_num)
    TextView tv_received_num;
    @BindView(R.id.tv_lucky_num)
    TextView tv_lucky_num;
    @BindView(R.id.tv_send_num)
    TextView tv_send_num;
    public static void start(Context context,int type){
        Intent intent=new Intent(context,PacketRecordActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        String title;
        // When the extra is absent, type defaults to 0 and the screen opens on received packets.
        type=getIntent().getIntExtra("type",0);
        if (type==1){
            title="发出的红包";
        }else {
            title="收到的红包";
        }
        currentYear=TimeUtils.getYear(System.currentTimeMillis());
        chooseYear=currentYear;
        tv_year.setText(chooseYear+"年");
        // The header layout is switched before any data arrives, so the correct views show while
        // the stats load.
        changeType();
        titlebar.setDefalutTtitle(title, R.drawable.ic_message_more, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (receiveTypeList==null){
                    receiveTypeList=new ArrayList<>();
                    receiveTypeList.add("收到的红包");
                    receiveTypeList.add("发出的红包");
                }
                CommonBottomDialog dialog=new CommonBottomDialog(mActivity,receiveTypeList);
                dialog.setOnClick((index, title) -> {
                    // Picking the type already shown does nothing, which avoids a needless reload.
                    if (type==index){
                        return;
                    }
                    type=index;
                    titlebar.setDefalutTtitle(title);
                    changeType();
                    // The adapter's type is updated before the reload so rows are drawn in the new
                    // style; isRefresh set to true makes the offset 0 and fetches the header
                    // again.
                    mAdapter.setType(type);
                    isRefresh=true;
                    loadListData();
                });
                dialog.show();
            }
        });
        mAdapter=new PacketRecordAdapter();
        mAdapter.setType(type);
        setShowEmptyImg(false);
        return mAdapter;


    }

    @Override
    public void initListener() {
        tv_year.setOnClickListener(view -> {
            // Offers eight years counting back from currentYear: if currentYear is Y, the entries
            // are Y down to Y-7.
            if (yearList==null){
                yearList=new ArrayList<>();
                yearList.add(currentYear+"");
                yearList.add((currentYear-1)+"");
                yearList.add((currentYear-2)+"");
                yearList.add((currentYear-3)+"");
                yearList.add((currentYear-4)+"");
                yearList.add((currentYear-5)+"");
                yearList.add((currentYear-6)+"");
                yearList.add((currentYear-7)+"");
            }
            CommonBottomDialog dialog=new CommonBottomDialog(mActivity,yearList);
            dialog.setOnClick((index, title) -> {
                // The picked entry is parsed back to an int; choosing the year already selected is
                // ignored.
                if (chooseYear==Integer.valueOf(title)){
                   return;
                }
                chooseYear=Integer.valueOf(title);
                tv_year.setText(title+"年");
                isRefresh=true;
                loadListData();
            });
            dialog.show();
        });
    }

    /**
     * 修改不同类型的布局
     */
    private void changeType(){
        // For received packets, view_input (the received and best-luck counts) is shown and the
        // sent count is hidden; for sent packets this is reversed.
        if (type==0){
            tv_send_num.setVisibility(View.GONE);
            view_input.setVisibility(View.VISIBLE);
        }else {
            tv_send_num.setVisibility(View.VISIBLE);
            view_input.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadListData() {
        // Header stats are only requested on a refresh, not when the next page loads.
        if (isRefresh){
            //获取福兜头部的数据
            if (type==0){
                receiveStats();
            }else {
                sendStats();
            }

        }
        //获取福兜列表
        if (type==0){
            // The list endpoint follows type at call time, so a type change followed by a refresh
            // switches both the header and the list.
            receiveRecords();
        }else {
            sendRecords();
        }
    }

    /**
     * 获取收到的福兜
     */
    private void receiveRecords(){
        Map<String,Object> map=new HashMap<>();
        map.put("limit",DEFAULT_PAGE_SIZE);
        map.put("year",chooseYear);
        // The offset is 0 on a refresh, otherwise the number of rows already shown, e.g. 40 rows
        // gives offset 40.
        map.put("offset",isRefresh?0:mAdapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).receiveRecords(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<PacketRecordBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<PacketRecordBean> list) {
                        setEnd(list);
                        if (isRefresh){
                            // On a refresh the list is replaced even by an empty page, which
                            // clears rows left from the previous type or year.
                            mAdapter.setNewData(list);
                        }else {
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // After the base failure handling, finishLoad closes the refresh or
                        // load-more state.
                        finishLoad();
                    }
                });
    }

    /**发出的福兜*/
    private void sendRecords(){
        Map<String,Object> map=new HashMap<>();
        map.put("limit",DEFAULT_PAGE_SIZE);
        map.put("year",chooseYear);
        map.put("offset",isRefresh?0:mAdapter.getData().size());
        RetrofitClient.createApi(ApiStore.class).sendRecords(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<PacketRecordBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<PacketRecordBean> list) {
                        setEnd(list);
                        if (isRefresh){
                            mAdapter.setNewData(list);
                        }else {
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        finishLoad();
                    }
                });
    }

    /**收到的福兜头部*/
    private void receiveStats(){
        Map<String,Object> map=new HashMap<>();
        map.put("year",chooseYear);
        RetrofitClient.createApi(ApiStore.class).receiveStats(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ReceiveStatsBean>(rxManager) {
                    @Override
                    protected void onSuccess(ReceiveStatsBean bean) {
                        // If the user switched to sent while this request was in flight, the
                        // received stats are dropped.
                        if (type!=0){
                            return;
                        }
                        setUI(bean);
                    }
                });
    }

    private void sendStats(){
        Map<String,Object> map=new HashMap<>();
        map.put("year",chooseYear);
        RetrofitClient.createApi(ApiStore.class).sendStats(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ReceiveStatsBean>(rxManager) {
                    @Override
                    protected void onSuccess(ReceiveStatsBean bean) {
                        // The reverse of the received guard: the sent stats are dropped if the
                        // screen has switched back to received.
                        if (type==0){
                            return;
                        }
                        setUI(bean);
                    }
                });
    }

    /**
     * 设置不同类型布局UI
     */
    private void setUI(ReceiveStatsBean bean){
        // Both types share the avatar, total amount and per-currency line; only the name suffix
        // and the count fields differ by type.
        GlideUtil.loadImageUser(mActivity,bean.user.avatar,iv_head);
        if (type==0){
            tv_name.setText(bean.user.name+"共收到");
            tv_received_num.setText(bean.receive_num+"");
            tv_lucky_num.setText(bean.best_luck_num+"");
        }else {
            tv_name.setText(bean.user.name+"共发出");
            tv_send_num.setText("发出红包"+bean.send_num+"个");
        }
        // "" turns the numeric total into text, because setText with an int would be treated as a
        // resource id.
        tv_num.setText(bean.total_amount+"");

        // The per-currency totals are always listed in the same fixed order, GLC, 8豆 and CC,
        // whatever the type.
        tv_num_type.setText("GLC:"+bean.total_glc+"个  8豆："+bean.total_bl+"个  CC:"+bean.total_cc+"个");

    }



    @Override
    public int getContentLayout() {
        return R.layout.activity_packet_record;
    }
}
