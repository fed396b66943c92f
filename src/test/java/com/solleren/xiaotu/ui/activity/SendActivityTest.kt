/*
 * Exercises the sending side's category picker against in-memory content. RowsProvider serves
 * fixed MediaStore and contacts rows, and the package manager is seeded with one user-installed
 * app. openScreen grants the read permissions, registers the providers and waits until the view
 * model has loaded files. The tests then click categories and check the size, time and check-mark
 * views. Confirming must start SendPrepareActivity with the chosen paths plus a generated contacts
 * vCard, along with byte, time and count extras; confirming with nothing selected must do nothing.
 */
package com.solleren.xiaotu.ui.activity

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.MediaStore
import com.solleren.xiaotu.R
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
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** MediaStore and contacts rows for a query's path; "contact_id = ?" picks one contact's phones. */
class RowsProvider(private val tables: Map<String, List<Map<String, Any?>>>) : ContentProvider() {
    override fun onCreate() = true
    /**
     * Rows come from tables keyed by the URI's path. Any selection args filter rows by contact_id
     * compared as text: args ["1"] keeps only Alice's phone row, and a row without contact_id
     * never matches. Columns follow the projection, and a key missing from a row gives a null
     * cell.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val rows = tables[uri.path].orEmpty().filter { args == null || it[ContactsContract.CommonDataKinds.Phone.CONTACT_ID].toString() == args[0] }
        return MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row[it] }) } }
    }
    /**
     * Read-only: inserts, updates and deletes change nothing.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class SendActivityTest {
    @After fun tearDown() { stopKoin() }

    /**
     * Advances the main looper's clock by 600 ms and runs everything that comes due, including
     * delayed UI updates.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * Loops until done holds or 10 s of wall time pass. It never fails by itself, so the
     * assertions that follow report a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
    }

    /**
     * Turns path-size pairs into MediaStore rows with DATA and SIZE columns.
     */
    private fun media(vararg rows: Pair<String, Long>) = rows.map { (path, size) ->
        mapOf(MediaStore.MediaColumns.DATA to path, MediaStore.MediaColumns.SIZE to size)
    }

