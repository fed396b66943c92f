/*
 * Binds the two children of a date header row so the caller can set its text and check image
 * directly. bind resolves tv_date and then v_check_header, and throws naming whichever is missing
 * first. inflate only creates the row and defers to bind.
 */
package com.solleren.xiaotu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleren.xiaotu.R;

/** View binding for item_file_manage_date_header: a date and its check target. */
public final class ItemFileManageDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView vCheckHeader;

  /**
   * Only bind constructs this, with both views found.
   */
  private ItemFileManageDateHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull ImageView vCheckHeader) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.vCheckHeader = vCheckHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileManageDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileManageDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so that bind receives the row's root, not the parent.
    View root = inflater.inflate(R.layout.item_file_manage_date_header, parent, false);
    if (attachToParent) {
      // parent must be non-null when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileManageDateHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.v_check_header;
      // Reached only when tv_date was found; if this lookup fails, id names v_check_header in the
      // error.
      ImageView vCheckHeader = ViewBindings.findChildViewById(rootView, id);
      if (vCheckHeader == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, the type that getRoot returns.
      return new ItemFileManageDateHeaderBinding((LinearLayout) rootView, tvDate, vCheckHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
