/*
 * Robolectric tests of AppMarketUtils' market lookup and market-link opening. Packages installed
 * in the shadow package manager are the only ones present, and Build.MANUFACTURER is set by
 * reflection to choose the maker's market. The tests pin down the order: the app's own market
 * first, then the maker's, then the rest, with missing markets left out.
 */
package app.market

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AppMarketUtilsTest {
    /**
     * The Robolectric application, whose package manager and started activities are shadowed.
     */
    private val context = RuntimeEnvironment.getApplication()

    private fun install(packageName: String) {
        // Only a package name is needed for the package to count as installed.
        shadowOf(context.packageManager).installPackage(PackageInfo().also { it.packageName = packageName })
    }

    @Test
    fun availableMarketsPutTheAppsOwnThenTheMakersMarketFirstAndSkipMissingOnes() {
        // Reflection is needed because MANUFACTURER is a final static field.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "Xiaomi")
        listOf("com.android.vending", "com.tencent.android.qqdownloader", "com.xiaomi.market").forEach(::install)

        // With no own market, the maker's market leads: installed in the order vending,
        // qqdownloader, xiaomi, they come back as xiaomi, qqdownloader, vending.
        val byMaker = AppMarketUtils.getAvailableMarkets(context, "")
        assertEquals(listOf("com.xiaomi.market", "com.tencent.android.qqdownloader", "com.android.vending"),
            byMaker.map { it.packageName })

        // Naming vending as the app's own market moves it to the front, ahead of the maker's.
        val ownFirst = AppMarketUtils.getAvailableMarkets(context, "com.android.vending")
        assertEquals(listOf("com.android.vending", "com.xiaomi.market", "com.tencent.android.qqdownloader"),
            ownFirst.map { it.packageName })
        // not installed: listed by package, but not available
        assertEquals("华为应用市场", AppMarketUtils.findByPackage("com.huawei.appmarket")?.name)
        // Naming a missing market as the app's own still does not add it to the available list.
        assertEquals(emptyList<AppMarket>(), AppMarketUtils.getAvailableMarkets(context, "com.huawei.appmarket")
            .filter { it.packageName == "com.huawei.appmarket" })
    }

    @Test
    fun openMarketUriStartsOnlyWhatSomethingCanOpen() {
        val uri = "market://details?id=com.solleren.xiaotu"
        // No activity resolves the link yet, so the call returns false.
        assertFalse(AppMarketUtils.openMarketUri(context, uri))

        val handler = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        }
        // Registering a handler for exactly this ACTION_VIEW intent makes the link resolvable.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler)
        assertTrue(AppMarketUtils.openMarketUri(context, uri))
        // The started intent carries the link unchanged.
        assertEquals(uri, shadowOf(context).nextStartedActivity.dataString)
    }
}
