package com.example.common.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入: 最多 digits 位小数, 开头的 "." 补成 "0.", 去掉多余的前导 0; 整理后回调
 */
public class MoneyTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int digits;
    private final AfterTextChanged afterTextChanged;

    public interface AfterTextChanged {
        void OnAfterTextChanged(Editable s);
    }

    public MoneyTextWatcher(EditText editText, int digits, AfterTextChanged afterTextChanged) {
        this.editText = editText;
        this.digits = digits;
        this.afterTextChanged = afterTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        int dot = fixed.indexOf('.');
        if (dot >= 0 && fixed.length() - dot - 1 > digits) fixed = fixed.substring(0, dot + digits + 1);
        if (fixed.startsWith(".")) fixed = "0" + fixed;
        while (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') fixed = fixed.substring(1);
        if (!fixed.equals(text)) {
            editText.removeTextChangedListener(this);
            s.replace(0, s.length(), fixed);
            editText.addTextChangedListener(this);
        }
        if (afterTextChanged != null) afterTextChanged.OnAfterTextChanged(s);
    }
}
