/*
 * Form for an after-sale request on a single order. It shows the ordered item and the amount paid,
 * and lets the user pick a reason in RefundReasonDialog and write an explanation. The order
 * arrives as JSON in the intent. When type() returns 2, the form also shows an editable amount
 * capped at the paid price and a voucher image grid of up to nine images. On submit, local voucher
 * images are uploaded first. commit then posts the request, broadcasts order events and opens the
 * detail screen. Subclasses change the variant by overriding type() and openDetail().
 */
package com.cy8.android.myapplication.mall.order.refund;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.Dialogs;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.mall.data.OrderBean;
import com.cy8.android.myapplication.mall.order.GridImageAdapter;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FullyGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款(仅退款, re_type 1): 选原因、填说明后提交, 成功后打开申请详情. isRecommit 时带入上次的原因和说明.
 * ReturnGoodsActivity 在此基础上加凭证图片和可改的退款金额(退货退款, re_type 2)
 */
public class ApplyRefundActivity extends BaseActivity {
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
     * Parsed from the intent in initData. Its id is the order sent to applyRefund, and its pay
     * price is the upper limit for the amount.
     */
    protected OrderBean orderBean;
    /**
     * True when reopening an earlier request. It prefills the previous reason, remark and
     * vouchers, and after success it also posts RevokeApplyOrder.
     */
    protected boolean isRecommit;
    /**
     * The same list instance is handed to the grid adapter and the picker. Entries are either
     * picked local files or remote voucher URLs loaded for a recommit.
     */
    protected List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Created only when type() is 2, which is why the prefill code and onActivityResult check it
     * for null.
     */
    private GridImageAdapter adapter;
    /**
     * Progress dialog that stays up from submit until the applyRefund request completes. The user
     * cannot cancel it.
     */
    private Dialog dialog;

    public static void start(Context context, OrderBean bean, boolean isRecommit) {
        context.startActivity(intent(context, ApplyRefundActivity.class, bean, isRecommit));
    }

