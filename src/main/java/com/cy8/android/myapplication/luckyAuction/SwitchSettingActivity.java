/*
 * Shows an on/off setting screen for one of two automatic-participation switches, chosen by the
 * "type" extra that start() puts in the launch intent. initUi hides the section that does not
 * match the type. initData then fetches a SwitchBean, and setUI fills in the matching section from
 * it. The click handlers read the fetched state held in switchBean and auctionSwitch, call the
 * matching endpoint, and on success update that state and the icon in place without fetching
 * again.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.luckyAuction.data.SwitchBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SwitchSettingActivity extends BaseActivity {
    /**
     * Launches the screen; a type of 0 selects the spell_auction (ivSwitchFg) section, and any
     * other value selects the luck_auction (ivSwitchAuction) section.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, SwitchSettingActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    private int type;
    /**
     * Stays null until the setting() response arrives; the ivSwitchFg handler returns early while
     * it is null.
     */
    private SwitchBean switchBean;

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.iv_switch_auction)
    ImageView ivSwitchAuction;
    @BindView(R.id.line_auction)
    View lineAuction;
    @BindView(R.id.gp_switch_auction)
    Group gpSwitchAuction;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.iv_switch_fg)
    ImageView ivSwitchFg;
    @BindView(R.id.line_fg)
    View lineFg;
    @BindView(R.id.gp_switch_fg)
    Group gpSwitchFg;
    private ApiConfig config;
    /**
     * Local copy of luck_auction.auto_status, where 1 means on. It is overwritten after every
     * successful autoSwitch call, so the next confirm dialog offers the opposite action without a
     * reload. Before the first response it is 0, so a tap offers to switch on.
     */
    private int auctionSwitch;

    @Override
    public void initUi() {

        config = KsstoreSp.getConfig();
        base_title.setDefalutTtitle("设置");
        // With no "type" extra the default is 0, so the spell_auction section is shown and the
        // luck_auction group is hidden.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            gpSwitchAuction.setVisibility(View.GONE);
        } else {
            gpSwitchFg.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        // The only load of switch state; setUI runs only from onSuccess, so the icons and texts
        // keep their layout defaults until the request succeeds.
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .setting()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SwitchBean>(rxManager) {
                    @Override
                    protected void onSuccess(SwitchBean data) {
                        switchBean = data;
                        setUI();
                    }
                });
    }

    private void setUI() {
        // luck_auction is read for both types, so the response must carry that object even when
        // type is 0.
        auctionSwitch = switchBean.luck_auction.auto_status;

        if (type == 0) {
            // auto_switch_status decides whether the row exists at all, while auto_status only
            // picks the on or off icon; for example, auto_switch_status 0 with auto_status 1 hides
            // the row entirely.
            gpSwitchFg.setVisibility(switchBean.spell_auction.auto_switch_status == 1 ? View.VISIBLE : View.GONE);
            ivSwitchFg.setImageResource(switchBean.spell_auction.auto_status == 1 ? R.drawable.ic_fg_lucky_buy_switch_on : R.drawable.ic_fg_lucky_buy_switch_off);

        } else {
            // The description under the switch follows the current state: an auto_status of 1
            // gives the "enabled, go to the goods page" text, and any other value gives the
            // "disabled" text.
            if (switchBean.luck_auction.auto_status == 1) {
                tv2.setText("开启自动拍，自动拍功能已显示，可前往幸运买商品开启自动拍功能");
            } else {
                tv2.setText("关闭自动拍，自动拍功能已隐藏，系统将不会再进行自动参与幸运买");
            }
            gpSwitchAuction.setVisibility(switchBean.luck_auction.auto_switch_status == 1 ? View.VISIBLE : View.GONE);
            ivSwitchAuction.setImageResource(switchBean.luck_auction.auto_status == 1 ? R.drawable.ic_fg_lucky_buy_switch_on : R.drawable.ic_fg_lucky_buy_switch_off);
        }

    }

    @Override
    public void initListener() {
        // From this screen the spell_auction switch can only be turned off; when it is already
        // off, a tap just shows a toast pointing elsewhere.
        ivSwitchFg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (switchBean == null) {
                    return;
                }
                if (switchBean.spell_auction.auto_status == 1) {
                    close_auto();
                } else {
                    ToastUtils.show("请前往幸运购，开启自动购");
                }
            }
        });

        ivSwitchAuction.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                // The prompt and the value sent are both taken from auctionSwitch. With
                // auctionSwitch 1 the dialog asks to close, and confirming sends status 0; with
                // any other value it asks to open and sends 1.
                String txt = auctionSwitch == 1 ? "是否确认关闭自动拍？" : "是否确认开启自动拍？";
                final CommonTipDialog dialog = new CommonTipDialog(mActivity);
                dialog.setOnClick(() -> {
                    if (auctionSwitch == 1) {
                        close_auto_auction(0);
                    } else {
                        close_auto_auction(1);
                    }

                });
                dialog.show();
                dialog.setInfoTxt(txt);
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("确定");
            }
        });

    }


    /**
     * Unlike the other two requests, this one has no requestWithDlg step. A failure leaves
     * switchBean and the icon unchanged.
     */
    private void close_auto() {
        RetrofitClient.createApi(FGApiStore.class)
                .close_auto()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        // Mirrors the server change locally, so a second tap falls into the toast
                        // branch instead of repeating the request.
                        switchBean.spell_auction.auto_status = 0;
                        ivSwitchFg.setImageResource(R.drawable.ic_fg_lucky_buy_switch_off);
                    }
                });
    }

    /**
     * Sends {"status": status} for either direction, 0 to turn off or 1 to turn on. Only after
     * success does it apply the new value to auctionSwitch, tv2 and the icon, and then it shows a
     * one-button result dialog.
     */
    private void close_auto_auction(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .autoSwitch(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        auctionSwitch = status;
                        String info;
                        if (auctionSwitch == 1) {
                            tv2.setText("开启自动拍，自动拍功能已显示，可前往幸运买商品开启自动拍功能");
                            info = "开启成功，请前往幸运买参与商品自动拍哦";
                        } else {
                            tv2.setText("关闭自动拍，自动拍功能已隐藏，系统将不会再进行自动参与幸运买");
                            info = "关闭成功，系统将不再为您继续参与商品自动拍";
                        }

                        ivSwitchAuction.setImageResource(auctionSwitch == 1 ? R.drawable.ic_fg_lucky_buy_switch_on : R.drawable.ic_fg_lucky_buy_switch_off);
                        final CommonTipDialog dialog = new CommonTipDialog(mActivity);
                        dialog.show();
                        dialog.setInfoTxt(info);
                        dialog.setOnlyOneBtn("知道了");
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_switch_setting;
    }
}
