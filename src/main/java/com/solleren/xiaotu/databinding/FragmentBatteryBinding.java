/*
 * View binding for the fragment_battery layout, which locates each required child by id and holds
 * it in a final field for direct access. inflate creates the layout and hands its root to bind.
 * bind looks up every view in a fixed order and builds the binding only if all of them are found;
 * otherwise it throws a NullPointerException naming the first missing id. The root itself is a
 * LinearLayout and also fills the llTitle field, so both refer to the same view object.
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
import com.solleren.xiaotu.view.BatteryRingProgress;
import com.noober.background.view.BLLinearLayout;

public final class FragmentBatteryBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which gives callers the root as a LinearLayout
   * instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a FrameLayout container; the binding only finds it and never changes its children.
   */
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flBatteryGauge;

  @NonNull
  public final ImageView ivCurrentCapIcon;

  @NonNull
  public final ImageView ivDesignCapIcon;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ImageView ivTempIcon;

  /**
   * The four card fields use BLLinearLayout from the com.noober.background library, so the lookup
   * in bind must find that type at these ids.
   */
  @NonNull
  public final BLLinearLayout llCardCurrentCap;

  @NonNull
  public final BLLinearLayout llCardDesignCap;

  @NonNull
  public final BLLinearLayout llCardStatus;

  @NonNull
  public final BLLinearLayout llCardTemp;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * A custom view type from this app's view package; the binding only holds the instance found in
   * the layout.
   */
  @NonNull
  public final BatteryRingProgress ringBatteryGauge;

  @NonNull
  public final TextView tvBatteryPercent;

  @NonNull
  public final TextView tvCurrentCapLabel;

  @NonNull
  public final TextView tvCurrentCapValue;

  @NonNull
  public final TextView tvDesignCapLabel;

  @NonNull
  public final TextView tvDesignCapValue;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvStatusValue;

  @NonNull
  public final TextView tvTempLabel;

  @NonNull
  public final TextView tvTempValue;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentBatteryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd,
      @NonNull FrameLayout flBatteryGauge, @NonNull ImageView ivCurrentCapIcon,
      @NonNull ImageView ivDesignCapIcon, @NonNull ImageView ivStatusIcon,
      @NonNull ImageView ivTempIcon, @NonNull BLLinearLayout llCardCurrentCap,
      @NonNull BLLinearLayout llCardDesignCap, @NonNull BLLinearLayout llCardStatus,
      @NonNull BLLinearLayout llCardTemp, @NonNull LinearLayout llTitle,
      @NonNull BatteryRingProgress ringBatteryGauge, @NonNull TextView tvBatteryPercent,
      @NonNull TextView tvCurrentCapLabel, @NonNull TextView tvCurrentCapValue,
      @NonNull TextView tvDesignCapLabel, @NonNull TextView tvDesignCapValue,
      @NonNull TextView tvStatusLabel, @NonNull TextView tvStatusValue,
      @NonNull TextView tvTempLabel, @NonNull TextView tvTempValue) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.flBatteryGauge = flBatteryGauge;
    this.ivCurrentCapIcon = ivCurrentCapIcon;
    this.ivDesignCapIcon = ivDesignCapIcon;
    this.ivStatusIcon = ivStatusIcon;
    this.ivTempIcon = ivTempIcon;
    this.llCardCurrentCap = llCardCurrentCap;
    this.llCardDesignCap = llCardDesignCap;
    this.llCardStatus = llCardStatus;
    this.llCardTemp = llCardTemp;
    this.llTitle = llTitle;
    this.ringBatteryGauge = ringBatteryGauge;
    this.tvBatteryPercent = tvBatteryPercent;
    this.tvCurrentCapLabel = tvCurrentCapLabel;
    this.tvCurrentCapValue = tvCurrentCapValue;
    this.tvDesignCapLabel = tvDesignCapLabel;
    this.tvDesignCapValue = tvDesignCapValue;
    this.tvStatusLabel = tvStatusLabel;
    this.tvStatusValue = tvStatusValue;
    this.tvTempLabel = tvTempLabel;
    this.tvTempValue = tvTempValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance that was passed to the constructor, which is the root bind
    // received.
    return rootView;
  }

  @NonNull
  public static FragmentBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is detached and has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters, but attaching is always left false here and done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_battery, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    // Reusing bind means inflated and already existing views go through the same id checks.
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the exception below.
    int id;
    // The labeled block lets any failed lookup break out with id still holding the id that was not
    // found, so the code after the block can report it.
    missingId: {
      id = R.id.fl_ad;
      // ViewBindings.findChildViewById searches the child views of rootView for this id and
      // returns null if none has it.
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.fl_battery_gauge;
      FrameLayout flBatteryGauge = ViewBindings.findChildViewById(rootView, id);
      if (flBatteryGauge == null) {
        break missingId;
      }

      id = R.id.iv_current_cap_icon;
      ImageView ivCurrentCapIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentCapIcon == null) {
        break missingId;
      }

      id = R.id.iv_design_cap_icon;
      ImageView ivDesignCapIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignCapIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_temp_icon;
      ImageView ivTempIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTempIcon == null) {
        break missingId;
      }

      id = R.id.ll_card_current_cap;
      BLLinearLayout llCardCurrentCap = ViewBindings.findChildViewById(rootView, id);
      if (llCardCurrentCap == null) {
        break missingId;
      }

      id = R.id.ll_card_design_cap;
      BLLinearLayout llCardDesignCap = ViewBindings.findChildViewById(rootView, id);
      if (llCardDesignCap == null) {
        break missingId;
      }

      id = R.id.ll_card_status;
      BLLinearLayout llCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (llCardStatus == null) {
        break missingId;
      }

      id = R.id.ll_card_temp;
      BLLinearLayout llCardTemp = ViewBindings.findChildViewById(rootView, id);
      if (llCardTemp == null) {
        break missingId;
      }

      // No lookup is done here: the root view is cast and reused, so llTitle and rootView are the
      // same LinearLayout, and this step can never break out.
      LinearLayout llTitle = (LinearLayout) rootView;

      id = R.id.ring_battery_gauge;
      // The lookup's generic return is assigned straight to BatteryRingProgress, so a view of
      // another type at this id would cause a ClassCastException, not a missing-id error.
      BatteryRingProgress ringBatteryGauge = ViewBindings.findChildViewById(rootView, id);
      if (ringBatteryGauge == null) {
        break missingId;
      }

      id = R.id.tv_battery_percent;
      TextView tvBatteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPercent == null) {
        break missingId;
      }

      id = R.id.tv_current_cap_label;
      TextView tvCurrentCapLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCapLabel == null) {
        break missingId;
      }

      id = R.id.tv_current_cap_value;
      TextView tvCurrentCapValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCapValue == null) {
        break missingId;
      }

      id = R.id.tv_design_cap_label;
      TextView tvDesignCapLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignCapLabel == null) {
        break missingId;
      }

      id = R.id.tv_design_cap_value;
      TextView tvDesignCapValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignCapValue == null) {
        break missingId;
      }

      id = R.id.tv_status_label;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_status_value;
      TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_temp_label;
      TextView tvTempLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLabel == null) {
        break missingId;
      }

      id = R.id.tv_temp_value;
      TextView tvTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempValue == null) {
        break missingId;
      }

      // Reached only when all 19 looked-up views are non-null; the root is cast again for the
      // rootView field.
      return new FragmentBatteryBinding((LinearLayout) rootView, flAd, flBatteryGauge,
          ivCurrentCapIcon, ivDesignCapIcon, ivStatusIcon, ivTempIcon, llCardCurrentCap,
          llCardDesignCap, llCardStatus, llCardTemp, llTitle, ringBatteryGauge, tvBatteryPercent,
          tvCurrentCapLabel, tvCurrentCapValue, tvDesignCapLabel, tvDesignCapValue, tvStatusLabel,
          tvStatusValue, tvTempLabel, tvTempValue);
    }
    // getResourceName turns the failing numeric id into its full resource name, so the message
    // shows the id's name and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Using NullPointerException here marks a required view that was not found in the given
    // hierarchy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
