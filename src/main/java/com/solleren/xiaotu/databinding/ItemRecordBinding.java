/*
 * Binds a records grid cell's file image and name so they can be set without searching again. bind
 * finds iv_file and then tv_file_name, and throws NullPointerException naming the first one
 * absent. inflate just produces the cell and passes it to bind.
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

/**
 * View binding for R.layout.item_record, one cell of the records grid.
 */
public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final TextView tvFileName;

  /**
   * Private, so every instance comes through bind with both views present.
   */
  private ItemRecordBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageView ivFile, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivFile = ivFile;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind gets the cell rather than the parent.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      // Runs only after iv_file was found, so a failure here reports tv_file_name.
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The cell's root must be a SquareFrameLayout, or this cast fails.
      return new ItemRecordBinding((SquareFrameLayout) rootView, ivFile, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
