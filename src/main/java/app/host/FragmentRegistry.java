/*
 * Holds a global flag and an insertion-ordered, duplicate-free set of pending callbacks.
 */
package app.host;

import java.util.LinkedHashSet;

public abstract class FragmentRegistry {
    public static boolean enabled;
    public static final LinkedHashSet pendingCallbacks = new LinkedHashSet<>();
}
