/*
 * Holds the today offer screen's views, found by id under the root view. llnativeContain is a
 * separate container from llContain. No variables are bound, so zero local fields are passed
 * before setRootTag tags the root.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.rentetec.paytapcash.R;

// Binding of layout activity_today_offer (root tag "layout/activity_today_offer_0").
public class ActivityTodayOfferBinding extends PlainBinding {
  public final Button btnClickHere;
  public final ImageView ivBack;
  public final LinearLayout llContain;
  public final LinearLayout llnativeContain;

  public ActivityTodayOfferBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    btnClickHere = root.findViewById(R.id.btnClickHere);
    ivBack = root.findViewById(R.id.ivBack);
    llContain = root.findViewById(R.id.llContain);
    llnativeContain = root.findViewById(R.id.llnativeContain);
    setRootTag(root);
  }
}
