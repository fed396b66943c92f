/*
 * Tells DiffUtil that headers match by date and cells match by file id. It then compares full
 * equality to decide whether a matched row must be rebound.
 */
package app.filemanage

import androidx.recyclerview.widget.DiffUtil

class FileDiffCallback : DiffUtil.ItemCallback<FileListItem>() {
    override fun areItemsTheSame(a: FileListItem, b: FileListItem): Boolean {
        if (a is DateHeader && b is DateHeader) {
            return a.date == b.date
        }
        if (a is FileCell && b is FileCell) {
            return a.file.id == b.file.id
        }
        return false
    }

    override fun areContentsTheSame(a: FileListItem, b: FileListItem): Boolean {
        return a == b
    }
}
