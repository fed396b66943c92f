// Stand-in for the Pangle ad SDK's internal error reporter (the SDK is served by no registry): it
// writes the report to the log instead of sending it.
package com.byazt.pz

import android.util.Log

object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) {
        Log.e("ErrorReporter", "reported", throwable)
    }
}
