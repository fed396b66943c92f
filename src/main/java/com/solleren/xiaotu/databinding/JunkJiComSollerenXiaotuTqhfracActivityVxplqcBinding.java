/*
 * Holds direct references to an inflated layout's LinearLayout root and its one required TextView.
 * Both inflate overloads load the layout and pass the root to bind, which looks up the TextView by
 * ID and builds the holder through the private constructor, or throws if that view is absent.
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

public final class JunkJiComSollerenXiaotuTqhfracActivityVxplqcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextOfobk;

  private JunkJiComSollerenXiaotuTqhfracActivityVxplqcBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextOfobk) {
    this.rootView = rootView;
    this.tvTextOfobk = tvTextOfobk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkJiComSollerenXiaotuTqhfracActivityVxplqcBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuTqhfracActivityVxplqcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching; attaching is left
    // to the flag below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.junk_ji_com_solleren_xiaotu_tqhfrac_activity_vxplqc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkJiComSollerenXiaotuTqhfracActivityVxplqcBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the error path, with id still naming the
    // missing view.
    missingId: {
      id = R.id.tvText_ofobk;
      TextView tvTextOfobk = ViewBindings.findChildViewById(rootView, id);
      if (tvTextOfobk == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new JunkJiComSollerenXiaotuTqhfracActivityVxplqcBinding((LinearLayout) rootView,
          tvTextOfobk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
