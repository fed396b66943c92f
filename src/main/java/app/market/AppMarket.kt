/*
 * Holds one store's display name, package, URI scheme and web URL prefix.
 */
package app.market

data class AppMarket(
    val name: String,
    val packageName: String,
    val scheme: String,
    val webUrl: String
)
