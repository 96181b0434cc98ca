/*
 * Sizes the sheet on every start so subclasses only supply a height.
 */
package com.cy8.android.myapplication.home.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部弹出的列表框: 高度为 getHeight(), 打开即完全展开
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    protected abstract int getHeight();

    @Override
    public void onStart() {
        super.onStart();
        // The container is the Material library's bottom sheet view; a missing dialog or container
        // skips sizing.
        View sheet = getDialog() == null ? null : getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) return;
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        // Setting both the layout height and the peek height to the same value, then expanding,
        // opens the sheet at full size with no half-open step.
        lp.height = getHeight();
        sheet.setLayoutParams(lp);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        behavior.setPeekHeight(getHeight());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
