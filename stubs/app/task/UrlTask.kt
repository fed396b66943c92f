// Stand-in for an outside SDK's background URL task, which runAsync (app/utils/VendorAdapters.kt) starts;
// that SDK is served by no registry and the address it is given is empty. It keeps its callback and
// fetches nothing.
package app.task

class UrlTask {
    var callback: Any? = null

    fun execute(url: String) {
    }
}
