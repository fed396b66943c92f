/*
 * Wraps a layout of a LinearLayout root with one TextView, exposing the child as tvText. Both
 * inflate overloads and direct calls to bind pass through the same id lookup, which either yields
 * an instance holding two non-null views or throws naming the absent view.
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

public final class JunkJiComSollerenXiaotuEjmftaActivityHpuhxcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private JunkJiComSollerenXiaotuEjmftaActivityHpuhxcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding with a covariant LinearLayout return type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEjmftaActivityHpuhxcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEjmftaActivityHpuhxcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427439, parent, false);
    if (attachToParent) {
      // Attachment happens here rather than in the inflater call so bind is given the inflated
      // root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEjmftaActivityHpuhxcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131232425;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        // Jumping out of the block routes a missing TextView to the exception below.
        break missingId;
      }

      return new JunkJiComSollerenXiaotuEjmftaActivityHpuhxcBinding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
