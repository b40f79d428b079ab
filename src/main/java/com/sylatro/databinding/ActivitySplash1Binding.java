/*
 * Abstract splash-screen binding that stores two public text views and a bindable SplashViewModel.
 * Its constructor forwards the local field count to ViewDataBinding.
 */
package com.sylatro.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sylatro.ui.splash.viewmodel.SplashViewModel;

public abstract class ActivitySplash1Binding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigned by setViewModel in ActivitySplash1BindingImpl, which also flags a rebind.
   */
  @Bindable
  protected SplashViewModel mViewModel;

  protected ActivitySplash1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
