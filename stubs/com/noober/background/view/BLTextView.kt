// Stand-in for BackgroundLibrary's BLTextView (com.noober.background, served by no registry here):
// a plain AppCompatTextView; the library's bl_* XML attributes are not read, so layouts use plain drawables.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class BLTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
