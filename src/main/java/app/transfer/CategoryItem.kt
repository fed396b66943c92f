/*
 * One category entry with byte total, file count and selection flag.
 */
package app.transfer

import com.solleren.xiaotu.bean.SendCategory

data class CategoryItem(
    val type: SendCategory,
    val sizeBytes: Long,
    val fileCount: Long = 0,
    val isSelected: Boolean = false
)
