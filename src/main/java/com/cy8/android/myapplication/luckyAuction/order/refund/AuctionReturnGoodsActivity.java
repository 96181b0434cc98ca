/*
 * Runs the after-sales return request screen for an auction order. The order passed in through
 * start is shown, the user picks a reason, writes an explanation, may lower the refund amount and
 * attaches up to nine images, then submits. On submit, upRefundImage sorts the chosen images into
 * remote URLs (paths starting with "http") and local files, uploads the local ones, and passes the
 * merged URL list to refund, which posts the request with re_type 2. In resubmission mode the
 * earlier request's reason, remark and voucher URLs are preloaded, and the picker and its result
 * handler keep those remote entries while replacing only the local ones. selectList is the shared
 * image list read by the adapter, the picker callbacks and the upload step.
 */
package com.cy8.android.myapplication.luckyAuction.order.refund;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.Dialogs;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.luckyAuction.data.AuctionOrderDetailBean;
import com.cy8.android.myapplication.mall.order.GridImageAdapter;
import com.cy8.android.myapplication.mall.order.refund.RefundReasonDialog;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AuctionReturnGoodsActivity extends BaseActivity {

    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_good_type)
    TextView tv_good_type;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.ed_explain)
    EditText ed_explain;
    @BindView(R.id.view_img)
    LinearLayout view_img;
    @BindView(R.id.rcy_img)
    RecyclerView recyclerView;
    @BindView(R.id.tv_amount_tip)
    TextView tv_amount_tip;
    @BindView(R.id.ed_amount)
    EditText ed_amount;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Cap for a new request; in resubmission the picker is instead given 9 minus the number of
     * remote images already in the grid.
     */
    private int maxSelectNum = 9;// 图片最大选择数量
    /**
     * Every image shown in the grid; each entry's compress path holds either a local file path or,
     * for an earlier request's voucher, a URL starting with "http". The adapter holds this list by
     * reference, so onActivityResult hands it back to the adapter whenever it swaps in a new list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Scratch list used only in resubmission: rebuilt on each add tap with just the local entries,
     * so the picker preselects those and not the remote vouchers.
     */
    private List<LocalMedia> reviseSelectList = new ArrayList<>();
    private GridImageAdapter adapter;
    private AuctionOrderDetailBean orderBean;
    /**
     * True when this screen edits a prior refund request; read from the intent in initData.
     */
    private boolean isRecommit;//重新申请
    /**
     * Progress dialog shown while submitting and dismissed in the request's onComplete.
     */
    private Dialog dialog;
    /**
     * Sent as re_type and also passed to RefundReasonDialog, so the offered reasons match this
     * kind of request.
     */
    private final int type = 2;
    /**
     * Custom amount typed by the user; set only when the value is above 0 and at most the paid
     * amount, otherwise empty or null, which keeps refund_amount out of the request.
     */
    private String refundAmount;


    /**
     * The order is serialized into the intent under "orderBean" along with the resubmission flag;
     * initData reads both back with the same keys.
     */
    public static void start(Context context, AuctionOrderDetailBean item, boolean isRecommit) {
        Intent intent = new Intent(context, AuctionReturnGoodsActivity.class);
        intent.putExtra("orderBean", item);
        intent.putExtra("isRecommit", isRecommit);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_refund;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("申请售后");
    }

    @Override
    public void initData() {
        // The order must be present and getPics must hold at least one image, since both are
        // dereferenced right away for the cover.
        orderBean = (AuctionOrderDetailBean) getIntent().getSerializableExtra("orderBean");
        isRecommit = getIntent().getBooleanExtra("isRecommit", false);
        GlideUtil.loadImagePlace(mActivity, orderBean.getPics().get(0), img_cover);
        tv_info.setText("退款商品");
        tv_goods_name.setText(orderBean.getName());
        tv_good_type.setText(orderBean.getSku_attrs_str());
        tv_price.setText("¥" + orderBean.getPrice());
        tv_num.setText("X" + orderBean.getNum());
        tv_order_status.setText(orderBean.getStatus_text());
        tv_amount.setText("¥" + orderBean.getPay_amount());
        tv_amount_tip.setVisibility(View.VISIBLE);
        // Example: with pay amount "100" and trans fee "10" the tip reads 可修改，最多¥100，（含发邮费¥10）.
        tv_amount_tip.setText("可修改，最多¥" + orderBean.getPay_amount() + "，（含发邮费¥" + orderBean.getTrans_fee() + "）");

        view_img.setVisibility(View.VISIBLE);
        // Resubmission prefills reason and remark, so the submit button is enabled at once instead
        // of waiting for checkBtnStatus.
        if (isRecommit) {
            tv_reason.setText(orderBean.getRefund_info().getReason());
            ed_explain.setText(orderBean.getRefund_info().getRemark());
            btn_commit.setEnabled(true);
            for (String vouchers : orderBean.getRefund_info().getVouchers()) {
                // Each old voucher URL is wrapped as a compressed LocalMedia so the adapter and
                // upload step can read it through getCompressPath like a local picture.
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressed(true);
                localMedia.setCompressPath(vouchers);
                selectList.add(localMedia);
            }
        }

        // Four columns with scrolling off, so the grid grows with its content inside the page.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(mActivity, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        // A thumbnail tap opens the full-screen preview only when PictureMimeType.getMimeType
        // returns 2 for that entry.
        adapter.setOnItemClickListener((position, v) -> {
            if (PictureMimeType.getMimeType(selectList.get(position).getMimeType()) == 2) {
                PictureSelector.create(mActivity)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, selectList);
            }
        });

    }

    /**
     * 商品图片选择
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        // Example: 3 remote vouchers and 2 local picks give httpNum 3 and a reviseSelectList of
        // the 2 local entries, and the picker allows 6 so the total can't pass 9.
        if (isRecommit) {
            reviseSelectList.clear();
            int httpNum = 0;
            for (LocalMedia localMedia : selectList) {
                String url = localMedia.getCompressPath();
                if (url.startsWith("http")) {
                    httpNum++;
                } else {
                    reviseSelectList.add(localMedia);
                }
            }
            // onActivityResult handles the picker result for PictureConfig.CHOOSE_REQUEST and puts
            // the remote entries back in front.
            PhotoPickUtils.pickMoreImageNoCallback(mActivity, reviseSelectList, 9 - httpNum);
        } else {
            PhotoPickUtils.pickMoreImageNoCallback(mActivity, selectList, maxSelectNum);
        }
    };


    /**
     * Resolves every grid image to a URL before submitting: remote entries pass through unchanged
     * and local files are uploaded, and refund runs once all of them are resolved.
     */
    private void upRefundImage() {
        List<String> urls = new ArrayList<>();
        List<String> filePaths = new ArrayList<>();

        List<String> imagePaths = new ArrayList<>();
        for (LocalMedia media : selectList) {
            imagePaths.add(media.getCompressPath());
        }

        // With no images at all, refund gets the empty list and leaves vouchers out of the
        // request.
        if (EmptyUtils.isNotEmpty(imagePaths)) {
            for (String imagePath : imagePaths) {
                // Remote entries are kept with their full URL as stored.
                if (imagePath.startsWith("http")) {
                    String url = DefalutSp.QnUrl();
                    imagePath.split(url);
                    urls.add(imagePath);
                }else {
                    filePaths.add(imagePath);
                }
            }
        }else {
            refund(imagePaths);
            return;
        }

        List<String> finalUrls = urls;
        List<String> finalFilePaths = filePaths;
        // Every image is already remote, so submit without uploading.
        if (filePaths.size() == 0) {
            refund(finalUrls);
            return;
        }

        // Each upload starts without waiting for the previous one; callbacks append in the order
        // responses arrive. Example: 2 remote and 3 local images fire refund on the third response
        // with 5 URLs, remote ones first.
        List<String> finalUrls1 = new ArrayList<>();
        for (int i = 0; i < finalFilePaths.size(); i++) {
            QnUploadHelper.uploadPic(finalFilePaths.get(i), new BaseCallback<String>() {
                @Override
                public void response(String url) {
                    // The upload reply is joined onto the base URL from DefalutSp.QnUrl to form
                    // the voucher URL.
                    finalUrls1.add(DefalutSp.QnUrl() + url);
                    if (finalUrls1.size() == finalFilePaths.size()) {
                        finalUrls1.removeAll(Collections.singleton(null));
                        finalUrls.addAll(finalUrls1);
                        refund(finalUrls);
                    }
                }
            });
        }
    }

    /**
     * Builds the request body; vouchers and refund_amount are added only when non-empty, and
     * reason and remark come straight from the views.
     */
    private void refund(List<String> urls) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderBean.getId());
        map.put("re_type", type);
        map.put("reason", tv_reason.getText().toString());
        map.put("remark", ed_explain.getText().toString());
        if (urls != null && urls.size() > 0) {
            map.put("vouchers", urls);
        }
        if (!StringUtils.isEmpty(refundAmount)) {
            map.put("refund_amount", refundAmount);
        }
        RetrofitClient.createApi(LuckyAuctionApi.class).refund(map).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {

                    @Override
                    protected void onSuccess(Object data) {
                        // On success, order lists are told to refresh, a resubmission also posts
                        // RevokeApplyOrder, then this order's return detail screen opens and this
                        // one closes.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        if (isRecommit) {
                            EventBus.getDefault().post(new KSEventBusBean.RevokeApplyOrder());
                        }
                        AuctionReturnGoodsDetailActivity.start(mActivity, orderBean.getId());
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The progress dialog opened by the submit button is closed here.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Enables submit only when both reason and explanation are non-empty; called after a reason is
     * picked and after every edit of the explanation.
     */
    private void checkBtnStatus() {
        String reason = tv_reason.getText().toString();
        String explain = ed_explain.getText().toString();
        if (StringUtils.isEmpty(reason) || StringUtils.isEmpty(explain)) {
            btn_commit.setEnabled(false);
        } else {
            btn_commit.setEnabled(true);
        }
    }

    @Override
    public void initListener() {
        btn_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Both fields are checked again here, because the button is enabled up front in
                // resubmission mode.
                if (StringUtils.isEmpty(tv_reason.getText().toString())) {
                    showMessage("请选择退款原因");
                } else if (StringUtils.isEmpty(ed_explain.getText().toString())) {
                    showMessage("请填写退款说明");
                } else {
                    // The non-cancelable progress dialog blocks further input until the request
                    // completes.
                    dialog = Dialogs.progress(mActivity);
                    dialog.setCancelable(false);
                    dialog.show();
                    upRefundImage();
                }
            }
        });

        tv_reason.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // This local dialog shadows the progress-dialog field, which it leaves untouched.
                RefundReasonDialog dialog = new RefundReasonDialog(mActivity, type);
                dialog.setOnClick(content -> {
                    tv_reason.setText(content);
                    checkBtnStatus();
                });
                dialog.show();
            }
        });
        ed_explain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkBtnStatus();
            }
        });
        // Tapping the amount swaps the label for the editor, prefilled with the full pay amount,
        // and raises the keyboard.
        tv_amount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ed_amount.setVisibility(View.VISIBLE);
                tv_amount.setVisibility(View.GONE);
                ed_amount.setText(orderBean.getPay_amount());
                showSoftInputFromWindow();

            }
        });
        // Losing focus, for example through dispatchTouchEvent when tapping elsewhere, swaps back
        // without applying the typed value; only the done action commits an amount.
        ed_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    tv_amount.setVisibility(View.GONE);
                    ed_amount.setVisibility(View.VISIBLE);
                } else {
                    tv_amount.setVisibility(View.VISIBLE);
                    ed_amount.setVisibility(View.GONE);
                    DeviceUtils.hideSoftKeyboard(mActivity, ed_amount);
                }
            }
        });
        ed_amount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The IME done action or an Enter key event commits the amount; other actions
                // return false and keep default handling.
                if (i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    DeviceUtils.hideSoftKeyboard(mActivity, ed_amount);

                    tv_amount.setVisibility(View.VISIBLE);
                    ed_amount.setVisibility(View.GONE);

                    // Cleared first, so empty, non-numeric or out-of-range input leaves no custom
                    // amount.
                    refundAmount = "";
                    String string = ed_amount.getText().toString();
                    if (EmptyUtils.isEmpty(string)) {
                        return true;
                    }
                    // Example: with pay amount 100, typing 30 shows the formatted 30 and sets
                    // refundAmount to "30"; typing 0 or 150 resets the label to the full amount
                    // and leaves refundAmount empty. Non-numeric text changes neither the label
                    // nor the editor.
                    if (StringUtils.isNumber(string)) {//是数字
                        double editAmount = Double.valueOf(string);
                        double payAmount = Double.valueOf(orderBean.getPay_amount());
                        // 修改成功的金额需要大于0元，且小于等于实付款
                        if (editAmount > 0 && editAmount <= payAmount) {
                            //修改成功
                            tv_amount.setText("¥" + StringUtils.format2(editAmount));
                            refundAmount = string;
                        } else {
                            tv_amount.setText("¥" + orderBean.getPay_amount());
                        }
                        // The editor is cleared; the next tap on the amount refills it with the
                        // full pay amount.
                        ed_amount.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //弹出软键盘
    private void showSoftInputFromWindow() {
        // Makes the editor focusable and focused, then asks the window to keep the keyboard shown.
        ed_amount.setFocusable(true);
        ed_amount.setFocusableInTouchMode(true);
        ed_amount.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 图片选择回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resubmission keeps the remote vouchers and appends the picker result, which began from
        // only the local entries; example: 3 remote and 4 picked give 7 entries. A new request
        // replaces the whole list with the picker result.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (isRecommit) {
                List<LocalMedia> list = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    String url = localMedia.getCompressPath();
                    if (url.startsWith("http")) {
                        list.add(localMedia);
                    }
                }
                selectList.clear();
                selectList.addAll(list);
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
            } else {
                selectList = PictureSelector.obtainMultipleResult(data);
            }
            // Passed again because selectList may now be a new list object.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down outside a focused EditText, focus is cleared and the keyboard hidden;
        // the event still goes on to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                //点击软键盘之外的地方，让当前输入框失去焦点
                v.clearFocus();
                //隐藏软键盘
                InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (v != null && inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据当前焦点判断，点击位置，是否需要隐藏软键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns false for null or non-EditText views, so the caller's clearFocus only runs on a
        // non-null view. Raw screen coordinates are compared with the view's window location, and
        // the bounds are exclusive, so a touch exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getRawX() > left) ||
                    !(event.getRawX() < right) ||
                    !(event.getRawY() > top) ||
                    !(event.getRawY() < bottom);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard so it doesn't stay open once the screen is gone.
        super.onDestroy();
        //隐藏软键盘
        DeviceUtils.hideSoftKeyboard(mActivity, ed_amount);
    }
}
