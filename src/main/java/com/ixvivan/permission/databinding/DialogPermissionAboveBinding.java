/*
 * Declares the typed binding for the dialog_permission_above layout and exposes its three
 * TextViews as final fields, which a subclass fills through the constructor. The bind and inflate
 * overloads without a component argument fetch DataBindingUtil's default component. They forward
 * to the overloads that take one, and those call ViewDataBinding.bind or inflateInternal with this
 * layout's resource id and cast the result to this type.
 */
package com.ixvivan.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solleren.xiaotu.R;

public abstract class DialogPermissionAboveBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvPermissionInfo;

    @NonNull
    public final TextView tvSure;

    /**
     * Stores views that the caller has already resolved. localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    public DialogPermissionAboveBinding(Object bindingComponent, View view, int localFieldCount, TextView tvCancel, TextView tvPermissionInfo, TextView tvSure) {
        super(bindingComponent, view, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvPermissionInfo = tvPermissionInfo;
        this.tvSure = tvSure;
    }

    public static DialogPermissionAboveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPermissionAboveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPermissionAboveBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the mapper to return a DialogPermissionAboveBinding for this layout.
        // Any other binding type raises ClassCastException here.
        return (DialogPermissionAboveBinding) ViewDataBinding.bind(component, view, R.layout.dialog_permission_above);
    }

    @Deprecated
    @NonNull
    public static DialogPermissionAboveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // parent and attachToParent are passed through, so the caller decides whether the inflated
        // root joins parent.
        return (DialogPermissionAboveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission_above, parent, attachToParent, component);
    }

    @NonNull
    public static DialogPermissionAboveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPermissionAboveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, so the returned root is not
        // attached to any view group.
        return (DialogPermissionAboveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission_above, null, false, component);
    }
}