    private fun openScreen(): SendActivity {
        val app = RuntimeEnvironment.getApplication()
        // All read permissions are granted up front, so every category loads without a prompt.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Both providers answer by URI path. The files table also holds a.jpg, yet the documents
        // total of 2 KB shows that only r.PDF counts as a document.
        ShadowContentResolver.registerProviderInternal("media", RowsProvider(mapOf(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.path!! to media("/sdcard/DCIM/a.jpg" to 1_000_000L, "/sdcard/DCIM/b.jpg" to 2_000_000L),
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI.path!! to media("/sdcard/Movies/c.mp4" to 5_000_000L),
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.path!! to media("/sdcard/Music/d.mp3" to 500L),
            MediaStore.Files.getContentUri("external").path!! to listOf(
                mapOf("_id" to 11L, "_display_name" to "r.PDF", "_size" to 2048L, "_data" to "/sdcard/Documents/r.PDF"),
                mapOf("_id" to 12L, "_display_name" to "a.jpg", "_size" to 1_000_000L, "_data" to "/sdcard/DCIM/a.jpg"),
            ),
        )))
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, RowsProvider(mapOf(
            ContactsContract.Contacts.CONTENT_URI.path!! to listOf(
                mapOf("_id" to 1L, "display_name" to "Alice"), mapOf("_id" to 2L, "display_name" to "Bob")
            ),
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI.path!! to listOf(
                mapOf("contact_id" to 1L, "data1" to "123", "data2" to ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
            ),
        )))
        // One user-installed app whose APK is 4096 bytes; this app itself counts as a system one here.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.apply { flags = flags or ApplicationInfo.FLAG_SYSTEM }
        // The APK file must really exist with 4096 bytes, because its size is part of the
        // select-all total.
        val apk = File(app.filesDir, "base.apk").apply { writeBytes(ByteArray(4096)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.tool"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.tool"; sourceDir = apk.path; flags = 0 }
        })
        val activity = Robolectric.buildActivity(SendActivity::class.java).setup().get()
        // The screen is checked only after files holds data.
        idleUntil { activity.mViewModel.files.value.orEmpty().isNotEmpty() }
        return activity
    }

    @Test fun pickCategoriesSeeTotalsAndConfirmOpensSendPrepareWithPathsAndNumbers() {
        val activity = openScreen()
        val b = activity.mViewBinding
        // 3,000,000 bytes of photos is 2.86 MiB, shown as 2.9 MB; 2,048 bytes of documents is 2
        // KB.
        assertEquals("2.9 MB", b.tvPhotoSize.text.toString())
        assertEquals("2 KB", b.tvDocSize.text.toString())
        assertEquals("2 KB", b.tvContactSize.text.toString())
        // Nothing is selected yet, so the total reads 0 B.
        assertEquals("0" to "B", b.tvDataSize.text.toString() to b.tvDataUnit.text.toString())

        b.llPhoto.performClick()
        b.llContact.performClick()
        idle()
        // Selected categories show ic_check_s and the back_login background; unselected ones keep
        // ic_check_n.
        assertEquals(R.drawable.ic_check_s, shadowOf(b.ivPhotoCheck.drawable).createdFromResId)
        assertEquals(R.drawable.ic_check_n, shadowOf(b.ivVideoCheck.drawable).createdFromResId)
        assertEquals(R.drawable.back_login, shadowOf(b.llPhoto.background).createdFromResId)
        // 3,000,000 + 2,048 bytes at 2 MiB a second.
        assertEquals("2.9" to "MB", b.tvDataSize.text.toString() to b.tvDataUnit.text.toString())
        // 3,002,048 bytes is 1.43 s at 2 MiB a second, truncated to 0 minutes 01 seconds.
        assertEquals(listOf("0", "01"), listOf(b.tvMinute.text.toString(), b.tvSecond.text.toString()))

        b.tvSelectAll.performClick()
        idle()
        // Photos, video, audio, documents, the APK and the contacts add up to 8,008,692 bytes:
        // 7.64 MiB, shown as 7.6, and 3.82 s, truncated to 03.
        val all = 3_000_000L + 5_000_000L + 500L + 2048L + 4096L + 2048L
        assertEquals("7.6" to "MB", b.tvDataSize.text.toString() to b.tvDataUnit.text.toString())
        assertEquals("03", b.tvSecond.text.toString())
        assertEquals(R.drawable.ic_select_all_s, shadowOf(b.tvSelectAll.compoundDrawables[0]).createdFromResId)

        // Confirming shows a dialog at once; the next screen starts later, so the test polls for
        // it.
        b.btnConfirm.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SendPrepareActivity::class.java.name, intent.component?.className)
        // Paths keep category order (photos, video, audio, documents, the APK) with the exported
        // vCard last.
        val paths = intent.getStringArrayListExtra("filePaths")!!
        val vcf = File(paths.last())
        assertEquals(
            listOf("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/Movies/c.mp4", "/sdcard/Music/d.mp3", "/sdcard/Documents/r.PDF",
                File(RuntimeEnvironment.getApplication().filesDir, "base.apk").path, vcf.path),
            paths
        )
        assertEquals("contacts_export.vcf", vcf.name)
        // Each contact gets its own vCard 3.0 with CRLF line ends. Alice gets a CELL number from
        // the phone row with contact_id 1; Bob has no phone row and therefore no TEL line.
        assertEquals(
            "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Alice\r\nTEL;TYPE=CELL:123\r\nEND:VCARD\r\nBEGIN:VCARD\r\nVERSION:3.0\r\nFN:Bob\r\nEND:VCARD\r\n",
            vcf.readText()
        )
        assertEquals(all, intent.getLongExtra("totalBytes", -1))
        // 8,008,692 / 2,097,152 truncates to 3 seconds.
        assertEquals(all / (2 * 1024 * 1024), intent.getLongExtra("estimatedSeconds", -1))
        // selectedCount is six, one for each path except the vCard; contactCount is the two
        // contacts.
        assertEquals(6, intent.getIntExtra("selectedCount", -1))
        assertEquals(2L, intent.getLongExtra("contactCount", -1))

        // The back arrow closes the screen.
        b.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test fun confirmWithNothingSelectedStartsNothing() {
        val activity = openScreen()
        // With no category clicked, confirm must show no dialog, start nothing and leave
        // selectedPaths unset.
        activity.mViewBinding.btnConfirm.performClick()
        idle()
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(activity.mViewModel.selectedPaths.value)
    }
}
