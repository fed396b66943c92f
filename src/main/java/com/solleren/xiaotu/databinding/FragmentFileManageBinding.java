/*
 * View binding for the fragment_file_manage layout that locates 13 required child views by id and
 * keeps them in final fields next to the root LinearLayout. inflate builds the layout and sends
 * its root through bind, so inflated and existing views get the same checks. bind goes through the
 * ids in a fixed order and builds the binding only if all of them are present. On the first
 * missing one it stops and throws a NullPointerException that names that id.
 */
package com.solleren.xiaotu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleren.xiaotu.R;
import com.solleren.xiaotu.view.GradientProgress;
import com.noober.background.view.BLTextView;

public final class FragmentFileManageBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to LinearLayout; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  /**
   * GradientProgress is a custom view from this app's view package; the binding only holds it.
   */
  @NonNull
  public final GradientProgress gradientProgress;

  @NonNull
  public final TextView titleView;

  /**
   * The four category views (tvFile, tvMusic, tvPicture, tvVideo) use BLTextView from the
   * com.noober.background library, and the other text fields are plain TextViews.
   */
  @NonNull
  public final BLTextView tvFile;

  @NonNull
  public final BLTextView tvMusic;

  @NonNull
  public final TextView tvNumberFile;

  @NonNull
  public final TextView tvNumberMusic;

  @NonNull
  public final TextView tvNumberPicture;

  @NonNull
  public final TextView tvNumberVideo;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final BLTextView tvPicture;

  @NonNull
  public final TextView tvStorageInfo;

  @NonNull
  public final BLTextView tvVideo;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been checked
   * for null.
   */
  private FragmentFileManageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd,
      @NonNull GradientProgress gradientProgress, @NonNull TextView titleView,
      @NonNull BLTextView tvFile, @NonNull BLTextView tvMusic, @NonNull TextView tvNumberFile,
      @NonNull TextView tvNumberMusic, @NonNull TextView tvNumberPicture,
      @NonNull TextView tvNumberVideo, @NonNull TextView tvPhoneName, @NonNull BLTextView tvPicture,
      @NonNull TextView tvStorageInfo, @NonNull BLTextView tvVideo) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.gradientProgress = gradientProgress;
    this.titleView = titleView;
    this.tvFile = tvFile;
    this.tvMusic = tvMusic;
    this.tvNumberFile = tvNumberFile;
    this.tvNumberMusic = tvNumberMusic;
    this.tvNumberPicture = tvNumberPicture;
    this.tvNumberVideo = tvNumberVideo;
    this.tvPhoneName = tvPhoneName;
    this.tvPicture = tvPicture;
    this.tvStorageInfo = tvStorageInfo;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent here only supplies layout parameters; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_file_manage, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and in that case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileManageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the exception below.
    int id;
    // Any failed lookup breaks out of this labeled block, and id still holds the value that failed
    // for the error message after it.
    missingId: {
      id = R.id.fl_ad;
      // findChildViewById searches the child views of rootView for a matching id and returns null
      // if none has it.
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.gradient_progress;
      // The result is assigned straight to GradientProgress, so a view of another type at this id
      // would fail with a ClassCastException, not a missing-id error.
      GradientProgress gradientProgress = ViewBindings.findChildViewById(rootView, id);
      if (gradientProgress == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_file;
      BLTextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_music;
      BLTextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_number_file;
      TextView tvNumberFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFile == null) {
        break missingId;
      }

      id = R.id.tv_number_music;
      TextView tvNumberMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberMusic == null) {
        break missingId;
      }

      id = R.id.tv_number_picture;
      TextView tvNumberPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberPicture == null) {
        break missingId;
      }

      id = R.id.tv_number_video;
      TextView tvNumberVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberVideo == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      BLTextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_storage_info;
      TextView tvStorageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageInfo == null) {
        break missingId;
      }

      id = R.id.tv_video;
      BLTextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed; rootView must be a LinearLayout or this cast
      // throws.
      return new FragmentFileManageBinding((LinearLayout) rootView, flAd, gradientProgress,
          titleView, tvFile, tvMusic, tvNumberFile, tvNumberMusic, tvNumberPicture, tvNumberVideo,
          tvPhoneName, tvPicture, tvStorageInfo, tvVideo);
    }
    // Converts the numeric id that failed into its full resource name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_video is absent while all other ids are present, the block breaks at the
    // last check and the message names tv_video.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
