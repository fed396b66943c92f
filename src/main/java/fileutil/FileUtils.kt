/*
 * Takes a file's extension from its name: "a.tar.gz" gives "gz".
 */
package fileutil

import java.io.File

object FileUtils {
    /** The text after the last '.' of the file's name, or "" when it has none. */
    @JvmStatic
    fun getFileExtension(file: File): String = file.name.substringAfterLast('.', "")
}
