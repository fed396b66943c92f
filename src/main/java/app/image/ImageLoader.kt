package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.ixvivan.common.utils.GlideUtils

object ImageLoader {
    fun scaleTransformation(type: GlideUtils.ScaleType): BitmapTransformation = when (type) {
        GlideUtils.ScaleType.CENTER_CROP -> CenterCrop()
        GlideUtils.ScaleType.FIT_CENTER -> FitCenter()
        GlideUtils.ScaleType.CENTER_INSIDE -> CenterInside()
    }

    /** Loads [model] into [view] scaled by [scale], then [extra] if given. */
    fun load(
        view: ImageView?,
        model: Any?,
        scale: BitmapTransformation,
        extra: Transformation<Bitmap>?,
        listener: RequestListener<Drawable>?
    ) {
        if (view == null) return
        Glide.with(view).load(model)
            .transform(*listOfNotNull<Transformation<Bitmap>>(scale, extra).toTypedArray())
            .listener(listener)
            .into(view)
    }
}
