/*
 * Binds one square cell of the file manager grid: the check image, the photo image and the file
 * name text. inflate creates the cell detached and optionally adds it to the parent. bind looks up
 * the three children in order and throws on the first missing one. The root must be a
 * SquareFrameLayout, which getRoot returns with that type.
 */
package com.solleren.xiaotu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleren.xiaotu.R;
import com.solleren.xiaotu.view.SquareFrameLayout;

/** View binding for item_file_manage_photo: a square cell with a thumbnail or a name, and a check. */
public final class ItemFileManagePhotoBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvFileName;

  /**
   * Built only by bind, once all three views have been found.
   */
  private ItemFileManagePhotoBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivPhoto, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivPhoto = ivPhoto;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileManagePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileManagePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and the returned view stays the cell itself.
    View root = inflater.inflate(R.layout.item_file_manage_photo, parent, false);
    if (attachToParent) {
      // Throws if asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileManagePhotoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup; for example, it is R.id.iv_photo when only the
    // check image was found.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // A root of any type other than SquareFrameLayout fails this cast with ClassCastException.
      return new ItemFileManagePhotoBinding((SquareFrameLayout) rootView, ivCheck, ivPhoto,
          tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
