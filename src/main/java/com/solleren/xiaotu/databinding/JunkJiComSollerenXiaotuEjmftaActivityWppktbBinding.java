/*
 * Binds one layout, a LinearLayout root holding a TextView, to typed fields behind the ViewBinding
 * interface. inflate creates the tree and calls bind; bind finds the TextView by id, builds the
 * object only if it exists and otherwise throws with the view's resource name, so both fields are
 * never null.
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

public final class JunkJiComSollerenXiaotuEjmftaActivityWppktbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * Reached only from bind once both views are known, which keeps the fields non-null.
   */
  private JunkJiComSollerenXiaotuEjmftaActivityWppktbBinding(@NonNull LinearLayout rootView,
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
  public static JunkJiComSollerenXiaotuEjmftaActivityWppktbBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEjmftaActivityWppktbBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the inflated root, the view bind expects.
    View root = inflater.inflate(2131427441, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEjmftaActivityWppktbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131232317;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new JunkJiComSollerenXiaotuEjmftaActivityWppktbBinding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message has the form of the prefix followed by a package:type/entry resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
