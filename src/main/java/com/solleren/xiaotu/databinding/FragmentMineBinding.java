/*
 * Gives typed access to the views of fragment_mine and to the page variable the layout binds. The
 * abstract base holds the row views and the page field. The inflate and bind factories create the
 * concrete binding through the default binding component. setPage is left to the subclass, which
 * stores the page and schedules a rebind.
 */
package com.solleren.xiaotu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvivan.biz.fragment.XHMineFragment;
import com.solleren.xiaotu.R;

/**
 * Data binding of fragment_mine, with the variable page: the settings page whose methods its
 * rows call.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVip;

  /**
   * Null until setPage is called; the subclass writes it, and its binding pass reads it.
   */
  @Nullable
  protected XHMineFragment<?, ?> mPage;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAd, TextView tvAboutUs, TextView tvAccount, TextView tvOrder,
      TextView tvPrivacy, TextView tvVersion, TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.tvAboutUs = tvAboutUs;
    this.tvAccount = tvAccount;
    this.tvOrder = tvOrder;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
    this.tvVip = tvVip;
  }

  public abstract void setPage(@Nullable XHMineFragment<?, ?> page);

  @Nullable
  public XHMineFragment<?, ?> getPage() {
    return mPage;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The data binding library chooses the concrete class registered for R.layout.fragment_mine.
    // With attachToRoot false, the root only supplies layout parameters and does not receive the
    // inflated view.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters written on the root element of the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return (FragmentMineBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_mine);
  }
}
