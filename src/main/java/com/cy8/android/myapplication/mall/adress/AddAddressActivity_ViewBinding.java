/*
 * Binds the six input and action views of AddAddressActivity by id into its fields and clears them
 * on unbind, following ButterKnife's Unbinder contract.
 */
package com.cy8.android.myapplication.mall.adress;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.example.common.widgets.SwitchButton;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches the window's decor view, so the activity's layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // switch_default must be the common SwitchButton and btn_save a Button; any other type under
    // those ids makes binding throw.
    target.switch_default = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switch_default'", SwitchButton.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so listeners that read them must not run
    // again.
    target.et_name = null;
    target.et_phone = null;
    target.tv_area = null;
    target.et_address = null;
    target.switch_default = null;
    target.btn_save = null;
  }
}
