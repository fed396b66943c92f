/*
 * Filled once when the class loads: ON_RESUME maps to 1, ON_DESTROY to 2, and every other event
 * keeps the array default of 0.
 */
package app.host;

import androidx.lifecycle.Lifecycle;

// Maps Lifecycle.Event ordinals to switch case indices.
public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] is = new int[Lifecycle.Event.values().length];
        // If a constant is missing at runtime, its assignment is skipped and its slot stays 0.
        try {
            is[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_DESTROY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = is;
    }
}
