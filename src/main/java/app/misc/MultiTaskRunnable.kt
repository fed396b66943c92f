/*
 * Runs one of several unrelated jobs chosen by mode, casting arg2 and arg1 to whatever that mode
 * needs: releasing a dialog, a flagged call, showing or attaching a splash ad, serving a
 * certificate over UDP, or painting a text gradient, with any other mode showing a dialog. Mode 4
 * is the only blocking one. It reads the shared running, port and socket fields in the companion,
 * so port must hold the wanted value and running be true when the task starts, and clearing
 * running ends the loop.
 */
package app.misc

import splash.SplashAdController
import splash.SplashAdHolder
import splash.SplashAdListener

import android.app.Activity
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.Base64
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView

import app.p2p.CertificateManager

import com.baidu.oauth.sdkbqt.auth.i_2
import com.noober.background.drawable.TextViewGradientColor

import java.net.DatagramPacket
import java.net.DatagramSocket

class MultiTaskRunnable(
    val arg2: Any?,
    val arg1: Any?,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                (arg2 as DialogController).release(arg1 as Context)
                ComponentUtil.disableComponent(arg1, MultiTaskRunnable::class.java.name)
            }
            1 -> {
                val self = arg2 as i_2
                if (!self.f) {
                    i_2.i(self, arg1 as String)
                }
            }
            2 -> {
                (arg2 as SplashAdController).show(arg1 as Activity)
            }
            3 -> {
                val holder = arg2 as SplashAdHolder
                // Returns without doing anything when the holder has no ad or the container is
                // null.
                val ad = holder.ad ?: return
                val container = arg1 as ViewGroup? ?: return
                
                val adView = ad.getView(container.context, SplashAdListener(holder))
                if (adView != null) {
                    // A view that already has a parent cannot be added to another, so it is
                    // detached first.
                    val parent = adView.parent
                    if (parent is ViewGroup) {
                        parent.removeView(adView)
                    }
                    adView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Clearing the container first leaves the ad as its only child.
                    container.removeAllViews()
                    container.addView(adView)
                }
            }
            4 -> {
                // Answers "REQUEST" datagrams with the Base64-encoded certificate while running
                try {
                    // Binds to the value port holds when the task runs. If the bind fails, the
                    // task logs and ends.
                    socket = DatagramSocket(port)
                } catch (e: Exception) {
                    Log.e("CertServer", "Failed to start CertServer on port $port", e)
                    return
                }

                // Incoming datagrams longer than 1024 bytes are cut to that size.
                val buffer = ByteArray(1024)
                val certData = CertificateManager.getOrCreateCertificate(arg1 as Context, arg2 as String)
                if (certData == null) {
                    Log.e("CertServer", "No certificate available, CertServer exits")
                    return
                }

                // Encoded once before the loop, so every reply carries the same bytes.
                val encoded = Base64.encode(certData, Base64.DEFAULT)
                while (running) {
                    try {
                        val packet = DatagramPacket(buffer, buffer.size)
                        socket!!.receive(packet)
                        // Trimming lets a request with a trailing newline or spaces still match.
                        // Any other text gets no reply.
                        val request = String(buffer, 0, packet.length).trim()
                        if ("REQUEST" == request) {
                            val clientAddr = packet.address
                            // The reply goes back to the sender's own address and port.
                            val reply = DatagramPacket(encoded, encoded.size, clientAddr, packet.port)
                            socket!!.send(reply)
                            Log.d("CertServer", "Certificate sent to ${clientAddr.hostAddress}")
                        }
                    } catch (e: Exception) {
                        // Errors raised after running is cleared, such as receive failing on a
                        // closed socket, are not logged.
                        if (running) {
                            Log.w("CertServer", "CertServer error: ${e.message}")
                        }
                    }
                }
            }
            5 -> {
                // Horizontal gradient spanning the text width
                val textView = arg1 as TextView
                val text = textView.text
                // With null or empty text the view width is used instead, which is 0 before the
                // view is laid out.
                val textWidth = if (text != null && text.isNotEmpty()) {
                    textView.paint.measureText(text.toString())
                } else {
                    textView.width.toFloat()
                }

                val gradient = arg2 as TextViewGradientColor
                // CLAMP holds endColor past textWidth. For example, text measuring 120 px fades
                // from x 0 to 120, and anything further stays endColor.
                textView.paint.shader = LinearGradient(
                    0f, 0f, textWidth, 0f,
                    gradient.startColor, gradient.endColor,
                    Shader.TileMode.CLAMP
                )
                // Requests a redraw so the new shader takes effect.
                textView.invalidate()
            }
            else -> {
                val controller = arg2 as DialogController
                if (controller.dialog != null) {
                    // The dialog is shown only when the activity is non-null and not finishing.
                    val activity = arg1 as Activity?
                    if (activity != null && !activity.isFinishing) {
                        controller.dialog.show(activity)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These fields are volatile so the thread running mode 4 sees changes made by other
         * threads.
         */
        @Volatile
        @JvmField
        var running: Boolean = false

        @Volatile
        @JvmField
        var port: Int = 0

        @Volatile
        @JvmField
        var socket: DatagramSocket? = null
    }

    /**
     * Builds mode 4, with ip as arg2 for the certificate lookup, and keeps only the application
     * context.
     */
    constructor(context: Context, ip: String) : this(ip, context.applicationContext, 4)
}
