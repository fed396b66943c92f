/*
 * Binds the dialog_study_exit layout through the data binding library and exposes its cancel and
 * confirm text views as final fields. All inflate and bind overloads end in ViewDataBinding with
 * this layout id, and the library then builds the concrete subclass that finds the views; the
 * shorter overloads just add DataBindingUtil's default component.
 */
package com.solleren.xiaotu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solleren.xiaotu.R;

public abstract class DialogStudyExitBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Subclasses pass the views they have already located and cast, plus the number of observed
   * local fields, which goes to the base class.
   */
  public DialogStudyExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogStudyExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogStudyExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root only supplies layout parameters; with true the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStudyExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStudyExitBinding>inflateInternal(inflater, R.layout.dialog_study_exit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogStudyExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<DialogStudyExitBinding>inflateInternal(inflater, R.layout.dialog_study_exit, null, false, component);
  }

  public static DialogStudyExitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStudyExitBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a dialog_study_exit layout, because the cast expects the
    // library to return this binding type for it.
    return (DialogStudyExitBinding)bind(component, view, R.layout.dialog_study_exit);
  }
}
