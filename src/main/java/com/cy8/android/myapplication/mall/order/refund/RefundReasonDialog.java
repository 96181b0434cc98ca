/*
 * Shows a bottom list of reason strings chosen by the type given to the constructor. Type 1 reads
 * the refund reasons from the cached config, and every other value reads the return reasons, with
 * the title switched to match. A tap passes the chosen string to the listener set with setOnClick
 * and dismisses the dialog.
 */
package com.cy8.android.myapplication.mall.order.refund;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;

import java.util.List;

/**
 * 退款原因(底部弹窗): type 1 取配置的退款原因, 2 取退货原因; 点一项回调并关闭
 */
public class RefundReasonDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Fixed at construction; only the value 1 is treated specially, and every other value selects
     * return reasons.
     */
    private final int type;
    private OnClick onClick;

    public interface OnClick {
        void onClick(String reason);
    }

    public RefundReasonDialog(Context context, int type) {
        super(context, Gravity.BOTTOM);
        this.type = type;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_refund_reason;
    }

    @Override
    protected void initView() {
        tv_title.setText(type == 1 ? "退款原因" : "退货原因");
        tv_cancel.setOnClickListener(v -> dismiss());
        ApiConfig config = KsstoreSp.getConfig();
        // Null when no config is cached; that null is passed straight to the adapter as its
        // initial data.
        List<String> reasons = config == null ? null : type == 1 ? config.getRefundReason() : config.getReturnReason();
        // Each row reuses the live category item layout and writes one reason into its tv_category
        // text view.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_live_category, reasons) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_category, item);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The listener is optional; without one the tap only closes the dialog.
            if (onClick != null) onClick.onClick(adapter.getItem(position));
            dismiss();
        });
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(adapter);
    }
}
