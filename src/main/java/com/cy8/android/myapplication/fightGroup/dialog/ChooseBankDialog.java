/*
 * Centered picker that lists saved payment accounts and hands the chosen one back through OnClick.
 * The constructor stores the list, callback and type, and initView uses them when it builds the
 * views. The adapter shows the list and tracks the tapped position. Confirm passes the adapter's
 * selected item to the callback and closes. Add opens the bind screen with the same type and
 * closes.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.FGBalanceWithdrawBindActivity;
import com.cy8.android.myapplication.fightGroup.adapter.ChooseBankAdapter;
import com.cy8.android.myapplication.fightGroup.data.PaymentBean;

import java.util.List;

public class ChooseBankDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private List<PaymentBean> mList;
    private OnClick mOnClick;
    /**
     * Account kind. It picks the wording below, and it is passed to the adapter and to the bind
     * screen.
     */
    private int type;

    public ChooseBankDialog(@NonNull Context context, List<PaymentBean> list, OnClick onClick, int type) {
        super(context, Gravity.CENTER);
        this.mList = list;
        this.mOnClick = onClick;
        this.type = type;
    }

    @Override
    protected void initView() {
        // Only type 2 switches the title and add-button text to the Alipay wording. Any other type
        // keeps the text from dialog_choose_bank.
        if (type == 2) {
            tvTitle.setText("绑定提现支付宝");
            tvAdd.setText("添加新支付宝");
        }

        ChooseBankAdapter adapter = new ChooseBankAdapter(type);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(mList);
        // A row tap only moves the selection. Nothing is returned until confirm is pressed.
        adapter.setOnItemClickListener((adapter1, view, position) -> adapter.setSelectPosition(position));

        tvConfirm.setOnClickListener(v -> {
            // The callback receives getSelectItem's result as is, with no check in this dialog.
            mOnClick.onClick(adapter.getSelectItem());
            dismiss();
        });

        ivClose.setOnClickListener(v -> dismiss());

        tvAdd.setOnClickListener(v -> {
            // The dialog closes right after starting the bind screen, so an account added there
            // does not appear in this list.
            FGBalanceWithdrawBindActivity.start(context, type, null);
            dismiss();
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_choose_bank;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    public interface OnClick {
        void onClick(PaymentBean data);
    }
}
