/*
 * Wraps one inflated layout, a LinearLayout root holding one required TextView, in a typed holder.
 * Both inflate overloads end in bind. bind finds the TextView under the root, throws if it is
 * missing, and stores both views in final fields that tvTextForvn and getRoot expose.
 */
package com.solleren.xiaotu.databinding;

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

public final class JunkJiComSollerenXiaotuOqkykbbActivityHesirbBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTextForvn;

    private JunkJiComSollerenXiaotuOqkykbbActivityHesirbBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.tvTextForvn = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static JunkJiComSollerenXiaotuOqkykbbActivityHesirbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static JunkJiComSollerenXiaotuOqkykbbActivityHesirbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off keeps the layout's own root as the return value, which bind
        // needs. The parent still supplies layout params, and the view is attached by hand below
        // only when asked, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.junk_ji_com_solleren_xiaotu_oqkykbb_activity_hesirb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JunkJiComSollerenXiaotuOqkykbbActivityHesirbBinding bind(@NonNull View rootView) {
        int id = R.id.tv_text_forvn;
        TextView tvTextForvn = ViewBindings.findChildViewById(rootView, id);
        // Failing here with the readable resource name keeps tvTextForvn non-null. A root that is
        // not a LinearLayout fails at the cast below instead.
        if (tvTextForvn == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new JunkJiComSollerenXiaotuOqkykbbActivityHesirbBinding((LinearLayout) rootView, tvTextForvn);
    }
}
