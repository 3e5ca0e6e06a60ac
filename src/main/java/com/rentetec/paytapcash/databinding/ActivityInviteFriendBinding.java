/*
 * Holds the invite screen's views, each found by id under the root view. There are no bound
 * variables, so zero local fields are passed, and setRootTag then registers this binding on the
 * root.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.rentetec.paytapcash.R;

// Binding of layout activity_invite_friend (root tag "layout/activity_invite_friend_0").
public class ActivityInviteFriendBinding extends PlainBinding {
  public final Button btnInvite;
  public final ImageView ivBack;
  public final LinearLayout llContain;
  public final TextView tvInvite;

  public ActivityInviteFriendBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    btnInvite = root.findViewById(R.id.btnInvite);
    ivBack = root.findViewById(R.id.ivBack);
    llContain = root.findViewById(R.id.llContain);
    // Text view near the invite button.
    tvInvite = root.findViewById(R.id.tvInvite);
    setRootTag(root);
  }
}
