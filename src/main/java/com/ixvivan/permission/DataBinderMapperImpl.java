/*
 * Maps layout resource ids to this module's data binding classes. A layout id is first turned into
 * a local index through INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag then decides which
 * binding implementation is built. BR ids and tag strings are resolved through the BrLookup and
 * LayoutIdLookup tables. collectDependencies returns two further mappers as this mapper's
 * dependencies.
 */
package com.ixvivan.permission;

import binding.BrLookup;
import binding.LayoutIdLookup;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvivan.permission.databinding.DialogPermissionAboveBindingImpl;
import com.solleren.xiaotu.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds a single entry, the dialog_permission_above layout mapped to local index 1.
     * SparseIntArray.get returns 0 for any other id, and both getDataBinder overloads read 0 as a
     * layout this mapper does not handle.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_above, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(2);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.ixvivan.common.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public final String convertBrIdToString(int id) {
        return BrLookup.keys.get(id);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layout id missing from the table gives 0, which fails the check below, so the
        // method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag != null) {
                if(localizedLayoutId == 1){
                    // Only this exact tag string is accepted. Any other non-null tag throws
                    // instead of returning null, so a mismatched root view fails loudly.
                    if("layout/dialog_permission_above_0".equals(tag)){
                        return new DialogPermissionAboveBindingImpl(component, view);
                    } else {
                        throw new IllegalArgumentException("The tag for dialog_permission_above is invalid. Received: " + tag);
                    }
                }
                return null;
            } else {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 without a lookup. An unknown tag also returns 0, because the boxed
        // lookup result is null.
        if (tag == null) return 0;
        Integer layoutId = LayoutIdLookup.keys.get(tag);
        return layoutId == null ? 0 : layoutId.intValue();
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            // No binding is built from a view array. For a known layout, the only effect is to
            // throw when the first view has no tag.
            if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
