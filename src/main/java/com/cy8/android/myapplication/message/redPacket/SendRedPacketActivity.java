/*
 * Screen for sending a red packet into a chat: it reads the ChatInfo passed by start(), loads
 * wallet balances once in initData, and lets the user pick packet kind and coin through bottom
 * dialogs. Text watchers on the count and amount fields keep the total label (tv_amount) in step
 * via setGroupAmount, which reads the shared packetType and the field texts. The send button asks
 * for confirmation, then sendPacket builds the request from currency, packetType, chatInfo and the
 * fields, and finishes the screen on success. A chat of type 1 is treated as one-to-one, so the
 * count field is hidden and never sent.
 */
package com.cy8.android.myapplication.message.redPacket;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.util.ViewTools;
import com.cy8.android.myapplication.mall.data.WalletBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.message.CommonBottomDialog;
import com.cy8.android.myapplication.message.data.PacketBean;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The three balance strings stay null until getWalletList succeeds, and coinType and currency must
 * change together because the request sends currency while the labels follow coinType.
 */
public class SendRedPacketActivity extends BaseActivity {
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_coin_name)
    TextView tv_coin_name;
    @BindView(R.id.tv_available)
    TextView tv_available;
    @BindView(R.id.view_num)
    RelativeLayout view_num;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.tv_type_txt)
    TextView tv_type_txt;
    @BindView(R.id.tv_amount_txt)
    TextView tv_amount_txt;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_coin_name_1)
    TextView tv_coin_name_1;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.btn_send)
    Button btn_send;

    /**
     * Index into packetTypeList: 0 means each packet holds the typed amount, 1 means the typed
     * amount is the total, as setGroupAmount shows.
     */
    private int packetType = 0;
    /**
     * Index into coinTypeList: 0 maps to currency "glc", 1 to "bl" and 2 to "cc".
     */
    private int coinType = 0;
    /**
     * The option lists are built on first tap and reused, so their order fixes the positions the
     * dialogs report.
     */
    private List<String> receiveTypeList;
    private List<String> packetTypeList;
    private List<String> coinTypeList;
    private String glcBalance;
    private String ccBalance;
    private String blBalance;
    /**
     * Starts as "glc" to match coinType 0, and is only changed by the coin dialog.
     */
    private String currency = "glc";
    private ChatInfo chatInfo;

    /**
     * The ChatInfo goes in as a Serializable extra under "chatInfo", the same key initUi reads
     * back.
     */
    public static void start(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, SendRedPacketActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    public void initUi() {
        // chatInfo is used unchecked here and in later listeners, so the activity needs to be
        // opened through start().
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        base_title.setDefalutTtitle("发红包", R.drawable.ic_message_more, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (receiveTypeList == null) {
                    receiveTypeList = new ArrayList<>();
                    receiveTypeList.add("收到的红包");
                    receiveTypeList.add("发出的红包");
                }
                // The dialog position (0 or 1, from the list order) is handed straight to
                // PacketRecordActivity to choose which record list it shows.
                CommonBottomDialog dialog = new CommonBottomDialog(mActivity, receiveTypeList);
                dialog.setOnClick((position, content) ->
                        PacketRecordActivity.start(mActivity, position)
                );
                dialog.show();
            }
        });

        // type 1: single chat
        if (chatInfo.getType() == 1) {
            // Hiding the kind picker leaves packetType at 0, which sendPacket then sends as the
            // type for single chats.
            tv_type.setVisibility(View.GONE);
            view_num.setVisibility(View.GONE);
            tv_type_txt.setVisibility(View.GONE);
            tv_amount_txt.setText("金额");
        }
    }

    @Override
    public void initData() {
        getWalletList();
    }

    @Override
    public void initListener() {
        // Selecting the current kind again returns early, so labels and the total are only rebuilt
        // on a real change.
        tv_type.setOnClickListener(view -> {
            if (packetTypeList == null) {
                packetTypeList = new ArrayList<>();
                packetTypeList.add("普通红包");
                packetTypeList.add("拼手气红包");
            }
            CommonBottomDialog dialog = new CommonBottomDialog(mActivity, packetTypeList);
            dialog.setOnClick((position, content) -> {
                if (packetType == position) {
                    return;
                }
                packetType = position;
                tv_type.setText(content);
                if (packetType == 0) {
                    tv_type_txt.setText("当前为普通红包");
                    tv_amount_txt.setText("单个金额");
                    ViewTools.setDrawableLeft(tv_amount_txt, 0, mActivity);
                } else {
                    tv_type_txt.setText("当前为拼手气红包");
                    tv_amount_txt.setText("总金额");
                    ViewTools.setDrawableLeft(tv_amount_txt, R.drawable.ic_fight_luck, mActivity);
                }
                // Recomputed because the same inputs mean a different total: with count 3 and
                // amount 2, kind 0 shows 6 while kind 1 shows 2.
                setGroupAmount();
            });
            dialog.show();
        });

        // Each choice updates both coin labels, the refund tip and the balance line, and sets the
        // currency code sent later; selecting the same coin does nothing.
        tv_coin_name.setOnClickListener(view -> {
            if (coinTypeList == null) {
                coinTypeList = new ArrayList<>();
                coinTypeList.add("GLC");
                coinTypeList.add("8豆");
                coinTypeList.add("CC");
            }
            CommonBottomDialog dialog = new CommonBottomDialog(mActivity, coinTypeList);
            dialog.setOnClick((position, content) -> {
                if (coinType == position) {
                    return;
                }
                coinType = position;
                tv_coin_name.setText(content);
                tv_coin_name_1.setText(content);
                tv_tip.setText("24小时之内未被领取，" + content + "将会退回账户");
                if (coinType == 0) {
                    tv_available.setText("活动账户可用：" + glcBalance + " " + content);
                    currency = "glc";
                } else if (coinType == 1) {
                    tv_available.setText("活动账户可用：" + blBalance + " " + content);
                    currency = "bl";
                } else {
                    tv_available.setText("活动账户可用：" + ccBalance + " " + content);
                    currency = "cc";
                }
            });
            dialog.show();
        });

        // The count only affects the total for group chats with kind 0, since kind 1 shows the
        // amount unchanged.
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (chatInfo.getType() == 1) {
                    return;
                }

                if (packetType != 0) {
                    return;
                }

                setGroupAmount();
            }
        });

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals: "3.456" has its dot at index 1 and 5 - 1 - 1 = 3 >
                // 2, so the text is cut to indexOf + 3 = 4 chars, "3.45", and the cursor moves to
                // the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_amount.setText(s);
                        et_amount.setSelection(s.length());
                    }
                }
                //不允许输入小数点开头
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_amount.setText(s);
                    et_amount.setSelection(2);
                }
                //第一位为0的时候只能输入小数点
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // Calling setText here fires this watcher again with the new text, which then
                    // passes these checks unchanged.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_amount.setText(s.subSequence(0, 1));
                        et_amount.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows 0.00 rather than calling setGroupAmount.
                if (StringUtils.isEmpty(s.toString())) {
                    tv_amount.setText("0.00");
                    return;
                }

                // In a single chat the total is the amount as typed, with no count involved.
                if (chatInfo.getType() == 1) {
                    tv_amount.setText(s.toString());
                } else {
                    setGroupAmount();
                }
            }
        });

        btn_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                // sendPacket only runs on the confirm action of the dialog; the labels are set
                // after show().
                dialog.setOnClick(() -> sendPacket());
                dialog.show();
                dialog.setInfoTxt("确定发送红包吗？");
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("确定");
            }
        });
    }

    /**
     * Writes tv_amount from the field texts: kind 0 multiplies count by amount, e.g. count "5" and
     * amount "2.5" give 12.5 passed to StringUtils.format2; kind 1 shows the amount as is. Either
     * empty field under kind 0, or an empty amount under kind 1, shows 0.00.
     */
    private void setGroupAmount() {
        String num = et_num.getText().toString().trim();
        String amount = et_amount.getText().toString().trim();
        if (packetType == 0) {
            if (StringUtils.isEmpty(num) || StringUtils.isEmpty(amount)) {
                tv_amount.setText("0.00");
            } else {
                // Integer.valueOf and Double.valueOf throw on text they cannot parse, and the
                // count field is only checked for emptiness.
                double d = Integer.valueOf(num) * Double.valueOf(amount);
                tv_amount.setText(StringUtils.format2(d));
            }
        } else {
            if (StringUtils.isEmpty(amount)) {
                tv_amount.setText("0.00");
            } else {
                tv_amount.setText(amount);
            }
        }
    }

    /**
     * 发送红包
     */
    private void sendPacket() {
        String title = et_remark.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            // An empty remark is replaced by a default greeting before sending.
            title = "恭喜发财，大吉大利";
        }

        Map<String, Object> map = new HashMap<>();
        map.put("currency", currency);
        map.put("title", title);
        // target_type is 0 for a one-to-one chat (type 1) and 1 for anything else; target_id is
        // the chat id in both cases.
        map.put("target_type", chatInfo.getType() == 1 ? 0 : 1);
        map.put("target_id", chatInfo.getId());
        map.put("type", packetType);
        // amount is the raw field text, so for kind 0 it is the per-packet amount and the server
        // gets count separately.
        map.put("amount", et_amount.getText().toString().trim());
        // num is only added for non-single chats, matching the hidden count field.
        if (chatInfo.getType() != 1) {
            map.put("num", et_num.getText().toString().trim());
        }

        RetrofitClient
                .createApi(ApiStore.class)
                .sendPacket(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<PacketBean>(rxManager) {
                    @Override
                    protected void onSuccess(PacketBean result) {
                        SendRedPacketActivity.this.finish();
                    }
                });
    }

    /**
     * 余额
     */
    private void getWalletList() {
        // Runs once from initData, without a progress dialog, and fills the cached balances used
        // by the coin dialog later.
        RetrofitClient
                .createApi(ApiStore.class)
                .walletList()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<WalletBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<WalletBean> result) {
                        // Entries with currencies other than glc, cc and bl are ignored; a
                        // currency missing from the list leaves its balance null.
                        for (WalletBean walletBean : result) {
                            if (walletBean.getCurrency().equals("glc")) {
                                glcBalance = walletBean.getBalance();
                            } else if (walletBean.getCurrency().equals("cc")) {
                                ccBalance = walletBean.getBalance();
                            } else if (walletBean.getCurrency().equals("bl")) {
                                blBalance = walletBean.getBalance();
                            }
                        }
                        // The text follows the selected coinType. The default coinType 0 uses the GLC balance.
                        if (coinType == 0) {
                            tv_available.setText("活动账户可用：" + glcBalance + "GLC");
                        } else {
                            // Covers the user picking another coin before the response arrives:
                            // coinType 1 uses the bl balance and 2 the cc balance, with the
                            // current coin label as the unit.
                            tv_available.setText("活动账户可用：" + (coinType == 1 ? blBalance : ccBalance) + " " + tv_coin_name.getText());
                        }
                    }
                });
    }

}
