/*
 * Reads and writes booleans in the private sp_config preferences, and putBoolean saves
 * asynchronously through apply.
 */
package com.ixvivan.common.utils

import android.content.Context
import com.ixvivan.biz.BaseApplication

/** The app's settings, kept in one SharedPreferences file. */
class SpUtils private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("sp_config", Context.MODE_PRIVATE)

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        /**
         * Each call builds a new wrapper over the application's store, so BaseApplication.instance
         * must already be set.
         */
        fun getInstance(): SpUtils = SpUtils(BaseApplication.instance)
    }
}
