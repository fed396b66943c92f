package com.ixvivan.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solleren.xiaotu.R;

/** View binding for fragment_priacy_list. */
public final class FragmentPriacyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat swRecommend;

  @NonNull
  public final TextView tvChildPrivacy;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUser;

  private FragmentPriacyListBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat swRecommend, @NonNull TextView tvChildPrivacy, @NonNull TextView tvPrivacy, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.swRecommend = swRecommend;
    this.tvChildPrivacy = tvChildPrivacy;
    this.tvPrivacy = tvPrivacy;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriacyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_priacy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriacyListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.sw_recommend;
      SwitchCompat swRecommend = ViewBindings.findChildViewById(rootView, id);
      if (swRecommend == null) {
        break missingId;
      }

      id = R.id.tv_child_privacy;
      TextView tvChildPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvChildPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      return new FragmentPriacyListBinding((LinearLayout) rootView, swRecommend, tvChildPrivacy, tvPrivacy, tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
