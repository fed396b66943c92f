/*
 * Compares Comparable values in ascending order when mode is 0 and in descending order otherwise,
 * by swapping the operands.
 */
package ordering

class NaturalOrdering(val mode: Int) : Comparator<Any> {

    override fun compare(left: Any, right: Any): Int {
        return when (mode) {
            // Both values must be mutually Comparable, or the cast or compareTo throws
            // ClassCastException.
            0 -> (left as Comparable<Any>).compareTo(right)
            else -> (right as Comparable<Any>).compareTo(left)
        }
    }

    /**
     * Returns the other shared instance rather than a wrapper.
     */
    override fun reversed(): Comparator<Any> {
        return when (mode) {
            0 -> REVERSED
            else -> NATURAL
        }
    }

    companion object {
        @JvmField
        val NATURAL = NaturalOrdering(0)

        @JvmField
        val REVERSED = NaturalOrdering(1)
    }
}
