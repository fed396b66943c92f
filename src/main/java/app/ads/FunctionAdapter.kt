/*
 * Wraps a mapping lambda as a java.util.function.Function and casts its result by kind. Kinds 0
 * and 2 expect an AdEntry and every other kind expects an AdState, so a mismatched result throws
 * ClassCastException.
 */
package app.ads

import app.host.AdEntry
import com.ixvivan.advertising.core.AdState
import java.util.function.Function

class FunctionAdapter(val kind: Int, val mapper: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        when (kind) {
            0 -> {
                return mapper(t) as AdEntry?
            }
            1 -> {
                return mapper(t) as AdState?
            }
            2 -> {
                return mapper(t) as AdEntry?
            }
            else -> {
                return mapper(t) as AdState?
            }
        }
    }
}
