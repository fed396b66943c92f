package app.listener;

/** Listener that FragmentHolder keeps beside its activity and container; it declares no callback. */
public interface FragmentStateListener {
}
