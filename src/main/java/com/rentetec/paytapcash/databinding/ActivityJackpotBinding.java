/*
 * Holds the jackpot screen's back image, click count text and claim button, found by id under the
 * root. No variables are bound, so the local field count is zero.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.rentetec.paytapcash.R;

// Binding of layout activity_jackpot (root tag "layout/activity_jackpot_0").
public class ActivityJackpotBinding extends PlainBinding {
  public final ImageView ivBack;
  public final TextView tvClickCount;
  public final Button btnClaim;

  public ActivityJackpotBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    ivBack = root.findViewById(R.id.ivBack);
    tvClickCount = root.findViewById(R.id.tvClickCount);
    btnClaim = root.findViewById(R.id.btnClaim);
    // Attaches this binding to the root once all three fields are set.
    setRootTag(root);
  }
}
