/*
 * Binds the activity_file_manage layout: a back button, a title, a status-bar spacer, a photo
 * RecyclerView, and a bottom bar holding a select-all row and an action button. inflate turns the
 * layout into a view tree and passes the root to bind. bind looks up all eight children in a fixed
 * order, starting with btn_action. It returns a holder only if each lookup succeeds and otherwise
 * throws a NullPointerException for the first missing ID. The fields are final, so a holder always
 * points at the views it was bound with.
 */
package com.solleren.xiaotu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleren.xiaotu.R;
import com.noober.background.view.BLTextView;

public final class ActivityFileManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnAction;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView rvPhotoList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vCheckAll;

  @NonNull
  public final View vStatusBar;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private ActivityFileManageBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnAction,
      @NonNull FrameLayout btnBack, @NonNull ConstraintLayout clBottomBar,
      @NonNull LinearLayout llSelectAll, @NonNull RecyclerView rvPhotoList,
      @NonNull TextView tvTitle, @NonNull ImageView vCheckAll, @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.clBottomBar = clBottomBar;
    this.llSelectAll = llSelectAll;
    this.rvPhotoList = rvPhotoList;
    this.tvTitle = tvTitle;
    this.vCheckAll = vCheckAll;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with no parent and nothing attached; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View equal to the layout root, which bind
    // needs to search under and to cast. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_file_manage, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileManageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block separates success from failure: falling out of it means some lookup
    // returned null, and id names which one.
    missingId: {
      id = R.id.btn_action;
      BLTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_photo_list;
      RecyclerView rvPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Despite the v prefix this must be an ImageView, matching the field type.
      id = R.id.v_check_all;
      ImageView vCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (vCheckAll == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root has another type fails here with
      // ClassCastException.
      return new ActivityFileManageBinding((LinearLayout) rootView, btnAction, btnBack,
          clBottomBar, llSelectAll, rvPhotoList, tvTitle, vCheckAll, vStatusBar);
    }
    // getResourceName gives the full "package:id/name" string. If the value in id were not a valid
    // resource, this call itself would throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
