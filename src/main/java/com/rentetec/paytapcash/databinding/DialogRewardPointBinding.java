/*
 * Holds the reward dialog's points text, message and OK button, each found by id under the root
 * view. There is nothing to bind, so zero local fields are passed before the root is tagged.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.rentetec.paytapcash.R;

// Binding of layout dialog_reward_point (root tag "layout/dialog_reward_point_0").
public class DialogRewardPointBinding extends PlainBinding {
  public final TextView tvPoints;
  public final TextView tvMessage;
  public final Button btnOk;

  public DialogRewardPointBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    tvPoints = root.findViewById(R.id.tvPoints);
    tvMessage = root.findViewById(R.id.tvMessage);
    btnOk = root.findViewById(R.id.btnOk);
    setRootTag(root);
  }
}
