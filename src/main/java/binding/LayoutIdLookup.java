package binding;

import com.solleren.xiaotu.R;

import java.util.HashMap;

/** Layout ids of the permission module's data-binding layouts, by root tag. */
public class LayoutIdLookup {
    public static final HashMap<String, Integer> keys = new HashMap<>(1);

    static {
        keys.put("layout/dialog_permission_above_0", R.layout.dialog_permission_above);
    }
}
