/*
 * Pairs a LinearLayout root with its one required TextView so the view can be used without further
 * lookups. inflate turns the layout resource into views and calls bind; bind verifies the TextView
 * and either builds the object through the private constructor or throws with the missing id's
 * name.
 */
package com.solleren.xiaotu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JunkJiComSollerenXiaotuEeymviActivityYpzvubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private JunkJiComSollerenXiaotuEeymviActivityYpzvubBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEeymviActivityYpzvubBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEeymviActivityYpzvubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427438, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEeymviActivityYpzvubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131232320;
      // The search runs through the root's children and their descendants, so the TextView may sit
      // at any depth under the root but cannot be the root itself.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw.
      return new JunkJiComSollerenXiaotuEeymviActivityYpzvubBinding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
