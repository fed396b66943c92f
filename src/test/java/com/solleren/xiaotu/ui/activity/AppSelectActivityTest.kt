package com.solleren.xiaotu.ui.activity

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.ixvivan.common.base.LoadState
import com.solleren.xiaotu.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppSelectActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After fun tearDown() { stopKoin() }

    private fun install(packageName: String, label: String, bytes: Int, flags: Int = 0): String {
        val apk = File(app.cacheDir, "$packageName.apk").apply { writeBytes(ByteArray(bytes)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
                this.flags = flags
                sourceDir = apk.path
            }
        })
        return apk.path
    }

    private fun open(): AppSelectActivity {
        val activity = Robolectric.buildActivity(AppSelectActivity::class.java).setup().get()
        waitFor { activity.mViewModel.items.value != null && activity.mViewModel.loadState.value == LoadState.Normal }
        return activity
    }

    /** The package names the list shows, in order (the test host's own package aside). */
    private fun AppSelectActivity.shown() = mViewModel.items.value!!.map { it.packageName }.filter { it.contains("example") }

    private fun AppSelectActivity.checkAllIcon() = shadowOf(mViewBinding.ivCheckAll.drawable).createdFromResId

    @Test fun searchToggleSelectAllAndExportSendTheApks() {
        val calendarApk = install("org.example.calendar", "Calendar Pro", 3 * 1024 * 1024)
        val notesApk = install("org.example.notes", "Notes", 1000)
        install("com.example.cam", "alpha Camera", 5000)
        install("com.example.system", "System Tool", 10, ApplicationInfo.FLAG_SYSTEM)
        val activity = open()
        val binding = activity.mViewBinding
        // Non-system apps only, by name.
        assertEquals(listOf("com.example.cam", "org.example.calendar", "org.example.notes"), activity.shown())

        binding.etSearch.setText("CAL")
        assertEquals(listOf("org.example.calendar"), activity.shown())
        binding.etSearch.setText("org.EXAMPLE")
        assertEquals(listOf("org.example.calendar", "org.example.notes"), activity.shown())

        // Tap the calendar row.
        waitFor { binding.rvApps.findViewHolderForAdapterPosition(0) != null && binding.rvApps.adapter!!.itemCount == 2 }
        val row = binding.rvApps.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Calendar Pro", row.findViewById<TextView>(R.id.tv_app_name)!!.text.toString())
        assertEquals("3.0MB", row.findViewById<TextView>(R.id.tv_size)!!.text.toString())
        row.performClick()
        assertEquals(setOf("org.example.calendar"), activity.mViewModel.selectedPackages)
        assertEquals("确定传输(1)", binding.btnExport.text.toString())
        assertEquals(R.drawable.ic_check_circle_outline, activity.checkAllIcon())
        waitFor { shadowOf(binding.rvApps.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_check)!!.drawable).createdFromResId == R.drawable.ic_toggle_on }

        // Select all takes the visible ones.
        binding.llSelectAll.performClick()
        assertEquals(setOf("org.example.calendar", "org.example.notes"), activity.mViewModel.selectedPackages)
        assertEquals(R.drawable.ic_check_circle_filled, activity.checkAllIcon())
        assertEquals("确定传输(2)", binding.btnExport.text.toString())

        // Cleared search shows all again; the selection stays.
        binding.etSearch.setText("")
        assertEquals(3, activity.shown().size)
        assertEquals(R.drawable.ic_check_circle_outline, activity.checkAllIcon())

        binding.btnExport.performClick()
        // The ad gate answers on the main thread before the transfer goes on.
        shadowOf(Looper.getMainLooper()).idle()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(SendPrepareActivity::class.java.name, sent.component?.className)
        assertEquals(listOf(calendarApk, notesApk), sent.getStringArrayListExtra("filePaths"))
        assertEquals(3L * 1024 * 1024 + 1000, sent.getLongExtra("totalBytes", -1))
        assertEquals(1L, sent.getLongExtra("estimatedSeconds", -1))
        assertEquals(2, sent.getIntExtra("selectedCount", -1))
        assertEquals(0L, sent.getLongExtra("contactCount", -1))
    }

    @Test fun exportWithNothingSelectedStartsNothing() {
        install("org.example.notes", "Notes", 1000)
        val activity = open()
        activity.mViewBinding.btnExport.performClick()
        waitFor { true }
        assertEquals("请先选择应用", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
