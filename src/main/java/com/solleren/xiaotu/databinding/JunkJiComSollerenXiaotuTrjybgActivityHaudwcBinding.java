/*
 * Keeps final references to a layout's LinearLayout root and the single TextView it must contain.
 * Either inflate overload builds the view tree and sends its root through bind, which finds the
 * TextView by ID and calls the private constructor, or raises an exception naming the missing
 * view.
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

import com.solleren.xiaotu.R;

public final class JunkJiComSollerenXiaotuTrjybgActivityHaudwcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextZvynx;

  private JunkJiComSollerenXiaotuTrjybgActivityHaudwcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextZvynx) {
    this.rootView = rootView;
    this.tvTextZvynx = tvTextZvynx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkJiComSollerenXiaotuTrjybgActivityHaudwcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuTrjybgActivityHaudwcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here applies parent's layout params without adding the view; addView runs only
    // when attachToParent is true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.junk_ji_com_solleren_xiaotu_trjybg_activity_haudwc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuTrjybgActivityHaudwcBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, the break skips the return and falls to the exception, where id
    // still holds the ID that was searched for.
    missingId: {
      id = R.id.tvText_zvynx;
      TextView tvTextZvynx = ViewBindings.findChildViewById(rootView, id);
      if (tvTextZvynx == null) {
        break missingId;
      }

      // This cast only succeeds when the root view is a LinearLayout.
      return new JunkJiComSollerenXiaotuTrjybgActivityHaudwcBinding((LinearLayout) rootView,
          tvTextZvynx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
