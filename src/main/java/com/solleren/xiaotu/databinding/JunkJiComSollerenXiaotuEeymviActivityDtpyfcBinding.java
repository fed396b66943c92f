/*
 * Exposes a LinearLayout root and one TextView from a single layout through typed fields. The
 * inflate methods create the tree and defer to bind, which finds the TextView by id and constructs
 * the object only when it is found, throwing otherwise, so tvText is never null in a built
 * instance.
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

public final class JunkJiComSollerenXiaotuEeymviActivityDtpyfcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private JunkJiComSollerenXiaotuEeymviActivityDtpyfcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, narrowed from View by the cast there.
    return rootView;
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEeymviActivityDtpyfcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEeymviActivityDtpyfcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, while attaching is left to the
    // check below.
    View root = inflater.inflate(2131427437, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEeymviActivityDtpyfcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131232302;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new JunkJiComSollerenXiaotuEeymviActivityDtpyfcBinding((LinearLayout) rootView, tvText);
    }
    // Only reachable after the break, when the TextView was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
