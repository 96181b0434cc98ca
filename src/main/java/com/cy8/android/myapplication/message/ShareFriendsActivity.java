/*
 * Lets the user pick a contact from the IM contact list and send a prepared share message to them.
 * Callers open the screen through start, passing a content type code and the message string, and
 * initUi reads both back from the intent. initUi also wires the contact list so that each tap
 * opens a confirmation dialog whose wording depends on the type. Confirming sends the string's
 * bytes as a custom IM message, either one-to-one or to a group depending on the contact, and a
 * toast reports the result. The back button closes the screen.
 */
package com.cy8.android.myapplication.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.dialog.TipsDialog;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.example.common.tool.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述  分享好友列表
 */
public class ShareFriendsActivity extends BaseActivity {
    private List<String> friendIds = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.contact_layout)
    ContactLayout contactLayout;

    /**
     * Read in initUi with -1 when the extra is missing; values outside 0 to 4 leave the
     * confirmation dialog without a title.
     */
    private int type;
    /**
     * Payload for the chosen contact; its bytes become the body of the custom IM message.
     */
    private String shareMsgStr;


    /**
     * 0  视频
     * 1  商铺
     * 2  商品
     * 3  秒杀商品
     * 4  幸运买商品
     *
     */


    public static void start(Context context,int type,String shareMsgStr ){
        // Both extras must be put under these exact keys because initUi reads them back as "type"
        // and "shareMsgStr".
        Intent intent=new Intent(context, ShareFriendsActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("shareMsgStr",shareMsgStr);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        tv_title.setText("选择分享的好友");
        tv_finish.setVisibility(View.GONE);
        type=getIntent().getIntExtra("type",-1);
        shareMsgStr=getIntent().getStringExtra("shareMsgStr");
        // Hides the base activity's title bar and the contact layout's own bar, so only this
        // screen's header with tv_title remains.
        base_title.setVisibility(View.GONE);
        contactLayout.getTitleBar().setVisibility(View.GONE);
        contactLayout.getContactListView().setViewSearchVisibility(View.VISIBLE);
        contactLayout.initDefault(1);
        // Each tap builds a fresh TipsDialog bound to the tapped contact, and nothing is sent
        // until its right button is pressed.
        contactLayout.getContactListView().setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                TipsDialog dialog=new TipsDialog(mActivity);
                dialog.show();
                // Picks the prompt by type: type 2 and a contact nicknamed X gives 分享该商品到X. For
                // any other value, such as the -1 default, no case matches and no title is set.
                switch (type){
                    case 0:
                        dialog.setTitle("","分享该视频到"+contact.getNickname());
                        break;
                    case 1:
                        dialog.setTitle("","分享该商铺到"+contact.getNickname());
                        break;
                    case 2:
                        dialog.setTitle("","分享该商品到"+contact.getNickname());
                        break;
                    case 3:
                        dialog.setTitle("","分享秒杀商品到"+contact.getNickname());
                        break;
                    case 4:
                        dialog.setTitle("","分享幸运买商品到"+contact.getNickname());
                        break;
                }
                dialog.setLeft("取消");
                dialog.setRight("分享");
                dialog.setListener(new TipsDialog.CommonListener() {
                    @Override
                    public void left() {

                    }

                    @Override
                    public void right() {
                        // Group contacts go through the group send and all others through the
                        // one-to-one send. Both use the contact id as the target and the same
                        // bytes of shareMsgStr, and both report with the same toasts.
                        if(!contact.isGroup()){
                            IMTools.sendC2CCustomMessage(shareMsgStr.getBytes(), contact.getId(), new IMTools.MsgCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtils.show("分享失败");
                                }

                                @Override
                                public void onSuccess(V2TIMMessage message) {
                                    ToastUtils.show("分享成功");
                                }
                            });

                        }else{
                            IMTools.sendGroupCustomMsg(shareMsgStr.getBytes(), contact.getId(), new IMTools.MsgCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtils.show("分享失败");
                                }

                                @Override
                                public void onSuccess(V2TIMMessage message) {
                                    ToastUtils.show("分享成功");
                                }
                            });

                        }

                    }
                });

            }
        });
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The finish button is hidden in initUi and its handler does nothing.
        tv_finish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_contact_list;
    }
}
