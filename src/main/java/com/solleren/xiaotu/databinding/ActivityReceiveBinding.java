/*
 * Binds the activity_receive layout, which holds a title bar, a status icon and text, and a
 * progress row with a ProgressBar and a percent label. inflate creates the tree from the layout
 * and passes its root to bind. bind finds all six children by ID in turn. It returns a holder with
 * every field set, or throws a NullPointerException naming the first ID it could not find.
 */
package com.solleren.xiaotu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleren.xiaotu.R;
import com.ixvivan.common.base.BaseTitleLayout;

public final class ActivityReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReceiveStatus;

  @NonNull
  public final LinearLayout llReceiveProgress;

  @NonNull
  public final ProgressBar progressReceive;

  /**
   * A BaseTitleLayout, so the view found under title_view must be of that type for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final BaseTitleLayout titleView;

  @NonNull
  public final TextView tvReceivePercent;

  @NonNull
  public final TextView tvReceiveStatus;

  /**
   * Private; bind builds it only after all six lookups have returned non-null.
   */
  private ActivityReceiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReceiveStatus,
      @NonNull LinearLayout llReceiveProgress, @NonNull ProgressBar progressReceive,
      @NonNull BaseTitleLayout titleView, @NonNull TextView tvReceivePercent,
      @NonNull TextView tvReceiveStatus) {
    this.rootView = rootView;
    this.ivReceiveStatus = ivReceiveStatus;
    this.llReceiveProgress = llReceiveProgress;
    this.progressReceive = progressReceive;
    this.titleView = titleView;
    this.tvReceivePercent = tvReceivePercent;
    this.tvReceiveStatus = tvReceiveStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller attaches getRoot(), for example as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root itself; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_receive, parent, false);
    if (attachToParent) {
      // A true attach flag with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null result from any lookup breaks out to the error path below, leaving id set to that
    // lookup's ID.
    missingId: {
      id = R.id.iv_receive_status;
      ImageView ivReceiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveStatus == null) {
        break missingId;
      }

      id = R.id.ll_receive_progress;
      LinearLayout llReceiveProgress = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveProgress == null) {
        break missingId;
      }

      id = R.id.progress_receive;
      ProgressBar progressReceive = ViewBindings.findChildViewById(rootView, id);
      if (progressReceive == null) {
        break missingId;
      }

      id = R.id.title_view;
      BaseTitleLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_receive_percent;
      TextView tvReceivePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePercent == null) {
        break missingId;
      }

      id = R.id.tv_receive_status;
      TextView tvReceiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveStatus == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one; otherwise
      // ClassCastException.
      return new ActivityReceiveBinding((LinearLayout) rootView, ivReceiveStatus, llReceiveProgress,
          progressReceive, titleView, tvReceivePercent, tvReceiveStatus);
    }
    // Converts the int ID to its "package:id/name" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
