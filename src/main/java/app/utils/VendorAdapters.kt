/*
 * Keeps one adapter Function per ad platform in volatile fields; loadAdapter fills them through
 * reflection and getAdapter reads them back by the same seven platform names. getAdapter returns
 * null for a platform until loadAdapter has succeeded for it. The remaining functions are
 * independent helpers for input types, a URL task, template tokens, sampling a bit matrix through
 * a perspective transform, media URIs, stack-trace formatting and logging.
 */
package app.utils

import android.net.Uri
import android.text.InputType
import android.util.SparseArray
import android.widget.EditText
import app.network.NetworkInfo
import app.task.UrlTask
import ch.qos.logback.core.subst.Token
import com.byazt.pz.ErrorReporter
import com.google.zxing.NotFoundException
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.PerspectiveTransform
import com.ixvivan.common.utils.MyLog
import java.util.LinkedList
import java.util.function.Function

/**
 * Volatile, so an adapter stored by loadAdapter on one thread is visible to getAdapter on another.
 */
@Volatile
var sigmobAdapter: Function<Any?, Any?>? = null
@Volatile
var xiaomiAdapter: Function<Any?, Any?>? = null
@Volatile
var ksAdapter: Function<Any?, Any?>? = null
@Volatile
var gdtAdapter: Function<Any?, Any?>? = null
@Volatile
var baiduAdapter: Function<Any?, Any?>? = null
@Volatile
var unityAdapter: Function<Any?, Any?>? = null
@Volatile
var mintegralAdapter: Function<Any?, Any?>? = null

/**
 * A null or unknown name gives null, as does a known platform whose adapter has not been loaded.
 */
fun getAdapter(platform: String?): Function<Any?, Any?>? = when (platform) {
    "sigmob" -> sigmobAdapter
    "xiaomi" -> xiaomiAdapter
    "ks" -> ksAdapter
    "gdt" -> gdtAdapter
    "baidu" -> baiduAdapter
    "unity" -> unityAdapter
    "mintegral" -> mintegralAdapter
    else -> null
}

fun hasInputType(view: EditText): Boolean {
    return view.inputType != InputType.TYPE_NULL
}

fun runAsync(context: PackageUtils) {
    val url = TASK_URL
    val task = UrlTask()
    task.callback = NetworkInfo(context, 10)
    task.execute(url)
}

fun addLiteral(tokens: ArrayList<Token>, builder: StringBuilder) {
    if (builder.length == 0) {
        return
    }
    tokens.add(Token(Token.Type.LITERAL, builder.toString()))
}

@Throws(NotFoundException::class)
fun sampleGrid(
    image: BitMatrix, dimensionX: Int, dimensionY: Int, transform: PerspectiveTransform
): BitMatrix {
    // Each grid cell centre (x + 0.5, y + 0.5) is mapped through the transform into image
    // coordinates, and the cell is set when the image pixel there is set. Points are packed as x,y
    // pairs, 2 * dimensionX floats per row, so array index 6 is column 6 shr 1 = 3, sampled at
    // 3.5.
    if (dimensionX <= 0 || dimensionY <= 0) {
        throw NotFoundException.getNotFoundInstance()
    }
    val bits = BitMatrix(dimensionX, dimensionY)
    val points = FloatArray(2 * dimensionX)
    for (y in 0 until dimensionY) {
        val max = points.size
        val iValue = y + 0.5f
        var x = 0
        while (x < max) {
            // 0.5 added for center of pixel
            points[x] = (x shr 1) /* /2 */ + 0.5f
            points[x + 1] = iValue
            x += 2
        }
        // Map the sample points through the perspective transform
        transform.transformPoints(points)
        // Check that the transformed points lie inside the image, nudging edge points in
        checkAndNudgePoints(image, points)
        try {
            x = 0
            while (x < max) {
                if (image.get(points[x].toInt(), points[x + 1].toInt())) {
                    // Black(-ish) pixel
                    bits.set(x shr 1, y)
                }
                x+=2;
            }
        } catch (ignored: ArrayIndexOutOfBoundsException) {
            // A sample point outside the image means the transform cannot be used
            throw NotFoundException.getNotFoundInstance()
        }
    }
    return bits
}

/**
 * A point exactly one pixel outside the image (coordinate -1, width or height) is clamped to the
 * edge, and anything further out throws NotFoundException. Each pass stops at the first point that
 * needed no nudge, the forward pass from the first pair and the backward pass from the last.
 * Interior points are left to the index check in sampleGrid.
 */
