/*
 * Holds a LinearLayout root and its single TextView, found once so callers can use them without
 * searching again. Either inflate overload builds the view tree and passes it to bind; bind checks
 * the child and hands both to the private constructor, or throws when the child is absent.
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

public final class JunkJiComSollerenXiaotuEcnjelActivityWsfkxcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private JunkJiComSollerenXiaotuEcnjelActivityWsfkxcBinding(@NonNull LinearLayout rootView,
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
  public static JunkJiComSollerenXiaotuEcnjelActivityWsfkxcBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEcnjelActivityWsfkxcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427435, parent, false);
    if (attachToParent) {
      // The add is explicit because the inflater call above never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEcnjelActivityWsfkxcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the error path after the block can still read it.
      id = 2131232303;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new JunkJiComSollerenXiaotuEcnjelActivityWsfkxcBinding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
