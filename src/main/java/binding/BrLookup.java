package binding;

import android.util.SparseArray;

/** Variable names of the permission module's data-binding layouts, by BR id. */
public class BrLookup {
    public static final SparseArray<String> keys = new SparseArray<>(1);

    static {
        keys.put(0, "_all");
    }
}
