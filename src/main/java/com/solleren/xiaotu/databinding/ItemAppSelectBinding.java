/*
 * Holds the five child views of one app row so that icon, texts and check can be filled without
 * repeated lookups. inflate builds the row detached and optionally adds it to the parent. bind
 * then looks up each view and throws NullPointerException naming the first id it cannot find.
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

/** View binding for item_app_select: an app's icon, name, package, size and check. */
public final class ItemAppSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvSize;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private ItemAppSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivCheck, @NonNull TextView tvAppName, @NonNull TextView tvPackageName,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivCheck = ivCheck;
    this.tvAppName = tvAppName;
    this.tvPackageName = tvPackageName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the row layout parameters for that parent's type
    // without adding it.
    View root = inflater.inflate(R.layout.item_app_select, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppSelectBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first null lookup with id set to that view's id; later views are not
    // searched.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      // Example: in a row layout without tv_size, the first four lookups succeed and the break
      // leaves id as R.id.tv_size for the error.
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ItemAppSelectBinding((LinearLayout) rootView, ivAppIcon, ivCheck, tvAppName,
          tvPackageName, tvSize);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
