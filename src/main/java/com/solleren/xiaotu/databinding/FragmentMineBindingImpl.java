/*
 * Wires the text rows of fragment_mine to the page handed in through setPage. setPage and
 * invalidateAll set dirty bits under the object's lock and request a rebind. Later,
 * executeBindings takes and clears those bits and the page in one locked step, then sets or clears
 * the click listeners. Only the page variable is bound, so no observable field ever triggers a
 * rebind.
 */
package com.solleren.xiaotu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvivan.biz.fragment.XHMineFragment;
import com.solleren.xiaotu.BR;
import com.solleren.xiaotu.R;

/**
 * Concrete binding for fragment_mine: each row's click calls the page's method for it, once a
 * page is set.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the constructor reads
     * slots 1 to 7 by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.fl_ad, 1);
        sViewsWithIds.put(R.id.tv_about_us, 2);
        sViewsWithIds.put(R.id.tv_account, 3);
        sViewsWithIds.put(R.id.tv_order, 4);
        sViewsWithIds.put(R.id.tv_privacy, 5);
        sViewsWithIds.put(R.id.tv_version, 6);
        sViewsWithIds.put(R.id.tv_vip, 7);
    }

    /** Bit 0: page changed; bit 1: invalidated. */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Forces a first binding pass even if setPage is never called; with no page, that pass
        // leaves every row without a listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them; any nonzero value makes executeBindings
            // rebind every row.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false, since this layout declares no other
        // variable.
        if (BR.page == variableId) {
            setPage((XHMineFragment<?, ?>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPage(@Nullable XHMineFragment<?, ?> page) {
        this.mPage = page;
        synchronized (this) {
            // Bit 0 marks the page as changed; any set bit is enough for the next pass to rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        XHMineFragment<?, ?> page;
        synchronized (this) {
            // Copying and clearing in one locked step means a setPage that arrives mid-pass sets a
            // fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            page = mPage;
        }
        if (dirtyFlags != 0) {
            // With a null page, each listener is removed rather than left calling an old page.
            // tvVersion and flAd never get a listener here.
            tvAboutUs.setOnClickListener(page == null ? null : v -> page.openAboutUs());
            tvPrivacy.setOnClickListener(page == null ? null : v -> page.openPrivacy());
            tvAccount.setOnClickListener(page == null ? null : v -> page.openAccount());
            tvVip.setOnClickListener(page == null ? null : v -> page.openVip());
            tvOrder.setOnClickListener(page == null ? null : v -> page.openOrders());
        }
    }
}
