/*
 * Looks up and holds the views of the records tab layout, whose root is a LinearLayout. inflate
 * builds the view tree without attaching it, adds it to the parent by hand when asked, then hands
 * it to bind. bind finds each required child by id in a fixed order and fails on the first one
 * that is absent. An instance only keeps references and never changes the views.
 */
package com.solleren.xiaotu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleren.xiaotu.R;

/**
 * View binding for R.layout.fragment_record, the records tab.
 */
public final class FragmentRecordBinding implements ViewBinding {
  /**
   * Private so that callers reach it through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RadioButton rbApp;

  @NonNull
  public final RadioButton rbFile;

  @NonNull
  public final RadioButton rbMusic;

  @NonNull
  public final RadioButton rbPicture;

  @NonNull
  public final RadioButton rbReceive;

  @NonNull
  public final RadioButton rbVideo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RadioGroup rgContent;

  @NonNull
  public final RadioGroup rgTitle;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private FragmentRecordBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd, @NonNull ImageView ivScan, @NonNull LinearLayout llContent, @NonNull RadioButton rbApp, @NonNull RadioButton rbFile, @NonNull RadioButton rbMusic, @NonNull RadioButton rbPicture, @NonNull RadioButton rbReceive, @NonNull RadioButton rbVideo, @NonNull RecyclerView recycler, @NonNull RadioGroup rgContent, @NonNull RadioGroup rgTitle) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivScan = ivScan;
    this.llContent = llContent;
    this.rbApp = rbApp;
    this.rbFile = rbFile;
    this.rbMusic = rbMusic;
    this.rbPicture = rbPicture;
    this.rbReceive = rbReceive;
    this.rbVideo = rbVideo;
    this.recycler = recycler;
    this.rgContent = rgContent;
    this.rgTitle = rgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets the parent supply layout
    // parameters. It also means bind receives the inflated root itself, where attaching in the
    // inflater would return the parent.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its id in id before searching, so a break leaves id naming
    // the first missing view.
    missingId: {
      id = R.id.fl_ad;
      // findChildViewById searches the views below the root and returns null when none has the id.
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rb_app;
      RadioButton rbApp = ViewBindings.findChildViewById(rootView, id);
      if (rbApp == null) {
        break missingId;
      }

      id = R.id.rb_file;
      RadioButton rbFile = ViewBindings.findChildViewById(rootView, id);
      if (rbFile == null) {
        break missingId;
      }

      id = R.id.rb_music;
      RadioButton rbMusic = ViewBindings.findChildViewById(rootView, id);
      if (rbMusic == null) {
        break missingId;
      }

      id = R.id.rb_picture;
      RadioButton rbPicture = ViewBindings.findChildViewById(rootView, id);
      if (rbPicture == null) {
        break missingId;
      }

      id = R.id.rb_receive;
      RadioButton rbReceive = ViewBindings.findChildViewById(rootView, id);
      if (rbReceive == null) {
        break missingId;
      }

      id = R.id.rb_video;
      RadioButton rbVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbVideo == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rg_content;
      RadioGroup rgContent = ViewBindings.findChildViewById(rootView, id);
      if (rgContent == null) {
        break missingId;
      }

      id = R.id.rg_title;
      RadioGroup rgTitle = ViewBindings.findChildViewById(rootView, id);
      if (rgTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type fails here with
      // ClassCastException even when every id matched.
      return new FragmentRecordBinding((LinearLayout) rootView, flAd, ivScan, llContent, rbApp, rbFile, rbMusic, rbPicture, rbReceive, rbVideo, recycler, rgContent, rgTitle);
    }
    // Example: if rb_music is absent, id still holds R.id.rb_music, so the message names that
    // resource and no later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
