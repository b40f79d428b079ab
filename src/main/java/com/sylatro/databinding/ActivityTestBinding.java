/*
 * Abstract binding base for a layout with no variables or named views, which only forwards
 * construction to ViewDataBinding.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityTestBinding extends ViewDataBinding {
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
