/*
 * Holds the verify and earn screen's views: the code input, the verify button, the back image and
 * the container. Each is looked up by id under the root, with no bound variables and so zero local
 * fields. The root is then tagged with this binding.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.rentetec.paytapcash.R;

// Binding of layout activity_verify_and_earn (root tag "layout/activity_verify_and_earn_0").
public class ActivityVerifyAndEarnBinding extends PlainBinding {
  public final Button btnVerify;
  public final EditText edtCode;
  public final ImageView ivBack;
  public final LinearLayout llContain;

  public ActivityVerifyAndEarnBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    btnVerify = root.findViewById(R.id.btnVerify);
    edtCode = root.findViewById(R.id.edtCode);
    ivBack = root.findViewById(R.id.ivBack);
    llContain = root.findViewById(R.id.llContain);
    setRootTag(root);
  }
}
