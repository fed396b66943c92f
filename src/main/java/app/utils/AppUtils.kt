/*
 * Gathers unrelated helpers for WebView cookies, Appendable output, clearing array ranges, a text
 * check on an okio Buffer, filtering logback statuses by time, centre-cropped image loading, JVM
 * erasure of Kotlin reflection types and the last element a stepped progression reaches. The
 * functions share no state except the process-wide CookieManager used by both cookie functions.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.ImageView
import app.common.CommonUtils
import app.image.ImageLoader
import ch.qos.logback.core.status.Status
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ixvivan.common.utils.GlideUtils
import java.io.EOFException
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import okio.Buffer

fun setCookies(activity: Activity, cookies: HashMap<String, String>) {
    if (cookies.isEmpty()) return

    CookieSyncManager.createInstance(activity)
    val cookieManager = CookieManager.getInstance()
    cookieManager.setAcceptCookie(true)

    for (url in cookies.keys) {
        // Entries whose URL or value is empty are skipped rather than written.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cookies[url])) continue
        cookieManager.setCookie(url, cookies[url])
    }
    // A single flush after the loop persists every cookie set above.
    cookieManager.flush()
}

fun getBduss(context: Context): String {
    val url = BDUSS_COOKIE_URL
    var bduss = ""
    try {
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()

        val cookieString = cookieManager.getCookie(url)
        if (!TextUtils.isEmpty(cookieString)) {
            // The header is split into pairs on ';', and each pair is trimmed and split on '='.
            // Only a pair of exactly two parts named BDUSS is taken, so a value containing '=' or
            // an empty value does not match. Any exception just leaves the empty default.
            val cookies = cookieString.split(";").dropLastWhile { it.isEmpty() }
            for (cookie in cookies) {
                val trimmedCookie = cookie.trim { it <= ' ' }
                if (!TextUtils.isEmpty(trimmedCookie)) {
                    val parts = trimmedCookie.split("=").dropLastWhile { it.isEmpty() }
                    if (parts.size == 2) {
                        if ("BDUSS" == parts[0]) {
                            bduss = parts[1]
                            break
                        }
                    }
                }
            }
        }
    } catch (throwable: Throwable) {
        CommonUtils.logThrowable(throwable)
    }
    return bduss
}

fun Appendable.appendTo(element: Any?, transform: ((Any?) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // Without a transform, null and CharSequences are appended directly, a Char as a single
        // character, and anything else through toString.
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else ->append(element.toString())
    }
}

fun Array<Any?>.fillNulls(fromIndex: Int, toIndex: Int): Unit {
    for (index in fromIndex until toIndex) {
        this[index] = null
    }
}

fun Buffer.isPrintableText(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = size
        // Only the first 64 bytes are copied, and at most 16 code points of them are checked. An
        // empty buffer counts as text, while a control character that is not whitespace marks the
        // content as binary.
        copyTo(prefix, 0, if (byteCount > 64) 64L else byteCount)
        for (i in 0..15) {
            if (prefix.exhausted()) {
                break // Source exhausted; no remaining codepoints to check.
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}

fun filterAbove(statusList: List<Status>, time: Long): ArrayList<Status> {
    val arrayList = ArrayList<Status>()
    for (status in statusList) {
        // The bound is inclusive, so a status dated exactly at time is kept.
        if (status.date >= time) {
            arrayList.add(status);
        }
    }
    return arrayList;
}

public fun loadCenterCrop(imageView: ImageView?, resource: Any?) {
    ImageLoader.load(imageView, resource, ImageLoader.scaleTransformation(GlideUtils.ScaleType.CENTER_CROP), CenterCrop(), null)
}

fun KType.jvmErasureOfType(): KClass<*> = classifier?.jvmErasure()
    ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")

fun KClassifier.jvmErasure(): KClass<*> = when (this) {
    is KClass<*> -> this
    is KTypeParameter -> {
        // Prefer the first upper bound that is a real class, not an interface or annotation
        val bound = upperBounds.firstOrNull {
            val cls = it.classifier as? KClass<*>
            // If every bound is an interface, the first bound is used anyway, and with no bounds
            // the result is Any. A bound that is itself a type parameter is resolved recursively.
            cls != null && !cls.java.isInterface
        } ?: upperBounds.firstOrNull()
        bound?.jvmErasureOfType() ?: Any::class
    }
    else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
}

/**
 * Returns the last value a progression from 'from' toward 'to' actually reaches with this step.
 * With step 3 from 1, a 'to' of 10 gives 10 - (1 - 1) mod 3 = 10. A 'to' of 9 gives 9 - (0 - 1)
 * mod 3 = 9 - 2 = 7, the last of 1, 4, 7. An empty range returns 'to' unchanged.
 */
fun coerceToStep(from: Int, to: Int, step: Int): Int {
    return when {
        step > 0 -> {
            if (from < to) to - (to.mod(step) - from.mod(step)).mod(step) else to
        }
        step < 0 -> {
            if (from > to) to + (from.mod(-step) - to.mod(-step)).mod(-step) else to
        }
        else -> throw IllegalArgumentException("Step is zero.")
    }
}

// The cookie address is empty, so no cookie is found under it and getBduss returns "".
private const val BDUSS_COOKIE_URL = ""
