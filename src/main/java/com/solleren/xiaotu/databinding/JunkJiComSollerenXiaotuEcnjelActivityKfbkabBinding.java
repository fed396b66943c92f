/*
 * Binds a LinearLayout root and its one TextView child into a single object so callers reach both
 * without further lookups. The inflate overloads produce the view and hand it to bind, which finds
 * the child by id before the private constructor runs; a failed lookup throws instead.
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

public final class JunkJiComSollerenXiaotuEcnjelActivityKfbkabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private JunkJiComSollerenXiaotuEcnjelActivityKfbkabBinding(@NonNull LinearLayout rootView,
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
  public static JunkJiComSollerenXiaotuEcnjelActivityKfbkabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root stays detached until the caller adds it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEcnjelActivityKfbkabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427433, parent, false);
    // addView is called on parent directly, so a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuEcnjelActivityKfbkabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131232404;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        // Leaving the labelled block skips the constructor and falls through to the error path.
        break missingId;
      }

      return new JunkJiComSollerenXiaotuEcnjelActivityKfbkabBinding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
