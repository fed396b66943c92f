package app.transfer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransferRecordStoreTest {
    @After fun tearDown() { stopKoin() }

    @Test fun savedBatchesAddUpAndLoadNewestFirst() {
        assertEquals(emptyList<TransferRecord>(), TransferRecordStore.load())
        val old = TransferRecord("/sdcard/a.mp4", "send", 1_000L, "video")
        val new = TransferRecord("/sdcard/b.MP3", "receive", 2_000L, "music")
        TransferRecordStore.save(listOf(old))
        TransferRecordStore.save(listOf(new))
        assertEquals(listOf(new, old), TransferRecordStore.load())
    }

    @Test fun fileTypeByExtensionIgnoringCase() {
        assertEquals(
            listOf("image", "video", "music", "app", "document", "document"),
            listOf("/x/P.JPEG", "/x/v.mkv", "/x/s.Flac", "/data/app/base.apk", "/x/r.pdf", "/x.d/noext").map(TransferRecordStore::fileType)
        )
    }
}
