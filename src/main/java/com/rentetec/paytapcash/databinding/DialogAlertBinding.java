/*
 * Holds the alert dialog's title, message and OK button, each found by id under the dialog's root
 * view. It has no variables, and setRootTag attaches this binding once the fields are set.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.rentetec.paytapcash.R;

// Binding of layout dialog_alert (root tag "layout/dialog_alert_0").
public class DialogAlertBinding extends PlainBinding {
  public final TextView tvTitle;
  public final TextView tvMessage;
  public final Button btnOk;

  public DialogAlertBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    tvTitle = root.findViewById(R.id.tvTitle);
    tvMessage = root.findViewById(R.id.tvMessage);
    btnOk = root.findViewById(R.id.btnOk);
    setRootTag(root);
  }
}
