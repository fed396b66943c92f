/*
 * Pairs a MediaFile with its selection flag as one list row. Equality covers both, so toggling the
 * selection makes the diff rebind that row.
 */
package app.filemanage

class FileCell(
    val file: MediaFile,
    val selected: Boolean
) : FileListItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileCell) return false
        if (file != other.file) return false
        return selected == other.selected
    }

    override fun hashCode(): Int {
        return 31 * file.hashCode() + selected.hashCode()
    }

    override fun toString(): String = "FileCell(file=$file, isSelected=$selected)"
}
