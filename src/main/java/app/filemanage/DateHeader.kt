/*
 * A list row that starts a date group; two headers are equal when their date strings match.
 */
package app.filemanage

class DateHeader(val date: String) : FileListItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateHeader) return false
        if (date != other.date) return false
        return true
    }

    override fun hashCode(): Int = date.hashCode()

    override fun toString(): String = "DateHeader(date=$date)"
}
