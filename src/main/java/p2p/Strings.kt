/*
 * Collects what this device tells peers about itself and draws QR bitmaps. Every call reads
 * preferences, system settings or network interfaces afresh; only the uuid is made once and then
 * stored.
 */
package p2p

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.Settings
import app.misc.NetworkInfo
import com.ixvivan.transfer.TransferConfig
import com.king.zxing.util.CodeUtils
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.UUID

/** This device's identity (uuid, name, address) and the QR image of a pairing payload. */
object Strings {
    /**
     * Private preferences file that holds the stored uuid.
     */
    private const val PREFS = "xhyc_transfer"

    /** A random id made once and kept; peers key this device by it. */
    @JvmStatic
    @Synchronized
    fun getUuid(ctx: Context): String {
        val sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Synchronized so that two first calls cannot each store a different id; apply() saves in
        // the background while the new id is returned at once.
        return sp.getString("uuid", null) ?: UUID.randomUUID().toString().also { sp.edit().putString("uuid", it).apply() }
    }

    @JvmStatic
    fun getDeviceName(ctx: Context): String {
        val cr = ctx.contentResolver
        // Each lookup that throws, returns null or is blank falls through to the next, with
        // Build.MODEL last.
        return runCatching { Settings.Global.getString(cr, "device_name") }.getOrNull()?.takeIf { it.isNotBlank() }
            ?: runCatching { Settings.Secure.getString(cr, "bluetooth_name") }.getOrNull()?.takeIf { it.isNotBlank() }
            ?: Build.MODEL
    }

    /** The first up, site-local IPv4 address (Wi-Fi first), or the configured override; null if none. */
    @JvmStatic
    fun getNetworkInfo(ctx: Context): NetworkInfo? {
        // The override wins at once, and no interface is checked.
        TransferConfig.current.localAddressOverride?.let { return NetworkInfo(InetAddress.getByName(it), "override") }
        val candidates = try {
            // A null interface list counts as empty; site-local means the 10/8, 172.16/12 and
            // 192.168/16 ranges.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { nif -> nif.inetAddresses.toList().filter { it is Inet4Address && it.isSiteLocalAddress }.map { NetworkInfo(it, nif.name) } }
        } catch (_: Exception) {
            // Any failure while listing interfaces leaves no candidates, so the result is null.
            emptyList()
        }
        // Interface names beginning with wlan win: given rmnet0 and wlan0 candidates, wlan0's
        // address is returned.
        return candidates.firstOrNull { it.interfaceName.startsWith("wlan") } ?: candidates.firstOrNull()
    }

    /**
     * Any exception from the encoder gives null instead of a bitmap.
     */
    @JvmStatic
    fun generateQrCode(sizePx: Int, text: String): Bitmap? = runCatching { CodeUtils.createQRCode(text, sizePx) }.getOrNull()
}
