/*
 * Holds typed references to the views of R.layout.activity_send so callers can use them without
 * looking ids up themselves. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves all 29 child views by id and only then calls the private constructor. Every
 * field is final and set once, so a binding always points at the same views. If any required view
 * is absent, bind throws instead of returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleren.xiaotu.R;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class ActivitySendBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is never looked up by id: it is the same View passed to bind,
   * cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the library's BLTextView rather than TextView, so the layout must put that class
   * at btn_confirm. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BLTextView btnConfirm;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * The iv...Check, ll... and tv...Size fields come in parallel sets named App, Contact, Doc,
   * Music, Photo and Video. That pairing is only a naming pattern; bind checks each id on its own.
   */
  @NonNull
  public final ImageView ivAppCheck;

  @NonNull
  public final BLImageView ivBack;

  @NonNull
  public final ImageView ivContactCheck;

  @NonNull
  public final ImageView ivDocCheck;

  @NonNull
  public final ImageView ivMusicCheck;

  @NonNull
  public final ImageView ivPhotoCheck;

  @NonNull
  public final ImageView ivVideoCheck;

  @NonNull
  public final LinearLayout llApp;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llDoc;

  @NonNull
  public final LinearLayout llHour;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvContactSize;

  @NonNull
  public final TextView tvDataSize;

  @NonNull
  public final TextView tvDataUnit;

  @NonNull
  public final TextView tvDocSize;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMusicSize;

  @NonNull
  public final TextView tvPhotoSize;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoSize;

  /**
   * Private, so the only way to get an instance is bind, which has already proved every argument
   * non-null. The constructor only stores references and checks nothing itself.
   */
  private ActivitySendBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnConfirm,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivAppCheck, @NonNull BLImageView ivBack,
      @NonNull ImageView ivContactCheck, @NonNull ImageView ivDocCheck,
      @NonNull ImageView ivMusicCheck, @NonNull ImageView ivPhotoCheck,
      @NonNull ImageView ivVideoCheck, @NonNull LinearLayout llApp, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llDoc, @NonNull LinearLayout llHour, @NonNull LinearLayout llMusic,
      @NonNull LinearLayout llPhoto, @NonNull LinearLayout llVideo, @NonNull TextView tvAppSize,
      @NonNull TextView tvContactSize, @NonNull TextView tvDataSize, @NonNull TextView tvDataUnit,
      @NonNull TextView tvDocSize, @NonNull TextView tvHour, @NonNull TextView tvMinute,
      @NonNull TextView tvMusicSize, @NonNull TextView tvPhotoSize, @NonNull TextView tvSecond,
      @NonNull TextView tvSelectAll, @NonNull TextView tvTitle, @NonNull TextView tvVideoSize) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flTitle = flTitle;
    this.ivAppCheck = ivAppCheck;
    this.ivBack = ivBack;
    this.ivContactCheck = ivContactCheck;
    this.ivDocCheck = ivDocCheck;
    this.ivMusicCheck = ivMusicCheck;
    this.ivPhotoCheck = ivPhotoCheck;
    this.ivVideoCheck = ivVideoCheck;
    this.llApp = llApp;
    this.llContact = llContact;
    this.llDoc = llDoc;
    this.llHour = llHour;
    this.llMusic = llMusic;
    this.llPhoto = llPhoto;
    this.llVideo = llVideo;
    this.tvAppSize = tvAppSize;
    this.tvContactSize = tvContactSize;
    this.tvDataSize = tvDataSize;
    this.tvDataUnit = tvDataUnit;
    this.tvDocSize = tvDocSize;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvMusicSize = tvMusicSize;
    this.tvPhotoSize = tvPhotoSize;
    this.tvSecond = tvSecond;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
    this.tvVideoSize = tvVideoSize;
  }

  /**
   * Returns the exact object bind received; this is the view a caller attaches to a window or
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must attach getRoot itself.
   */
  @NonNull
  public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
   * from its XML attributes without adding it. Attaching is a separate step done before bind, and
   * bind's result is the same either way because it only searches under root.
   */
  @NonNull
  public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, and each step sets id before checking. Example: if
   * btn_confirm and fl_title exist but iv_app_check does not, the third break leaves id equal to
   * R.id.iv_app_check, and only that id is reported. Views later in the order are never searched.
   */
  @NonNull
  public static ActivitySendBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById returns null when nothing under rootView has the id. Its generic result
      // is cast to the declared type on assignment, so a view of the wrong class throws
      // ClassCastException here instead of breaking out.
      BLTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_app_check;
      ImageView ivAppCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAppCheck == null) {
        break missingId;
      }

      id = R.id.iv_back;
      BLImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_contact_check;
      ImageView ivContactCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivContactCheck == null) {
        break missingId;
      }

      id = R.id.iv_doc_check;
      ImageView ivDocCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDocCheck == null) {
        break missingId;
      }

      id = R.id.iv_music_check;
      ImageView ivMusicCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCheck == null) {
        break missingId;
      }

      id = R.id.iv_photo_check;
      ImageView ivPhotoCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoCheck == null) {
        break missingId;
      }

      id = R.id.iv_video_check;
      ImageView ivVideoCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCheck == null) {
        break missingId;
      }

      id = R.id.ll_app;
      LinearLayout llApp = ViewBindings.findChildViewById(rootView, id);
      if (llApp == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_doc;
      LinearLayout llDoc = ViewBindings.findChildViewById(rootView, id);
      if (llDoc == null) {
        break missingId;
      }

      id = R.id.ll_hour;
      LinearLayout llHour = ViewBindings.findChildViewById(rootView, id);
      if (llHour == null) {
        break missingId;
      }

      id = R.id.ll_music;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.tv_app_size;
      TextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      id = R.id.tv_contact_size;
      TextView tvContactSize = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSize == null) {
        break missingId;
      }

      id = R.id.tv_data_size;
      TextView tvDataSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSize == null) {
        break missingId;
      }

      id = R.id.tv_data_unit;
      TextView tvDataUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUnit == null) {
        break missingId;
      }

      id = R.id.tv_doc_size;
      TextView tvDocSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDocSize == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_music_size;
      TextView tvMusicSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicSize == null) {
        break missingId;
      }

      id = R.id.tv_photo_size;
      TextView tvPhotoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoSize == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_size;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded, so no argument is null. The cast requires the
      // layout's root element to be a LinearLayout.
      return new ActivitySendBinding((LinearLayout) rootView, btnConfirm, flTitle, ivAppCheck,
          ivBack, ivContactCheck, ivDocCheck, ivMusicCheck, ivPhotoCheck, ivVideoCheck, llApp,
          llContact, llDoc, llHour, llMusic, llPhoto, llVideo, tvAppSize, tvContactSize, tvDataSize,
          tvDataUnit, tvDocSize, tvHour, tvMinute, tvMusicSize, tvPhotoSize, tvSecond, tvSelectAll,
          tvTitle, tvVideoSize);
    }
    // Turns the numeric id into a readable name such as "com.solleren.xiaotu:id/tv_hour" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception keeps the @NonNull promise of bind; no binding with a null field
    // can ever be returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
