// Stand-in: the load-more state of BaseRecyclerViewAdapterHelper4's trailing adapter, whose
// "not a full page" flag is private in the library (used by app.p2p.RunnableDispatcher only).
package widget

class ScrollState {
    @JvmField var reachedEnd: Boolean = false
}
