// Stand-in for Android-PickerView (com.bigkoo.pickerview): no registry serves it.
// A bottom dialog with up to three linked NumberPicker columns; 确定 reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder mOptions;
    private final Dialog mDialog;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(OptionsPickerBuilder options) {
        mOptions = options;
        // The picker is a Dialog pinned to the bottom of the screen in this stub; the library by
        // default adds its picker view to the activity's decor view and uses a dialog only when
        // asked to.
        mDialog = new Dialog(options.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (15 * options.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
        TextView cancel = button(options.cancelText, options.cancelColor, pad);
        cancel.setId(android.R.id.button2);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = button(options.title, Color.BLACK, pad);
        title.setTextSize(options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(options.submitText, options.submitColor, pad);
        // ids of a dialog's buttons, as an AlertDialog's: positive button1, negative button2
        submit.setId(android.R.id.button1);
        submit.setOnClickListener(v -> {
            if (mOptions.listener != null) {
                // This stub passes the 确定 button as v; the library passes the view given to
                // show(View), which is null after a plain show().
                mOptions.listener.onOptionsSelect(mWheels[0].getValue(), mWheels[1].getValue(), mWheels[2].getValue(), v);
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(options.context);
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            // NumberPicker has no setTextSize before API 29, so contentTextSize is ignored on
            // those devices, whereas the library applies it on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(options.contentTextSize * options.context.getResources().getDisplayMetrics().scaledDensity);
            }
            final int level = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (level < 2) fill(level + 1);
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, int color, int pad) {
        TextView view = new TextView(mOptions.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        fill(0);
    }

    /** 按上级的选中项刷新第 level 列及其下级 */
    private void fill(int level) {
        List<T> items = null;
        int i1 = mWheels[0].getValue(), i2 = mWheels[1].getValue();
        if (level == 0) items = mOptions1;
        else if (level == 1 && mOptions2 != null && i1 < mOptions2.size()) items = mOptions2.get(i1);
        else if (level == 2 && mOptions3 != null && i1 < mOptions3.size() && i2 < mOptions3.get(i1).size()) items = mOptions3.get(i1).get(i2);
        NumberPicker wheel = mWheels[level];
        int old = wheel.getValue();
        String[] values = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < values.length; i++) values[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(mOptions.restoreItem ? 0 : Math.min(old, values.length - 1));
        boolean used = level == 0 ? mOptions1 != null : level == 1 ? mOptions2 != null : mOptions3 != null;
        wheel.setVisibility(used ? View.VISIBLE : View.GONE);
        if (level < 2) fill(level + 1);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
