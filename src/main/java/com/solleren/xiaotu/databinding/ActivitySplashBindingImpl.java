/*
 * Concrete binding for activity_splash, with no variables and no observed fields, so its binding
 * pass writes nothing to the views. mapBindings fills a three-slot array: slots 1 and 2 are keyed
 * by sViewsWithIds, and slot 0 is read as mboundView0. The constructor passes the views up, retags
 * the views, and marks the binding dirty. executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package com.solleren.xiaotu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solleren.xiaotu.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers given here must match the bindings[1] and bindings[2] casts in the
        // private constructor. The 3 passed to mapBindings is the array size covering slots 0 to
        // 2.
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.splash_ad_container, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, since this layout observes no fields.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag left on this view by inflation. setRootTag then records this binding on
        // root so that a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses. hasPendingBindings stays true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a binding pass consists only of marking the
            // binding clean.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Java runs this initializer after the super constructor returns
     * and before the rest of this class's constructor body, so invalidateAll then narrows it to
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
