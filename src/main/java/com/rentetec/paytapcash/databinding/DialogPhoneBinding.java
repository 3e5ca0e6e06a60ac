/*
 * Holds the phone dialog's input field and submit button, found by id under the root view. It
 * binds no variables, so the local field count is zero, and setRootTag then tags the root.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.rentetec.paytapcash.R;

// Binding of layout dialog_phone (root tag "layout/dialog_phone_0").
public class DialogPhoneBinding extends PlainBinding {
  public final EditText edtPhone;
  public final Button btnSubmit;

  public DialogPhoneBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    edtPhone = root.findViewById(R.id.edtPhone);
    btnSubmit = root.findViewById(R.id.btnSubmit);
    setRootTag(root);
  }
}
