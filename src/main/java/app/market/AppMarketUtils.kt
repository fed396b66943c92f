/*
 * Keeps a fixed table of app stores and helps open store links and find which stores are
 * installed. Lookups scan the table in order and return the first match, so entries that share a
 * display name resolve to the earlier one. The open helpers build a VIEW intent, check that some
 * activity resolves it, then start it, returning false instead of throwing. getAvailableMarkets
 * probes the package manager for candidates and builds an ordered list without duplicates from
 * this table.
 */
package app.market

import android.content.Context
import android.content.Intent
import android.net.Uri

object AppMarketUtils {

    /**
     * Order matters: both finders and the final pass of getAvailableMarkets follow it, and some
     * stores appear twice under different packages.
     */
    val markets = listOf(
        AppMarket("华为应用市场", "com.huawei.appmarket", "appmarket://", "https://appgallery.huawei.com/app/"),
        AppMarket("荣耀应用市场", "com.hihonor.appmarket", "appmarket://", "https://app.hihonor.com/app/"),
        AppMarket("小米应用商店", "com.xiaomi.market", "mimarket://", "https://app.mi.com/details?id="),
        AppMarket("OPPO软件商店", "com.oppo.market", "oppomarket://", "https://store.oppo.com/app/"),
        AppMarket("OPPO软件商店", "com.heytap.market", "market://", "https://store.oppo.com/app/"),
        AppMarket("vivo应用商店", "com.vivo.appstore", "vivomarket://", "https://dev.vivo.com.cn/appstore/"),
        AppMarket("vivo应用商店", "com.bbk.appstore", "vivomarket://", "https://dev.vivo.com.cn/appstore/"),
        AppMarket("应用宝", "com.tencent.android.qqdownloader", "market://", "https://sj.qq.com/myapp/detail.htm?apkName="),
        AppMarket("360手机助手", "com.qihoo.appstore", "market://", "https://zhushou.360.cn/detail/index/soft_id/"),
        AppMarket("百度手机助手", "com.baidu.appsearch", "bdapp://", "https://shouji.baidu.com/software/"),
        AppMarket("魅族应用商店", "com.meizu.mstore", "mstore://", "https://app.flyme.cn/apps/"),
        AppMarket("豌豆荚", "com.wandoujia.phoenix2", "wandoujia://", "https://www.wandoujia.com/apps/"),
        AppMarket("三星应用商店", "com.sec.android.app.samsungapps", "samsungapps://", "https://apps.samsung.com/appquery/"),
        AppMarket("Google Play", "com.android.vending", "market://", "https://play.google.com/store/apps/details?id=")
    )

    /**
     * Exact, case-sensitive match on the display name; returns null when nothing matches.
     */
    fun findByName(name: String): AppMarket? {
        for (market in markets) {
            if (market.name == name) return market
        }
        return null
    }

    fun findByPackage(packageName: String): AppMarket? {
        for (market in markets) {
            if (market.packageName == packageName) return market
        }
        return null
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the intent; a null resolveActivity
     * gives false without starting anything, and any exception from parsing or starting is also
     * reported as false.
     */
    fun openMarketUri(context: Context, uri: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Works like openMarketUri, but setPackage limits resolution to one app, so it gives false
     * when that package is absent or has no activity for the URI.
     */
    fun openMarketUriInPackage(context: Context, uri: String, packageName: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.setPackage(packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Builds the list in three tiers: the table entry whose package equals packageName if
     * installed, then the store picked from the device manufacturer if installed, then every other
     * installed entry in table order. Example: packageName empty, manufacturer matching no branch,
     * and only the third and last entries installed gives [third entry, last entry].
     */
    fun getAvailableMarkets(context: android.content.Context, packageName: String): ArrayList<AppMarket> {
        val available = ArrayList<AppMarket>()
        if (packageName.isNotEmpty()) {
            val app = findByPackage(packageName)
            if (app != null) {
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed; the catch swallows it and the entry is skipped.
                    context.packageManager.getPackageInfo(app.packageName, 0)
                    available.add(app)
                } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
                }
            }
        }
        val manufacturer = android.os.Build.MANUFACTURER
        // Branches are tested top to bottom on the lowercased manufacturer, so a string containing
        // several of these substrings takes the first match; an unmatched manufacturer leaves
        // detected null and skips the middle tier.
        val detected: AppMarket? = if (manufacturer.lowercase(java.util.Locale.getDefault()).contains("huawei")) {
            findByName("华为应用市场")
        } else if (manufacturer.lowercase(java.util.Locale.getDefault()).contains("honor")) {
            findByName("荣耀应用市场")
        } else if (manufacturer.lowercase(java.util.Locale.getDefault()).contains("xiaomi") ||
            manufacturer.lowercase(java.util.Locale.getDefault()).contains("redmi")) {
            findByName("小米应用商店")
        } else if (manufacturer.lowercase(java.util.Locale.getDefault()).contains("oppo")) {
            findByPackage("com.heytap.market") ?: findByName("OPPO软件商店")
        } else if (manufacturer.lowercase(java.util.Locale.getDefault()).contains("vivo")) {
            findByPackage("com.vivo.appstore") ?: findByPackage("com.bbk.appstore")
        } else if (manufacturer.lowercase(java.util.Locale.getDefault()).contains("meizu")) {
            findByName("魅族应用商店")
        } else if (manufacturer.lowercase(java.util.Locale.getDefault()).contains("samsung")) {
            findByName("三星应用商店")
        } else {
            null
        }
        if (detected != null) {
            var isInstalled = false
            try {
                context.packageManager.getPackageInfo(detected.packageName, 0)
                isInstalled = true
            } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            }
            if (isInstalled && !available.contains(detected)) {
                available.add(detected)
            }
        }
        val installed = ArrayList<AppMarket>()
        for (market in markets) {
            try {
                context.packageManager.getPackageInfo(market.packageName, 0)
                installed.add(market)
            } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            }
        }
        // contains uses data class equality, so entries already added by an earlier tier keep
        // their place and are not repeated.
        for (m in installed) {
            if (!available.contains(m)) {
                available.add(m)
            }
        }
        return available
    }
}
