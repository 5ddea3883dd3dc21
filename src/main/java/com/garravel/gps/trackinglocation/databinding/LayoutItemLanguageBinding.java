/*
 * Holds direct references to the five views of the layout_item_language row together with a
 * bindable LanguageModel, and supplies the static factories that create or attach such a binding.
 * The inflate overloads build a new view tree from R.layout.layout_item_language, while bind wraps
 * a tree that already exists. Each path delegates to ViewDataBinding and returns the concrete
 * subclass that implements setModel. Callers get an instance from a factory, then call setModel so
 * the subclass can push model values into the views on its next rebind.
 */
package com.garravel.gps.trackinglocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garravel.gps.trackinglocation.R;
import com.garravel.gps.trackinglocation.ui.language.LanguageModel;

public abstract class LayoutItemLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cardAvatar;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final RadioButton rbLanguage;

  @NonNull
  public final RelativeLayout relayLanguage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by the subclass's setModel; getModel returns it as is, so it is null until a
   * model has been set.
   */
  @Bindable
  protected LanguageModel mModel;

  protected LayoutItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cardAvatar, ImageView imgAvatar, RadioButton rbLanguage,
      RelativeLayout relayLanguage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAvatar = cardAvatar;
    this.imgAvatar = imgAvatar;
    this.rbLanguage = rbLanguage;
    this.relayLanguage = relayLanguage;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model and schedule a rebind instead of updating views at once.
   */
  public abstract void setModel(@Nullable LanguageModel model);

  @Nullable
  public LanguageModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers need not pass one; with attachToRoot
    // true the inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemLanguageBinding>inflateInternal(inflater, R.layout.layout_item_language, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemLanguageBinding>inflateInternal(inflater, R.layout.layout_item_language, null, false, component);
  }

  /**
   * The view must be the root of a layout_item_language tree, because the result is cast to this
   * type.
   */
  public static LayoutItemLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemLanguageBinding)bind(component, view, R.layout.layout_item_language);
  }
}
