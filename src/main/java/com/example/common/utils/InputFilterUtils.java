/*
 * Supplies an InputFilter for amount fields that checks the whole text as it would read after each
 * edit, and rejects edits that break the format.
 */
package com.example.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入: 只许数字和一个小数点, 最多两位小数
 */
public class InputFilterUtils {
    /**
     * A shared, stateless instance; getInputFilters still builds a new array and filter on each
     * call.
     */
    private static final InputFilterUtils INSTANCE = new InputFilterUtils();
    private static final int DECIMALS = 2;

    public static InputFilterUtils getInstance() {
        return INSTANCE;
    }

    public InputFilter[] getInputFilters() {
        return new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rebuilds the full post-edit text from dest and the inserted source slice, so
                // pasted text is checked in context.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                if (result.isEmpty()) return null;
                // Returning "" drops the inserted text, while null keeps it. "12.34" plus "5" is
                // rejected, and a lone "." passes this regex but is stopped by the next check.
                if (!result.matches("\\d*(\\.\\d{0," + DECIMALS + "})?")) return "";
                if (result.startsWith(".")) return "";
                return null;
            }
        }};
    }
}
