/*
 * Gives typed access to the views of R.layout.activity_send_prepare: one
 * CircularProgressIndicator, one ImageView, one LinearLayout and eight TextViews. inflate builds
 * the tree and passes its root to bind. bind resolves all 11 children by id before the private
 * constructor stores them, so a returned binding never holds a null field. bind stops at the first
 * absent id and throws, and a root that is not a LinearLayout fails the cast.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.solleren.xiaotu.R;

public final class ActivitySendPrepareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material CircularProgressIndicator, so the view at circle_progress must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator circleProgress;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout llPrepareHour;

  @NonNull
  public final TextView tvPrepareContact;

  @NonNull
  public final TextView tvPrepareCount;

  @NonNull
  public final TextView tvPrepareHour;

  @NonNull
  public final TextView tvPrepareMinute;

  @NonNull
  public final TextView tvPrepareSecond;

  @NonNull
  public final TextView tvPrepareSize;

  @NonNull
  public final TextView tvPrepareSizeUnit;

  @NonNull
  public final TextView tvProgressPercent;

  /**
   * Only bind calls this, after every lookup has succeeded; the constructor just stores the
   * references.
   */
  private ActivitySendPrepareBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator circleProgress, @NonNull ImageView ivCode,
      @NonNull LinearLayout llPrepareHour, @NonNull TextView tvPrepareContact,
      @NonNull TextView tvPrepareCount, @NonNull TextView tvPrepareHour,
      @NonNull TextView tvPrepareMinute, @NonNull TextView tvPrepareSecond,
      @NonNull TextView tvPrepareSize, @NonNull TextView tvPrepareSizeUnit,
      @NonNull TextView tvProgressPercent) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivCode = ivCode;
    this.llPrepareHour = llPrepareHour;
    this.tvPrepareContact = tvPrepareContact;
    this.tvPrepareCount = tvPrepareCount;
    this.tvPrepareHour = tvPrepareHour;
    this.tvPrepareMinute = tvPrepareMinute;
    this.tvPrepareSecond = tvPrepareSecond;
    this.tvPrepareSize = tvPrepareSize;
    this.tvPrepareSizeUnit = tvPrepareSizeUnit;
    this.tvProgressPercent = tvProgressPercent;
  }

  /**
   * Returns the same view that was passed to bind, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be generated for the root. attachToRoot is
    // always false here, and attaching happens in the next step if requested.
    View root = inflater.inflate(R.layout.activity_send_prepare, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order and records each in id before testing it. Example: if the
   * first four resolve but tv_prepare_count is missing, the fifth check breaks with id =
   * R.id.tv_prepare_count. tv_prepare_hour and the later ids are then never searched.
   */
  @NonNull
  public static ActivitySendPrepareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.circle_progress;
      // A view found under circle_progress that is not a CircularProgressIndicator throws
      // ClassCastException on this assignment rather than reaching the null check.
      CircularProgressIndicator circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ll_prepare_hour;
      LinearLayout llPrepareHour = ViewBindings.findChildViewById(rootView, id);
      if (llPrepareHour == null) {
        break missingId;
      }

      id = R.id.tv_prepare_contact;
      TextView tvPrepareContact = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareContact == null) {
        break missingId;
      }

      id = R.id.tv_prepare_count;
      TextView tvPrepareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareCount == null) {
        break missingId;
      }

      id = R.id.tv_prepare_hour;
      TextView tvPrepareHour = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareHour == null) {
        break missingId;
      }

      id = R.id.tv_prepare_minute;
      TextView tvPrepareMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareMinute == null) {
        break missingId;
      }

      id = R.id.tv_prepare_second;
      TextView tvPrepareSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareSecond == null) {
        break missingId;
      }

      id = R.id.tv_prepare_size;
      TextView tvPrepareSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareSize == null) {
        break missingId;
      }

      id = R.id.tv_prepare_size_unit;
      TextView tvPrepareSizeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareSizeUnit == null) {
        break missingId;
      }

      id = R.id.tv_progress_percent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      // Every argument here has passed its null check. The cast assumes the layout's root element
      // is a LinearLayout.
      return new ActivitySendPrepareBinding((LinearLayout) rootView, circleProgress, ivCode,
          llPrepareHour, tvPrepareContact, tvPrepareCount, tvPrepareHour, tvPrepareMinute,
          tvPrepareSecond, tvPrepareSize, tvPrepareSizeUnit, tvProgressPercent);
    }
    // Resolves the numeric id to its full resource name, such as
    // "com.solleren.xiaotu:id/tv_prepare_size", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
