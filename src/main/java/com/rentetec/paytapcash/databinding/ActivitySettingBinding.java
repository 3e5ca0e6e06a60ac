/*
 * Holds the settings screen's views: back image, container, list and the credit, email and name
 * texts, each found by id under the root. No variables are bound, so the local field count is
 * zero. setRootTag registers the binding on the root after every field is set.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.rentetec.paytapcash.R;

// Binding of layout activity_setting (root tag "layout/activity_setting_0").
public class ActivitySettingBinding extends PlainBinding {
  public final ImageView ivBack;
  public final LinearLayout llContain;
  public final RecyclerView rvSetting;
  public final TextView tvCredit;
  public final TextView tvEmail;
  public final TextView tvName;

  public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    ivBack = root.findViewById(R.id.ivBack);
    llContain = root.findViewById(R.id.llContain);
    rvSetting = root.findViewById(R.id.rvSetting);
    tvCredit = root.findViewById(R.id.tvCredit);
    tvEmail = root.findViewById(R.id.tvEmail);
    tvName = root.findViewById(R.id.tvName);
    setRootTag(root);
  }
}
