/*
 * Abstract binding for common_dialog_layout that exposes two buttons, an icon, a title and a
 * message view, plus a bindable CommonDialog. The static inflate methods inflate that layout
 * through inflateInternal and cast the result to this type.
 */
package com.sylatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylatro.widget.CommonDialog;

public abstract class CommonDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Returned by getDialog; it stays null until a value is assigned.
   */
  @Bindable
  protected CommonDialog mDialog;

  protected CommonDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button rightButton, ImageView iconImage, TextView titleText,
      TextView messageText, View dialogView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setDialog(@Nullable CommonDialog dialog);

  @Nullable
  public CommonDialog getDialog() {
    return mDialog;
  }

  /**
   * Uses DataBindingUtil's default binding component. The inflated layout is attached to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the fixed common_dialog_layout id to inflateInternal and casts the returned binding to
   * this type. bindingComponent may be null.
   */
  @NonNull
  @Deprecated
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CommonDialogLayoutBinding)inflateInternal(inflater, com.sylatro.R.layout.common_dialog_layout, root, attachToRoot, bindingComponent);
  }
}
