/*
 * Describes one installed app: package, label, APK path, byte size and selection flag.
 */
package com.solleren.xiaotu.ui.activity

import androidx.annotation.Keep

@Keep
data class AppItem(
    val packageName: String,
    val appName: String,
    val apkPath: String,
    val size: Long,
    val isSelected: Boolean = false
)
