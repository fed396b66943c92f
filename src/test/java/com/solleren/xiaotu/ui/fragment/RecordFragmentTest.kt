/*
 * Robolectric tests of the records tab. Each test builds MainActivity under MyApplication, clicks
 * the second bar item and takes the single RecordFragment from the fragment manager. It then reads
 * back what the record grid shows. One test saves transfer records through TransferRecordStore
 * before the screen opens, then walks the send/receive and file-type buttons and checks the rows
 * each pair gives. The other grants permissions and expects the scan icon to start
 * QRCodeScanActivity.
 */
package com.solleren.xiaotu.ui.fragment

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.transfer.TransferRecord
import app.transfer.TransferRecordStore
import com.solleren.xiaotu.R
import com.solleren.xiaotu.MyApplication
import com.solleren.xiaotu.databinding.ItemRecordBinding
import com.solleren.xiaotu.ui.activity.MainActivity
import com.solleren.xiaotu.ui.activity.QRCodeScanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class RecordFragmentTest {
    /**
     * Koin keeps one global context in the JVM across tests; stopKoin clears it after each test so
     * none is carried into the next test's fresh application.
     */
    @After fun tearDown() { stopKoin() }

    private lateinit var main: MainActivity

    /**
     * Robolectric queues main-looper work until idled, so without this a check would see the
     * screen as it was before the last click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the main screen and switches to the records tab (the second bar item). */
    private fun recordTab(): RecordFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Child 1 of layoutTabs is the second bar item; the fragment switch it asks for completes
        // during the idle below.
        main.mViewBinding.layoutTabs.getChildAt(1).performClick()
        idle()
        // single() fails the test if no RecordFragment, or more than one, is attached after the
        // switch.
        return main.supportFragmentManager.fragments.filterIsInstance<RecordFragment>().single()
    }

    /** What the grid shows: a file name, "icon" for a thumbnail or APK icon, or the empty text. */
    private fun RecordFragment.shown(): List<String> {
        idle()
        val recycler = mViewBinding.recycler
        // Only attached children are read, in layout order. A cell that is itself a TextView is
        // the empty text. Any other cell is bound as an item: a visible file name gives that name,
        // a hidden one means an image, so song.mp3 gives "song.mp3" and a.jpg gives "icon".
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.map { cell ->
            if (cell is TextView) cell.text.toString()
            else ItemRecordBinding.bind(cell).run { if (tvFileName.visibility == View.VISIBLE) tvFileName.text.toString() else "icon" }
        }
    }

    @Test fun savedRecordsShowUnderTheirDirectionAndType() {
        val now = System.currentTimeMillis()
        fun records(direction: String, vararg paths: String) =
            paths.map { TransferRecord(it, direction, now, TransferRecordStore.fileType(it)) }
        TransferRecordStore.save(records("receive", "/sdcard/a.jpg", "/sdcard/b.png", "/sdcard/song.mp3", "/sdcard/doc.pdf"))
        // The second save must keep the first one's records, since the receive checks below still
        // find them.
        TransferRecordStore.save(records("send", "/sdcard/c.jpg", "/sdcard/movie.mp4", "/sdcard/tool.apk", "/sdcard/notes.txt"))

        val tab = recordTab()
        val page = tab.mViewBinding
        val empty = main.getString(R.string.record_empty)
        // The page opens on received pictures: a.jpg and b.png, each drawn as an image cell.
        assertEquals(View.GONE, page.flAd.visibility)
        assertEquals(listOf("icon", "icon"), tab.shown())
        page.rbMusic.performClick()
        assertEquals(listOf("song.mp3"), tab.shown())
        page.rbFile.performClick()
        assertEquals(listOf("doc.pdf"), tab.shown())
        // Nothing received is a video or an app, so both give the single empty-text cell.
        page.rbVideo.performClick()
        assertEquals(listOf(empty), tab.shown())
        page.rbApp.performClick()
        assertEquals(listOf(empty), tab.shown())

        // Switching direction keeps the type last chosen, so the send side first shows apps:
        // tool.apk, drawn as its icon.
        page.rgTitle.findViewById<View>(R.id.rb_send)!!.performClick()
        assertEquals(listOf("icon"), tab.shown())
        page.rbVideo.performClick()
        assertEquals(listOf("icon"), tab.shown())
        page.rbFile.performClick()
        assertEquals(listOf("notes.txt"), tab.shown())
        page.rbPicture.performClick()
        assertEquals(listOf("icon"), tab.shown())
        page.rbMusic.performClick()
        assertEquals(listOf(empty), tab.shown())
    }

    @Test fun scanIconOpensTheScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
        )
        recordTab().mViewBinding.ivScan.performClick()
        idle()
        // nextStartedActivity takes the intent the click started; if nothing started, the class
        // name is null and the check fails.
        assertEquals(QRCodeScanActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
