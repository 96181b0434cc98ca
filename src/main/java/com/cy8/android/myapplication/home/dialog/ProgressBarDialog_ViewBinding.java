/*
 * Looks up ProgressBarDialog's circular progress view by id and stores it in the dialog's
 * lineProgress field, which unbind clears again.
 */
package com.cy8.android.myapplication.home.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.widget.CircleProgressBar;

public class ProgressBarDialog_ViewBinding implements Unbinder {

  private ProgressBarDialog          target;

  public ProgressBarDialog_ViewBinding(ProgressBarDialog dialog) {
    // Lookups run under the window decor view, so the dialog's layout must be in place first.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public ProgressBarDialog_ViewBinding(ProgressBarDialog target, View source) {
    this.target = target;

    target.lineProgress = Utils.findRequiredViewAsType(source, R.id.line_progress, "field 'lineProgress'", CircleProgressBar.class);
  }

  @Override public void unbind() {
    ProgressBarDialog target = this.target;
    // Guards against unbinding twice by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineProgress = null;
  }
}
