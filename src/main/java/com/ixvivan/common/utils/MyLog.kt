/*
 * Writes debug and error lines to Logcat under one fixed tag.
 */
package com.ixvivan.common.utils

import android.util.Log

object MyLog {
    private const val TAG = "xiaotu"

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun error(msg: String?) {
        // A null message is logged as the text null.
        Log.e(TAG, msg.toString())
    }

    fun error(msg: String?, t: Throwable) {
        Log.e(TAG, msg, t)
    }

    fun error(t: Throwable) {
        Log.e(TAG, t.message, t)
    }
}
