package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Common base of this app's bindings. None of its layouts declares variables or expressions, so
 * there is nothing to bind: the abstract methods of ViewDataBinding do nothing here.
 */
public abstract class PlainBinding extends ViewDataBinding {

  /**
   * Every subclass passes 0 local fields, so no observable is watched.
   */
  protected PlainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // False tells the library there is nothing to execute.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // False reports that this layout declares no variable with that id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
