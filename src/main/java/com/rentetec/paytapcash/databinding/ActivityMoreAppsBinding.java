/*
 * Holds the more apps screen's back image, container and list, each found by id under the root
 * view. With nothing to bind it passes zero local fields, and setRootTag attaches the binding to
 * the root.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.rentetec.paytapcash.R;

// Binding of layout activity_more_apps (root tag "layout/activity_more_apps_0").
public class ActivityMoreAppsBinding extends PlainBinding {
  public final ImageView ivBack;
  public final RelativeLayout rlContainer;
  public final RecyclerView rvMoreApps;

  public ActivityMoreAppsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    ivBack = root.findViewById(R.id.ivBack);
    rlContainer = root.findViewById(R.id.rlContainer);
    rvMoreApps = root.findViewById(R.id.rvMoreApps);
    setRootTag(root);
  }
}