private fun checkAndNudgePoints(image: BitMatrix, points: FloatArray) {

    var nudged = true;

    var offset = 0;
    while (offset < points.size && nudged) {
        val x = points[offset].toInt()
        val y = points[offset + 1].toInt()
        if (x < -1 || x > image.width || y < -1 || y > image.height) {
            throw NotFoundException.getNotFoundInstance()
        }
        nudged = false
        if (x == -1) {
            points[offset] = 0.0f
            nudged = true
        } else if (x == image.width) {
            points[offset] = image.width - 1.toFloat()
            nudged = true
        }
        if (y == -1) {
            points[offset + 1] = 0.0f
            nudged = true
        } else if (y == image.height) {
            points[offset + 1] = image.height - 1.toFloat()
            nudged = true
        }
        offset+=2
    }

    nudged = true;

    for (offset in points.size - 2 downTo 0 step 2) {
        if (!nudged) {
            break;
        }
        val x = points[offset].toInt()
        val y = points[offset + 1].toInt()
        if (x < -1 || x > image.width || y < -1 || y > image.height) {
            throw NotFoundException.getNotFoundInstance()
        }
        nudged = false
        if (x == -1) {
            points[offset] = 0.0f;
            nudged = true
        } else if (x == image.width) {
            points[offset] = image.width - 1.toFloat()
            nudged = true
        }
        if (y == -1) {
            points[offset + 1] = 0.0f
            nudged = true
        } else if (y == image.height) {
            points[offset + 1] = image.height - 1.toFloat()
            nudged = true
        }
    }
}

fun isMediaUri(uri: Uri?): Boolean {
    // Only content URIs whose authority is exactly media qualify.
    return uri != null && "content" == uri.scheme && "media" == uri.getAuthority()
}

fun appendStackTrace(
    output: LinkedList<String>,
    mainError: Throwable,
    referenceTrace: Array<StackTraceElement>?
) {
    // Frames shared with the enclosing trace are counted from the bottom of both traces until the
    // first difference, then left out with a count. For example, a 10-frame cause whose last 7
    // frames equal its wrapper's last 7 prints 3 frames and then "... 7 common frames omitted".
    val error = mainError.stackTrace
    var framesInCommon = 0
    if (referenceTrace != null) {
        for (i in error.size - 1 downTo 0) {
            val subIndex = referenceTrace.size - 1 + (i - (error.size - 1))
            if (subIndex < 0) {
                break
            }
            if (error[i] == referenceTrace[subIndex]) {
                framesInCommon++
            } else {
                break
            }
        }
    }
    // The top-level error has no reference trace and gets no prefix. Each nested cause is passed
    // its wrapper's trace and is prefixed with "Caused by: ".
    var summaryLine = if (referenceTrace != null) "Caused by: " else ""
    summaryLine += mainError.javaClass.name
    if (mainError.message != null) {
        summaryLine = summaryLine + ": " + mainError.message
    }
    output.add(summaryLine)
    for (i in 0 until error.size - framesInCommon) {
        output.add(error[i].toString())
    }
    if (framesInCommon != 0) {
        output.add("\t... $framesInCommon common frames omitted")
    }
    mainError.cause?.let { nested ->
        appendStackTrace(output, nested, error)
    }
}

fun loadAdapter(className: String?, platform: String?): Boolean {
    return try {
        // The class is created through its no-argument constructor and must be a Function. It is
        // applied to a SparseArray with two preset entries, and only a Function result is stored
        // as the platform's adapter. Any exception is reported and gives false.
        val adapter: Any = Class.forName(className).newInstance()
        if (adapter !is Function<*, *>) return false

        @Suppress("UNCHECKED_CAST")
        val tmpFactory = adapter as Function<Any?, Any?>
        val config = SparseArray<Any>()
        config.put(-99999987, 9000)
        config.put(-99999985, Any::class.java)
        val newadapter = tmpFactory.apply(config)
        if (newadapter is Function<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val holder = newadapter as Function<Any?, Any?>
            // A result for an unrecognised platform name is discarded, yet the call still returns
            // true.
            when (platform!!) {
                "sigmob" -> sigmobAdapter = holder
                "xiaomi" -> xiaomiAdapter = holder
                "ks" -> ksAdapter = holder
                "gdt" -> gdtAdapter = holder
                "baidu" -> baiduAdapter = holder
                "unity" -> unityAdapter = holder
                "mintegral" -> mintegralAdapter = holder
                else -> {
                }
            }
            true
        } else {
            false
        }
    } catch (throwable: Throwable) {
        ErrorReporter.report(throwable)
        false
    }
}

/**
 * These log helpers forward straight to MyLog at debug or error level.
 */
fun logDebug(message: String): Unit {
    MyLog.debug(message)
}

fun logError(message: String): Unit {
    MyLog.error(message)
}

fun logException(message: String?, throwable: Throwable): Unit {
    MyLog.error(message, throwable)
}

// The task's address is empty: runAsync hands the task an empty URL.
private const val TASK_URL = ""
