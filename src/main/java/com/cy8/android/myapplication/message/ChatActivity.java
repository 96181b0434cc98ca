/*
 * Shows a one-to-one chat with a single IM peer. The peer id and display name arrive as intent
 * extras. History and live messages from the Tencent IM SDK become IMMessageBean rows in a
 * ChatAdapter list, and outgoing text and image messages go out through IMTools. Each fetched or
 * received SDK message passes through msgConvert, which marks it own or peer by comparing the
 * sender with the stored own IM user id, then appends text at once and images only as thumbnails
 * found or downloaded on disk. The advanced message listener is registered in initData and removed
 * in onDestroy, while the input, send button and attachment menu swap visibility as focus and text
 * change.
 */
package com.cy8.android.myapplication.message;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.cy8.android.myapplication.message.adapter.ChatAdapter;
import com.cy8.android.myapplication.message.data.IMMessageBean;
import com.example.common.utils.LogUtils;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tencent.data.MsgData;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.util.List;

/**
 * Relies on BaseActivity for base_title, fl_bar, mActivity, TAG and showMessage, and supplies the
 * layout through getContentLayout.
 */
public class ChatActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_face)
    ImageView iv_face;
    /**
     * Attachment panel that iv_add shows; it is hidden again whenever the input or the list gains
     * focus.
     */
    @BindView(R.id.view_menu)
    LinearLayout view_menu;
    /**
     * Entry inside the attachment panel that opens the single-image picker.
     */
    @BindView(R.id.tv_img)
    TextView tv_img;

    /**
     * Peer display name from the intent, used only as the screen title.
     */
    private String userName;
    /**
     * IM user id of the peer, read from the intent. It is the conversation key for marking read
     * and loading history, the filter for live messages and the target for every send.
     */
    private String imUserId;


    /**
     * Holds the rendered rows; every path here appends to its end, so row order follows the order
     * of addData calls, not message timestamps.
     */
    private ChatAdapter mAdapter;


    /**
     * Stores the peer id and name under the keys "imUserId" and "userName", which initUi reads
     * back, so the two sets of keys must match.
     */
    public static void start(Context context, String im_user_id, String userName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("imUserId", im_user_id);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        userName = getIntent().getStringExtra("userName");
        imUserId = getIntent().getStringExtra("imUserId");

        tv_title.setText(userName);

        mAdapter = new ChatAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest rows anchored at the bottom when there are too
        // few rows to fill the screen.
        manager.setStackFromEnd(true);
        recycler_view.setLayoutManager(manager);
        mAdapter.bindToRecyclerView(recycler_view);

        recycler_view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom edge means the list lost height, as when the soft keyboard
                // takes space. The scroll waits 100 ms for the new layout before jumping to the
                // last row.
                if (bottom < oldBottom) {
                    recycler_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recycler_view.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }, 100);
                }
            }
        });

        // Marks the conversation with the peer as read on open. Both outcomes are ignored, so a
        // failure is not reported to the user.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(imUserId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
        // History is requested right after read marking starts, without waiting for its result.
        getHistoryList();

    }

    private void getHistoryList() {
        // Loads up to 100 messages; a null last-message argument starts from the newest end. Each
        // goes through msgConvert oldest first, reversing the SDK's newest-first order.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(imUserId, 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                for (int idx = v2TIMMessages.size() - 1; idx >= 0; idx--) {
                    msgConvert(v2TIMMessages.get(idx));
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void initData() {
        // Paired with the removal in onDestroy; any other registration point would need its own
        // matching removal.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);

    }

    private V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvMessageRevoked(String msgID) {
            super.onRecvMessageRevoked(msgID);
        }

        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Only one-to-one messages whose sender is this peer pass. Group messages and messages
            // from anyone else, this user included, are dropped before conversion.
            if (msg.getGroupID() != null || !imUserId.equals(msg.getSender())) {
                return;
            }
            msgConvert(msg);
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            super.onRecvC2CReadReceipt(receiptList);
        }
    };

    /**
     * Element types other than text and image fall through the switch and add no row.
     */
    private void msgConvert(V2TIMMessage msg) {
        Log.e(TAG, "昵称：" + msg.getNickName());
        Log.e(TAG, "头像：" + msg.getFaceUrl());
        Log.e(TAG, "Sender ID：" + msg.getSender());
        Log.e(TAG, "本人ID：" + KsstoreSp.getUserBean().getIm_user_id());
        Log.e(TAG, "时间戳：" + msg.getTimestamp());
        int elemType = msg.getElemType();
        switch (elemType) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT: { // 文本消息
                V2TIMTextElem textElem = msg.getTextElem();
                Log.e(TAG, "文本消息：" + textElem.getText());
                // The avatar is the message's own face URL on both sides; only the isOwn flag
                // changes.
                if (msg.getSender().equals(KsstoreSp.getUserBean().getIm_user_id())) {
                    mAdapter.addData(createTxtMsgBean(true, textElem.getText(), msg.getFaceUrl(), msg.getTimestamp()));
                } else {
                    mAdapter.addData(createTxtMsgBean(false, textElem.getText(), msg.getFaceUrl(), msg.getTimestamp()));
                }
                recycler_view.smoothScrollToPosition(mAdapter.getItemCount()-1);
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: {
                V2TIMImageElem imageElem = msg.getImageElem();
                List<V2TIMImageElem.V2TIMImage> imgList = imageElem.getImageList();
                Log.e(TAG, "图片长度：" + imgList.size());
                for (V2TIMImageElem.V2TIMImage image : imgList) {
                    String uuid = image.getUUID();
                    int type = image.getType();
                    int size = image.getSize();
                    int width = image.getWidth();
                    int height = image.getHeight();
                    // Example path: own id u1 and UUID abc give /sdcard/im/image/u1abc, with no
                    // separator. The same path is checked here and written by the download, so a
                    // later conversion of the same image reuses the file.
                    String imgPath = "/sdcard/im/image/" + KsstoreSp.getUserBean().getIm_user_id() + uuid;
                    Log.e(TAG, "图片路径：" + imgPath);
                    if (!new File(imgPath).exists()) {

                        // The download is asynchronous, so a new thumbnail row is appended only
                        // when it finishes, possibly after rows added by later conversions.
                        image.downloadImage(imgPath, new V2TIMDownloadCallback() {
                            @Override
                            public void onSuccess() {
                                switch (type) {
                                    // Original and large variants are saved to disk but never
                                    // produce a row.
                                    case V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN:
                                        break;
                                    case V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE:
                                        break;
                                    case V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB: {
                                        // 下载成功，把缩略图加入列表
                                        if (msg.getSender().equals(KsstoreSp.getUserBean().getIm_user_id())) {
                                            mAdapter.addData(createImgMsgBean(true, imgPath, msg.getFaceUrl(), msg.getTimestamp()));
                                        } else {
                                            mAdapter.addData(createImgMsgBean(false, imgPath, msg.getFaceUrl(), msg.getTimestamp()));
                                        }
                                        recycler_view.smoothScrollToPosition(mAdapter.getItemCount()-1);
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                                Log.e(TAG, "下载进度：" + progressInfo.getCurrentSize());
                            }

                            @Override
                            public void onError(int code, String desc) {
                                Log.e(TAG, "下载失败：code" + code + "-描述：" + desc);
                            }
                        });
                    }else{
                        Log.e(TAG, "图片已存在");
                        // 非缩略图时跳过，继续处理下一张
                        if (type != V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                            continue;
                        }
                        // A cached thumbnail is added at once, in the same order as text messages
                        // converted around it.
                        if (msg.getSender().equals(KsstoreSp.getUserBean().getIm_user_id())) {
                            mAdapter.addData(createImgMsgBean(true, imgPath, msg.getFaceUrl(), msg.getTimestamp()));
                        } else {
                            mAdapter.addData(createImgMsgBean(false, imgPath, msg.getFaceUrl(), msg.getTimestamp()));
                        }
                        recycler_view.smoothScrollToPosition(mAdapter.getItemCount()-1);
                    }
                }

                break;
            }
        }
    }

    @Override
    public void initListener() {
        // Focusing the input hides the attachment panel.
        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.hasFocus()) {
                    view_menu.setVisibility(View.GONE);
                }
            }
        });
        // When the list takes focus, both the attachment panel and the soft keyboard are hidden.
        recycler_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.hasFocus()) {
                    view_menu.setVisibility(View.GONE);
                    IBinder iBinder = v.getWindowToken();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty. For example, "  " keeps the add button
                // shown and send hidden, while " a" swaps them.
                if (et_content.getText().toString().trim().length() > 0) {
                    tv_send.setVisibility(View.VISIBLE);
                    iv_add.setVisibility(View.GONE);
                } else {
                    tv_send.setVisibility(View.GONE);
                    iv_add.setVisibility(View.VISIBLE);
                }
            }
        });


        tv_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                String msg = et_content.getText().toString().trim();

                // Send is only visible for non-blank text, but the trimmed value is checked again
                // before anything is sent.
                if (StringUtils.isEmpty(msg)) {
                    showMessage("消息内容不能为空");
                    return;
                }

                // The input is cleared before the send result arrives; on error only a toast
                // appears and the text is not restored.
                et_content.setText("");
                IMTools.txtMsg(msg, imUserId, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // Sent text is added here rather than through msgConvert, using the
                        // locally stored avatar and the sent message's timestamp.
                        mAdapter.addData(createTxtMsgBean(true, msg, KsstoreSp.getUserBean().getAvatar(), v2TIMMessage.getTimestamp()));
                        recycler_view.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }

                    @Override
                    public void onError(int i, String s) {
                        showMessage("发送失败");
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
            }
        });

        iv_back.setOnClickListener(v -> finish());
        iv_add.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opening the panel hides the keyboard and clears input focus. A later tap on the
                // input therefore regains focus, and its focus listener hides the panel again.
                view_menu.setVisibility(View.VISIBLE);
                IBinder iBinder = v.getWindowToken();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                et_content.clearFocus();
            }
        });

        tv_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PhotoPickUtils.pickSingle(mActivity, false, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first picked item is used, by its compressed file path.
                        Log.e(TAG, "上传的图片路径："+result.get(0).getCompressPath());
                        IMTools.imgMsg(result.get(0).getCompressPath(), imUserId, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onProgress(int i) {
                                Log.e(TAG, "上传的图片进度："+i);
                            }

                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                // A sent image is rendered through msgConvert. Its sender is the
                                // own id, so it shows as own, and its row appears only once the
                                // thumbnail is found or downloaded.
                                msgConvert(v2TIMMessage);
                            }

                            @Override
                            public void onError(int i, String s) {
                                showMessage("发送失败");
                            }
                        });

                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }
        });
    }

    /**
     * Image rows use type 1 and carry a local file path in imgStr. They set side, avatar and
     * timestamp the same way as text rows.
     */
    private IMMessageBean createImgMsgBean(boolean isOwn, String imgStr, String headStr, long timestamp) {
        IMMessageBean imMessageBean = new IMMessageBean();
        imMessageBean.type = 1;
        imMessageBean.isOwn = isOwn;
        imMessageBean.headStr = headStr;
        imMessageBean.imgStr = imgStr;
        imMessageBean.time = timestamp;
        return imMessageBean;
    }

    /**
     * Text counterpart of createImgMsgBean: type 0, with the message text in msgStr.
     */
    private IMMessageBean createTxtMsgBean(boolean isOwn, String msg, String headStr, long timestamp) {
        IMMessageBean imMessageBean = new IMMessageBean();
        imMessageBean.type = 0;
        imMessageBean.isOwn = isOwn;
        imMessageBean.headStr = headStr;
        imMessageBean.msgStr = msg;
        imMessageBean.time = timestamp;
        return imMessageBean;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_chat;
    }

    /**
     * Init immersion bar.
     */
    @Override
    public void initImmersionBar() {
        // keyboardEnable lets ImmersionBar adjust the content for the soft keyboard, and
        // statusBarView sizes fl_bar to the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(setStatusbarGrey())
                .statusBarView(fl_bar)
                .keyboardEnable(true)
                .init();
    }


    /**
     * Hides the soft keyboard when a touch falls outside the EditText's box, computed from its
     * window location plus width and height. Example: a field at (0, 1000) sized 1080 by 120 spans
     * y 1000 to 1120, so a touch at raw y 1200 hides the keyboard. A null or non-EditText view
     * does nothing, and any exception is printed and swallowed.
     */
    private void hideKeyboard(MotionEvent event, View view) {
        try {
            if (view != null && view instanceof EditText) {
                int[] location = {0, 0};
                view.getLocationInWindow(location);
                int left = location[0], top = location[1],
                        right = left + view.getWidth(),
                        bottom = top + view.getHeight();
                // 判断焦点位置坐标是否在空间内，如果位置在控件外，则隐藏键盘
                if (event.getRawX() < left || event.getRawX() > right
                        || event.getY() < top || event.getRawY() > bottom) {
                    IBinder token = view.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Simple-message listener that only logs, except that group custom messages have their bytes
     * parsed as JSON into MsgData to read its type.
     */
    private V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            super.onRecvC2CTextMessage(msgID, sender, text);
            LogUtils.d(TAG, "onRecvC2CTextMessage text:" + text);
            LogUtils.d(TAG, "onRecvC2CTextMessage msgID:" + msgID);
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
            LogUtils.d(TAG, "onRecvC2CCustomMessage customData:" + customData);
            LogUtils.d(TAG, "onRecvC2CCustomMessage msgID:" + msgID);
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            LogUtils.d(TAG, "onRecvGroupTextMessage text:" + text);
            LogUtils.d(TAG, "onRecvGroupTextMessage msgID:" + msgID);
        }


        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            LogUtils.d(TAG, "onRecvGroupCustomMessage msgID:" + msgID);
            Log.e(TAG, "onRecvGroupCustomMessage customData:" + new String(customData));
            String msg = new String(customData);
            // Gson throws on malformed JSON, and nothing in this method catches it.
            MsgData msgData = new Gson().fromJson(msg, MsgData.class);
            int type = msgData.type;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener registered in initData stops the SDK from calling into this
        // activity after it is destroyed.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);

    }
}
