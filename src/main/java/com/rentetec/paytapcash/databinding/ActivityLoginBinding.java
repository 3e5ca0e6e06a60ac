/*
 * Holds only the sign-in button of the login layout, found by id under the root. It binds no
 * variables and then tags the root with this binding.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import com.rentetec.paytapcash.R;

// Binding of layout activity_login (root tag "layout/activity_login_0").
public class ActivityLoginBinding extends PlainBinding {
  public final Button btnSignIn;

  public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    btnSignIn = root.findViewById(R.id.btnSignIn);
    setRootTag(root);
  }
}
