/*
 * Finds and holds the home tab's title bar, its six image views and its send and receive rows from
 * fragment_tab1. Both inflate overloads end in bind. bind resolves nine ids in a fixed order and
 * throws on the first missing one, so a built instance always has every view.
 */
package com.solleren.xiaotu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleren.xiaotu.R;

/**
 * View binding for R.layout.fragment_tab1, the home tab.
 */
public final class FragmentTab1Binding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llReceive;

  @NonNull
  public final LinearLayout llSend;

  /**
   * Private, because bind is the only path and it passes the views in field order.
   */
  private FragmentTab1Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTitle, @NonNull ImageView ivApp, @NonNull ImageView ivFile, @NonNull ImageView ivMusic, @NonNull ImageView ivPicture, @NonNull ImageView ivSetting, @NonNull ImageView ivVideo, @NonNull LinearLayout llReceive, @NonNull LinearLayout llSend) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivApp = ivApp;
    this.ivFile = ivFile;
    this.ivMusic = ivMusic;
    this.ivPicture = ivPicture;
    this.ivSetting = ivSetting;
    this.ivVideo = ivVideo;
    this.llReceive = llReceive;
    this.llSend = llSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTab1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout's own root, which bind needs.
    // Attaching in the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_tab1, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTab1Binding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so after a break id holds the view that was not
    // found.
    missingId: {
      id = R.id.fl_title;
      // The search covers the root's descendants only; an id placed on the root itself would not
      // be found.
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_app;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_receive;
      LinearLayout llReceive = ViewBindings.findChildViewById(rootView, id);
      if (llReceive == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type that getRoot promises.
      return new FragmentTab1Binding((LinearLayout) rootView, flTitle, ivApp, ivFile, ivMusic, ivPicture, ivSetting, ivVideo, llReceive, llSend);
    }
    // Example: if ll_send is missing, the eight earlier lookups succeed and the message ends with
    // the resource name of ll_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
