package android.databinding;

import android.view.View;

/**
 * The mapper that data binding library 1.3.1 expects: its DataBindingUtil does
 * {@code new DataBinderMapper()} and calls the four methods below, and ViewDataBinding reads
 * TARGET_MIN_SDK. Each call is handed to DataBinderMapperImpl, created on first use (not in the
 * constructor or a field initialiser, because DataBinderMapperImpl's own construction runs this
 * class's constructor).
 */
public class DataBinderMapper {
  /**
   * The app's minSdkVersion. At 14 or more, ViewDataBinding keeps the binding in the root view's
   * tag under the library's R.id.dataBinding, leaving the plain "layout/..._0" tag in place.
   */
  static final int TARGET_MIN_SDK = 16;

  /**
   * Null until the first call; every later call reuses the same delegate.
   */
  private DataBinderMapper impl;

  public DataBinderMapper() {
  }

  private DataBinderMapper impl() {
    if (impl == null) {
      // Created here and not at construction: building a DataBinderMapperImpl runs this
      // constructor again, so eager creation would recurse without end.
      impl = new DataBinderMapperImpl();
    }
    return impl;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    return impl().getDataBinder(bindingComponent, view, layoutId);
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return impl().getDataBinder(bindingComponent, views, layoutId);
  }

  public int getLayoutId(String tag) {
    return impl().getLayoutId(tag);
  }

  public String convertBrIdToString(int id) {
    return impl().convertBrIdToString(id);
  }
}
