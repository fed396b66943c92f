/*
 * Tells usable strings apart: null, "" and "  " all fail.
 */
package util

object StringUtils {
    /** True for a string that is neither null nor blank. */
    @JvmStatic
    fun isValid(s: String?): Boolean = !s.isNullOrBlank()
}
