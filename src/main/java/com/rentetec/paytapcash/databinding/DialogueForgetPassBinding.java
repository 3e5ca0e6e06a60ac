/*
 * Has no view fields at all. It only passes the root with zero local fields and tags the root with
 * this binding.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

// Binding of layout dialogue_forget_pass (root tag "layout/dialogue_forget_pass_0").
public class DialogueForgetPassBinding extends PlainBinding {
  public DialogueForgetPassBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }
}
