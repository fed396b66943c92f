/*
 * Concrete binding for activity_main. It holds no variables or observables, so its only state is a
 * dirty-flag word. The constructor collects the root and the two ID'd views into an index array
 * and hands them to the parent class. invalidateAll marks the binding dirty and asks for a rebind,
 * and executeBindings simply clears the flag.
 */
package com.solleren.xiaotu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solleren.xiaotu.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slot numbers in the bindings array; slot 0 is reserved for the root, so
        // the pager takes 1 and the tabs take 2.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.layout_tabs, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 sizes the array to the root slot plus the two mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 declares no observed local fields; the indices 2 and 1 must match the slots given in
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ViewPager2) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag so it carries no leftover tag after its views have been mapped.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing else to track; requestRebind
                // then schedules executeBindings.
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
        // Both arguments are ignored and true is returned whatever id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so the binding reports pending work even before the constructor
     * resets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
