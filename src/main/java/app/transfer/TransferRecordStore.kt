package app.transfer

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvivan.biz.BaseApplication

/** Keeps the sent and received [TransferRecord]s (SharedPreferences, one JSON list) and names a path's file type. */
object TransferRecordStore {
    private const val PREFS = "transfer_records"
    private const val KEY = "records"
    private val gson = Gson()
    private val listType = object : TypeToken<List<TransferRecord>>() {}.type

    private fun prefs() = BaseApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Adds [records] to the stored ones. */
    @JvmStatic
    @Synchronized
    fun save(records: List<TransferRecord>) {
        if (records.isEmpty()) return
        prefs().edit().putString(KEY, gson.toJson(stored() + records)).apply()
    }

    /** All stored records, newest first. */
    @JvmStatic
    @Synchronized
    fun load(): List<TransferRecord> = stored().sortedByDescending { it.timestamp }

    private fun stored(): List<TransferRecord> =
        prefs().getString(KEY, null)?.let { gson.fromJson<List<TransferRecord>>(it, listType) }.orEmpty()

    /** "image", "video", "music", "app" or "document", by the path's extension. */
    @JvmStatic
    fun fileType(path: String): String = when (path.substringAfterLast('.', "").lowercase()) {
        "jpg", "jpeg", "png", "gif", "webp", "bmp", "heic" -> "image"
        "mp4", "mkv", "avi", "mov", "3gp", "webm" -> "video"
        "mp3", "wav", "aac", "flac", "m4a", "ogg", "amr" -> "music"
        "apk" -> "app"
        else -> "document"
    }
}
