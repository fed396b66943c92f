/*
 * Describes one media item by id, content Uri, optional name and MIME type, size, date added and
 * album id. Equality compares every field.
 */
package app.filemanage

import android.net.Uri

class MediaFile(
    val id: Long,
    val uri: Uri,
    val name: String?,
    val size: Long,
    val dateAdded: Long,
    val mimeType: String?,
    val albumId: Long = 0L
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaFile) return false
        // All seven fields must match, so two snapshots of the same id with a changed size are not
        // equal. FileDiffCallback still pairs them by id and rebinds the row.
        if (id != other.id) return false
        if (uri != other.uri) return false
        if (name != other.name) return false
        if (size != other.size) return false
        if (dateAdded != other.dateAdded) return false
        if (mimeType != other.mimeType) return false
        return albumId == other.albumId
    }

    override fun hashCode(): Int {
        // Folds each field in with a multiplier of 31 and counts null strings as 0, which keeps
        // the hash consistent with equals.
        return ((((((31 * id.hashCode() + uri.hashCode()) * 31 +
            (name?.hashCode() ?: 0)) * 31 +
            size.hashCode()) * 31 +
            dateAdded.hashCode()) * 31 +
            (mimeType?.hashCode() ?: 0)) * 31 +
            albumId.hashCode())
    }

    override fun toString(): String {
        return "MediaFile(id=" + id +
            ", uri=" + uri +
            ", name=" + name +
            ", size=" + size +
            ", dateAdded=" + dateAdded +
            ", mimeType=" + mimeType +
            ", albumId=" + albumId +
            ")"
    }
}
