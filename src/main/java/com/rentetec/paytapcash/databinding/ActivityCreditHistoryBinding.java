/*
 * Holds the views of the credit history layout, each found by id under the given root. It has no
 * variables to bind, so it passes zero local fields, and setRootTag then attaches the binding to
 * the root.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.rentetec.paytapcash.R;

// Binding of layout activity_credit_history (root tag "layout/activity_credit_history_0").
public class ActivityCreditHistoryBinding extends PlainBinding {
  public final ImageView ivBack;
  public final RelativeLayout rlContainer;
  public final RecyclerView rvCredit;
  /**
   * Found by its id within this root only, so other layouts reusing the same id do not clash.
   */
  public final TextView tvNoCredit;

  public ActivityCreditHistoryBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    ivBack = root.findViewById(R.id.ivBack);
    rlContainer = root.findViewById(R.id.rlContainer);
    rvCredit = root.findViewById(R.id.rvCredit);
    tvNoCredit = root.findViewById(R.id.tvNoCredit);
    setRootTag(root);
  }
}
