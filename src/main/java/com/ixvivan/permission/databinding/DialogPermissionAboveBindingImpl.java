/*
 * Concrete binding for the permission dialog layout. The public constructor asks
 * ViewDataBinding.mapBindings to gather four views into an array. The private constructor hands
 * the three TextViews to the superclass and keeps the root LinearLayout. mDirtyFlags is the only
 * mutable state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero, each under the instance lock.
 */
package com.ixvivan.permission.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solleren.xiaotu.R;

public class DialogPermissionAboveBindingImpl extends DialogPermissionAboveBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so ids start
        // at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPermissionInfo, 1);
        sViewsWithIds.put(R.id.tvCancel, 2);
        sViewsWithIds.put(R.id.tvSure, 3);
    }

    public DialogPermissionAboveBindingImpl(@Nullable DataBindingComponent binderComponent, @NonNull View root) {
        // 4 is the length of the bindings array: the root plus the three ids above.
        this(binderComponent, root, ViewDataBinding.mapBindings(binderComponent, root, 4, DialogPermissionAboveBindingImpl.sIncludes, DialogPermissionAboveBindingImpl.sViewsWithIds));
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // No variables are bound here, so a rebind only clears the dirty flags.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private DialogPermissionAboveBindingImpl(DataBindingComponent binderComponent, View root, Object[] bindings) {
        // Argument order differs from slot order. Slot 2 is tvCancel, slot 1 is tvPermissionInfo
        // and slot 3 is tvSure, matching the superclass parameters.
        super(binderComponent, root, 0, ((TextView)bindings[2]), ((TextView)bindings[1]), ((TextView)bindings[3]));
        // Starts with all bits set. invalidateAll below narrows the flags to 1 and requests the
        // first rebind.
        this.mDirtyFlags = -1;
        LinearLayout rootLayout = (LinearLayout)bindings[0];
        this.mboundView0 = rootLayout;
        rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
