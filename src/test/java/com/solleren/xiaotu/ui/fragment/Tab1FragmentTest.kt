/*
 * Robolectric tests of the home tab, which MainActivity shows at start. Its entries start
 * SendActivity, QRCodeScanActivity, AppSelectActivity or FileManageActivity, each only once the
 * needed permissions are held. tap() clicks a view, runs the main looper and returns the intent
 * that click started, or null. The first test grants everything and follows each entry plus the
 * settings round trip. The second grants nothing and drives the app's permission dialog, then the
 * system request, which answer() replies to through the activity-result path.
 */
package com.solleren.xiaotu.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.host.HostActivity
import com.solleren.xiaotu.R
import com.solleren.xiaotu.MyApplication
import com.solleren.xiaotu.ui.activity.AppSelectActivity
import com.solleren.xiaotu.ui.activity.FileManageActivity
import com.solleren.xiaotu.ui.activity.MainActivity
import com.solleren.xiaotu.ui.activity.QRCodeScanActivity
import com.solleren.xiaotu.ui.activity.SendActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import viewmodel.Tab1ViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class Tab1FragmentTest {
    /**
     * Clears Koin's global context so the next test's application starts without one.
     */
    @After fun tearDown() { stopKoin() }

    private lateinit var main: MainActivity

    private fun homeTab(): Tab1Fragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No tab click is needed: the home fragment is attached once setup() and this idle finish.
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<Tab1Fragment>().single()
    }

    /**
     * Robolectric's started-activity queue loses the intent once it is read, so each tap sees only
     * what its own click started. A click that only shows a dialog gives null.
     */
    private fun tap(view: View?): Intent? {
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(main).nextStartedActivity
    }

    @Test fun eachEntryOpensItsScreenWhenPermissionsAreGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
        )
        val tab = homeTab()
        assertEquals(Tab1ViewModel::class.java, tab.mViewModel.javaClass) // registered in AppModule
        val home = tab.mViewBinding
        assertEquals(SendActivity::class.java.name, tap(home.llSend)!!.component?.className)
        assertEquals(QRCodeScanActivity::class.java.name, tap(home.llReceive)!!.component?.className)
        assertEquals(AppSelectActivity::class.java.name, tap(home.ivApp)!!.component?.className)
        // Every media icon opens the same FileManageActivity, told apart by the type extra: 1
        // picture, 2 video, 3 music, 4 file, each with isSend true.
        for ((view, type) in listOf(home.ivPicture to 1, home.ivVideo to 2, home.ivMusic to 3, home.ivFile to 4)) {
            val intent = tap(view)!!
            assertEquals(FileManageActivity::class.java.name, intent.component?.className)
            assertEquals(type, intent.extras!!.get("type"))
            assertEquals(true, intent.extras!!.get("isSend"))
        }
        // With every permission granted, no entry may have raised a dialog.
        assertNull(ShadowDialog.getLatestDialog())

        // Settings is started for a result, so its intent waits in the for-result queue, not in
        // nextStartedActivity.
        home.ivSetting.performClick()
        val settings = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(HostActivity::class.java.name, settings.component?.className)
        // HostActivity is given the class name of the fragment to host, here TabMineFragment.
        assertEquals(TabMineFragment::class.java.name, settings.getStringExtra(HostActivity.EXTRA_FRAGMENT))
        // Earlier log lines are cleared so only what the return sets off is looked at.
        ShadowLog.clear()
        // A cancelled return with no data; the check below expects the return alone to ask for the
        // ad.
        shadowOf(main).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isNotEmpty()) // the return's ad was asked for
    }

    @Test fun refusedPermissionStartsNothingAndShowsTheDenialText() {
        val home = homeTab().mViewBinding

        // Refused in the app's own dialog.
        assertNull(tap(home.llSend))
        // Without permissions, the click shows the app's own explanation dialog and starts nothing
        // yet.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("文件管理需要读取媒体文件权限", dialog.findViewById<TextView>(R.id.tvPermissionInfo)!!.text)
        // Cancelling starts nothing and leaves the load-denial toast.
        assertNull(tap(dialog.findViewById(R.id.tvCancel)))
        assertEquals("未获得权限，无法加载文件", ShadowToast.getTextOfLatestToast())

        // Refused by the system.
        ShadowToast.reset()
        // Toasts were reset just above, so the toast check below can only pass on one raised in
        // this flow.
        assertNull(tap(home.llReceive))
        // Confirming the dialog launches the platform's permission request as an activity for
        // result, which tap returns.
        val ask = tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvSure))!!
        assertTrue(Manifest.permission.WRITE_CONTACTS in shadowOf(main).lastRequestedPermission.requestedPermissions)
        // Every requested permission comes back denied, so nothing may start and the transfer
        // denial toast shows.
        answer(ask, PackageManager.PERMISSION_DENIED)
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("未获得权限，无法传输文件", ShadowToast.getTextOfLatestToast())

        // Granted by the system, an entry goes on.
        home.ivVideo.performClick()
        // ivVideo was clicked directly above because it starts nothing before the dialog.
        // Confirming that dialog leads to the system request. Granting it lets the entry go on to
        // FileManageActivity with type 2.
        answer(tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvSure))!!, PackageManager.PERMISSION_GRANTED)
        assertEquals(2, shadowOf(main).nextStartedActivity.getIntExtra("type", 0))
    }

    /** The system's permission screen returns [result] for each permission it was asked for. */
    private fun answer(ask: Intent, result: Int) {
        // Fails early if the intent is not a permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.action)
        // The platform's permission screen answers through these two extras. The results array
        // matches the names one for one, here all set to result.
        val names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result })
        // Delivered as RESULT_OK with that data, as the system screen would. The idle lets the
        // fragment's permission handling finish.
        shadowOf(main).receiveResult(ask, android.app.Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
