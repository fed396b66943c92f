package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleren.xiaotu.R;

/** View binding for item_order_list. */
public final class ItemOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemOrderListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMoney, @NonNull TextView tvOrderNo, @NonNull TextView tvProductName, @NonNull TextView tvRefund, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvOrderNo = tvOrderNo;
    this.tvProductName = tvProductName;
    this.tvRefund = tvRefund;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemOrderListBinding((LinearLayout) rootView, tvMoney, tvOrderNo, tvProductName, tvRefund, tvStatus, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
