/*
 * Holds the views of the gift voucher layout, each found by id under the root view. It binds no
 * variables, so the local field count is zero, and setRootTag attaches the finished binding to the
 * root.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.rentetec.paytapcash.R;

// Binding of layout activity_gift_voucher (root tag "layout/activity_gift_voucher_0").
public class ActivityGiftVoucherBinding extends PlainBinding {
  public final ImageView ivBack;
  public final RelativeLayout rlContainer;
  public final RecyclerView rvGiftVoucher;
  /**
   * Same id as in the credit history layouts; the lookup is limited to this root.
   */
  public final TextView tvNoCredit;

  public ActivityGiftVoucherBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    ivBack = root.findViewById(R.id.ivBack);
    rlContainer = root.findViewById(R.id.rlContainer);
    rvGiftVoucher = root.findViewById(R.id.rvGiftVoucher);
    tvNoCredit = root.findViewById(R.id.tvNoCredit);
    setRootTag(root);
  }
}