    /**
     * Package-visible so that related screens can be started with the same extras. The order
     * travels as a Gson JSON string, and initData parses it back.
     */
    static Intent intent(Context context, Class<?> cls, OrderBean bean, boolean isRecommit) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("orderBean", new Gson().toJson(bean));
        intent.putExtra("isRecommit", isRecommit);
        return intent;
    }

    /**
     * 1 仅退款, 2 退货退款
     */
    protected int type() {
        // Sent as re_type and passed to RefundReasonDialog. A subclass that returns 2 turns on the
        // amount field and the voucher grid.
        return 1;
    }

    protected void openDetail() {
        // Runs after a successful submit, just before finish. Overriding it lets a subclass open a
        // different detail screen.
        ApplyRefundDetailActivity.start(mActivity, orderBean.getId());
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
        // Must run before any view is filled, because every line below reads orderBean.
        orderBean = new Gson().fromJson(getIntent().getStringExtra("orderBean"), OrderBean.class);
        isRecommit = getIntent().getBooleanExtra("isRecommit", false);
        OrderBean.SpuOrderBean spu = orderBean.getSpu_order();
        GlideUtil.loadImagePlace(mActivity, spu.getSpu_pic(), img_cover);
        tv_goods_name.setText(spu.getSpu_name());
        StringBuilder attr = new StringBuilder();
        // When attrs is null the type text stays empty. For attrs Color=Red and Size=L the loop
        // builds "Color:Red  Size:L", with two spaces between pairs.
        if (spu.getAttrs() != null) {
            for (OrderBean.SpuOrderBean.AttrsBean a : spu.getAttrs()) {
                if (attr.length() > 0) attr.append("  ");
                attr.append(a.getName()).append(":").append(a.getValue());
            }
        }
        tv_good_type.setText(attr);
        tv_price.setText("¥" + spu.getPrice());
        tv_num.setText("X" + spu.getNum());
        tv_order_status.setText(orderBean.getStatus_str());
        tv_amount.setText("¥" + orderBean.getPay_price());
        // Return-and-refund variant: the fixed amount label is replaced by an editable field
        // prefilled with the paid price.
        if (type() == 2) {
            tv_info.setText("退款商品");
            view_img.setVisibility(View.VISIBLE);
            tv_amount.setVisibility(View.GONE);
            ed_amount.setVisibility(View.VISIBLE);
            ed_amount.setText(orderBean.getPay_price());
            tv_amount_tip.setVisibility(View.VISIBLE);
            tv_amount_tip.setText("可修改，最多¥" + orderBean.getPay_price());
            // Uses four columns with scrolling turned off, so the grid grows inside the page
            // instead of scrolling on its own.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 4, GridLayoutManager.VERTICAL, false);
            manager.setScrollEnabled(false);
            recyclerView.setLayoutManager(manager);
            // Tapping the add cell opens the picker with the current selection and a limit of 9.
            // The result comes back through onActivityResult, not through a callback.
            adapter = new GridImageAdapter(mActivity, () -> PhotoPickUtils.pickMoreImageNoCallback(mActivity, selectList, 9));
            adapter.setList(selectList);
            adapter.setSelectMax(9);
            recyclerView.setAdapter(adapter);
        }
        // Prefill runs only for a recommit that has earlier request data.
        if (isRecommit && orderBean.getRefund_info() != null) {
            OrderBean.RefundInfoBean info = orderBean.getRefund_info();
            tv_reason.setText(info.getReason());
            ed_explain.setText(info.getRemark());
            // Vouchers can only be shown when the grid exists (type 2). For type 1 they are
            // skipped.
            if (info.getVouchers() != null && adapter != null) {
                for (String url : info.getVouchers()) {
                    LocalMedia media = new LocalMedia();
                    // Earlier vouchers are remote URLs stored as compress paths. uploadAndCommit
                    // reads the compress path first and keeps any path starting with "http" as it
                    // is, so these files are not uploaded again.
                    media.setCompressed(true);
                    media.setCompressPath(url);
                    selectList.add(media);
                }
                adapter.notifyDataSetChanged();
            }
        }
        // Sets the button's starting state after any prefill has filled the reason and
        // explanation.
        checkBtnStatus();
    }

    private void checkBtnStatus() {
        // The button is enabled only when a reason and an explanation are both present. The reason
        // dialog callback and the text watcher run this again after every change.
        btn_commit.setEnabled(!StringUtils.isEmpty(tv_reason.getText().toString()) && !StringUtils.isEmpty(ed_explain.getText().toString()));
    }

    @Override
    public void initListener() {
        tv_reason.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A new dialog is created on each tap. The chosen reason fills the label and
                // rechecks the button.
                RefundReasonDialog reasonDialog = new RefundReasonDialog(mActivity, type());
                reasonDialog.setOnClick(reason -> {
                    tv_reason.setText(reason);
                    checkBtnStatus();
                });
                reasonDialog.show();
            }
        });
        ed_explain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnStatus();
            }
        });
        btn_commit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The same two checks as the button state, repeated here so that nothing is sent
                // without a reason and an explanation.
                if (StringUtils.isEmpty(tv_reason.getText().toString())) {
                    showMessage("请选择退款原因");
                    return;
                }
                if (StringUtils.isEmpty(ed_explain.getText().toString())) {
                    showMessage("请填写退款说明");
                    return;
                }
                // Stays null for type 1, and commit then leaves refund_amount out of the request.
                String amount = null;
                if (type() == 2) {
                    amount = ed_amount.getText().toString().trim();
                    // The amount must be numeric, above zero and no higher than the paid price.
                    // With a pay price of 99, both 0 and 120 are rejected. isNumber runs first, so
                    // parseDouble is never reached for text that fails that check.
                    if (!StringUtils.isNumber(amount) || Double.parseDouble(amount) <= 0
                            || Double.parseDouble(amount) > Double.parseDouble(orderBean.getPay_price())) {
                        showMessage("退款金额需大于0且不超过¥" + orderBean.getPay_price());
                        return;
                    }
                }
                // Shown before uploading starts. commit's onComplete dismisses it.
                dialog = Dialogs.progress(mActivity);
                dialog.setCancelable(false);
                dialog.show();
                uploadAndCommit(amount);
            }
        });
    }

    /**
     * 先上传本地凭证图片(网络地址原样保留), 全部回来后提交
     */
    private void uploadAndCommit(String amount) {
        List<String> urls = new ArrayList<>();
        List<String> local = new ArrayList<>();
        for (LocalMedia media : selectList) {
            // The compress path is used when set. Picked images that have none fall back to their
            // original path.
            String path = media.getCompressPath() == null ? media.getPath() : media.getCompressPath();
            // Remote URLs, such as prefilled vouchers, go straight into the final list. Only local
            // files are uploaded.
            if (path.startsWith("http")) urls.add(path);
            else local.add(path);
        }
        // With no local files the request is sent at once, possibly with an empty voucher list.
        if (local.isEmpty()) {
            commit(urls, amount);
            return;
        }
        List<String> uploaded = new ArrayList<>();
        for (String path : local) {
            // All uploads start together. Each callback adds the QnUrl prefix to the value it
            // receives.
            QnUploadHelper.uploadPic(path, url -> {
                uploaded.add(DefalutSp.QnUrl() + url);
                // commit runs once, when the number of finished uploads equals the number of local
                // files. With three files, the third callback sends the request. The list then
                // holds remote URLs first, followed by uploads in the order they finished.
                if (uploaded.size() == local.size()) {
                    urls.addAll(uploaded);
                    commit(urls, amount);
                }
            });
        }
    }

    private void commit(List<String> urls, String amount) {
        Map<String, Object> map = new HashMap<>();
        map.put("re_type", type());
        map.put("reason", tv_reason.getText().toString());
        map.put("remark", ed_explain.getText().toString());
        // An empty voucher list and a null amount are both left out of the request map.
        if (!urls.isEmpty()) map.put("vouchers", urls);
        if (amount != null) map.put("refund_amount", amount);
        RetrofitClient.createApi(ApiStore.class).applyRefund(orderBean.getId(), map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        // OrderListFragment reloads its list when it receives this event.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshOrder());
                        if (isRecommit) {
                            // On a recommit, this closes the old detail screen, which finishes
                            // itself on RevokeApplyOrder, before openDetail starts a new one.
                            EventBus.getDefault().post(new KSEventBusBean.RevokeApplyOrder());
                        }
                        openDetail();
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The progress dialog is closed here, once the request stream completes.
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result replaces the contents of the shared list in place, so the adapter,
        // which holds the same list, only needs a refresh.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && adapter != null) {
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            adapter.notifyDataSetChanged();
        }
    }
}
