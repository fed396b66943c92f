// Stand-in for the callback that the outside SDK's UrlTask (stubs/app/task/UrlTask.kt) is handed: its
// owner and request kind.
package app.network

class NetworkInfo(val owner: Any?, val kind: Int)
