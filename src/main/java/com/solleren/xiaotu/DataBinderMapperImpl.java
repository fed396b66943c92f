/*
 * Maps the app's data-binding layouts to their generated binding classes. getLayoutId turns a root
 * tag into a layout id, getDataBinder builds the binding after checking the tag, and
 * collectDependencies supplies the mappers of other modules.
 */
package com.solleren.xiaotu;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solleren.xiaotu.databinding.ActivityMainBindingImpl;
import com.solleren.xiaotu.databinding.ActivitySplashBindingImpl;
import com.solleren.xiaotu.databinding.DialogTransferExitBindingImpl;
import com.solleren.xiaotu.databinding.DialogStudyExitBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks the binding class for the app's data-binding layouts, whose root views are tagged
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each tag to its layout id, filled once when the class loads.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        LAYOUT_IDS.put("layout/activity_main_0", R.layout.activity_main);
        LAYOUT_IDS.put("layout/activity_splash_0", R.layout.activity_splash);
        LAYOUT_IDS.put("layout/dialog_transfer_exit_0", R.layout.dialog_transfer_exit);
        LAYOUT_IDS.put("layout/fragment_mine_0", R.layout.fragment_mine);
        LAYOUT_IDS.put("layout/dialog_study_exit_0", R.layout.dialog_study_exit);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each branch checks the view's tag against the expected layout before it builds the
        // binding.
        if (layoutId == R.layout.activity_main) {
            return new ActivityMainBindingImpl(component, checkTag(view, "activity_main"));
        }
        if (layoutId == R.layout.activity_splash) {
            return new ActivitySplashBindingImpl(component, checkTag(view, "activity_splash"));
        }
        if (layoutId == R.layout.dialog_transfer_exit) {
            return new DialogTransferExitBindingImpl(component, checkTag(view, "dialog_transfer_exit"));
        }
        if (layoutId == R.layout.fragment_mine) {
            return new com.solleren.xiaotu.databinding.FragmentMineBindingImpl(component, checkTag(view, "fragment_mine"));
        }
        if (layoutId == R.layout.dialog_study_exit) {
            return new DialogStudyExitBindingImpl(component, checkTag(view, "dialog_study_exit"));
        }
        // Any other layout id gives null.
        return null;
    }

    /** Checks that [view] is the root of layout [name], as inflated from its XML. */
    private static View checkTag(View view, String name) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: a view tagged "layout/activity_main_0" passes for activity_main, but the same
        // view given as dialog_study_exit throws IllegalArgumentException.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        return view;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Any id other than the two BR constants gives null.
        return id == BR._all ? "_all" : id == BR.page ? "page" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The androidx base adapters and the permission module each bring their own mapper, which
        // serves bindings such as DialogPermissionAboveBinding in PermissionHelper.
        List<DataBinderMapper> dependencies = new ArrayList<>(2);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.ixvivan.permission.DataBinderMapperImpl());
        return dependencies;
    }
}
