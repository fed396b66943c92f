/*
 * Gives typed access to the views of the activity_app_select layout. Either inflate overload
 * builds the view tree and passes it to bind, which looks up all eight required children by ID.
 * Only when every lookup succeeds does bind build the holder, so callers never get a partly filled
 * one. If any child is absent, bind throws a NullPointerException naming that ID. getRoot returns
 * the top LinearLayout, which the caller attaches, for example through setContentView.
 */
package com.solleren.xiaotu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleren.xiaotu.R;
import com.noober.background.view.BLTextView;

public final class ActivityAppSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final BLTextView btnExport;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  /**
   * Private, so bind is the only way to create an instance and every field is non-null once built.
   */
  private ActivityAppSelectBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull BLTextView btnExport, @NonNull EditText etSearch, @NonNull ImageView ivCheckAll,
      @NonNull LinearLayout llSelectAll, @NonNull RecyclerView rvApps, @NonNull TextView tvTitle,
      @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExport = btnExport;
    this.etSearch = etSearch;
    this.ivCheckAll = ivCheckAll;
    this.llSelectAll = llSelectAll;
    this.rvApps = rvApps;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached and its XML layout params are not applied; the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_app_select, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here; passing true with a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves the block before the constructor runs, with id still holding the ID that
    // failed, for example R.id.et_search when only the search field is absent.
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_export;
      BLTextView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_check_all;
      ImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAll == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAppSelectBinding((LinearLayout) rootView, btnBack, btnExport, etSearch,
          ivCheckAll, llSelectAll, rvApps, tvTitle, vStatusBar);
    }
    // Resolves the numeric ID to its "package:id/name" form so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
