/*
 * Shows a bottom-anchored list of express companies taken from the cached app config. A tap
 * reports that company's name and code to the listener set with setOnClick, then closes the
 * dialog. The dialog reuses the refund reason layout and only changes its title.
 */
package com.cy8.android.myapplication.mall.order.refund;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.order.CompanyAdapter;

import java.util.Map;

/**
 * 快递公司(底部弹窗): 列出配置的 express_list, 点一项回调公司名和编号并关闭
 */
public class ExpressCompanyDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Optional listener; when it is null a tap still dismisses the dialog but reports nothing.
     */
    private OnClick onClick;

    public interface OnClick {
        void onClick(String name, String code);
    }

    public ExpressCompanyDialog(Context context) {
        super(context, Gravity.BOTTOM);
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
        tv_title.setText("快递公司");
        tv_cancel.setOnClickListener(v -> dismiss());
        CompanyAdapter adapter = new CompanyAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            Map<String, Object> item = adapter.getItem(position);
            // String.valueOf turns a missing name or code into the text "null" instead of
            // throwing, so the callback always receives non-null strings.
            if (onClick != null) onClick.onClick(String.valueOf(item.get("name")), String.valueOf(item.get("code")));
            dismiss();
        });
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(adapter);
        ApiConfig config = KsstoreSp.getConfig();
        // Without a cached config the adapter gets no data, and only the cancel action does
        // anything.
        if (config != null) adapter.setNewData(config.getExpress_list());
    }
}
