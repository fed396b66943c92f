/*
 * Holds only the ScaleType choices, and nothing here loads an image.
 */
package com.ixvivan.common.utils

object GlideUtils {
    enum class ScaleType { CENTER_CROP, FIT_CENTER, CENTER_INSIDE }
}
