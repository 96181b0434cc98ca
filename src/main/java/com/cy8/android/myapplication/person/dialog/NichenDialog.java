/*
 * Centered dialog that collects one line of text. Emoji input is filtered out, and the confirm
 * button is enabled only while the trimmed text is non-empty. Confirming dismisses the dialog and
 * passes the trimmed text to the callback set through setLister. The caller sets the title and
 * hint, and the left button only dismisses.
 */
package com.cy8.android.myapplication.person.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.example.common.utils.DefaultWacher;
import com.example.common.utils.EmojiExcludeFilter;

public class NichenDialog extends BaseDialog {
    @BindView(R.id.bt_left)
    Button btLeft;

    @BindView(R.id.bt_right)
    Button btRight;

    @BindView(R.id.et)
    EditText et;

    @BindView(R.id.tv_title)
    TextView title;


    /**
     * Receives the trimmed text on confirm; while it is null, tapping the confirm button does
     * nothing at all.
     */
    BaseCallback<String> baseCallback;

    public NichenDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_nichen;
    }

    @Override
    protected void initView() {
        // setFilters replaces the whole filter array, so this emoji filter becomes the only filter
        // on the field.
        et.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        btLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        et.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The button is disabled first and then enabled only for non-blank text: "  ab "
                // enables it and "   " leaves it disabled. Until the first edit, the button keeps
                // whatever state the layout gives it.
                btRight.setEnabled(false);
                if (EmptyUtils.isNotEmpty(s.toString().trim())) {
                    btRight.setEnabled(true);
                }
            }
        });
        btRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseCallback != null) {
                    // Dismiss comes before the callback, so the callback runs while the dialog is
                    // already closing.
                    dismiss();
                    baseCallback.response(et.getText().toString().trim());
                }
            }
        });
    }

    public void setTitleTxt(String title) {
        this.title.setText(title);
    }

    public void setEtHint(String title) {
        this.et.setHint(title);
    }

    public void setLister(BaseCallback<String> baseCallback) {
        this.baseCallback = baseCallback;
    }

}
