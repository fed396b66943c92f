/*
 * Checks that NATURAL sorts values in their natural order and that reversed() gives the REVERSED
 * instance itself. Reversing that again must give NATURAL back, compared by identity.
 */
package ordering

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class NaturalOrderingTest {
    @Test
    fun sortsNaturallyAndReversedAndReversingTwiceGivesNaturalBack() {
        val values: List<Any> = listOf("pear", "apple", "fig")
        assertEquals(listOf("apple", "fig", "pear"), values.sortedWith(NaturalOrdering.NATURAL))
        assertEquals(listOf("pear", "fig", "apple"), values.sortedWith(NaturalOrdering.NATURAL.reversed()))
        assertSame(NaturalOrdering.REVERSED, NaturalOrdering.NATURAL.reversed())
        assertSame(NaturalOrdering.NATURAL, NaturalOrdering.NATURAL.reversed().reversed())
    }
}
