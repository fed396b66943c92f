package androidx.databinding;

/**
 * Supplies instance binding adapters to the bindings; the app's layouts use none.
 */
public interface DataBindingComponent {
}
