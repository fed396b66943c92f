// Stand-in for BackgroundLibrary's BLImageView (com.noober.background, served by no registry here):
// a plain AppCompatImageView; the library's bl_* XML attributes are not read, so layouts use plain drawables.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class BLImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
