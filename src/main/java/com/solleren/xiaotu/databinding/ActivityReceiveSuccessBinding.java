/*
 * Binds the activity_receive_success layout: a FrameLayout root holding a title bar and a number
 * label. inflate creates the tree and passes it to bind. bind checks for both children and returns
 * a holder, or throws a NullPointerException naming whichever ID is missing first, title_view
 * before tv_number.
 */
package com.solleren.xiaotu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleren.xiaotu.R;
import com.ixvivan.common.base.BaseTitleLayout;

public final class ActivityReceiveSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitleLayout titleView;

  @NonNull
  public final TextView tvNumber;

  /**
   * Only bind calls this, so both children are guaranteed non-null.
   */
  private ActivityReceiveSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTitleLayout titleView, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root stays detached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the FrameLayout root, which bind casts. A
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_receive_success, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.title_view;
      BaseTitleLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; another root type throws ClassCastException.
      return new ActivityReceiveSuccessBinding((FrameLayout) rootView, titleView, tvNumber);
    }
    // Gives the readable "package:id/name" form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
