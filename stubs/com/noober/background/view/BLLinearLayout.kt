// Stand-in for BackgroundLibrary's BLLinearLayout (com.noober.background, served by no registry here):
// a plain LinearLayout; the library's bl_* XML attributes are not read, so layouts use plain drawables.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class BLLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
